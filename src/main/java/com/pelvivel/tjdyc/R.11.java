package com.pelvivel.tjdyc;

public final class R {
	public static final class id {
		public static final int id = 2131624785;

		public static final int promotion_fra = 2131626586;

		public static final int promotion_img = 2131625573;

		public static final int promotion_shop_search = 2131625552;

		public static final int promotions_lin = 2131625603;

		public static final int promotions_widget = 2131624991;

		public static final int prompt = 2131624548;

		public static final int prompt_lin = 2131624547;

		public static final int province = 2131624389;

		public static final int ptr_id_header = 2131626590;

		public static final int ptr_id_image = 2131626591;

		public static final int ptr_id_last_updated = 2131626595;

		public static final int ptr_id_spinner = 2131626592;

		public static final int ptr_id_text = 2131626594;

		public static final int ptr_id_textwrapper = 2131626593;

		public static final int pub_fra = 2131624263;

		public static final int public_facility_select_point = 2131626596;

		public static final int public_item = 2131624492;

		public static final int pullDownFromTop = 2131623982;

		public static final int pullFromEnd = 2131623983;

		public static final int pullFromStart = 2131623984;

		public static final int pullToRefreshListView = 2131624758;

		public static final int pullUpFromBottom = 2131623985;

		public static final int pull_refresh_scrollview = 2131625425;

		public static final int pull_to_refresh_image = 2131626599;

		public static final int pull_to_refresh_progress = 2131626598;

		public static final int pull_to_refresh_sub_text = 2131626602;

		public static final int pull_to_refresh_text = 2131626597;

		public static final int pull_to_refresh_updated_at = 2131627088;

		public static final int pulltoRefreshWebView = 2131625083;

		public static final int push_webView = 2131625188;

		public static final int qa_container_0 = 2131625246;

		public static final int qa_edit = 2131625248;

		public static final int qa_picture_choose = 2131625252;

		public static final int qa_picture_choose_menu = 2131625249;

		public static final int qa_picture_menu_list = 2131625250;

		public static final int qa_pulllistview = 2131625245;

		public static final int qa_take_photo = 2131625251;

		public static final int qr = 2131625300;

		public static final int qr_code = 2131626472;

		public static final int qr_img = 2131625307;

		public static final int qr_img_show = 2131627219;

		public static final int qr_info = 2131625584;

		public static final int qr_left = 2131626609;

		public static final int qr_right = 2131626610;

		public static final int qr_lin = 2131625306;

		public static final int qr_name = 2131625583;

		public static final int qr_note = 2131625309;

		public static final int qr_number = 2131624393;

		public static final int qr_one_code = 2131624394;

		public static final int qr_one_code_img = 2131625426;

		public static final int qr_select = 2131624208;

		public static final int qr_status = 2131625308;

		public static final int qr_text = 2131625781;

		public static final int qr_time = 2131625301;

		public static final int qr_two_code = 2131624395;

		public static final int quantity = 2131625989;

		public static final int query = 2131626977;

		public static final int query_data = 2131625269;

		public static final int quit = 2131623947;

		public static final int r = 2131624784;

		public static final int radio = 2131625690;

		public static final int radio_group = 2131626512;

		public static final int radio_lin = 2131625366;

		public static final int radios = 2131627657;

		public static final int rd_public_elevator = 2131624494;

		public static final int rd_public_escalator = 2131624495;

		public static final int rd_public_group = 2131624493;

		public static final int rd_public_stair = 2131624496;

		public static final int rd_public_toilet = 2131624497;

		public static final int reach_time_rel = 2131627662;

		public static final int reach_time_text = 2131627663;

		public static final int ready = 2131625398;

		public static final int rebate = 2131625399;

		public static final int receive_all = 2131624098;

		public static final int receive_info = 2131625314;

		public static final int receive_info_layout = 2131625357;

		public static final int receive_info_left_text = 2131625687;

		public static final int receive_info_lin = 2131625313;

		public static final int receive_info_rel = 2131625686;

		public static final int receive_info_right_img = 2131625689;

		public static final int receive_info_text = 2131625688;

		public static final int receive_method = 2131625310;

		public static final int receive_note_layout = 2131625311;

		public static final int receive_state = 2131625590;

		public static final int receive_time = 2131625312;

		public static final int recharge = 2131625832;

		public static final int recoder_fra = 2131624319;

		public static final int recoder_price = 2131624345;

		public static final int recoder_status = 2131624344;

		public static final int recoder_time = 2131624347;

		public static final int recoder_user = 2131624346;

		public static final int recomend_friend_xfruit = 2131624115;

		public static final int recommend_img = 2131626616;

		public static final int recommend_layout = 2131626615;

		public static final int recommend_title = 2131626614;

		public static final int record_of_formal_schooling = 2131625355;

		public static final int record_of_formal_schooling_layout = 2131625354;

		public static final int record_of_formal_schooling_left_text = 2131625668;

		public static final int record_of_formal_schooling_rel = 2131625667;

		public static final int record_of_formal_schooling_text = 2131625356;

		public static final int record_of_formal_sex_rel = 2131627658;

		public static final int record_of_formal_sex_text = 2131627659;

		public static final int red_line = 2131626256;

		public static final int red_packet_activity = 2131626619;

		public static final int red_packet_group = 2131626617;

		public static final int red_packet_promotion = 2131626618;

		public static final int red_packet_sale = 2131626620;

		public static final int refer_layout = 2131624031;

		public static final int refer_url = 2131624032;

		public static final int refresh = 2131624386;

		public static final int refresh_list = 2131626600;

		public static final int refund = 2131625978;

		public static final int refund_img = 2131625987;

		public static final int refund_list = 2131625984;

		public static final int refund_number = 2131625983;

		public static final int refund_number_layout = 2131625982;

		public static final int refund_text = 2131625986;

		public static final int refund_text_lin = 2131625985;

		public static final int register = 2131624405;

		public static final int register_code_view = 2131626636;

		public static final int register_img_verify = 2131624953;

		public static final int register_invite_view = 2131626637;

		public static final int register_lin = 2131625102;

		public static final int register_phone_view = 2131626635;

		public static final int register_psw_view = 2131626625;

		public static final int register_rel = 2131626633;

		public static final int register_title_prompt = 2131626634;

		public static final int registervipcard_birthday = 2131626835;

		public static final int registervipcard_number = 2131626836;

		public static final int registervipcard_phone = 2131626834;

		public static final int registervipcard_submit = 2131626837;

		public static final int registervipcard_username = 2131626831;

		public static final int rel = 2131624574;

		public static final int relativeLayout1 = 2131625789;

		public static final int relativeLayout3 = 2131625798;

		public static final int relativeLayout_about = 2131624064;

		public static final int relativeLayout_collecte = 2131627543;

		public static final int relativeLayout_comment = 2131627539;

		public static final int relativeLayout_feedback = 2131624062;

		public static final int relativeLayout_invitation_me = 2131624969;

		public static final int relativeLayout_last = 2131624183;

		public static final int relativeLayout_pai = 2131625062;

		public static final int relativeLayout_piao = 2131625067;

		public static final int relativeLayout_share = 2131627540;

		public static final int relativeLayout_show = 2131627546;

		public static final int relativeLayout_zan = 2131627538;

		public static final int remaining_days = 2131626726;

		public static final int remark_edit = 2131625679;

		public static final int remark_edittext = 2131624740;

		public static final int remark_rel = 2131624739;

		public static final int remark_text = 2131625678;

		public static final int reminding_days = 2131626703;

		public static final int remmenber_pwd = 2131625106;

		public static final int remove = 2131624550;

		public static final int requeque = 2131625967;

		public static final int rescan = 2131626934;

		public static final int restart_preview = 2131623948;

		public static final int return_scan_result = 2131623949;

		public static final int rich_lin = 2131626672;

		public static final int rich_price = 2131626429;

		public static final int rich_reequired_to_pay = 2131626432;

		public static final int rich_text = 2131626301;

		public static final int right = 2131623976;

		public static final int right_arrow = 2131625438;

		public static final int right_bt = 2131625329;

		public static final int right_check_info = 2131626494;

		public static final int right_deduction = 2131626469;

		public static final int right_img = 2131625231;

		public static final int right_img_two = 2131626254;

		public static final int right_lin = 2131626547;

		public static final int right_line = 2131624721;

		public static final int right_mask = 2131624202;

		public static final int right_text = 2131626252;

		public static final int right_text1 = 2131626251;

		public static final int right_text_two = 2131626255;

		public static final int rights = 2131626480;

		public static final int rink_lin = 2131627523;

		public static final int rl_bottom = 2131624156;

		public static final int rl_picture = 2131626686;

		public static final int root_layout = 2131624152;

		public static final int root_search = 2131624218;

		public static final int rotate = 2131623987;

		public static final int round = 2131623955;

		public static final int row = 2131625238;

		public static final int row_recv_pic = 2131626678;

		public static final int rtl = 2131624006;

		public static final int rule_webview = 2131624334;

		public static final int rules_fra = 2131624321;

		public static final int sale_img = 2131624787;

		public static final int sale_lin = 2131626713;

		public static final int sale_number_box = 2131626693;

		public static final int sale_pay_success_actual_money_text = 2131626734;

		public static final int sale_pay_success_check_all_tickets_button = 2131626739;

		public static final int sale_pay_success_goods_name_text = 2131626733;

		public static final int sale_pay_success_header = 2131626730;

		public static final int sale_pay_success_loadingpage = 2131626741;

		public static final int sale_pay_success_no = 2131626732;

		public static final int sale_pay_success_no_msg = 2131626738;

		public static final int sale_pay_success_refresh_button = 2131626740;

		public static final int sale_pay_success_ticket_item_name_num_text = 2131626743;

		public static final int sale_pay_success_ticket_item_name_text = 2131626742;

		public static final int sale_pay_success_tickets = 2131626735;

		public static final int sale_pay_success_tickets_list_lin = 2131626736;

		public static final int sale_pay_success_yes = 2131626731;

		public static final int sale_pay_success_yes_msg = 2131626737;

		public static final int sale_process_detail = 2131626715;

		public static final int sale_return_forward_v2 = 2131626180;

		public static final int sale_ticket_detail_password_vertify_btn = 2131626209;

		public static final int sales_layout = 2131625731;

		public static final int save = 2131625642;

		public static final int save_one = 2131626041;

		public static final int save_park_message = 2131626477;

		public static final int save_park_message_left = 2131626045;

		public static final int save_password = 2131626537;

		public static final int save_two = 2131626043;

		public static final int savelogcon = 2131626347;

		public static final int scheduled = 2131624690;

		public static final int scheduled_img = 2131624696;

		public static final int scheduled_loading = 2131625178;

		public static final int scheduled_rel = 2131624689;

		public static final int score = 2131624100;

		public static final int score_consume = 2131626470;

		public static final int score_name = 2131625381;

		public static final int score_tag = 2131625179;

		public static final int scroll = 2131624731;

		public static final int scrollView = 2131624224;

		public static final int scrollView1 = 2131625790;

		public static final int scroll_layout = 2131624732;

		public static final int scroll_line = 2131624655;

		public static final int scroll_rel = 2131624656;

		public static final int scroll_view = 2131624383;

		public static final int scroll_view_lin = 2131624657;

		public static final int scrolling = 2131624018;

		public static final int scrollview = 2131623950;

		public static final int scrollviews = 2131625614;

		public static final int search = 2131626500;

		public static final int search_book_contents_failed = 2131623951;

		public static final int search_book_contents_succeeded = 2131623952;

		public static final int search_edit = 2131626755;

		public static final int search_header = 2131624220;

		public static final int search_history_list = 2131625545;

		public static final int search_img = 2131626782;

		public static final int search_inc = 2131626957;

		public static final int search_lin = 2131626752;

		public static final int search_list = 2131624223;

		public static final int search_right = 2131626753;

		public static final int search_right_text = 2131626765;

		public static final int search_search = 2131626754;

		public static final int search_text = 2131627018;

		public static final int seat_lin = 2131624686;

		public static final int seat_line = 2131624708;

		public static final int seat_name = 2131624703;

		public static final int seat_number = 2131624705;

		public static final int seat_person = 2131624704;

		public static final int seat_wait_person = 2131624706;

		public static final int seat_wait_time = 2131624707;

		public static final int seatraw = 2131625702;

		public static final int seats_cuisines_text = 2131624661;

		public static final int seats_filter_text = 2131624672;

		public static final int seats_list = 2131624667;

		public static final int seats_sequence_text = 2131624663;

		public static final int seatviewcont = 2131625714;

		public static final int seckill_timer_view_lin = 2131626793;

		public static final int seckill_timer_view_rel = 2131626784;

		public static final int second_time_text = 2131626787;

		public static final int section = 2131627014;

		public static final int sel0 = 2131626355;

		public static final int sel1 = 2131626359;

		public static final int sel2 = 2131626363;

		public static final int sel3 = 2131626367;

		public static final int self_point = 2131624178;

		public static final int sell_lin = 2131625703;

		public static final int sequence = 2131626795;

		public static final int sequence_arrow = 2131624678;

		public static final int sequence_filter = 2131626820;

		public static final int sequence_filter_arrow = 2131626823;

		public static final int sequence_lin = 2131624662;

		public static final int sequence_listview = 2131626554;

		public static final int sequence_text = 2131626811;

		public static final int sequence_txt = 2131626580;

		public static final int service = 2131625467;

		public static final int service_commissioner = 2131625476;

		public static final int service_commissioner_lin = 2131625475;

		public static final int service_lin = 2131625466;

		public static final int set_name = 2131626621;

		public static final int set_psw_lay = 2131626669;

		public static final int set_psw_line = 2131626670;

		public static final int set_psw_number = 2131626671;

		public static final int setting_lin = 2131625291;

		public static final int sex = 2131625343;

		public static final int sex_female_select = 2131626832;

		public static final int sex_layout = 2131625342;

		public static final int sex_left_text = 2131625650;

		public static final int sex_male_select = 2131626833;

		public static final int sex_mr = 2131625344;

		public static final int sex_mr_input = 2131625278;

		public static final int sex_ms = 2131625345;

		public static final int sex_ms_input = 2131625279;

		public static final int sex_rel = 2131625277;

		public static final int sex_text = 2131625651;

		public static final int shade_layout = 2131626716;

		public static final int share_fruit = 2131624113;

		public static final int shareapp_code_v2 = 2131626806;

		public static final int shareapp_email_v2 = 2131626803;

		public static final int shareapp_qq_v2 = 2131626804;

		public static final int shareapp_sina_v2 = 2131626799;

		public static final int shareapp_sms_v2 = 2131626802;

		public static final int shareapp_sms_v2_lin = 2131626801;

		public static final int shareapp_tencent_v2 = 2131626800;

		public static final int shareapp_title_v2 = 2131626796;

		public static final int shareapp_weixin_v2 = 2131626797;

		public static final int shareapp_weixinfriend_v2 = 2131626798;

		public static final int shareapp_zone_v2 = 2131626805;

		public static final int shop = 2131625182;

		public static final int shop_address = 2131625974;

		public static final int shop_arrow = 2131626560;

		public static final int shop_card = 2131625943;

		public static final int shop_choose_header = 2131625499;

		public static final int shop_choose_map_choose = 2131625503;

		public static final int shop_choose_mypos = 2131625502;

		public static final int shop_choose_recommend_list = 2131625504;

		public static final int shop_collection = 2131625455;

		public static final int shop_collection_lin = 2131625454;

		public static final int shop_distance = 2131625948;

		public static final int shop_floor = 2131625947;

		public static final int shop_group = 2131625944;

		public static final int shop_img = 2131625941;

		public static final int shop_img_bg = 2131626846;

		public static final int shop_info_addr = 2131625574;

		public static final int shop_info_base_layout = 2131625569;

		public static final int shop_info_bottom_menu = 2131626922;

		public static final int shop_info_card_promotion_layout = 2131626918;

		public static final int shop_info_detail_text = 2131626923;

		public static final int shop_info_go_there_layout = 2131625576;

		public static final int shop_info_go_there_text = 2131625577;

		public static final int shop_info_layout = 2131625570;

		public static final int shop_info_line = 2131625575;

		public static final int shop_info_location_icon = 2131626920;

		public static final int shop_info_logo = 2131625571;

		public static final int shop_info_name = 2131625572;

		public static final int shop_info_ok = 2131626921;

		public static final int shop_info_shop_type = 2131626919;

		public static final int shop_like_number = 2131626895;

		public static final int shop_line = 2131624382;

		public static final int shop_logo = 2131626076;

		public static final int shop_love = 2131625949;

		public static final int shop_map = 2131626561;

		public static final int shop_name = 2131624173;

		public static final int shop_name_layout = 2131625960;

		public static final int shop_phone = 2131625959;

		public static final int shop_point = 2131626903;

		public static final int shop_promotion = 2131625945;

		public static final int shop_rel = 2131624681;

		public static final int shop_search_layout = 2131625550;

		public static final int shop_status = 2131624700;

		public static final int shop_status_lin = 2131624699;

		public static final int shop_status_one = 2131624701;

		public static final int shop_status_two = 2131624702;

		public static final int shop_type = 2131625946;

		public static final int shop_vip_img = 2131624682;

		public static final int shop_vipcard_description = 2131626912;

		public static final int shop_vipcard_discountlistcon = 2131626913;

		public static final int shop_vipcard_id = 2131626909;

		public static final int shop_vipcard_mallname = 2131626907;

		public static final int shop_vipcard_nocard = 2131626908;

		public static final int shop_vipcard_shopname = 2131626906;

		public static final int shop_vipcard_title = 2131626911;

		public static final int shop_vipcard_username = 2131626910;

		public static final int shop_vipcard_viplogo = 2131626905;

		public static final int shopcategory_item_categoryname = 2131626915;

		public static final int shopcategory_item_row = 2131626914;

		public static final int shopdetails_address_lin_v2 = 2131626875;

		public static final int shopdetails_address_v2 = 2131625033;

		public static final int shopdetails_address_v2_lin = 2131626901;

		public static final int shopdetails_avgprice_v2 = 2131626873;

		public static final int shopdetails_avgprice_v2_lin = 2131626900;

		public static final int shopdetails_bookcon_v2 = 2131626879;

		public static final int shopdetails_btnback = 2131626871;

		public static final int shopdetails_btnbook_img = 2131626887;

		public static final int shopdetails_btnbook_txt = 2131626888;

		public static final int shopdetails_btnbook_v2 = 2131626881;

		public static final int shopdetails_btngetno_v2 = 2131626880;

		public static final int shopdetails_btnqueue_txt = 2131626902;

		public static final int shopdetails_category_v2 = 2131626872;

		public static final int shopdetails_comment_v2 = 2131626858;

		public static final int shopdetails_current_price_v2 = 2131626843;

		public static final int shopdetails_currentnumber_v2 = 2131626865;

		public static final int shopdetails_description_layout_v2 = 2131626855;

		public static final int shopdetails_description_v2 = 2131626856;

		public static final int shopdetails_discount_img_v2 = 2131626840;

		public static final int shopdetails_discount_time_v2 = 2131626841;

		public static final int shopdetails_discountcontent = 2131625050;

		public static final int shopdetails_discountcontent_v2 = 2131626838;

		public static final int shopdetails_discountforward_v2 = 2131626839;

		public static final int shopdetails_discounticon_v2 = 2131625049;

		public static final int shopdetails_discountlist_layout_v2 = 2131626885;

		public static final int shopdetails_discountlist_v2 = 2131626852;

		public static final int shopdetails_getno_v2 = 2131624633;

		public static final int shopdetails_iconcard_layout = 2131626851;

		public static final int shopdetails_like_lin_v2 = 2131626894;

		public static final int shopdetails_like_score_lin_v2 = 2131626893;

		public static final int shopdetails_name_layout = 2131626847;

		public static final int shopdetails_name_v2 = 2131626848;

		public static final int shopdetails_ordering_img = 2131626889;

		public static final int shopdetails_ordering_txt = 2131626890;

		public static final int shopdetails_ordering_v2 = 2131626882;

		public static final int shopdetails_original_price_v2 = 2131626844;

		public static final int shopdetails_percapacity_v2 = 2131626864;

		public static final int shopdetails_pohoto_layout_v2 = 2131626859;

		public static final int shopdetails_pohotoitem_layout_v2 = 2131626860;

		public static final int shopdetails_pohotoitem_photo_v2 = 2131626861;

		public static final int shopdetails_pohotoitem_photoname_v2 = 2131626862;

		public static final int shopdetails_price_layout_v2 = 2131626842;

		public static final int shopdetails_promotion = 2131626899;

		public static final int shopdetails_score_lin_v2 = 2131626897;

		public static final int shopdetails_score_line_v2 = 2131626896;

		public static final int shopdetails_score_v2 = 2131626874;

		public static final int shopdetails_shopicon_layout = 2131626849;

		public static final int shopdetails_shopicon_v2 = 2131626850;

		public static final int shopdetails_shopimg_cursor_v2 = 2131626878;

		public static final int shopdetails_shopimg_layout_v2 = 2131626876;

		public static final int shopdetails_shopimg_viewpager_v2 = 2131626877;

		public static final int shopdetails_sittype_v2 = 2131626863;

		public static final int shopdetails_tag_layout = 2131626891;

		public static final int shopdetails_tag_view = 2131626892;

		public static final int shopdetails_telephone_v2 = 2131625074;

		public static final int shopdetails_telephone_v2_lin = 2131625072;

		public static final int shopdetails_ticketinfo_v2 = 2131626883;

		public static final int shopdetails_ticketlist_v2 = 2131626884;

		public static final int shopdetails_vip_icon = 2131626886;

		public static final int shopdetails_waitnumber_v2 = 2131626866;

		public static final int shopdetails_waittext_v2 = 2131626869;

		public static final int shopdetails_waittime_v2 = 2131626867;

		public static final int shopfloor = 2131624513;

		public static final int shopfloor_item_row = 2131624514;

		public static final int shopfloor_name = 2131624515;

		public static final int shopfloor_tag = 2131624516;

		public static final int shoplist_bottom_menu = 2131625509;

		public static final int shoplist_content = 2131626807;

		public static final int shoplist_list = 2131626817;

		public static final int shoplist_map_frame = 2131625505;

		public static final int shoplist_nearpublicalert = 2131625521;

		public static final int shoplist_nearpubliccon = 2131626779;

		public static final int shoplist_number = 2131626559;

		public static final int shoplist_searchCon = 2131626775;

		public static final int shoplist_searchfloorcon = 2131626776;

		public static final int shoplist_shop_info = 2131625518;

		public static final int shoplist_shopfloorcon = 2131625520;

		public static final int shopping_cart = 2131625701;

		public static final int shopping_cart_inc = 2131624645;

		public static final int show_info = 2131626603;

		public static final int show_item = 2131625940;

		public static final int show_more = 2131625219;
	}
}
