package my.com.dorrevia.promotion;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bg_f1770f_corner = 2131231048;
        public static int bg_item_border = 2131231065;
        public static int merchant_goyang_close = 2131232972;
        public static int merchant_icon_clock = 2131232973;
        public static int merchant_icon_rewards_left = 2131232986;
        public static int merchant_image_placeholder = 2131232991;
        public static int merchant_nothing_bg = 2131232994;
        public static int merchant_rewards_cash_bg = 2131232995;
        public static int merchant_rewards_divider = 2131232996;
        public static int merchant_rewards_normal_bg = 2131232997;
        public static int merchant_rewards_shine = 2131232998;

        private drawable() {
        }
    }

    public static final class id {
        public static int address_text = 2131361941;
        public static int amg_close = 2131361957;
        public static int amg_guide_content = 2131361958;
        public static int amg_guide_lottie = 2131361959;
        public static int amg_my_rewards = 2131361960;
        public static int amg_root_container = 2131361961;
        public static int btn_close = 2131362120;
        public static int btn_goto_detail = 2131362147;
        public static int btn_navigate = 2131362160;
        public static int content_layout = 2131362550;
        public static int distance_text = 2131362730;
        public static int drag_indicator = 2131362758;
        public static int fggs_bottom_sheet = 2131362932;
        public static int fggs_expand_hotspot = 2131362933;
        public static int imageView = 2131363627;
        public static int location_title = 2131364447;
        public static int not_found_close = 2131364658;
        public static int not_found_content = 2131364659;
        public static int not_found_title = 2131364660;
        public static int recycler_view = 2131364959;
        public static int rewards_cash_item = 2131365045;
        public static int rewards_cash_subtitle = 2131365046;
        public static int rewards_cash_title = 2131365047;
        public static int rewards_expiry = 2131365048;
        public static int rewards_free_item = 2131365049;
        public static int rewards_image = 2131365050;
        public static int rewards_subtitle = 2131365051;
        public static int rewards_title = 2131365052;
        public static int shake_close = 2131365311;
        public static int shake_content = 2131365312;
        public static int shake_lottie = 2131365313;
        public static int shake_lottie_container = 2131365314;
        public static int shake_nothing = 2131365315;
        public static int shake_rewards = 2131365316;
        public static int sheet_background = 2131365321;
        public static int success_lottie = 2131365444;
        public static int success_title = 2131365445;
        public static int title_text = 2131365627;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main_goyang = 2131558464;
        public static int fragment_goyang_geo_sheet = 2131558646;
        public static int merchant_geo_item_layout = 2131559180;
        public static int merchant_goyang_fragment_guide = 2131559181;
        public static int merchant_goyang_fragment_shake = 2131559182;
        public static int merchant_goyang_fragment_shake_result = 2131559183;
        public static int sub_layout_bottom_btn = 2131559304;
        public static int sub_layout_rewards_cash_item = 2131559305;
        public static int sub_layout_rewards_free_item = 2131559306;
        public static int sub_layout_shake_nothing = 2131559307;
        public static int sub_layout_shake_rewards = 2131559308;

        private layout() {
        }
    }

    public static final class string {
        public static int merchant_go_yang_btn_reward_details = 2132020477;
        public static int merchant_go_yang_cash_voucher = 2132020478;
        public static int merchant_go_yang_cashback_voucher = 2132020479;
        public static int merchant_go_yang_discount_voucher = 2132020480;
        public static int merchant_go_yang_entries = 2132020481;
        public static int merchant_go_yang_expiring = 2132020482;
        public static int merchant_go_yang_expiring_day = 2132020483;
        public static int merchant_go_yang_expiring_days = 2132020484;
        public static int merchant_go_yang_expiring_hour = 2132020485;
        public static int merchant_go_yang_free_gift = 2132020486;
        public static int merchant_go_yang_free_item = 2132020487;
        public static int merchant_go_yang_lucky_draw = 2132020488;
        public static int merchant_go_yang_nearby_locations = 2132020489;
        public static int merchant_near_me_go_yang_directions = 2132020495;
        public static int merchant_near_me_go_yang_explore_more_shops = 2132020496;
        public static int merchant_near_me_go_yang_guide_content = 2132020497;
        public static int merchant_near_me_go_yang_guide_menu_name = 2132020498;
        public static int merchant_near_me_go_yang_shake_content = 2132020499;
        public static int merchant_near_me_go_yang_shake_nothing = 2132020500;
        public static int merchant_near_me_go_yang_shake_nothing_content = 2132020501;
        public static int merchant_near_me_go_yang_success_title = 2132020502;

        private string() {
        }
    }
}
