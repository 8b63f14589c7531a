package my.com.dorrevia.funding;

public final class R {

    public static final class string {
        public static int money_packet_campaign_banner_desc_empty_collection = 2132020660;
        public static int money_packet_campaign_banner_desc_one_item_remaining = 2132020661;
        public static int money_packet_campaign_banner_desc_reward_already_claimed = 2132020662;
        public static int money_packet_campaign_banner_desc_reward_fully_claimed_or_campaign_ended = 2132020663;
        public static int money_packet_campaign_banner_headline_title = 2132020664;
        public static int money_packet_campaign_banner_title_campaign_ended = 2132020665;
        public static int money_packet_campaign_banner_title_claim_in_progress = 2132020666;
        public static int money_packet_campaign_banner_title_collected_all = 2132020667;
        public static int money_packet_campaign_banner_title_collected_in_progress = 2132020668;
        public static int money_packet_campaign_banner_title_empty_collection = 2132020669;
        public static int money_packet_campaign_banner_title_one_item_remaining = 2132020670;
        public static int money_packet_campaign_banner_title_reward_already_claimed = 2132020671;
        public static int money_packet_campaign_banner_title_reward_fully_claimed = 2132020672;
        public static int money_packet_campaign_banner_tooltip_claimed = 2132020673;
        public static int money_packet_campaign_banner_tooltip_processing_claim = 2132020674;
        public static int money_packet_campaign_banner_tooltip_reward_unlocked = 2132020675;
        public static int money_packet_campaign_banner_tooltip_unlock_reward = 2132020676;
        public static int money_packet_campaign_claim_in_progress_body = 2132020677;
        public static int money_packet_campaign_claim_in_progress_title = 2132020678;
        public static int money_packet_campaign_claim_reward_guide_menu_name = 2132020679;
        public static int money_packet_campaign_claim_reward_name_cash_voucher = 2132020680;
        public static int money_packet_campaign_claim_reward_name_cashback = 2132020681;
        public static int money_packet_campaign_claim_reward_name_cashback_voucher = 2132020682;
        public static int money_packet_campaign_claim_reward_name_discount_voucher = 2132020683;
        public static int money_packet_campaign_claim_reward_name_entries = 2132020684;
        public static int money_packet_campaign_claim_reward_name_free_item = 2132020685;
        public static int money_packet_campaign_claim_reward_name_lucky_draw = 2132020686;
        public static int money_packet_campaign_claim_reward_name_point = 2132020687;
        public static int money_packet_campaign_claim_reward_name_reload_pin = 2132020688;
        public static int money_packet_campaign_claim_reward_popup_header_title = 2132020689;
        public static int money_packet_campaign_claim_reward_popup_primary_cta = 2132020690;
        public static int money_packet_campaign_claim_reward_popup_secondary_cta = 2132020691;
        public static int money_packet_campaign_claim_reward_type_expiring_1_day = 2132020692;
        public static int money_packet_campaign_claim_reward_type_expiring_days = 2132020693;
        public static int money_packet_campaign_claim_reward_type_expiring_hour = 2132020694;
        public static int money_packet_campaign_collection_cta_claim_my_reward = 2132020695;
        public static int money_packet_campaign_collection_cta_create_money_packet = 2132020696;
        public static int money_packet_campaign_collection_cta_tnc_title = 2132020697;
        public static int money_packet_campaign_collection_descriptor_campaign_ended = 2132020698;
        public static int money_packet_campaign_collection_descriptor_days_left = 2132020699;
        public static int money_packet_campaign_collection_descriptor_fully_collected = 2132020700;
        public static int money_packet_campaign_collection_descriptor_not_fully_collected = 2132020701;
        public static int money_packet_campaign_collection_headline_body = 2132020702;
        public static int money_packet_campaign_collection_headline_title = 2132020703;
        public static int money_packet_campaign_collection_play_step_desc_1 = 2132020704;
        public static int money_packet_campaign_collection_play_step_desc_2 = 2132020705;
        public static int money_packet_campaign_collection_play_step_desc_3 = 2132020706;
        public static int money_packet_campaign_collection_play_step_title = 2132020707;
        public static int money_packet_campaign_collection_status_campaign_ended = 2132020708;
        public static int money_packet_campaign_collection_status_reward_fully_claimed = 2132020709;
        public static int money_packet_campaign_collection_text_above_cta_campaign_ended = 2132020710;
        public static int money_packet_campaign_collection_text_above_cta_claim_in_progress = 2132020711;
        public static int money_packet_campaign_collection_text_above_cta_collected_all = 2132020712;
        public static int money_packet_campaign_collection_text_above_cta_collected_in_progress = 2132020713;
        public static int money_packet_campaign_collection_text_above_cta_empty_collection = 2132020714;
        public static int money_packet_campaign_collection_text_above_cta_one_item_remaining = 2132020715;
        public static int money_packet_campaign_collection_text_above_cta_reward_claimed = 2132020716;
        public static int money_packet_campaign_ended_body = 2132020717;
        public static int money_packet_campaign_ended_title = 2132020718;
        public static int money_packet_campaign_status_cta_ok = 2132020719;
        public static int money_packet_cancel_error_fully_claim_content = 2132020720;
        public static int money_packet_completion_new_design_unlocked_popup_desc = 2132020721;
        public static int money_packet_completion_new_design_unlocked_popup_title = 2132020722;
        public static int money_packet_fully_claimed_body = 2132020723;
        public static int money_packet_fully_claimed_title = 2132020724;
        public static int money_packet_progress_new_design_unlocked_popup_desc = 2132020725;
        public static int money_packet_progress_new_design_unlocked_popup_title = 2132020726;
        public static int money_packet_receive_notification_banner_tips = 2132020727;
        public static int money_packet_receive_notification_description = 2132020728;
        public static int money_packet_receive_notification_dialog_cancel = 2132020729;
        public static int money_packet_receive_notification_dialog_confirm = 2132020730;
        public static int money_packet_receive_notification_dialog_description = 2132020731;
        public static int money_packet_receive_notification_dialog_title = 2132020732;
        public static int money_packet_standard_new_design_unlocked_popup_desc = 2132020733;
        public static int money_packet_standard_new_design_unlocked_popup_title = 2132020734;
        public static int my_cashback = 2132020845;
        public static int on_tnG_app = 2132020905;
        public static int p2p_qr_download_as_image = 2132020929;
        public static int p2p_qr_downloaded = 2132020930;
        public static int p2p_riskrj_content = 2132020931;
        public static int ppu_max_cards_added = 2132021166;
        public static int prepaid_service_listtext = 2132021171;
        public static int profile_ekyc_complete_content = 2132021183;
        public static int qrcode_downloaded_failed = 2132021280;
        public static int registerphonelength = 2132021307;
        public static int risk_check_body = 2132021392;
        public static int risk_check_cta = 2132021393;
        public static int risk_check_headline = 2132021394;
        public static int risk_we_have_detected = 2132021396;
        public static int select_country = 2132021554;
        public static int service_dialog_cancel = 2132021558;
        public static int service_dialog_ok = 2132021560;
        public static int tapnext = 2132021651;
        public static int transfer_common_error_message = 2132021751;
        public static int transfer_contact_raya_title = 2132021754;
        public static int transfer_contact_user_not_found = 2132021755;
        public static int transfer_contact_user_not_found_title = 2132021756;
        public static int transfer_duitnow_transfer = 2132021757;
        public static int transfer_ekyc_complete_placehodler = 2132021758;
        public static int transfer_ekyc_complete_title = 2132021759;
        public static int transfer_emoji_not_supported = 2132021760;
        public static int transfer_enter_name_or_phone = 2132021761;
        public static int transfer_failed = 2132021762;
        public static int transfer_sync_contact = 2132021763;
        public static int transfer_voucher_gifting_date_time = 2132021764;
        public static int transfer_voucher_gifting_done = 2132021765;
        public static int transfer_voucher_gifting_receiver = 2132021766;
        public static int transfer_voucher_gifting_result_btn_claimed = 2132021767;
        public static int transfer_voucher_gifting_result_btn_connection_timeout = 2132021768;
        public static int transfer_voucher_gifting_result_btn_expired = 2132021769;
        public static int transfer_voucher_gifting_result_btn_inactive_receiver_error = 2132021770;
        public static int transfer_voucher_gifting_result_btn_risk__system_error = 2132021771;
        public static int transfer_voucher_gifting_result_btn_risk_consumed = 2132021772;
        public static int transfer_voucher_gifting_result_btn_risk_error = 2132021773;
        public static int transfer_voucher_gifting_result_btn_send_self_error = 2132021774;
        public static int transfer_voucher_gifting_result_message__system_error = 2132021775;
        public static int transfer_voucher_gifting_result_message_claimed = 2132021776;
        public static int transfer_voucher_gifting_result_message_connection_timeout = 2132021777;
        public static int transfer_voucher_gifting_result_message_consumed = 2132021778;
        public static int transfer_voucher_gifting_result_message_expired = 2132021779;
        public static int transfer_voucher_gifting_result_message_inactive_receiver_error = 2132021780;
        public static int transfer_voucher_gifting_result_message_risk_error = 2132021781;
        public static int transfer_voucher_gifting_result_message_send_self_error = 2132021782;
        public static int transfer_voucher_gifting_result_title_claimed = 2132021783;
        public static int transfer_voucher_gifting_result_title_connection_timeout = 2132021784;
        public static int transfer_voucher_gifting_result_title_consumed = 2132021785;
        public static int transfer_voucher_gifting_result_title_expired = 2132021786;
        public static int transfer_voucher_gifting_result_title_inactive_receiver_error = 2132021787;
        public static int transfer_voucher_gifting_result_title_risk_error = 2132021788;
        public static int transfer_voucher_gifting_result_title_send_self_error = 2132021789;
        public static int transfer_voucher_gifting_result_title_system_error = 2132021790;
        public static int transfer_voucher_gifting_send_btn = 2132021750;
        public static int transfer_voucher_gifting_success_page_context = 2132021791;
        public static int transfer_voucher_gifting_success_page_title = 2132021792;
        public static int transfer_voucher_gifting_title = 2132021793;
        public static int transfer_wallet_oversea = 2132021794;
        public static int transfer_wallet_remittance = 2132021795;
        public static int transfer_wallet_transfer = 2132021796;
        public static int transfer_who_to_transfer = 2132021797;
        public static int user_transfer_my_country_code = 2132022961;
        public static int user_transfer_sg_country_code = 2132022962;
        public static int visa_oversea_spending_banner_button = 2132023000;
        public static int visa_oversea_spending_banner_desc = 2132023001;
        public static int visa_oversea_spending_banner_title = 2132023002;
        public static int visa_post_activation_content1 = 2132023003;
        public static int visa_post_activation_content2 = 2132023004;
        public static int visa_post_activation_content3 = 2132023005;
        public static int visa_post_activation_cta_activate = 2132023006;
        public static int visa_post_activation_title1 = 2132023007;
        public static int visa_post_activation_title2 = 2132023008;
        public static int visa_post_activation_title3 = 2132023009;
        public static int visa_recurring_payments_banner_button = 2132023010;
        public static int visa_recurring_payments_banner_desc = 2132023011;
        public static int visa_recurring_payments_banner_title = 2132023012;
        public static int wishing_quote_title = 2132023037;

        private string() {
        }
    }

    public static final class style {
        public static int CircularImageView = 2132083010;
        public static int RoundAndCutImageStyle = 2132083127;
        public static int TabLayoutTextStyle = 2132083229;
        public static int Transfer_Dialog_Fullscreen = 2132083605;
        public static int fund_card_seekbar_style = 2132084044;
        public static int fund_conversion_rb = 2132084045;
        public static int fund_switchTheme = 2132084046;
        public static int fund_tv_reload_fee_breankdown = 2132084047;
        public static int fund_visa_card_detail_inter_data_style = 2132084048;
        public static int fund_visa_card_detail_inter_number_style = 2132084049;
        public static int fund_visa_card_detail_inter_style = 2132084050;
        public static int fund_visa_dashboard_divider = 2132084051;
        public static int fund_visa_dashboard_item = 2132084052;
        public static int fund_visa_dashboard_menu = 2132084053;
        public static int fund_visa_pin_tips_content = 2132084054;
        public static int fund_visa_pin_tips_title = 2132084055;
        public static int profile_item_cdpmark_cornermark_style = 2132084084;

        private style() {
        }
    }

    public static final class styleable {
        public static int CBRResultItem_detailSize = 0;
        public static int CBRResultItem_iconLeft = 1;
        public static int CBRResultItem_textDetail = 2;
        public static int CBRResultItem_textTitle = 3;
        public static int CBRResultItem_titleSize = 4;
        public static int ReviewOrderItem_textLeft = 0;
        public static int ReviewOrderItem_textRight = 1;
        public static int[] CBRResultItem = {2130969048, 2130969309, 2130970277, 2130970302, 2130970351};
        public static int[] ReviewOrderItem = {2130970288, 2130970298};

        private styleable() {
        }
    }
}
