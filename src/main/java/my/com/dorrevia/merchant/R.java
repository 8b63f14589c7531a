package my.com.dorrevia.merchant;

/**
 * merchant资源
 *
 */
public final class R {

    private R() {
    }

    /**
     * drawable资源
     */
    public static final class drawable {
        /**
        * merchant_file_not_found_image
        */
        public static int merchant_file_not_found_image = 2131232971;

        /**
        * merchant_icon_guide_close_button
        */
        public static int merchant_icon_guide_close_button = 2131232974;

        /**
        * merchant_icon_heart_filled
        */
        public static int merchant_icon_heart_filled = 2131232975;

        /**
        * merchant_icon_heart_outlined
        */
        public static int merchant_icon_heart_outlined = 2131232976;

        /**
        * merchant_icon_image_load_failed
        */
        public static int merchant_icon_image_load_failed = 2131232977;

        /**
        * merchant_icon_loading_video
        */
        public static int merchant_icon_loading_video = 2131232978;

        /**
        * merchant_icon_mute
        */
        public static int merchant_icon_mute = 2131232979;

        /**
        * merchant_icon_play
        */
        public static int merchant_icon_play = 2131232980;

        /**
        * merchant_icon_play_grid
        */
        public static int merchant_icon_play_grid = 2131232981;

        /**
        * merchant_icon_rating
        */
        public static int merchant_icon_rating = 2131232982;

        /**
        * merchant_icon_report
        */
        public static int merchant_icon_report = 2131232983;

        /**
        * merchant_icon_report_submit_failed
        */
        public static int merchant_icon_report_submit_failed = 2131232984;

        /**
        * merchant_icon_report_submit_success
        */
        public static int merchant_icon_report_submit_success = 2131232985;

        /**
        * merchant_icon_star_24
        */
        public static int merchant_icon_star_24 = 2131232987;

        /**
        * merchant_icon_star_active
        */
        public static int merchant_icon_star_active = 2131232988;

        /**
        * merchant_icon_star_default
        */
        public static int merchant_icon_star_default = 2131232989;

        /**
        * merchant_icon_unmute
        */
        public static int merchant_icon_unmute = 2131232990;

        /**
        * merchant_image_placeholder
        */
        public static int merchant_image_placeholder = 2131232991;

        /**
        * merchant_location_not_found_image
        */
        public static int merchant_location_not_found_image = 2131232992;

        /**
        * merchant_near_me_shop_no_image
        */
        public static int merchant_near_me_shop_no_image = 2131232993;

        /**
        * merchant_visual_media_load_fallback
        */
        public static int merchant_visual_media_load_fallback = 2131232999;

        /**
        * merchant_visual_media_load_fallback_grid
        */
        public static int merchant_visual_media_load_fallback_grid = 2131233000;

        /**
        * merchant_visual_near_me_mmp_banner
        */
        public static int merchant_visual_near_me_mmp_banner = 2131233001;

        /**
        * merchant_visual_near_me_rate_limit
        */
        public static int merchant_visual_near_me_rate_limit = 2131233002;

        /**
        * merchant_visual_near_me_tpa_banner
        */
        public static int merchant_visual_near_me_tpa_banner = 2131233003;

        /**
        * merchant_visual_no_location
        */
        public static int merchant_visual_no_location = 2131233004;

        /**
        * merchant_visual_thematic_content_default
        */
        public static int merchant_visual_thematic_content_default = 2131233005;

        /**
        * merchant_visual_thematic_space_header
        */
        public static int merchant_visual_thematic_space_header = 2131233006;

        /**
        * merchant_visual_welcome
        */
        public static int merchant_visual_welcome = 2131233007;

        private drawable() {

        }
    }

    /**
     * id资源
     */
    public static final class id {
        /**
        * cdp_banner_mmp
        */
        public static int cdp_banner_mmp = 2131362284;

        /**
        * compose_view
        */
        public static int compose_view = 2131362501;

        /**
        * parking_home_bottom_service
        */
        public static int parking_home_bottom_service = 2131364729;

        /**
        * playerView
        */
        public static int playerView = 2131364864;

        /**
        * reviewSuccessCloseBtn
        */
        public static int reviewSuccessCloseBtn = 2131365040;

        /**
        * reviewSuccessImage
        */
        public static int reviewSuccessImage = 2131365041;

        /**
        * reviewSuccessTitle
        */
        public static int reviewSuccessTitle = 2131365042;

        /**
        * reviewSuccessTryBtn
        */
        public static int reviewSuccessTryBtn = 2131365043;

        /**
        * shadow
        */
        public static int shadow = 2131365308;

        private id() {

        }
    }

    /**
     * layout资源
     */
    public static final class layout {

        /**
        * fragment_merchant_near_me
        */
        public static int fragment_merchant_near_me = 2131558650;

        /**
        * fragment_merchant_review_post
        */
        public static int fragment_merchant_review_post = 2131558651;

        /**
        * fragment_reveiew_result_layout
        */
        public static int fragment_reveiew_result_layout = 2131558654;
        /**
        * merchant_filter_bottom_sheet_dialog
        */
        public static int merchant_filter_bottom_sheet_dialog = 2131559179;

        /**
        * merchant_layout_reward_banner_cdp
        */
        public static int merchant_layout_reward_banner_cdp = 2131559184;

        /**
        * merchant_near_me_report_bottom_sheet
        */
        public static int merchant_near_me_report_bottom_sheet = 2131559185;

        /**
        * merchant_video_player
        */
        public static int merchant_video_player = 2131559186;

        private layout() {

        }
    }

    /**
     * style资源
     */
    public static final class style {

        /**
        * Theme_Ewalletandroidpoc
        */
        public static int Theme_Ewalletandroidpoc = 2132083393;

        private style() {

        }
    }

    /**
     * string资源
     */
    public static final class string {

        /**
        * merchant_address_get_direction
        */
        public static int merchant_address_get_direction = 2132020466;

        /**
        * merchant_be_the_first_to_rate
        */
        public static int merchant_be_the_first_to_rate = 2132020468;

        /**
        * merchant_copy_address
        */
        public static int merchant_copy_address = 2132020469;

        /**
        * merchant_copy_contact
        */
        public static int merchant_copy_contact = 2132020470;

        /**
        * merchant_filter_apply
        */
        public static int merchant_filter_apply = 2132020472;

        /**
        * merchant_filter_clear
        */
        public static int merchant_filter_clear = 2132020473;

        /**
        * merchant_filter_clear_all
        */
        public static int merchant_filter_clear_all = 2132020474;

        /**
        * merchant_filter_title
        */
        public static int merchant_filter_title = 2132020475;

        /**
        * merchant_filter_try_again
        */
        public static int merchant_filter_try_again = 2132020476;

        /**
        * merchant_location_not_found_desc
        */
        public static int merchant_location_not_found_desc = 2132020490;

        /**
        * merchant_location_not_found_title
        */
        public static int merchant_location_not_found_title = 2132020491;

        /**
        * merchant_near_me_explore_food_vouchers_title
        */
        public static int merchant_near_me_explore_food_vouchers_title = 2132020492;

        /**
        * merchant_near_me_explore_tab_title
        */
        public static int merchant_near_me_explore_tab_title = 2132020493;

        /**
        * merchant_near_me_go_yang_banner_content
        */
        public static int merchant_near_me_go_yang_banner_content = 2132020494;

        /**
        * merchant_near_me_gps_page_cta
        */
        public static int merchant_near_me_gps_page_cta = 2132020503;

        /**
        * merchant_near_me_gps_page_subtitle
        */
        public static int merchant_near_me_gps_page_subtitle = 2132020504;

        /**
        * merchant_near_me_gps_page_title
        */
        public static int merchant_near_me_gps_page_title = 2132020505;

        /**
        * merchant_near_me_gps_permission_dialog_negative_btn
        */
        public static int merchant_near_me_gps_permission_dialog_negative_btn = 2132020506;

        /**
        * merchant_near_me_gps_permission_dialog_positive_btn
        */
        public static int merchant_near_me_gps_permission_dialog_positive_btn = 2132020507;

        /**
        * merchant_near_me_gps_permission_dialog_subtitle
        */
        public static int merchant_near_me_gps_permission_dialog_subtitle = 2132020508;

        /**
        * merchant_near_me_gps_permission_dialog_title
        */
        public static int merchant_near_me_gps_permission_dialog_title = 2132020509;

        /**
        * merchant_near_me_gps_toggle_dialog_negative_btn
        */
        public static int merchant_near_me_gps_toggle_dialog_negative_btn = 2132020510;

        /**
        * merchant_near_me_gps_toggle_dialog_positive_btn
        */
        public static int merchant_near_me_gps_toggle_dialog_positive_btn = 2132020511;

        /**
        * merchant_near_me_gps_toggle_dialog_subtitle
        */
        public static int merchant_near_me_gps_toggle_dialog_subtitle = 2132020512;

        /**
        * merchant_near_me_gps_toggle_dialog_title
        */
        public static int merchant_near_me_gps_toggle_dialog_title = 2132020513;

        /**
        * merchant_near_me_my_reviews_tab_title
        */
        public static int merchant_near_me_my_reviews_tab_title = 2132020514;

        /**
        * merchant_near_me_myreviews_history_section_content
        */
        public static int merchant_near_me_myreviews_history_section_content = 2132020515;

        /**
        * merchant_near_me_myreviews_history_section_title
        */
        public static int merchant_near_me_myreviews_history_section_title = 2132020516;

        /**
        * merchant_near_me_myreviews_profile_like
        */
        public static int merchant_near_me_myreviews_profile_like = 2132020517;

        /**
        * merchant_near_me_myreviews_profile_review
        */
        public static int merchant_near_me_myreviews_profile_review = 2132020518;

        /**
        * merchant_near_me_myreviews_profile_view
        */
        public static int merchant_near_me_myreviews_profile_view = 2132020519;

        /**
        * merchant_near_me_myreviews_section_error_content
        */
        public static int merchant_near_me_myreviews_section_error_content = 2132020520;

        /**
        * merchant_near_me_myreviews_to_be_section_content
        */
        public static int merchant_near_me_myreviews_to_be_section_content = 2132020521;

        /**
        * merchant_near_me_myreviews_to_be_section_title
        */
        public static int merchant_near_me_myreviews_to_be_section_title = 2132020522;

        /**
        * merchant_near_me_page_title
        */
        public static int merchant_near_me_page_title = 2132020523;

        /**
        * merchant_near_me_review_error_out_of_range_desc
        */
        public static int merchant_near_me_review_error_out_of_range_desc = 2132020524;

        /**
        * merchant_near_me_review_error_out_of_range_title
        */
        public static int merchant_near_me_review_error_out_of_range_title = 2132020525;

        /**
        * merchant_near_me_review_explore_title
        */
        public static int merchant_near_me_review_explore_title = 2132020526;

        /**
        * merchant_near_me_review_filter_all
        */
        public static int merchant_near_me_review_filter_all = 2132020527;

        /**
        * merchant_near_me_review_filter_highest_rating
        */
        public static int merchant_near_me_review_filter_highest_rating = 2132020528;

        /**
        * merchant_near_me_review_filter_latest
        */
        public static int merchant_near_me_review_filter_latest = 2132020529;

        /**
        * merchant_near_me_review_filter_lowest_rating
        */
        public static int merchant_near_me_review_filter_lowest_rating = 2132020530;

        /**
        * merchant_near_me_review_filter_with_media
        */
        public static int merchant_near_me_review_filter_with_media = 2132020531;

        /**
        * merchant_near_me_review_guide_double_tap_like
        */
        public static int merchant_near_me_review_guide_double_tap_like = 2132020532;

        /**
        * merchant_near_me_review_guide_pinch_to_zoom
        */
        public static int merchant_near_me_review_guide_pinch_to_zoom = 2132020533;

        /**
        * merchant_near_me_review_my_reviews_title
        */
        public static int merchant_near_me_review_my_reviews_title = 2132020534;

        /**
        * merchant_near_me_review_paid_with
        */
        public static int merchant_near_me_review_paid_with = 2132020535;

        /**
        * merchant_near_me_review_powered_by_google
        */
        public static int merchant_near_me_review_powered_by_google = 2132020536;

        /**
        * merchant_near_me_review_read_more
        */
        public static int merchant_near_me_review_read_more = 2132020537;

        /**
        * merchant_near_me_review_report
        */
        public static int merchant_near_me_review_report = 2132020538;

        /**
        * merchant_near_me_review_see_all_reviews
        */
        public static int merchant_near_me_review_see_all_reviews = 2132020539;

        /**
        * merchant_near_me_review_shops_title
        */
        public static int merchant_near_me_review_shops_title = 2132020540;

        /**
        * merchant_near_me_shops_tab_title
        */
        public static int merchant_near_me_shops_tab_title = 2132020541;

        /**
        * merchant_near_me_to_be_reviewed_how_was_your_experience
        */
        public static int merchant_near_me_to_be_reviewed_how_was_your_experience = 2132020542;

        /**
        * merchant_near_me_to_be_reviewed_page_title
        */
        public static int merchant_near_me_to_be_reviewed_page_title = 2132020543;

        /**
        * merchant_near_me_to_be_reviewed_see_all
        */
        public static int merchant_near_me_to_be_reviewed_see_all = 2132020544;

        /**
        * merchant_near_me_to_be_reviewed_visited_on
        */
        public static int merchant_near_me_to_be_reviewed_visited_on = 2132020545;

        /**
        * merchant_near_me_to_be_reviewed_write_a_review
        */
        public static int merchant_near_me_to_be_reviewed_write_a_review = 2132020546;

        /**
        * merchant_no_result_desc
        */
        public static int merchant_no_result_desc = 2132020547;

        /**
        * merchant_no_result_title
        */
        public static int merchant_no_result_title = 2132020548;

        /**
        * merchant_no_review_yet
        */
        public static int merchant_no_review_yet = 2132020549;

        /**
        * merchant_operating_hours_drawer_cta
        */
        public static int merchant_operating_hours_drawer_cta = 2132020550;

        /**
        * merchant_operating_hours_sub_title
        */
        public static int merchant_operating_hours_sub_title = 2132020551;

        /**
        * merchant_overview_title
        */
        public static int merchant_overview_title = 2132020552;

        /**
        * merchant_report_review_comment_hint
        */
        public static int merchant_report_review_comment_hint = 2132020553;

        /**
        * merchant_report_review_comment_hint_optional
        */
        public static int merchant_report_review_comment_hint_optional = 2132020554;

        /**
        * merchant_report_review_content_subtitle
        */
        public static int merchant_report_review_content_subtitle = 2132020555;

        /**
        * merchant_report_review_content_title
        */
        public static int merchant_report_review_content_title = 2132020556;

        /**
        * merchant_report_review_failed_dialog_cta
        */
        public static int merchant_report_review_failed_dialog_cta = 2132020557;

        /**
        * merchant_report_review_failed_dialog_subtitle
        */
        public static int merchant_report_review_failed_dialog_subtitle = 2132020558;

        /**
        * merchant_report_review_failed_dialog_title
        */
        public static int merchant_report_review_failed_dialog_title = 2132020559;

        /**
        * merchant_report_review_page_title
        */
        public static int merchant_report_review_page_title = 2132020560;

        /**
        * merchant_report_review_submit_button
        */
        public static int merchant_report_review_submit_button = 2132020561;

        /**
        * merchant_report_review_success_page_cta
        */
        public static int merchant_report_review_success_page_cta = 2132020562;

        /**
        * merchant_report_review_success_page_subtitle
        */
        public static int merchant_report_review_success_page_subtitle = 2132020563;

        /**
        * merchant_report_review_success_page_title
        */
        public static int merchant_report_review_success_page_title = 2132020564;

        /**
        * merchant_review_based_on_review_count
        */
        public static int merchant_review_based_on_review_count = 2132020565;

        /**
        * merchant_review_detail_post_time_day_plural
        */
        public static int merchant_review_detail_post_time_day_plural = 2132020566;

        /**
        * merchant_review_detail_post_time_day_singular
        */
        public static int merchant_review_detail_post_time_day_singular = 2132020567;

        /**
        * merchant_review_detail_post_time_hour_plural
        */
        public static int merchant_review_detail_post_time_hour_plural = 2132020568;

        /**
        * merchant_review_detail_post_time_hour_singular
        */
        public static int merchant_review_detail_post_time_hour_singular = 2132020569;

        /**
        * merchant_review_detail_post_time_minute_plural
        */
        public static int merchant_review_detail_post_time_minute_plural = 2132020570;

        /**
        * merchant_review_detail_post_time_minute_singular
        */
        public static int merchant_review_detail_post_time_minute_singular = 2132020571;

        /**
        * merchant_review_detail_post_time_second_plural
        */
        public static int merchant_review_detail_post_time_second_plural = 2132020572;

        /**
        * merchant_review_detail_post_time_second_singular
        */
        public static int merchant_review_detail_post_time_second_singular = 2132020573;

        /**
        * merchant_review_detail_post_time_title
        */
        public static int merchant_review_detail_post_time_title = 2132020574;

        /**
        * merchant_review_detail_post_time_title_ago
        */
        public static int merchant_review_detail_post_time_title_ago = 2132020575;

        /**
        * merchant_review_result_content
        */
        public static int merchant_review_result_content = 2132020576;

        /**
        * merchant_review_result_review_anther
        */
        public static int merchant_review_result_review_anther = 2132020577;

        /**
        * merchant_review_result_sub_title
        */
        public static int merchant_review_result_sub_title = 2132020578;

        /**
        * merchant_review_result_title
        */
        public static int merchant_review_result_title = 2132020579;

        /**
        * merchant_review_title
        */
        public static int merchant_review_title = 2132020580;

        /**
        * merchant_shop_closes
        */
        public static int merchant_shop_closes = 2132020581;

        /**
        * merchant_shop_detail_fri
        */
        public static int merchant_shop_detail_fri = 2132020582;

        /**
        * merchant_shop_detail_mon
        */
        public static int merchant_shop_detail_mon = 2132020583;

        /**
        * merchant_shop_detail_sat
        */
        public static int merchant_shop_detail_sat = 2132020584;

        /**
        * merchant_shop_detail_short_fri
        */
        public static int merchant_shop_detail_short_fri = 2132020585;

        /**
        * merchant_shop_detail_short_mon
        */
        public static int merchant_shop_detail_short_mon = 2132020586;

        /**
        * merchant_shop_detail_short_sat
        */
        public static int merchant_shop_detail_short_sat = 2132020587;

        /**
        * merchant_shop_detail_short_sun
        */
        public static int merchant_shop_detail_short_sun = 2132020588;

        /**
        * merchant_shop_detail_short_thur
        */
        public static int merchant_shop_detail_short_thur = 2132020589;

        /**
        * merchant_shop_detail_short_tue
        */
        public static int merchant_shop_detail_short_tue = 2132020590;

        /**
        * merchant_shop_detail_short_wed
        */
        public static int merchant_shop_detail_short_wed = 2132020591;

        /**
        * merchant_shop_detail_sun
        */
        public static int merchant_shop_detail_sun = 2132020592;

        /**
        * merchant_shop_detail_thur
        */
        public static int merchant_shop_detail_thur = 2132020593;

        /**
        * merchant_shop_detail_title
        */
        public static int merchant_shop_detail_title = 2132020594;

        /**
        * merchant_shop_detail_tue
        */
        public static int merchant_shop_detail_tue = 2132020595;

        /**
        * merchant_shop_detail_wed
        */
        public static int merchant_shop_detail_wed = 2132020596;

        /**
        * merchant_shop_hours_not_available
        */
        public static int merchant_shop_hours_not_available = 2132020597;

        /**
        * merchant_shop_open_24_hours
        */
        public static int merchant_shop_open_24_hours = 2132020598;

        /**
        * merchant_shop_promotion_section_info_mmp_content_1
        */
        public static int merchant_shop_promotion_section_info_mmp_content_1 = 2132020599;

        /**
        * merchant_shop_promotion_section_info_mmp_content_2
        */
        public static int merchant_shop_promotion_section_info_mmp_content_2 = 2132020600;

        /**
        * merchant_shop_promotion_section_info_mmp_content_3
        */
        public static int merchant_shop_promotion_section_info_mmp_content_3 = 2132020601;

        /**
        * merchant_shop_promotion_section_info_mmp_title
        */
        public static int merchant_shop_promotion_section_info_mmp_title = 2132020602;

        /**
        * merchant_shop_promotion_section_subtitle_campaign
        */
        public static int merchant_shop_promotion_section_subtitle_campaign = 2132020603;

        /**
        * merchant_shop_promotion_section_subtitle_mmp
        */
        public static int merchant_shop_promotion_section_subtitle_mmp = 2132020604;

        /**
        * merchant_shop_promotion_section_title_campaign
        */
        public static int merchant_shop_promotion_section_title_campaign = 2132020605;

        /**
        * merchant_shop_promotion_section_title_mmp
        */
        public static int merchant_shop_promotion_section_title_mmp = 2132020606;

        /**
        * merchant_shop_status_closed
        */
        public static int merchant_shop_status_closed = 2132020607;

        /**
        * merchant_shop_status_closing_soon
        */
        public static int merchant_shop_status_closing_soon = 2132020608;

        /**
        * merchant_shop_status_open
        */
        public static int merchant_shop_status_open = 2132020609;

        /**
        * merchant_shop_status_opens
        */
        public static int merchant_shop_status_opens = 2132020610;

        /**
        * merchant_sort_filter_title
        */
        public static int merchant_sort_filter_title = 2132020611;

        /**
        * merchant_sort_nearest
        */
        public static int merchant_sort_nearest = 2132020612;

        /**
        * merchant_sort_nearest_short
        */
        public static int merchant_sort_nearest_short = 2132020613;

        /**
        * merchant_sort_rating_high_to_low
        */
        public static int merchant_sort_rating_high_to_low = 2132020614;

        /**
        * merchant_sort_rating_high_to_low_short
        */
        public static int merchant_sort_rating_high_to_low_short = 2132020615;

        /**
        * merchant_sort_rating_low_to_high
        */
        public static int merchant_sort_rating_low_to_high = 2132020616;

        /**
        * merchant_sort_rating_low_to_high_short
        */
        public static int merchant_sort_rating_low_to_high_short = 2132020617;

        private string() {

        }
    }

}
