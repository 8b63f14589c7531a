package my.com.dorrevia.search;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int gb_divider_line = 2131231823;
        public static int icon_api_failed = 2131232712;
        public static int icon_calendar = 2131232722;
        public static int icon_no_result = 2131232748;
        public static int icon_voucher_pending = 2131232781;
        public static int image_placeholder = 2131232793;
        public static int img_cashback = 2131232794;
        public static int img_promo_code = 2131232798;
        public static int img_top_result_divider = 2131232799;
        public static int universal_search_top_icon = 2131233921;
        public static int voucher_full_placeholder = 2131234011;
        public static int voucher_image_skeleton = 2131234013;

        private drawable() {
        }
    }

    public static final class string {
        public static int genearal_error_button_close = 2132019629;
        public static int home_page_noresult_body = 2132020080;
        public static int home_page_noresult_rewards_body = 2132020081;
        public static int homepage_button_clearall = 2132020144;
        public static int homepage_clearall_popup_body = 2132020145;
        public static int homepage_clearall_popup_cancel = 2132020146;
        public static int homepage_clearall_popup_confirm = 2132020147;
        public static int homepage_clearall_popup_title = 2132020148;
        public static int homepage_recentsearches_loadfailed = 2132020158;
        public static int homepage_recentsearches_title = 2132020159;
        public static int input_go_rewards_place_holder = 2132020244;
        public static int navigation_button_search = 2132020853;
        public static int navigation_input_limit_toast = 2132020854;
        public static int network_genearal_error_body = 2132020869;
        public static int network_genearal_error_title = 2132020870;
        public static int noresult_title = 2132020885;
        public static int result_topresult_button_redeem = 2132021375;
        public static int result_topresult_button_redeemwith = 2132021376;
        public static int result_topresult_button_usenow = 2132021377;
        public static int result_voucher_suffix_points = 2132021378;
        public static int resultpage_button_viewall = 2132021379;
        public static int resultpage_subtitle_recommended = 2132021380;
        public static int resultpage_subtitle_savemore = 2132021381;
        public static int resultpage_title_myrewards = 2132021382;
        public static int resultpage_title_suggested = 2132021383;
        public static int resultpage_title_topresult = 2132021384;
        public static int resultpage_title_vouchers = 2132021385;
        public static int voucher_expires_hour = 2132023013;
        public static int voucher_expires_hours = 2132023014;
        public static int voucher_expires_min = 2132023015;
        public static int voucher_expires_mins = 2132023016;
        public static int voucher_expires_prefix = 2132023017;
        public static int voucher_expires_second = 2132023018;
        public static int voucher_expires_seconds = 2132023019;

        private string() {
        }
    }
}
