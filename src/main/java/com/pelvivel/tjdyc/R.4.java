package com.pelvivel.tjdyc;

public final class R {

    public static final class string {
        public static final int mall_type = 2131365852;
        public static final int mall_vip_consume_point_query_activity_current_consume_score = 2131362899;
        public static final int mall_vip_consume_point_query_activity_consume_score=2131362898;

        public static final int mall_vip_consume_query_activity_consume_log = 2131362900;
        public static final int mall_vip_consume_query_activity_v2_consume_log = 2131362901;

        public static final int mall_vip_consume_query_activity_v2_year = 2131362903;
        public static final int mall_vip_consume_query_activity_v2_month = 2131362902;


        public static final int mall_vip_consume_query_adapter_points = 2131362904;


        public static final int mall_vip_day_adapter_v2_points_exchange = 2131362907;
        public static final int mall_vip_day_adapter_v2_points = 2131362906;
        public static final int mall_vip_day_adapter_v2_consume = 2131362905;
        public static final int mall_vip_day_adapter_v2_yuan = 2131362908;



        public static final int mall_vip_points_exchange_list_activity_v2_my_gift_tickets = 2131362987;
        public static final int mall_vip_points_exchange_list_activity_v2_points_exchange = 2131362988;



        public static final int mall_vip_points_exchange_fragment_name = 2131362986;


        public static final int mall_vip_points_exchange_adapter_v2_points = 2131362983;
        public static final int mall_vip_points_exchange_adapter_v2_surplus = 2131362984;
        public static final int mall_vip_points_exchange_adapter_v2_voucher_number = 2131362985;



        public static final int mall_vip_line_discount_activity_next = 2131365606;
        public static final int mall_vip_line_discount_activity_phone_number = 2131365607;
        public static final int mall_vip_line_discount_activity_id_number = 2131365600;
        public static final int mall_vip_line_discount_activity_discount_card_bind_card = 2131365599;
        public static final int mall_vip_line_discount_activity_line_entity_card_bind_card=2131365604;
        public static final int mall_vip_line_discount_activity_member_card_number = 2131365605;

        public static final int mall_vip_line_discount_activity_input_id_number = 2131365601;
        public static final int mall_vip_line_discount_activity_input_phone_number = 2131365603;
        public static final int mall_vip_line_discount_activity_input_member_number = 2131365602;

        public static final int mall_vip_internet_card_activity_next = 2131365595;


        public static final int mall_vip_internet_card_activity_input_pwd = 2131365592;
        public static final int mall_vip_internet_card_activity_ws_internet_card_bind=2131365598;

        public static final int mall_vip_internet_card_activity_not_find_member_info = 2131365596;

        public static final int mall_vip_internet_card_activity_input_worry = 2131365593;
        public static final int mall_vip_internet_card_activity_input_name = 2131365591;

        public static final int mall_vip_internet_card_activity_loading = 2131365594;
        public static final int mall_vip_internet_card_activity_input_id_number=2131365590;
        public static final int mall_vip_internet_card_activity_please_input = 2131365597;

        public static final int mall_vip_card_qr = 2131362897;

        public static final int mall_vip_bind_fragment_v4_bind_member_card = 2131362889;
        public static final int mall_vip_register_fragment_email = 2131363034;

        public static final int mall_vip_register_fragment_confirm = 2131363033;

        public static final int mall_vip_register_fragment_registering = 2131363058;
        public static final int mall_vip_register_fragment_register_success = 2131363057;


        public static final int mall_vip_bind_fragment_v4_member_card_configure_info=2131362892;
        public static final int mall_vip_bind_fragment_v4_binding=2131362891;
        public static final int mall_vip_bind_fragment_v4_bind_success=2131362890;
        public static final int mall_vip_register_fragment_free_get_member_card=2131363037;

        public static final int mall_vip_gift_exchange_details_activity_v2_membership_card_payment_password=2131362927;

        public static final int mall_vip_gift_exchange_details_activity_v2_pay_password=2131362931;

        public static final int mall_vip_gift_exchange_details_activity_v2_point=2131362932;
        public static final int mall_vip_gift_exchange_details_activity_v2_point_=2131365587;

        public static final int mall_vip_gift_exchange_details_activity_v2_points=2131362933;

        public static final int mall_vip_gift_exchange_details_activity_v2_exchange_number = 2131362918;
        public static final int mall_vip_gift_exchange_details_activity_v2_exchange=2131362913;
        public static final int mall_vip_gift_exchange_details_activity_v2_exchanged=2131362921;

        public static final int mall_vip_gift_list_adapter_remain=2131362940;

        public static final int mall_vip_gift_ticket_adapter_used=2131362944;
        public static final int mall_vip_gift_ticket_adapter_invalid=2131362942;
        public static final int mall_vip_gift_ticket_adapter_return_goods=2131362943;
        public static final int mall_vip_gift_ticket_adapter_get_tickets_date=2131362941;
        public static final int mall_vip_gift_ticket_adapter_voucher_number=2131362945;


        public static final int mall_vip_gift_ticket_unused_fragment_exchange_wxc = 2131365588;
        public static final int mall_vip_gift_ticket_used_fragment_exchange_wxc = 2131365589;
        public static final int mall_vip_gift_ticket_unused_fragment_not_exchange_log = 2131362965;
        public static final int mall_vip_gift_ticket_used_fragment_not_exchange_log = 2131362967;
        public static final int mall_vip_gift_ticket_unused_fragment_exchange=2131362964;

        public static final int mall_vip_gift_ticket_used_fragment_exchange=2131362966;

        public static final int mall_vip_bind_card_info_confrim_activity_get_valid = 2131365572;
        public static final int mall_vip_bind_card_info_confrim_activity_input_id = 2131365574;
        public static final int mall_vip_bind_card_info_confrim_activity_input_confrim_number = 2131365573;
        public static final int mall_vip_bind_card_info_confrim_activity_second = 2131365582;

        public static final int mall_vip_bind_card_info_confrim_activity_valid_send = 2131365584;

        public static final int mall_vip_bind_card_info_confrim_activity_member_name = 2131365577;

        public static final int mall_vip_bind_card_info_confrim_activity_rebind_card = 2131365581;
        public static final int mall_vip_bind_card_info_confrim_activity_cancel = 2131365569;
        public static final int mall_vip_bind_card_info_confrim_activity_ok = 2131365578;
        public static final int mall_vip_bind_card_info_confrim_activity_card_type = 2131365570;
        public static final int mall_vip_bind_card_info_confrim_activity_sex = 2131365583;
        public static final int mall_vip_bind_card_activity_ws_internet_card = 2131365565;
        public static final int mall_vip_bind_card_activity_discount_card = 2131365562;
        public static final int mall_vip_bind_card_info_confrim_activity_input_valid = 2131365575;

        public static final int mall_vip_bind_fragment_birthday_not_null = 2131362869;
        public static final int mall_vip_bind_fragment_id_number_not_null = 2131362873;
        public static final int mall_vip_bind_fragment_id = 2131362872;
        public static final int mall_vip_bind_fragment_sex_mr = 2131362885;

        public static final int mall_vip_bind_fragment_sex_mrs = 2131362886;
        public static final int mall_vip_bind_fragment_input_id_number = 2131362876;
        public static final int mall_vip_bind_fragment_input_tel_number = 2131362877;
        public static final int mall_vip_bind_fragment_tel_number_not_null = 2131362888;
        public static final int mall_vip_bind_fragment_identifying_code_not_null = 2131362875;
        public static final int mall_vip_bind_fragment_bind_success = 2131362866;
        public static final int mall_vip_bind_fragment_write_name = 2131362893;

        public static final int mall_vip_register_fragment_re_get_validate_code = 2131363054;
        public static final int mall_vip_register_fragment_get_vilidate_code = 2131363038;
        public static final int mall_vip_register_fragment_input_email = 2131363043;
        public static final int mall_vip_register_fragment_address = 2131363024;

        public static final int mall_vip_register_fragment_input_address = 2131363041;
        public static final int mall_vip_register_fragment_choose_sex = 2131363032;
        public static final int mall_vip_register_fragment_marry = 2131363049;
        public static final int mall_vip_register_fragment_no = 2131363052;
        public static final int mall_vip_register_fragment_choose_education = 2131363030;
        public static final int mall_vip_register_fragment_choose_record_of_formal_schooling = 2131363031;

        public static final int mall_vip_register_fragment_birthday = 2131363026;
        public static final int mall_vip_register_fragment_input_name = 2131363045;
        public static final int mall_vip_register_fragment_receive_info = 2131363055;



        public static final int mall_vip_register_fragment_name_no_null = 2131363051;
        public static final int mall_vip_register_fragment_input_right_id_number = 2131363046;
        public static final int mall_vip_register_fragment_name = 2131363050;
        public static final int mall_vip_register_fragment_id = 2131363039;
        public static final int mall_vip_register_fragment_card_number = 2131363029;
        public static final int mall_vip_register_fragment_input_card_number = 2131363042;
        public static final int mall_vip_register_fragment_sex = 2131363059;
        public static final int mall_vip_register_fragment_birthday_no_null = 2131363027;
        public static final int mall_vip_register_fragment_id_number_no_null = 2131363040;
        public static final int mall_vip_register_fragment_email_format_worry = 2131363035;
        public static final int mall_vip_register_fragment_email_no_null = 2131363036;
        public static final int mall_vip_register_fragment_input_id_number = 2131363044;

        public static final int mall_vip_register_fragment_address_no_null = 2131363025;
        public static final int mall_vip_register_fragment_prompt = 2131363053;
        public static final int mall_vip_register_fragment_input_tel_number = 2131363048;
        public static final int mall_vip_register_fragment_record_of_formal_schooling = 2131363056;
        public static final int mall_vip_register_fragment_input_right_tel_number = 2131363047;
        public static final int mall_vip_register_fragment_card_explain = 2131363028;

        public static final int mall_vip_preferential_tickets_adapter_end_date = 2131363023;
        public static final int mall_vip_preferential_tickets_adapter_balance = 2131363022;
        public static final int mall_vip_preferential_tickets_activity_member_preferential_tickets = 2131363021;
        public static final int mall_vip_car_point_query_activity_score = 2131362896;

        public static final int mall_vip_car_point_query_activity_parking_score=2131362895;
        public static final int mall_vip_car_point_query_activity_current_score=2131362894;

        public final static int mall_vip_point_query_activity_sex= 2131365616;



        public final static int mall_vip_point_query_activity_member_name= 2131365613;
        public final static int mall_vip_point_query_activity_line_integral= 2131365612;

        public final static int mall_vip_point_query_activity_point_query= 2131365615;

        public final static int mall_vip_bind_card_info_confrim_activity_confrim=2131365571;
        public static final int mall_vip_bind_card_info_confrim_activity_bind_info_confrim=2131365566;
        public final static int mall_vip_bind_card_info_confrim_activity_input_worry=2131365576;
        public final static int mall_vip_bind_card_info_confrim_activity_processing=2131365580;
        public final static int mall_vip_bind_card_info_confrim_activity_phone_not_get_code=2131365579;
        public final static int mall_vip_bind_card_info_confrim_activity_bind_phone_number=2131365567;
        public final static int mall_vip_bind_card_info_confrim_activity_bind_success=2131365568;



        public final static int mall_vip_bind_fragment_members_card_numbers= 2131362879;
        public final static int mall_vip_bind_fragment_get_identifying_code= 2131362871;

        public final static int mall_vip_bind_fragment_members_card= 2131362878;
        public final static int mall_vip_bind_fragment_name= 2131362880;
        public final static int mall_vip_bind_fragment_name_not_null= 2131362881;
        public final static int mall_vip_bind_fragment_binding= 2131362867;


        public final static int mall_vip_bind_fragment_seconds= 2131362883;
        public final static int mall_vip_bind_fragment_sex= 2131362884;
        public final static int mall_vip_bind_fragment_tel_number= 2131362887;
        public final static int mall_vip_bind_fragment_right_date_format= 2131362882;
        public final static int mall_vip_bind_fragment_birthday=2131362868;


        public final static int mall_vip_bind_fragment_card_number_not_null=2131362870;

        public final static int mall_vip_bind_fragment_identifying_code=2131362874;

        public final static int mall_vip_bind_fragment_bind_member_card= 2131362865;

        public static final int mall_vip_points_pictures_activity_v2_picture_uploading = 2131363006;
        public static final int mall_vip_points_pictures_activity_v2_please_re_photograph = 2131363007;
        public static final int mall_vip_points_pictures_activity_v2_photograph_points = 2131363005;
        public static final int mall_vip_points_pictures_activity_v2_photograph_need_clear = 2131363004;
        public static final int mall_vip_points_pictures_activity_v2_photograph_clear = 2131363003;
        public static final int mall_vip_points_pictures_activity_v2_loading_picture = 2131363002;
        public static final int mall_vip_points_pictures_activity_v2_confirm_upload = 2131363001;
        public static final int mall_vip_points_pictures_activity_v2_choose_picture = 2131363000;
        public static final int mall_vip_points_pictures_activity_v2_check_selfservice_integral_guide = 2131362999;
        public static final int mall_vip_points_pictures_activity_v2_album = 2131362998;
        public static final int mall_vip_points_pictures_activity_v2_re_photograph = 2131363008;
        public static final int mall_vip_points_pictures_activity_v2_upload_success = 2131363009;



        public static final int mall_vip_points_pictures_activity_picture_uploading = 2131362993;

        public static final int mall_vip_points_pictures_activity_re_photograph = 2131362995;

        public static final int mall_vip_points_pictures_activity_stop_function = 2131365621;
        public static final int mall_vip_points_pictures_activity_photograph_points = 2131362992;
        public static final int mall_vip_points_pictures_activity_poster_activity_photo_album=2131365620;
        public static final int mall_vip_points_pictures_activity_please_re_photograph = 2131362994;
        public static final int mall_vip_points_pictures_activity_picture_point_guide= 2131365619;
        public static final int mall_vip_points_pictures_activity_picture_click_look= 2131365618;

        public static final int mall_vip_points_pictures_activity_use_picture = 2131362997;
        public static final int mall_vip_points_pictures_activity_check_selfservice_integral_guide = 2131362989;
        public static final int mall_vip_points_pictures_activity_photograph_need_clear = 2131362991;
        public static final int mall_vip_points_pictures_activity_photograph_clear = 2131362990;
        public static final int mall_vip_points_pictures_activity_photograph_clear_click = 2131365617;
        public static final int mall_vip_points_pictures_activity_scan_code_points = 2131362996;

        public static final int mall_vip_points_qurey_list_activity_v2_query_detail_points = 2131363017;
        public static final int mall_vip_points_qurey_list_activity_v2_query_one_year_points = 2131363018;
        public static final int mall_vip_points_qurey_list_activity_v2_query_points = 2131363019;
        public static final int mall_vip_points_qurey_list_activity_v2_points_detail = 2131363016;
        public static final int mall_vip_points_qurey_list_activity_v2_points = 2131363015;
        public static final int mall_vip_points_qurey_list_activity_v2_current_points = 2131363014;
        public static final int mall_vip_points_qurey_list_activity_v2_valid_period = 2131363020;


        public static final int mall_vip_points_pictures_upload_success_activity_picture_upload = 2131363012;
        public static final int mall_vip_points_pictures_upload_success_activity_upload_success = 2131363013;
        public static final int mall_vip_points_pictures_upload_success_activity_confirm = 2131363011;


        public static final int mall_vip_points_pictures_upload_success_activity_complete_points = 2131363010;
        public static final int mall_vip_point_find_password_activity_pwd_hint = 2131365611;
        public static final int mall_vip_point_find_password_activity_find_payment_pwd = 2131365608;
        public static final int mall_vip_point_find_password_activity_get_authentication_code = 2131365609;
        public static final int mall_vip_point_find_password_activity_next = 2131365610;

        public static final int mall_vip_point_password_activity_not_set_password =2131362975;

        public static final int mall_vip_point_password_activity_pay_password =2131362977;

        public static final int mall_vip_point_password_activity_password = 2131362976;

        public static final int mall_vip_point_password_activity_save = 2131362979;

        public static final int mall_vip_point_password_activity_input_new_password = 2131362970;

        public static final int mall_vip_point_password_activity_input_pay_password = 2131362973;

        public static final int mall_vip_point_password_activity_input_pay_confirm_password = 2131362972;

        public static final int mall_vip_point_password_activity_input_pay_passwords_not_consistent = 2131362974;

        public static final int mall_vip_point_password_activity_points_pay_password=2131362978;

        public static final int mall_vip_point_password_activity_input_confirm_password=2131362969;

        public static final int mall_vip_point_password_activity_input_original_password=2131362971;

        public static final int mall_vip_point_password_activity_show_password=2131362980;

        public static final int mall_vip_point_password_activity_update_success=2131362982;

        public static final int mall_vip_point_password_activity_submit_password = 2131362981;

        public static final int mall_vip_point_password_activity_forget_password=2131362968;

        public static final int mall_vip_gift_exchange_details_activity_v2_exchange_points=2131362919;

        public static final int mall_vip_gift_exchange_details_activity_v2_confirm=2131362910;

        public static final int mall_vip_gift_exchange_details_activity_v2_need_order=2131362928;

        public static final int mall_vip_gift_exchange_details_activity_v2_gift_note=2131362923;

        public static final int mall_vip_gift_exchange_details_activity_v2_cancel=2131362909;

        public static final int mall_vip_gift_exchange_details_activity_v2_exchanging=2131362922;

        public static final int mall_vip_points_qurey_list_activity_v2_exchage_xg=2131365622;

        public static final int mall_vip_gift_exchange_details_activity_v2_exchange_success=2131362920;

        public static final int mall_vip_gift_exchange_details_activity_v2_share=2131362936;

        public static final int mall_vip_gift_exchange_details_activity_v2_exchange_end=2131362915;

        public static final int mall_vip_gift_exchange_details_activity_v2_end=2131362912;

        public static final int mall_vip_gift_exchange_details_activity_v2_store=2131362937;

        public static final int mall_vip_gift_exchange_details_activity_v2_exchange_now=2131362917;

        public static final int mall_vip_gift_exchange_details_activity_v2_exchange_details=2131362914;

        public static final int mall_vip_gift_exchange_details_activity_v2_exchange_need_know=2131362916;

        public static final int mall_vip_gift_exchange_details_activity_v2_input_id_number=2131362925;

        public static final int mall_vip_gift_exchange_details_activity_v2_input_info=2131362926;

        public static final int mall_vip_gift_exchange_details_activity_v2_points_not_enough=2131362934;

        public static final int mall_vip_gift_exchange_details_activity_v2_prompt=2131362935;

        public static final int mall_vip_gift_exchange_details_activity_v2_have=2131362924;

        public static final int mall_vip_gift_exchange_details_activity_v2_comfrim_exchange=2131365585;

        public static final int mall_vip_gift_exchange_details_activity_v2_not_set_pay_password=2131362929;

        public static final int mall_vip_gift_exchange_details_activity_v2_need_consume=2131365586;

        public static final int mall_vip_gift_exchange_details_activity_v2_password_not_null=2131362930;

        public static final int mall_vip_gift_exchange_details_activity_v2_current_points=2131362911;

        public static final int mall_vip_gift_exchange_details_activity_v2_to_be_continue=2131362938;

        public static final int mall_qa_activity_photograph = 2131362851;


        public static final int mall_vip_gift_ticket_detail_activity_v2_exchange_gift=2131362949;

        public static final int mall_vip_gift_ticket_detail_activity_v2_refreshing = 2131362954;
        public static final int mall_vip_gift_ticket_detail_activity_v2_tickets_detail=2131362956;

        public static final int mall_vip_gift_ticket_detail_activity_v2_between=2131362946;

        public static final int mall_vip_gift_ticket_detail_activity_v2_please=2131362952;

        public static final int mall_vip_gift_ticket_detail_activity_v2_close=2131362948;

        public static final int mall_vip_gift_ticket_detail_activity_v2_points=2131362953;

        public static final int mall_vip_gift_ticket_detail_activity_v2_validate=2131362958;

        public static final int mall_vip_gift_ticket_detail_activity_v2_input_password=2131362950;

        public static final int mall_vip_gift_ticket_detail_activity_v2_xg=2131362960;

        public static final int mall_vip_gift_ticket_detail_activity_v2_use_time=2131362957;

        public static final int mall_vip_gift_ticket_detail_activity_v2_input_password_vertify=2131362951;

        public static final int mall_vip_gift_ticket_detail_activity_v2_share=2131362955;

        public static final int mall_vip_gift_ticket_detail_activity_v2_validate_success=2131362959;

        public static final int mall_vip_gift_ticket_detail_activity_v2_cancel=2131362947;

        public static final int mall_vip_gift_list_activity_gift_list = 2131362939;

        public static final int mall_vip_gift_ticket_list_activity_v2_gift_tickets_list=2131362961;
        public static final int mall_vip_gift_ticket_list_activity_v2_history=2131362962;

        public static final int mall_vip_gift_ticket_list_activity_v2_take_gift=2131362963;

        public static final int mall_qa_activity_down_pull_load = 2131362846;

        public static final int mall_qa_activity_loosen_load = 2131362849;

        public static final int mall_qa_activity_hello = 2131362848;

        public static final int mall_qa_activity_uploading_picture = 2131362856;

        public static final int mall_qa_activity_upload_success = 2131362855;

        public static final int mall_qa_activity_upload_failed = 2131362854;

        public static final int mall_notification_list_activity_mall_notification =2131362845;

        public static final int mall_qa_activity_talk = 2131362853;

        public static final int mall_qa_activity_submit_success = 2131362852;

        public static final int mall_qa_comment_activity_submit_success = 2131362860;

        public static final int mall_qa_comment_activity_saving = 2131362859;

        public static final int mall_qa_comment_activity_save = 2131362858;

        public static final int mall_vip_point_query_activity_online_integration=2131365614;

        public static final int mall_qa_comment_activity_write_comment = 2131362863;

        public static final int mall_qa_comment_activity_write_opinion = 2131362864;

        public static final int mall_qa_comment_activity_word = 2131362862;

        public static final int mall_qa_comment_activity_surplus = 2131362861;

        public static final int mall_qa_comment_activity_feedback_opinion = 2131362857;

        public static final int mall_qa_activity_from_photo_album_upload = 2131362847;

        public static final int mall_vip_bind_card_activity_my_bind_card=2131365564;

        public static final int mall_qa_activity_mall_info = 2131362850;

        public static final int mall_vip_bind_card_activity_line_entity_card=2131365563;


        public static final int mall_vip_bind_card_activity_bind_card_list=2131365561;
    }
}
