package com.pelvivel.tjdyc;

public final class R {

	public static final class string {

		public final static int register_phone_activity_v2_already_user = 2131364920;

		public final static int register_phone_activity_v2_auth_code_hint = 2131364921;

		public final static int register_phone_activity_v2_auth_code_is_null = 2131364922;

		public final static int register_phone_activity_v2_get_auth_code = 2131364923;

		public final static int register_phone_activity_v2_get_auth_code_voice = 2131365667;

		public final static int register_phone_activity_v2_invite_code_hint = 2131365668;

		public final static int register_phone_activity_v2_invite_code_hint_optional = 2131365669;

		public final static int register_phone_activity_v2_next = 2131364924;

		public final static int register_phone_activity_v2_passport_agreement = 2131364925;

		public final static int register_phone_activity_v2_phone_hint = 2131364926;

		public final static int register_phone_activity_v2_processing = 2131364927;

		public final static int register_phone_activity_v2_second = 2131364928;

		public final static int register_phone_activity_v2_sign_up = 2131364929;

		public final static int register_phone_activity_v2_user_service_protocol = 2131364930;

		public final static int register_phone_activity_v2_vip_info_is_null = 2131364931;

		public final static int register_phone_activity_v3_already_user = 2131364932;

		public final static int register_phone_activity_v3_sign_up = 2131364933;

		public final static int register_phone_activity_v3_user_service_protocol = 2131364934;

		public final static int register_setting_activity_become_member = 2131365670;

		public final static int register_setting_activity_input_params = 2131364935;

		public final static int register_setting_activity_next = 2131364936;

		public final static int register_setting_activity_pic_auth_incorrect = 2131364937;

		public final static int register_setting_activity_sign_up = 2131364938;

		public final static int register_setting_activity_vip_info_is_null = 2131364939;

		public final static int register_title_input_info = 2131364940;

		public final static int register_title_input_key = 2131364941;

		public final static int register_title_input_phone = 2131364942;

		public final static int register_title_input_pwd = 2131364943;

		public final static int register_title_v2_become_vip = 2131364944;

		public final static int register_title_v2_input_pwd = 2131364945;

		public final static int register_title_v2_phone_auth = 2131364946;

		public final static int register_title_v2_set_pwd = 2131364947;

		public final static int register_title_v3_become_vip = 2131364948;

		public final static int register_title_v3_invite = 2131364949;

		public final static int register_title_v3_number_one = 2131364950;

		public final static int register_title_v3_number_three = 2131364951;

		public final static int register_title_v3_number_two = 2131364952;

		public final static int register_title_v3_phone_check = 2131364953;

		public final static int register_title_v3_prompt = 2131364954;

		public final static int register_title_v3_send_msg = 2131364955;

		public final static int register_title_v3_set_pwd = 2131364956;

		public final static int register_util_become_member = 2131364957;

		public final static int register_util_configure_info_null = 2131364958;

		public final static int register_util_confirm = 2131364959;

		public final static int register_util_dialog_message = 2131365671;

		public final static int register_util_go_member = 2131365672;

		public final static int register_util_no_go = 2131365673;

		public final static int register_util_register_success = 2131364960;

		public final static int return_homefragment_contact_wifi = 2131365674;

		public final static int return_to_retry = 2131364961;

		public final static int rule_say = 2131365892;

		public final static int sale_details_activity_v2_choose_goods = 2131364962;

		public final static int sale_details_activity_v2_close = 2131364963;

		public final static int sale_details_activity_v2_handling = 2131364964;

		public final static int sale_details_activity_v2_look_not_pay_order = 2131364965;

		public final static int sale_details_activity_v2_mall_show = 2131364966;

		public final static int sale_details_activity_v2_mark = 2131364967;

		public final static int sale_details_activity_v2_message = 2131364968;

		public final static int sale_details_activity_v2_most_choose = 2131364969;

		public final static int sale_details_activity_v2_num_not_zero = 2131364970;

		public final static int sale_details_activity_v2_one = 2131364971;

		public final static int sale_details_activity_v2_surplus = 2131364972;

		public final static int sale_details_activity_v2_yuan = 2131364973;

		public final static int sale_details_activity_v3_buy = 2131364974;

		public final static int sale_details_activity_v3_buy_number = 2131364975;

		public final static int sale_details_activity_v3_choose_color_specification = 2131364976;

		public final static int sale_details_activity_v3_color = 2131364977;

		public final static int sale_details_activity_v3_day = 2131364978;

		public final static int sale_details_activity_v3_goods_buy_process = 2131364979;

		public final static int sale_details_activity_v3_goods_detail = 2131364980;

		public final static int sale_details_activity_v3_goods_details = 2131364981;

		public final static int sale_details_activity_v3_goods_introduction = 2131364982;

		public final static int sale_details_activity_v3_immediately_buy = 2131364983;

		public final static int sale_details_activity_v3_look_explain = 2131364984;

		public final static int sale_details_activity_v3_num = 2131364985;

		public final static int sale_details_activity_v3_num_not_zero = 2131364986;

		public final static int sale_details_activity_v3_only_surplus = 2131364987;

		public final static int sale_details_activity_v3_pick_up_goods_explain = 2131364988;

		public final static int sale_details_activity_v3_please_choose_color_specification = 2131364989;

		public final static int sale_details_activity_v3_prompt = 2131364990;

		public final static int sale_details_activity_v3_share = 2131364991;

		public final static int sale_details_activity_v3_special_buy_detail = 2131364992;

		public final static int sale_details_activity_v3_special_sale_process = 2131364993;

		public final static int sale_details_activity_v3_specification = 2131364994;

		public final static int sale_details_activity_v3_stock_not_enough = 2131364995;

		public final static int sale_details_activity_v3_surplus = 2131364996;

		public final static int sale_details_activity_v3_total_price = 2131364997;

		public final static int sale_list_activity_shop = 2131364998;

		public final static int sale_list_activity_special_buy = 2131364999;

		public final static int sale_list_activity_v2_shop = 2131365000;

		public final static int sale_list_activity_v2_special_buy = 2131365001;

		public final static int sale_list_adapter_sold = 2131365002;

		public final static int sale_list_adapter_stock = 2131365003;

		public final static int sale_list_adapter_v2_day = 2131365004;

		public final static int sale_list_adapter_v2_enough = 2131365005;

		public final static int sale_list_adapter_v2_intension = 2131365006;

		public final static int sale_list_adapter_v2_sold = 2131365007;

		public final static int sale_list_adapter_v2_surplus = 2131365008;

		public final static int sale_order = 2131365009;

		public final static int sale_order_text = 2131365010;

		public final static int sale_pay_activity_cancel_order = 2131365011;

		public final static int sale_pay_activity_cancel_order_success = 2131365012;

		public final static int sale_pay_activity_choose_one_pay_way = 2131365013;

		public final static int sale_pay_activity_choose_pay_way = 2131365014;

		public final static int sale_pay_activity_completion_payment_canceled = 2131365015;

		public final static int sale_pay_activity_confirm_pay = 2131365016;

		public final static int sale_pay_activity_goods = 2131365017;

		public final static int sale_pay_activity_goods_info = 2131365018;

		public final static int sale_pay_activity_immediately_buy = 2131365019;

		public final static int sale_pay_activity_input_name = 2131365020;

		public final static int sale_pay_activity_input_phone_number = 2131365021;

		public final static int sale_pay_activity_name = 2131365022;

		public final static int sale_pay_activity_number = 2131365023;

		public final static int sale_pay_activity_order_overdue = 2131365024;

		public final static int sale_pay_activity_pay_way = 2131365025;

		public final static int sale_pay_activity_person_info = 2131365026;

		public final static int sale_pay_activity_phone = 2131365027;

		public final static int sale_pay_activity_pick_up_goods_explain = 2131365028;

		public final static int sale_pay_activity_specification = 2131365029;

		public final static int sale_pay_activity_total_price = 2131365030;

		public final static int sale_pay_activity_unit_price = 2131365031;

		public final static int sale_pay_activity_yuan = 2131365032;

		public final static int sale_pay_paying = 2131365033;

		public final static int sale_pay_success_activity_goods_name = 2131365034;

		public final static int sale_pay_success_activity_look_all_sale_tickets = 2131365035;

		public final static int sale_pay_success_activity_look_sale_tickets = 2131365036;

		public final static int sale_pay_success_activity_pay_handling = 2131365037;

		public final static int sale_pay_success_activity_pay_success = 2131365038;

		public final static int sale_pay_success_activity_price = 2131365039;

		public final static int sale_pay_success_activity_refresh_result = 2131365040;

		public final static int sale_pay_success_activity_sale_tickets = 2131365041;

		public final static int sale_pay_success_activity_sale_tickets_consume = 2131365042;

		public final static int sale_pay_success_activity_trade_detail = 2131365043;

		public final static int sale_submit_order_acticity_cancel_order_success = 2131365044;

		public final static int sale_submit_order_acticity_confirm_submit = 2131365045;

		public final static int sale_submit_order_acticity_continue_new_order = 2131365046;

		public final static int sale_submit_order_acticity_explain = 2131365047;

		public final static int sale_submit_order_acticity_handling = 2131365048;

		public final static int sale_submit_order_acticity_input_right_phonenumber = 2131365049;

		public final static int sale_submit_order_acticity_look_old_order = 2131365050;

		public final static int sale_submit_order_acticity_mark = 2131365051;

		public final static int sale_submit_order_acticity_message = 2131365052;

		public final static int sale_submit_order_acticity_name = 2131365053;

		public final static int sale_submit_order_acticity_name_not_null = 2131365054;

		public final static int sale_submit_order_acticity_not_pay_order = 2131365055;

		public final static int sale_submit_order_acticity_number = 2131365056;

		public final static int sale_submit_order_acticity_person_info = 2131365057;

		public final static int sale_submit_order_acticity_phone_number = 2131365058;

		public final static int sale_submit_order_acticity_phone_number_not_null = 2131365059;

		public final static int sale_submit_order_acticity_specification = 2131365060;

		public final static int sale_submit_order_acticity_submit_order = 2131365061;

		public final static int sale_submit_order_acticity_total_price = 2131365062;

		public final static int sale_submit_order_acticity_unit_price = 2131365063;

		public final static int sale_ticket = 2131365064;

		public final static int sale_ticket_text = 2131365065;

		public final static int salon_registration_ticket = 2131365893;

		public final static int save = 2131365066;

		public final static int score = 2131365067;

		public final static int scroll_view_for_horizontal_v2_loading = 2131365068;

		public final static int scroll_view_for_horizontal_v2_pull_to_refresh = 2131365069;

		public final static int scroll_view_for_horizontal_v2_release_to_refresh = 2131365070;

		public final static int search_activity_input = 2131365071;

		public final static int search_activity_search = 2131365072;

		public final static int search_activity_search_food_name = 2131365675;

		public final static int search_activity_search_shop_name = 2131365073;

		public final static int search_activity_unknown = 2131365074;

		public final static int search_header_search = 2131365075;

		public final static int seckill_timer_day = 2131365076;

		public final static int seckill_timer_hour = 2131365077;

		public final static int seckill_timer_minute = 2131365078;

		public final static int seckill_timer_sencond_after_start = 2131365079;

		public final static int seckill_timer_time_setting_worry = 2131365080;

		public final static int see_exchange_ticket = 2131365894;

		public final static int self_integral = 2131365081;

		public final static int self_point = 2131365895;

		public final static int sequence_fragment_buy_priority = 2131365082;

		public final static int sequence_fragment_default_sort = 2131365083;

		public final static int sequence_fragment_distance_closer_merchant = 2131365084;

		public final static int sequence_fragment_evaluation_higher_merchant = 2131365085;

		public final static int sequence_fragment_membership_card_priority = 2131365086;

		public final static int sequence_fragment_name_a_z = 2131365087;

		public final static int sequence_fragment_name_z_a = 2131365088;

		public final static int sequence_fragment_new_shop_buy_priority = 2131365676;

		public final static int sequence_fragment_new_shop_evaluation_higher_merchant = 2131365677;

		public final static int sequence_fragment_new_shop_name_a_z = 2131365678;

		public final static int sequence_fragment_new_shop_name_z_a = 2131365679;

		public final static int sequence_fragment_new_shop_preferential_business_priority = 2131365680;

		public final static int sequence_fragment_preferential_business_priority = 2131365089;

		public final static int service = 2131365090;

		public final static int service_manager = 2131365896;

		public final static int service_webview_fragment_loading = 2131365091;

		public final static int service_webview_fragment_public_facilities = 2131365092;

		public final static int service_webview_fragment_serve_desk = 2131365093;

		public final static int service_webview_fragment_unkown = 2131365094;

		public final static int shake_lottery_by_beacons_activity_no_scan = 2131365095;

		public final static int shake_lottery_by_beacons_activity_not_prize = 2131365096;

		public final static int shake_lottery_by_beacons_activity_ok = 2131365097;

		public final static int shake_lottery_by_beacons_activity_prize_four = 2131365098;

		public final static int shake_lottery_by_beacons_activity_prize_one = 2131365099;

		public final static int shake_lottery_by_beacons_activity_prize_three = 2131365100;

		public final static int shake_lottery_by_beacons_activity_prize_two = 2131365101;

		public final static int share_app_activity_v2_email = 2131365102;

		public final static int share_app_activity_v2_qq_friend = 2131365103;

		public final static int share_app_activity_v2_qq_zone = 2131365104;

		public final static int share_app_activity_v2_scan = 2131365105;

		public final static int share_app_activity_v2_share = 2131365106;

		public final static int share_app_activity_v2_share_app_to_friends = 2131365107;

		public final static int share_app_activity_v2_sina = 2131365108;

		public final static int share_app_activity_v2_sms = 2131365109;

		public final static int share_app_activity_v2_tencent = 2131365110;

		public final static int share_app_activity_v2_weixin = 2131365111;

		public final static int share_app_activity_v2_weixin_friend = 2131365112;

		public final static int shop_collection = 2131365113;

		public final static int shop_info_go_there = 2131365114;

		public final static int shop_list_bottom_filter_area = 2131365115;

		public final static int shop_list_bottom_filter_far_away_from_the_mall = 2131365116;

		public final static int shop_list_bottom_filter_floor = 2131365117;

		public final static int shop_list_bottom_filter_the_shop_closer_to_me = 2131365118;

		public final static int shop_list_bottom_v2_all_shops = 2131365119;

		public final static int shop_list_bottom_v2_area = 2131365120;

		public final static int shop_list_bottom_v2_default_sort = 2131365121;

		public final static int shop_list_bottom_v2_peek_one = 2131365122;

		public final static int shop_list_bottom_v2_shops_to_follow = 2131365123;

		public final static int shop_list_bottom_v2_switch_to_floor = 2131365124;

		public final static int shop_list_bottom_v2_system_monitor = 2131365125;

		public final static int shop_list_bottom_v2_type = 2131365126;

		public final static int shop_list_fragment_map = 2131365127;

		public final static int shop_list_fragment_search_not_support_indoor_map = 2131365681;

		public final static int shop_list_fragment_search_text = 2131365128;

		public final static int shop_list_fragment_tab_food = 2131365129;

		public final static int shop_list_fragment_tab_life_service = 2131365130;

		public final static int shop_list_fragment_tab_shopping = 2131365131;

		public final static int shop_listsearch_activity_search_no_data = 2131365682;

		public final static int shop_listsearch_activity_search_shop_name = 2131365132;

		public final static int shop_registervipcard_get_vip_card_for_free = 2131365133;

		public final static int shop_registervipcard_hint_please_input_id_number = 2131365134;

		public final static int shop_registervipcard_hint_please_input_phone_number = 2131365135;

		public final static int shop_registervipcard_hint_please_input_user_name = 2131365136;

		public final static int shop_registervipcard_registered_failed = 2131365137;

		public final static int shop_registervipcard_user_birthday = 2131365138;

		public final static int shop_registervipcard_user_birthday_cant_be_null = 2131365139;

		public final static int shop_registervipcard_user_gender_female = 2131365140;

		public final static int shop_registervipcard_user_gender_male = 2131365141;

		public final static int shop_registervipcard_user_id_card = 2131365142;

		public final static int shop_registervipcard_user_id_num_cant_be_null = 2131365143;

		public final static int shop_registervipcard_user_is_registering = 2131365144;

		public final static int shop_registervipcard_user_name = 2131365145;

		public final static int shop_registervipcard_user_name_cant_be_null = 2131365146;

		public final static int shop_registervipcard_user_phone_bunmber = 2131365147;

		public final static int shop_registervipcard_user_phone_cant_be_null = 2131365148;

		public final static int shop_shopdetails_v5_book = 2131365149;

		public final static int shop_shopdetails_v5_brand_activity = 2131365150;

		public final static int shop_shopdetails_v5_collar_number = 2131365151;

		public final static int shop_shopdetails_v5_discount = 2131365152;

		public final static int shop_shopdetails_v5_go_there = 2131365153;

		public final static int shop_shopdetails_v5_header_text_brand_detail = 2131365154;

		public final static int shop_shopdetails_v5_header_text_shop_detail = 2131365155;

		public final static int shop_shopdetails_v5_label = 2131365156;

		public final static int shop_shopdetails_v5_like = 2131365157;

		public final static int shop_shopdetails_v5_line_up = 2131365158;

		public final static int shop_shopdetails_v5_map = 2131365159;

		public final static int shop_shopdetails_v5_merchant_introduction = 2131365160;

		public final static int shop_shopdetails_v5_new_products_show = 2131365161;

		public final static int shop_shopdetails_v5_not_yet = 2131365162;

		public final static int shop_shopdetails_v5_online_service = 2131365163;

		public final static int shop_shopdetails_v5_order = 2131365164;

		public final static int shop_shopdetails_v5_per_capita = 2131365165;

		public final static int shop_shopdetails_v5_period_of_validity = 2131365166;

		public final static int shop_shopdetails_v5_promotion_activity = 2131365167;

		public final static int shop_shopdetails_v5_reservation = 2131365168;

		public final static int shop_shopdetails_v5_reservation_display_new_goods = 2131365169;

		public final static int shop_shopdetails_v5_reservation_online_service = 2131365170;

		public final static int shop_shopdetails_v5_score = 2131365171;

		public final static int shop_shopdetails_v5_shop_introduction = 2131365172;

		public final static int shop_shopdetails_v5_tag = 2131365173;

		public final static int shop_shopdetails_v5_top_selling = 2131365174;

		public final static int shop_shopdetails_v5_unknown = 2131365175;

		public final static int shop_shoplist_item_shop_name = 2131365176;

		public final static int shop_vipcard = 2131365177;

		public final static int shop_vipcard_header_get_for_free = 2131365178;

		public final static int shop_vipcard_header_shop_vip = 2131365179;

		public final static int shop_vipcard_name = 2131365180;

		public final static int shop_vipcard_you_are_not_a_vip = 2131365181;

		public final static int shoplist_shop_basic_info_go_there = 2131365182;

		public final static int shoplist_shop_basic_info_restaurant = 2131365183;

		public final static int shopvipcard_hint_birthday = 2131365184;

		public final static int shopvipcard_hint_phone = 2131365185;

		public final static int shopvipcard_hint_username = 2131365186;

		public final static int shopvipcard_text_btnregister = 2131365187;

		public final static int shopvipcard_text_gender_man = 2131365188;

		public final static int shopvipcard_text_gender_women = 2131365189;

		public final static int show = 2131365190;

		public final static int show_big_image_activity_download_picture = 2131365191;

		public final static int show_big_image_activity_download_picture_percentage = 2131365192;

		public final static int show_sign_dialog_check_attendance_record = 2131365193;

		public final static int show_sign_dialog_close = 2131365194;

		public final static int show_sign_dialog_v2_check_attendance_record = 2131365195;

		public final static int show_sign_dialog_v2_loading = 2131365196;

		public final static int show_summary = 2131365197;

		public final static int sign = 2131365198;

		public final static int sign_gift_ticket = 2131365199;

		public final static int sina = 2131365897;

		public final static int sina_secret = 2131365898;

		public final static int sina_text = 2131365200;

		public final static int slide_view_delete = 2131365201;

		public final static int small_merchant = 2131365202;

		public final static int smart_eye_activity_close = 2131365203;

		public final static int smart_eye_activity_distinguish = 2131365204;

		public final static int smart_eye_activity_header = 2131365205;

		public final static int smart_eye_activity_redistinguish = 2131365206;

		public final static int smart_eye_activity_rescan = 2131365207;

		public final static int sms_service_valid_time = 2131365208;

		public final static int snsutil_douban = 2131365209;

		public final static int snsutil_eixin_friend = 2131365210;

		public final static int snsutil_email = 2131365211;

		public final static int snsutil_qq_friend = 2131365212;

		public final static int snsutil_qq_zone = 2131365213;

		public final static int snsutil_renren = 2131365214;

		public final static int snsutil_share_to_weixin = 2131365215;

		public final static int snsutil_share_to_weixin_friend = 2131365216;

		public final static int snsutil_sina = 2131365217;

		public final static int snsutil_sns = 2131365218;

		public final static int snsutil_tencent = 2131365219;

		public final static int snsutil_weixin = 2131365220;

		public final static int some_fruit = 2131365683;

		public final static int start_activity_util_cinema_list_information_not_read_complete = 2131365221;

		public final static int start_activity_util_connect_mall_wife = 2131365222;

		public final static int start_activity_util_no_config = 2131365223;

		public final static int start_activity_util_no_connect_mall_wife = 2131365224;

		public final static int start_activity_util_no_data = 2131365225;

		public final static int start_activity_util_parking_lot = 2131365226;

		public final static int start_activity_util_prize_detail = 2131365227;

		public final static int start_activity_util_public_facilities = 2131365228;

		public final static int start_activity_util_read_data_fail = 2131365229;

		public final static int start_activity_util_read_mall_position_info = 2131365230;

		public final static int start_activity_util_service_desk = 2131365231;

		public final static int start_activity_util_unknown = 2131365232;

		public final static int start_path_planning_activity_input_destination_position = 2131365233;

		public final static int start_path_planning_activity_input_end_point = 2131365234;

		public final static int start_path_planning_activity_input_my_position = 2131365235;

		public final static int start_path_planning_activity_input_start_point = 2131365236;

		public final static int start_path_planning_activity_my_position = 2131365237;

		public final static int start_path_planning_activity_path = 2131365238;

		public final static int start_path_planning_activity_start_path_planning = 2131365239;

		public final static int start_path_planning_activity_unknown = 2131365240;

		public final static int start_point_str = 2131365241;

		public final static int step_tips = 2131365242;

		public final static int stop_point_str = 2131365243;

		public final static int suggest_activity_complete = 2131365244;

		public final static int suggest_activity_input_house_name = 2131365245;

		public final static int suggest_adapter_reach = 2131365246;

	}

}
