package com.pelvivel.tjdyc;

public final class R {

    public static final class id {

        public static final int cuisines_lin=2131624660;

        public static final int cumulative=2131625401;

        public static final int current_count=2131624147;

        public static final int current_price=2131626705;

        public static final int custom_cover_gridview=2131627124;

        public static final int custom_cover_view=2131627123;

        public static final int customer_service_phone=2131625457;

        public static final int customer_service_phone_lin=2131625456;

        public static final int cydyc_feedback_service=2131627215;

        public static final int cydyc_map__nearpubliccon=2131626771;

        public static final int cydyc_map_floor_img=2131626770;

        public static final int cydyc_map_header=2131626766;

        public static final int cydyc_map_near_img=2131626773;

        public static final int cydyc_map_red_line=2131626774;

        public static final int cydyc_map_searchCon=2131626767;

        public static final int cydyc_map_searchfloorcon=2131626768;

        public static final int cydyc_map_txt_floor=2131626769;

        public static final int cydyc_map_txt_nearpublic=2131626772;

        public static final int d=2131625742;

        public static final int das=2131626576;

        public static final int dashed_line_element=2131627641;

        public static final int date_cancel=2131624537;

        public static final int date_dialog_day=2131624543;

        public static final int date_select=2131624539;

        public static final int date_text=2131624538;

        public static final int day_query_left=2131625180;

        public static final int day_query_right=2131625181;

        public static final int decode=2131623939;

        public static final int decode_failed=2131623940;

        public static final int decode_succeeded=2131623941;

        public static final int defaultPosition=2131624000;

        public static final int default_cover_gridview=2131627122;

        public static final int default_search_layout=2131625551;

        public static final int default_text=2131626608;

        public static final int delete=2131626930;

        public static final int delete_bt=2131625951;

        public static final int delivery_instructions=2131626711;

        public static final int delivery_instructions_detail=2131626712;

        public static final int delivery_lin=2131626710;

        public static final int detail_category=2131624315;

        public static final int detail_center=2131624308;

        public static final int detail_center_left=2131624309;

        public static final int detail_center_right=2131624310;

        public static final int detail_content=2131624279;

        public static final int detail_count_incprice=2131624303;

        public static final int detail_curprice=2131624304;

        public static final int detail_deposit=2131624285;

        public static final int detail_descrition=2131624335;

        public static final int detail_fra=2131624320;

        public static final int detail_frequency=2131624289;

        public static final int detail_frequency_two=2131624297;

        public static final int detail_horizon_line=2131624288;

        public static final int detail_horizon_line_two=2131624296;

        public static final int detail_img=2131624278;

        public static final int detail_in_deposit=2131624313;

        public static final int detail_incprice=2131624298;

        public static final int detail_line=2131624284;

        public static final int detail_line2=2131624293;

        public static final int detail_line3=2131624301;

        public static final int detail_login=2131624306;

        public static final int detail_login_addcprice=2131624312;

        public static final int detail_login_incprice=2131624311;

        public static final int detail_login_show=2131624307;

        public static final int detail_main_time=2131624272;

        public static final int detail_now_price=2131624305;

        public static final int detail_original_price=2131624290;

        public static final int detail_pai=2131624280;

        public static final int detail_price=2131624302;

        public static final int detail_price1=2131624281;

        public static final int detail_record=2131624316;

        public static final int detail_rules=2131624318;

        public static final int detail_shop=2131624317;

        public static final int detail_showtime=2131624273;

        public static final int detail_sus_cycle=2131624294;

        public static final int detail_sus_deposit=2131624287;

        public static final int detail_sus_deposit_sys=2131624286;

        public static final int detail_sus_incprice=2131624300;

        public static final int detail_sus_incprice_sys=2131624299;

        public static final int detail_sus_original_price=2131624292;

        public static final int detail_sus_original_price_sys=2131624291;

        public static final int detail_sus_price1=2131624283;

        public static final int detail_sus_price_sys=2131624282;

        public static final int detail_sus_syscle=2131624295;

        public static final int detail_tap=2131624314;

        public static final int detail_time=2131624274;

        public static final int detail_time_count=2131624277;

        public static final int detail_unstart=2131624275;

        public static final int detail_view=2131625268;

        public static final int detail_will_end=2131624276;

        public static final int details=2131625115;

        public static final int dialog_close=2131624549;

        public static final int dialog_view=2131625094;

        public static final int direct_elevator_layout=2131624500;

        public static final int disabled=2131623957;

        public static final int disclist_text=2131626916;

        public static final int discount=2131626725;

        public static final int discount_card=2131624355;

        public static final int discount_card_lin=2131624354;

        public static final int discount_info=2131626573;

        public static final int discount_name=2131626572;

        public static final int dish_good=2131624725;

        public static final int dish_img=2131624723;

        public static final int dish_layout=2131624722;

        public static final int dish_name=2131624724;

        public static final int dish_size=2131624554;

        public static final int dish_size_layout=2131624553;

        public static final int dish_spicy=2131624726;

        public static final int dishes_add_box=2131624729;

        public static final int dishes_left_list=2131624711;

        public static final int dishes_line=2131624730;

        public static final int dishes_list_layout=2131624709;

        public static final int dishes_number=2131624728;

        public static final int dishes_order_inc=2131624710;

        public static final int dishes_price=2131624727;

        public static final int dishes_right_list=2131624712;

        public static final int distance=2131626583;

        public static final int divider_view=2131626550;

        public static final int dividing_line=2131625000;

        public static final int dl=2131625606;

        public static final int dlhl_pact_bt=2131626631;

        public static final int dlhl_pact_lin=2131626630;

        public static final int do_exchange=2131624581;

        public static final int document_number_edit=2131625649;

        public static final int document_number_rel=2131625647;

        public static final int document_number_text=2131625648;

        public static final int drive=2131625699;

        public static final int driving=2131625211;

        public static final int driving_info=2131625700;

        public static final int drop_down_content=2131625319;

        public static final int drop_lin=2131625318;

        public static final int echelon_keep=2131625481;

        public static final int echelon_keep_count_v3=2131627331;

        public static final int echelon_keep_forword_v3=2131627332;

        public static final int echelon_keep_fra=2131625480;

        public static final int echelon_keep_v3=2131627329;

        public static final int edit=2131624241;

        public static final int editText_content=2131624421;

        public static final int editText_prepay_id=2131626511;

        public static final int edit_text=2131624071;

        public static final int edittext_layout=2131624157;

        public static final int edparkplate=2131626487;

        public static final int eidt_dialog_v2_bottom_btn_lin=2131624571;

        public static final int eidt_dialog_v2_cancel_btn=2131624572;

        public static final int eidt_dialog_v2_close_btn=2131624570;

        public static final int eidt_dialog_v2_edit_text=2131624566;

        public static final int eidt_dialog_v2_mesage_text=2131624565;

        public static final int eidt_dialog_v2_ok_btn=2131624573;

        public static final int eidt_dialog_v2_promt_text=2131624569;

        public static final int eidt_dialog_v2_result_text=2131624568;

        public static final int eidt_dialog_v2_title_text=2131624564;

        public static final int eidt_dialog_v2_top_edit_lin=2131624563;

        public static final int eidt_dialog_v2_top_result_lin=2131624567;

        public static final int elevator_first=2131625542;

        public static final int encode_failed=2131623942;

        public static final int encode_succeeded=2131623943;

        public static final int end=2131623971;

        public static final int end_point_image_start_path_planning_activity=2131626941;

        public static final int english_check_img=2131625082;

        public static final int entered_time=2131626468;

        public static final int error_icon=2131626606;

        public static final int escalator_first=2131625543;

        public static final int escalator_layout=2131624501;

        public static final int et_invitation_code=2131624110;

        public static final int et_sendmessage=2131624158;

        public static final int exchage_rule=2131624149;

        public static final int exchage_rule_info=2131624150;

        public static final int exchange=2131625203;

        public static final int exchange_code=2131626443;

        public static final int exchange_code_use=2131626444;

        public static final int exchange_info=2131625496;

        public static final int exchange_note=2131624104;

        public static final int exchange_note_lin=2131625304;

        public static final int exchange_now=2131624102;

        public static final int exchange_rule=2131624584;

        public static final int exchange_start_end_btn_start_path_planning_activity=2131626938;

        public static final int exchange_xfruit=2131625460;

        public static final int exchange_xg=2131624177;

        public static final int exchanged_number=2131624103;

        public static final int exit=2131624546;

        public static final int exit_lin=2131625097;

        public static final int exit_login=2131624066;

        public static final int exit_login_lin=2131627191;

        public static final int expired=2131625204;

        public static final int expired_icon=2131624082;

        public static final int expired_item_layout=2131626556;

        public static final int expired_item_view=2131624079;

        public static final int expired_title_text=2131624078;

        public static final int explain=2131626638;

        public static final int explanation=2131626728;

        public static final int explanation_info=2131626069;

        public static final int explanation_title=2131624088;

        public static final int explanation_url=2131626070;

        public static final int eye=2131625111;

        public static final int fall_comments_author=2131624959;

        public static final int fall_comments_msg=2131624960;

        public static final int fall_comments_pic=2131624957;

        public static final int fall_comments_score=2131624962;

        public static final int fall_comments_time=2131624961;

        public static final int fall_comments_title=2131624958;

        public static final int family_name_rel=2131627664;

        public static final int family_name_text=2131627665;

        public static final int fancyCoverFlow=2131625750;

        public static final int faver_cancel=2131626827;

        public static final int faver_info=2131626826;

        public static final int faver_info_lin=2131626825;

        public static final int faver_rel=2131626824;

        public static final int featured_push=2131625129;

        public static final int feedback_contact_v2=2131624588;

        public static final int feedback_content_v2=2131624587;

        public static final int feedback_count_v3=2131627324;

        public static final int feedback_forword_v3=2131627325;

        public static final int feedback_layout_v3=2131627322;

        public static final int feedback_rel=2131627579;

        public static final int feedback_text=2131624063;

        public static final int feedback_title_v2=2131624586;

        public static final int fill=2131623972;

        public static final int fill_horizontal=2131623973;

        public static final int fill_vertical=2131623974;

        public static final int filled_referee_lin=2131625340;

        public static final int filter=2131624119;

        public static final int filter_arrow=2131624679;

        public static final int filter_arrow_lin=2131626821;

        public static final int filter_lin=2131624671;

        public static final int final_cost=2131626447;

        public static final int find=2131625101;

        public static final int find_code_view=2131624592;

        public static final int find_machine=2131625782;

        public static final int find_modify=2131624594;

        public static final int find_phone_view=2131624591;

        public static final int find_psw_view=2131624593;

        public static final int firstStrong=2131624008;

        public static final int first_button=2131626267;

        public static final int first_mall=2131626266;

        public static final int first_time_text=2131626785;

        public static final int first_view=2131626265;

        public static final int five_hundred=2131625838;

        public static final int five_hundred_lin=2131625837;

        public static final int fl_inner=2131626601;

        public static final int flash=2131624203;

        public static final int flip=2131623986;

        public static final int flipper=2131625128;

        public static final int floor=2131624599;

        public static final int floor_filter=2131626818;

        public static final int floor_filter_arrow=2131626280;

        public static final int floor_img=2131626778;

        public static final int floor_items=2131624510;

        public static final int floor_lin=2131626808;

        public static final int floor_name_right=2131624604;

        public static final int floor_scroll=2131624608;

        public static final int floor_switch=2131625525;

        public static final int floor_switch_item_view_lin=2131624617;

        public static final int floor_switch_view_arrow=2131624619;

        public static final int floor_switch_view_divider_line=2131624621;

        public static final int floor_switch_view_floor=2131624618;

        public static final int floor_switch_view_floor_lin=2131624622;

        public static final int floor_switch_view_left_rel=2131624620;

        public static final int floor_text=2131625013;

        public static final int floorcon=2131626278;

        public static final int flowLayout_area=2131624612;

        public static final int flowLayout_tag=2131626857;

        public static final int flowLayout_tags=2131627533;

        public static final int flowlayout=2131627537;

        public static final int follow_lin=2131626390;

        public static final int follow_text=2131626387;

        public static final int food=2131624658;

        public static final int food_collar_gridview=2131624623;

        public static final int food_collar_number_grid_item_text=2131624636;

        public static final int food_favorites=2131624665;

        public static final int food_filter=2131624664;

        public static final int food_fra=2131624262;

        public static final int food_get=2131624628;

        public static final int food_gradual_bg=2131624733;

        public static final int food_img=2131624639;

        public static final int food_img_close=2131624642;

        public static final int food_info=2131624641;

        public static final int food_item_name=2131624753;

        public static final int food_item_number=2131624754;

        public static final int food_item_price=2131624755;

        public static final int food_layout=2131624637;

        public static final int food_list_searchCon=2131624659;

        public static final int food_loudspeaker=2131625966;

        public static final int food_name=2131624638;

        public static final int food_note=2131624716;

        public static final int food_number=2131624715;

        public static final int food_number_img=2131626868;

        public static final int food_order=2131624718;

        public static final int food_percapacity_v2=2131624632;

        public static final int food_pn_number=2131624717;

        public static final int food_price=2131624640;

        public static final int food_shop_name=2131624713;

        public static final int food_sittype_v2=2131624631;

        public static final int food_ticket_ral=2131624629;

        public static final int food_type_item_layout=2131624752;

        public static final int food_type_layout=2131624714;

        public static final int food_type_name=2131624750;

        public static final int food_type_number=2131624751;

        public static final int food_view_left=2131624695;

        public static final int food_view_right=2131624697;

        public static final int food_waitnumber_v2=2131624634;

        public static final int food_waittext_v2=2131624635;

        public static final int footer_layout=2131626702;

        public static final int footer_v2=2131624472;

        public static final int forget_password=2131626538;

        public static final int forget_psw=2131625110;

        public static final int format=2131626177;

        public static final int four_d=2131625747;

        public static final int fourth_time_text=2131626791;

        public static final int fra=2131624116;

        public static final int fra_acquired=2131625825;

        public static final int fra_already=2131625936;

        public static final int fra_expired=2131626026;

        public static final int fra_forward=2131625118;

        public static final int fra_history=2131626027;

        public static final int fra_last=2131625937;

        public static final int fra_today=2131625823;

        public static final int fra_tomorrow=2131625824;

        public static final int fra_unused=2131626025;

        public static final int fra_wait=2131625935;

        public static final int fragment_container=2131625152;

        public static final int fragment_content=2131624337;

        public static final int fragment_shop_list=2131626830;

        public static final int free_bespeak_icon=2131624801;

        public static final int free_open_card=2131625492;

        public static final int free_park_rights=2131626481;

        public static final int frist_bottom=2131627640;

        public static final int frist_bottom_right=2131627643;

        public static final int frist_top=2131627645;

        public static final int frist_top_right=2131627638;

        public static final int frist_view_flipper=2131624771;

        public static final int function_lin=2131626384;

        public static final int gallery=2131624761;

        public static final int game_content=2131625194;

        public static final int game_count=2131625197;

        public static final int game_img=2131625191;

        public static final int game_img_lin=2131625190;

        public static final int game_lin=2131625189;

        public static final int game_name=2131624780;

        public static final int game_prize_list_fra=2131627225;

        public static final int game_time=2131625195;

        public static final int game_webView=2131625208;

        public static final int get_car_lin=2131626388;

        public static final int get_car_text=2131626389;

        public static final int get_card_lin=2131625349;

        public static final int get_code=2131624400;

        public static final int get_key=2131624966;

        public static final int gift_info=2131625495;

        public static final int gift_note=2131625303;

        public static final int giftexchange=2131625418;

        public static final int giftexchange_count_v3=2131627273;

        public static final int giftexchange_forword_v3=2131627274;

        public static final int giftexchange_fra=2131625487;

        public static final int giftexchange_layout_v3=2131627271;

        public static final int giftexchange_lin=2131625417;

        public static final int go=2131626423;

        public static final int go_connect_wifi=2131624141;

        public static final int go_fruit=2131624148;

        public static final int go_lin=2131626422;

        public static final int go_there_exchange=2131625541;

        public static final int go_there_header=2131625536;

        public static final int go_there_start_location_edit=2131625539;

        public static final int go_there_stop_location_edit=2131625540;

        public static final int gone=2131623988;

        public static final int good=2131624651;

        public static final int good_name=2131626704;

        public static final int goods_buy_process=2131626714;

        public static final int goods_info=2131625305;

        public static final int goods_intriduction_detail=2131626709;

        public static final int goods_introduction=2131626708;

        public static final int goods_show_text=2131626898;

        public static final int goto_left_edit=2131625537;

        public static final int goto_shop=2131624095;

        public static final int goto_shop_layout=2131624093;

        public static final int goto_start=2131625538;

        public static final int gravity=2131624009;

        public static final int grid=2131624387;

        public static final int gridView_new_product_images=2131624231;

        public static final int gridview=2131624372;

        public static final int group=2131624683;

        public static final int group_notice=2131624819;

        public static final int groupon_bg=2131625929;

        public static final int groupon_buy_code_input=2131624797;

        public static final int groupon_buy_name=2131624788;

        public static final int groupon_buy_name_input=2131624793;

        public static final int groupon_buy_number=2131624790;

        public static final int groupon_buy_phone_input=2131624795;

        public static final int groupon_buy_price=2131624789;

        public static final int groupon_buy_submit=2131624798;

        public static final int groupon_buy_totle_price=2131624791;

        public static final int groupon_detail_discount=2131624805;

        public static final int groupon_details_content=2131624822;

        public static final int groupon_details_content_v2=2131624844;

        public static final int groupon_details_count_v2=2131624843;

        public static final int groupon_details_footer_buy=2131624806;

        public static final int groupon_details_footer_buy_v2=2131624851;

        public static final int groupon_details_footer_marketprice=2131624804;

        public static final int groupon_details_footer_marketprice_v2=2131624850;

        public static final int groupon_details_footer_price=2131624803;

        public static final int groupon_details_footer_price_v2=2131624849;

        public static final int groupon_details_header=2131624799;

        public static final int groupon_details_instruction_v2=2131624845;

        public static final int groupon_details_marketprice_v2=2131624842;

        public static final int groupon_details_more_shops=2131624821;

        public static final int groupon_details_price_v2=2131624841;

        public static final int groupon_details_remain_day=2131624809;

        public static final int groupon_details_remain_day_txt=2131624810;

        public static final int groupon_details_remain_hour=2131624811;

        public static final int groupon_details_remain_hour_txt=2131624812;

        public static final int groupon_details_remain_minute=2131624813;

        public static final int groupon_details_remain_minute_txt=2131624814;

        public static final int groupon_details_remain_second=2131624815;

        public static final int groupon_details_remain_second_end=2131624816;

        public static final int groupon_details_remain_surplus=2131624808;

        public static final int groupon_details_shop_supported=2131624820;

        public static final int groupon_details_shop_v2=2131624846;

        public static final int groupon_details_shopitem_floor=2131624829;

        public static final int groupon_details_shopitem_floor_v2=2131624835;

        public static final int groupon_details_shopitem_name=2131624828;

        public static final int groupon_details_shopitem_name_v2=2131624833;

        public static final int groupon_details_shopitem_phone_img=2131624830;

        public static final int groupon_details_shopitem_photo_v2=2131624832;

        public static final int groupon_details_shopitem_score_v2=2131624836;

        public static final int groupon_details_shopitem_shop=2131624827;

        public static final int groupon_details_shopitem_shop_v2=2131624831;

        public static final int groupon_details_shopitem_type_v2=2131624834;

        public static final int groupon_details_title_v2=2131624837;

        public static final int groupon_details_titlename=2131624807;

        public static final int groupon_details_titlename_v2=2131624840;

        public static final int groupon_details_use_rule=2131624824;

        public static final int groupon_detailslist_item_count_v2=2131624858;

        public static final int groupon_detailslist_item_icon_v2=2131624854;

        public static final int groupon_detailslist_item_marketprice_v2=2131624857;

        public static final int groupon_detailslist_item_photo_v2=2131624853;

        public static final int groupon_detailslist_item_price_v2=2131624856;

        public static final int groupon_detailslist_item_title_v2=2131624855;

        public static final int groupon_detailslist_title_v2=2131624859;

        public static final int groupon_detailslist_v2=2131624860;

        public static final int groupon_footer=2131624802;

        public static final int groupon_footer_v2=2131624838;

        public static final int groupon_fra=2131624898;

        public static final int groupon_image=2131624800;

        public static final int groupon_image_v2=2131624839;

        public static final int groupon_img=2131624786;

        public static final int groupon_info=2131626023;

        public static final int groupon_list=2131624864;

        public static final int groupon_list_fra=2131624866;

        public static final int groupon_list_header=2131624861;

        public static final int groupon_list_item_discount=2131624878;

        public static final int groupon_list_item_divider=2131624873;

        public static final int groupon_list_item_icon=2131624869;

        public static final int groupon_list_item_layout=2131624867;

        public static final int groupon_list_item_marketprice=2131624879;

        public static final int groupon_list_item_marketprice_for_seckill=2131624877;

        public static final int groupon_list_item_msg=2131624875;

        public static final int groupon_list_item_photo=2131624868;

        public static final int groupon_list_item_price=2131624876;

        public static final int groupon_list_item_remain_icon=2131624872;

        public static final int groupon_list_item_remain_lin=2131624870;

        public static final int groupon_list_item_remain_time=2131624871;

        public static final int groupon_list_item_right_hot=2131624881;

        public static final int groupon_list_item_right_purchase=2131624880;

        public static final int id=2131624785;
    }

}
