package my.com.dorrevia.home;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static int logo = 2130969551;
    }

    public static final class dimen {

        private dimen() {
        }

        public static int cb_margin_top = 2131165279;

        public static int search_cdp_layout_height = 2131166270;

        public static int search_cdp_layout_margin_top = 2131166271;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int actionsheet_bottom_selector = 2131230948;

        public static int add_active_btn = 2131230959;

        public static int aia_bg_view = 2131230963;

        public static int balance_bonus = 2131231002;

        public static int balance_drawable_shield = 2131231003;

        public static int banner_auto_debit_icon = 2131231009;

        public static int banner_bill_icon = 2131231010;

        public static int banner_goplus_icon = 2131231011;

        public static int banner_lowbalance_icon = 2131231012;

        public static int banner_mbg_icon = 2131231013;

        public static int banner_paydirect_icon = 2131231014;

        public static int banner_quickpayment_icon = 2131231015;

        public static int banner_rfid_icon = 2131231016;

        public static int banner_toll_icon = 2131231017;

        public static int bg_005abe_border_corner24 = 2131231018;

        public static int bg_005abe_corner = 2131231019;

        public static int bg_005abe_corner4 = 2131231020;

        public static int bg_282828_rectangle = 2131231024;

        public static int bg_cd0b00_corner = 2131231032;

        public static int bg_dot_gray = 2131231041;

        public static int bg_dot_rectagle_blue = 2131231042;

        public static int bg_e9e9e9_corner4 = 2131231045;

        public static int bg_f0f2f5_corner = 2131231047;

        public static int bg_f1770f_corner = 2131231048;

        public static int bg_f5f5f5_corner = 2131231049;

        public static int bg_f5f5fa_corner = 2131231051;

        public static int bg_ffffff_8_all = 2131231058;

        public static int bg_ffffff_corner_top_16 = 2131231059;

        public static int bg_forex_item_border = 2131231060;

        public static int bg_home_search_bar = 2131231063;

        public static int bg_loyalty_tiles_desc_expiring = 2131231071;

        public static int bg_loyalty_tiles_desc_no_loyalty_data = 2131231072;

        public static int bg_loyalty_tiles_desc_onboarded = 2131231073;

        public static int bg_promotion_skeleton = 2131231080;

        public static int close_btn = 2131231158;

        public static int default_gift = 2131231288;

        public static int dialog_home_auto_payment = 2131231296;

        public static int dialog_home_balance_union = 2131231297;

        public static int dismiss_close_icon = 2131231300;

        public static int ekyc_account_verification = 2131231314;

        public static int ekyc_refresh_header = 2131231316;

        public static int ekyc_status_dialog = 2131231317;

        public static int ekyc_verification_pending = 2131231318;

        public static int eyeclose_icon = 2131231406;

        public static int eyeopen_icon = 2131231407;

        public static int fund_home_balance_info = 2131231552;

        public static int fw_head = 2131231815;

        public static int gift_close = 2131231825;

        public static int go_credit_banner = 2131231827;

        public static int gok_home_upsell = 2131231828;

        public static int gold_coin = 2131231832;

        public static int help_center_icon = 2131232188;

        public static int history_icon = 2131232189;

        public static int home_arrow = 2131232190;

        public static int home_cb_cn_header = 2131232191;

        public static int home_cb_cn_item = 2131232192;

        public static int home_cb_cn_select = 2131232193;

        public static int home_cb_footer_indonesia = 2131232194;

        public static int home_cb_footer_saudi = 2131232195;

        public static int home_cb_hk_header = 2131232196;

        public static int home_cb_hk_item = 2131232197;

        public static int home_cb_hk_select = 2131232198;

        public static int home_cb_id_header = 2131232199;

        public static int home_cb_id_item = 2131232200;

        public static int home_cb_id_select = 2131232201;

        public static int home_cb_jp_header = 2131232202;

        public static int home_cb_jp_item = 2131232203;

        public static int home_cb_jp_select = 2131232204;

        public static int home_cb_kr_header = 2131232205;

        public static int home_cb_kr_item = 2131232206;

        public static int home_cb_kr_select = 2131232207;

        public static int home_cb_mo_header = 2131232208;

        public static int home_cb_mo_item = 2131232209;

        public static int home_cb_mo_select = 2131232210;

        public static int home_cb_my_capsule = 2131232211;

        public static int home_cb_my_item = 2131232212;

        public static int home_cb_my_select = 2131232213;

        public static int home_cb_sa_header = 2131232214;

        public static int home_cb_sa_item = 2131232215;

        public static int home_cb_sa_select = 2131232216;

        public static int home_cb_sg_header = 2131232217;

        public static int home_cb_sg_item = 2131232218;

        public static int home_cb_sg_select = 2131232219;

        public static int home_cb_th_header = 2131232220;

        public static int home_cb_th_item = 2131232221;

        public static int home_cb_th_select = 2131232222;

        public static int home_gofinance_cashloan = 2131232238;

        public static int home_gofinance_cell_bg = 2131232239;

        public static int home_gofinance_ctos = 2131232240;

        public static int home_gofinance_insurances = 2131232241;

        public static int home_gofinance_invest = 2131232242;

        public static int home_gofinance_remittance = 2131232243;

        public static int home_gofinance_visa = 2131232244;

        public static int home_goinvest = 2131232245;

        public static int home_goplus = 2131232246;

        public static int home_history_right_arrow = 2131232247;

        public static int home_ic_bottom_navi_eshop_active = 2131232248;

        public static int home_ic_bottom_navi_eshop_inactive = 2131232249;

        public static int home_ic_bottom_navi_gofinace_active = 2131232250;

        public static int home_ic_bottom_navi_gofinace_inactive = 2131232251;

        public static int home_ic_bottom_navi_gorewards_active = 2131232252;

        public static int home_ic_bottom_navi_gorewards_inactive = 2131232253;

        public static int home_ic_bottom_navi_home_active = 2131232254;

        public static int home_ic_bottom_navi_home_inactive = 2131232255;

        public static int home_ic_bottom_navi_more_active = 2131232256;

        public static int home_ic_bottom_navi_more_inactive = 2131232257;

        public static int home_ic_bottom_navi_near_me_active = 2131232258;

        public static int home_ic_bottom_navi_near_me_inactive = 2131232259;

        public static int home_ic_bottom_navi_profile_active = 2131232260;

        public static int home_ic_bottom_navi_profile_inactive = 2131232261;

        public static int home_ic_bottom_navi_scanpay = 2131232262;

        public static int home_ic_bottom_navi_transaction_active = 2131232263;

        public static int home_ic_bottom_navi_transaction_inactive = 2131232264;

        public static int home_ic_bottom_navi_transfer_active = 2131232265;

        public static int home_ic_bottom_navi_transfer_inactive = 2131232266;

        public static int home_ic_car_insurance = 2131232267;

        public static int home_ic_car_insurance_expired = 2131232268;

        public static int home_ic_car_insurance_expiring = 2131232269;

        public static int home_ic_earth = 2131232270;

        public static int home_ic_eye_loading = 2131232271;

        public static int home_ic_eye_loading_blue = 2131232272;

        public static int home_ic_eye_off = 2131232273;

        public static int home_ic_eye_on = 2131232274;

        public static int home_ic_growmoney_colored = 2131232275;

        public static int home_ic_reward_gift = 2131232277;

        public static int home_ic_shield_inactive_blue = 2131232278;

        public static int home_ic_shield_inactive_blue_drawer = 2131232279;

        public static int home_ic_shield_inactive_gray = 2131232280;

        public static int home_ic_shield_inactive_gray_drawer = 2131232281;

        public static int home_ic_shield_inactive_green = 2131232282;

        public static int home_ic_shield_inactive_green_drawer = 2131232283;

        public static int home_ic_shield_inactive_orange = 2131232284;

        public static int home_ic_shield_inactive_orange_drawer = 2131232285;

        public static int home_ic_transfer_drawer = 2131232286;

        public static int home_ic_transfer_drawer_money_packet = 2131232287;

        public static int home_ic_transfer_drawer_money_packet_raya = 2131232288;

        public static int home_ic_transfer_drawer_receive = 2131232289;

        public static int home_ic_transfer_drawer_transfer = 2131232290;

        public static int home_icon_apply = 2131232291;

        public static int home_icon_asnb = 2131232292;

        public static int home_icon_auto_insurance = 2131232293;

        public static int home_icon_bateriku = 2131232294;

        public static int home_icon_beep = 2131232295;

        public static int home_icon_bills = 2131232296;

        public static int home_icon_bonuslink = 2131232297;

        public static int home_icon_bp = 2131232298;

        public static int home_icon_bubble_buddy = 2131232299;

        public static int home_icon_burgerking = 2131232300;

        public static int home_icon_cards = 2131232301;

        public static int home_icon_carsome = 2131232302;

        public static int home_icon_cash_flow = 2131232303;

        public static int home_icon_cashout = 2131232304;

        public static int home_icon_chat_with_us = 2131232305;

        public static int home_icon_ciinsure = 2131232306;

        public static int home_icon_converter = 2131232307;

        public static int home_icon_coolblog = 2131232308;

        public static int home_icon_cybershield = 2131232309;

        public static int home_icon_deliver_eat = 2131232310;

        public static int home_icon_device_care = 2131232311;

        public static int home_icon_donation = 2131232312;

        public static int home_icon_emas = 2131232313;

        public static int home_icon_enhanced_shield = 2131232314;

        public static int home_icon_esim = 2131232315;

        public static int home_icon_esubsidy = 2131232316;

        public static int home_icon_etrade = 2131232317;

        public static int home_icon_familymart = 2131232318;

        public static int home_icon_faq = 2131232319;

        public static int home_icon_fave = 2131232320;

        public static int home_icon_firefly = 2131232321;

        public static int home_icon_flight = 2131232322;

        public static int home_icon_foodpanda = 2131232323;

        public static int home_icon_footer_bank_negara = 2131232324;

        public static int home_icon_footer_suruhanjaya = 2131232325;

        public static int home_icon_funnow = 2131232326;

        public static int home_icon_go_credit = 2131232328;

        public static int home_icon_gold = 2131232329;

        public static int home_icon_google = 2131232330;

        public static int home_icon_goremit = 2131232331;

        public static int home_icon_hello_gold = 2131232332;

        public static int home_icon_huawei = 2131232333;

        public static int home_icon_hunt_mmp = 2131232334;

        public static int home_icon_ibook = 2131232335;

        public static int home_icon_insurance = 2131232336;

        public static int home_icon_jombeli = 2131232337;

        public static int home_icon_justpay = 2131232338;

        public static int home_icon_kfc = 2131232339;

        public static int home_icon_kkday = 2131232340;

        public static int home_icon_kkmart = 2131232341;

        public static int home_icon_kliaekspres = 2131232342;

        public static int home_icon_klook = 2131232343;

        public static int home_icon_kyochon = 2131232344;

        public static int home_icon_lazada = 2131232345;

        public static int home_icon_light_shield = 2131232346;

        public static int home_icon_lpr = 2131232347;

        public static int home_icon_marrybrown = 2131232348;

        public static int home_icon_matchroom = 2131232349;

        public static int home_icon_maxis = 2131232350;

        public static int home_icon_med_insure = 2131232351;

        public static int home_icon_mini_demo = 2131232353;

        public static int home_icon_motoinsure = 2131232354;

        public static int home_icon_movies = 2131232355;

        public static int home_icon_mycashback = 2131232356;

        public static int home_icon_mypolicies = 2131232357;

        public static int home_icon_mytukar = 2131232358;

        public static int home_icon_parking = 2131232359;

        public static int home_icon_parklindung = 2131232360;

        public static int home_icon_pay = 2131232361;

        public static int home_icon_paydirect = 2131232362;

        public static int home_icon_payhub = 2131232363;

        public static int home_icon_playcentre = 2131232364;

        public static int home_icon_postpaid = 2131232365;

        public static int home_icon_prepaid = 2131232366;

        public static int home_icon_prestomall = 2131232367;

        public static int home_icon_principal = 2131232368;

        public static int home_icon_qr_parking = 2131232369;

        public static int home_icon_reload_tax = 2131232370;

        public static int home_icon_rfid = 2131232371;

        public static int home_icon_safehome = 2131232372;

        public static int home_icon_safetrip = 2131232373;

        public static int home_icon_scan = 2131232374;

        public static int home_icon_senheng = 2131232375;

        public static int home_icon_shell = 2131232376;

        public static int home_icon_sohoj = 2131232377;

        public static int home_icon_sos_balance = 2131232378;

        public static int home_icon_sostopup = 2131232379;

        public static int home_icon_street_parking = 2131232380;

        public static int home_icon_tealive = 2131232381;

        public static int home_icon_tenang = 2131232382;

        public static int home_icon_tnb = 2131232383;

        public static int home_icon_toll = 2131232384;

        public static int home_icon_transfer = 2131232385;

        public static int home_icon_transfer2 = 2131232386;

        public static int home_icon_trapo = 2131232387;

        public static int home_icon_visa_bank = 2131232388;

        public static int home_icon_walletsafe = 2131232389;

        public static int home_icon_watsons = 2131232390;

        public static int home_icon_zuscoffee = 2131232391;

        public static int home_outlined_chevrons_right_white = 2131232392;

        public static int home_outlined_tapsecure = 2131232393;

        public static int home_tng_card = 2131232395;

        public static int ic_alert_yellow = 2131232409;

        public static int ic_banner = 2131232415;

        public static int ic_cdd_img = 2131232425;

        public static int ic_cdd_secure = 2131232426;

        public static int ic_device_scan_consent = 2131232603;

        public static int ic_device_scan_consent_not_protected = 2131232604;

        public static int ic_dl_error_ = 2131232605;

        public static int ic_eshop_icon = 2131232614;

        public static int ic_fuel = 2131232621;

        public static int ic_go_loan = 2131232625;

        public static int ic_go_pinjam = 2131232626;

        public static int ic_go_visa = 2131232627;

        public static int ic_homepage_widget_budi95 = 2131232631;

        public static int ic_partners_placeholder = 2131232656;

        public static int icon_merchant = 2131232745;

        public static int icon_shield = 2131232771;

        public static int icon_thumb = 2131232776;

        public static int iconfamily = 2131232789;

        public static int landing_banner_app_gallery = 2131232892;

        public static int landing_banner_play_store = 2131232893;

        public static int logo_aplus = 2131232906;

        public static int logo_ctos = 2131232907;

        public static int logo_easi = 2131232908;

        public static int logo_easybook = 2131232909;

        public static int logo_goama = 2131232910;

        public static int logo_gocar = 2131232911;

        public static int logo_mrdiy = 2131232914;

        public static int logo_powered_alipay = 2131232916;

        public static int logo_redbus = 2131232917;

        public static int logo_setel = 2131232918;

        public static int logo_thelorry = 2131232919;

        public static int logo_tngd_x_alipay_partner = 2131232920;

        public static int logo_trevo = 2131232921;

        public static int more = 2131233022;

        public static int navi_edit_search_icon = 2131233063;

        public static int navi_search_icon = 2131233064;

        public static int not_found = 2131233161;

        public static int payment_code_top = 2131233190;

        public static int search_coach_mark_icon = 2131233311;

        public static int shape_link_to_store_step_dot = 2131233336;

        public static int tab_eshop_active = 2131233355;

        public static int tab_eshop_inactive = 2131233356;

        public static int tab_finance_active = 2131233357;

        public static int tab_finance_inactive = 2131233358;

        public static int tab_home_active = 2131233359;

        public static int tab_home_inactive = 2131233360;

        public static int tab_lazada_active = 2131233361;

        public static int tab_more_active = 2131233362;

        public static int tab_more_inactive = 2131233363;

        public static int tab_near_me_active = 2131233364;

        public static int tab_near_me_inactive = 2131233365;

        public static int tab_profile_active = 2131233366;

        public static int tab_profile_inactive = 2131233367;

        public static int tab_reward_active = 2131233368;

        public static int tab_reward_inactive = 2131233369;

        public static int tap_secure_bg_view = 2131233371;

        public static int tngd_icon_pending = 2131233493;

        public static int voucher_icon = 2131234012;
    }

    public static final class id {

        private id() {
        }

        public static int GoogleAdsImage = 2131361815;

        public static int adBannerView = 2131361925;

        public static int adapter_iv_icon = 2131361932;

        public static int balance_detail_container = 2131362018;

        public static int banner_list_commontitleview = 2131362025;

        public static int banner_list_recycler = 2131362026;

        public static int banner_list_smartrecycler = 2131362027;

        public static int bar_cornermark_reddot = 2131362030;

        public static int bar_cornermark_text = 2131362031;

        public static int bar_icon = 2131362032;

        public static int bar_icon_lottie = 2131362033;

        public static int bar_select_label = 2131362034;

        public static int bar_title = 2131362035;

        public static int barrier = 2131362039;

        public static int bottom_bar = 2131362062;

        public static int btn_cancel = 2131362116;

        public static int btn_container = 2131362124;

        public static int btn_explore = 2131362139;

        public static int btn_goplus_upgrade = 2131362145;

        public static int btn_join_now = 2131362149;

        public static int btn_link_to_store = 2131362153;

        public static int btn_more = 2131362158;

        public static int btn_renew = 2131362180;

        public static int button_function = 2131362205;

        public static int card_view = 2131362235;

        public static int cbh_card_place_holder = 2131362259;

        public static int cbh_card_view = 2131362260;

        public static int cbh_more_tv = 2131362261;

        public static int cbh_plan_trip_ph = 2131362262;

        public static int cbh_plan_trip_tv = 2131362263;

        public static int cbh_services_ph = 2131362264;

        public static int cbh_services_rv = 2131362265;

        public static int cbh_services_title_ll = 2131362266;

        public static int cbh_tips_rv = 2131362267;

        public static int cbh_tips_tv = 2131362268;

        public static int cbh_tips_tv_ph = 2131362269;

        public static int cbh_title_tv = 2131362270;

        public static int cbh_voucher_data_container = 2131362271;

        public static int cbh_voucher_ph = 2131362272;

        public static int cbh_voucher_tv = 2131362273;

        public static int cdp_goInvest_banner = 2131362286;

        public static int cdp_goInvest_banner_view = 2131362287;

        public static int cdp_layout = 2131362288;

        public static int cdp_layout_inner = 2131362291;

        public static int cdpl_banner = 2131362303;

        public static int chb_cd_voucher = 2131362328;

        public static int cl_cb_header = 2131362373;

        public static int cl_center = 2131362377;

        public static int cl_container = 2131362382;

        public static int cl_data = 2131362387;

        public static int cl_error = 2131362399;

        public static int cl_home_balance_drawer = 2131362415;

        public static int cl_home_banner_more = 2131362416;

        public static int cl_partner_credit = 2131362432;

        public static int cl_progress_data = 2131362435;

        public static int cl_slideshow_view = 2131362450;

        public static int cl_transferable_balance = 2131362455;

        public static int coach_mark_popup = 2131362477;

        public static int commontitleview = 2131362495;

        public static int compose_view = 2131362501;

        public static int container = 2131362523;

        public static int coordinator = 2131362561;

        public static int cross_constraint_layout = 2131362584;

        public static int cross_dialog_cl = 2131362585;

        public static int cross_national_icon = 2131362586;

        public static int cross_national_name = 2131362587;

        public static int cross_rl = 2131362588;

        public static int cross_rl_layout = 2131362589;

        public static int cv_cb_capsule = 2131362618;

        public static int cv_duitnow_copy_toast = 2131362620;

        public static int cv_duitnow_id_component = 2131362621;

        public static int cv_smart_reminder = 2131362625;

        public static int dailog_btn_ekyc_account_not = 2131362630;

        public static int dailog_ekyc_icon = 2131362631;

        public static int dialog_btn_ekyc_account_upgrade = 2131362674;

        public static int dialog_btn_ekyc_ok = 2131362675;

        public static int dialog_ekyc_content = 2131362695;

        public static int dialog_ekyc_title = 2131362696;

        public static int dialog_ll_choose_view = 2131362703;

        public static int divider = 2131362732;

        public static int dl_content_tv = 2131362743;

        public static int dl_title_tv = 2131362744;

        public static int extra_bg = 2131362912;

        public static int fl_preview_holder = 2131362972;

        public static int fl_progress_container = 2131362973;

        public static int fl_region = 2131362974;

        public static int floatview_iv_cornermark_reddot = 2131362988;

        public static int floatview_tv_cornermark_text = 2131362989;

        public static int font_text_dynamic = 2131362998;

        public static int fragment_container = 2131363019;

        public static int ftv_desc = 2131363096;

        public static int ftv_foodpanda = 2131363120;

        public static int ftv_foodpanda_amount = 2131363121;

        public static int ftv_high_light = 2131363132;

        public static int ftv_home_help_center = 2131363134;

        public static int ftv_later = 2131363142;

        public static int ftv_license = 2131363144;

        public static int ftv_menu_title = 2131363158;

        public static int ftv_num = 2131363183;

        public static int ftv_service_menu_share_title = 2131363205;

        public static int ftv_service_menu_subtitle = 2131363206;

        public static int ftv_service_menu_title = 2131363207;

        public static int ftv_setup = 2131363208;

        public static int ftv_sub_title = 2131363216;

        public static int ftv_title = 2131363224;

        public static int go = 2131363372;

        public static int group_goplus_upgrade = 2131363417;

        public static int guidelineEnd = 2131363432;

        public static int guidelineStart = 2131363433;

        public static int guideline_begin = 2131363434;

        public static int guideline_bottom = 2131363435;

        public static int guideline_end = 2131363436;

        public static int guideline_start = 2131363437;

        public static int guideline_top = 2131363438;

        public static int home_appbar_layout = 2131363551;

        public static int home_aval = 2131363552;

        public static int home_balance_tv_amount = 2131363553;

        public static int home_banner_more = 2131363554;

        public static int home_betterrc_banner = 2131363555;

        public static int home_category_title_tv = 2131363556;

        public static int home_favorites_edit = 2131363557;

        public static int home_favorites_tv = 2131363558;

        public static int home_float_cardview = 2131363559;

        public static int home_float_rcview = 2131363560;

        public static int home_header = 2131363561;

        public static int home_header_iv_bg = 2131363562;

        public static int home_highlight_tv = 2131363563;

        public static int home_iv_aval = 2131363564;

        public static int home_iv_cdp_notifcation = 2131363565;

        public static int home_iv_cornermark_reddot = 2131363566;

        public static int home_iv_ekyc_notification = 2131363567;

        public static int home_iv_notifcation = 2131363568;

        public static int home_kyc_accordance = 2131363569;

        public static int home_kyc_btn_right = 2131363570;

        public static int home_kyc_context = 2131363571;

        public static int home_ll = 2131363572;

        public static int home_recommend_tv = 2131363573;

        public static int home_recycler_service = 2131363574;

        public static int home_refresh_layout = 2131363575;

        public static int home_reload_iv_cornermark_reddot = 2131363576;

        public static int home_reload_tv_big = 2131363577;

        public static int home_reload_tv_cornermark_text = 2131363578;

        public static int home_santa_banner = 2131363579;

        public static int home_santa_btn_new = 2131363580;

        public static int home_santa_cornermark = 2131363581;

        public static int home_santa_title = 2131363582;

        public static int home_search_aval = 2131363583;

        public static int home_search_security_account = 2131363584;

        public static int home_search_view_triangle = 2131363585;

        public static int home_security_lay = 2131363586;

        public static int home_service_img = 2131363587;

        public static int home_service_ll = 2131363588;

        public static int home_service_tv = 2131363589;

        public static int home_tv_cornermark_text = 2131363590;

        public static int home_wallet_safe_shield = 2131363592;

        public static int home_wallet_safe_shield1 = 2131363593;

        public static int image_close_gift = 2131363632;

        public static int image_dynamic = 2131363633;

        public static int image_torchlight = 2131363640;

        public static int image_torchlight_rfid = 2131363641;

        public static int img_logo = 2131363655;

        public static int img_secure = 2131363661;

        public static int item_banner_cradview = 2131363760;

        public static int item_banner_image = 2131363761;

        public static int item_banner_rl = 2131363762;

        public static int item_float_iv = 2131363770;

        public static int item_float_tv = 2131363771;

        public static int item_promotions_more = 2131363783;

        public static int item_promotions_promotions = 2131363784;

        public static int iv_alipay = 2131363821;

        public static int iv_arrow = 2131363824;

        public static int iv_balance_eye = 2131363833;

        public static int iv_balance_right_icon = 2131363834;

        public static int iv_banner_arrow = 2131363839;

        public static int iv_banner_bg = 2131363840;

        public static int iv_banner_icon = 2131363842;

        public static int iv_banner_logo = 2131363844;

        public static int iv_bg = 2131363845;

        public static int iv_close = 2131363864;

        public static int iv_dl_fail_back = 2131363897;

        public static int iv_error = 2131363913;

        public static int iv_eye = 2131363917;

        public static int iv_foodpanda = 2131363926;

        public static int iv_fuel_icon = 2131363927;

        public static int iv_go_credit = 2131363935;

        public static int iv_go_credit_eye = 2131363936;

        public static int iv_goplus_balance = 2131363949;

        public static int iv_goplus_bonus = 2131363950;

        public static int iv_goplus_eye = 2131363951;

        public static int iv_icon = 2131363968;

        public static int iv_img = 2131363973;

        public static int iv_logo = 2131363997;

        public static int iv_ph = 2131364032;

        public static int iv_region = 2131364055;

        public static int iv_select_bg = 2131364071;

        public static int iv_service_menu_back = 2131364076;

        public static int iv_slideshow_banner = 2131364079;

        public static int iv_tap_arrow = 2131364098;

        public static int iv_tap_right = 2131364099;

        public static int iv_totalbalance = 2131364109;

        public static int iv_voucher_banner = 2131364124;

        public static int iv_wallet_balance = 2131364128;

        public static int iv_wallet_safe_shield_icon = 2131364130;

        public static int iv_wallet_safe_shield_icon1 = 2131364131;

        public static int left_item = 2131364210;

        public static int left_item_tv = 2131364211;

        public static int list_container = 2131364264;

        public static int ll_cbh_round_dots = 2131364315;

        public static int ll_go_credit = 2131364346;

        public static int ll_go_credit_banner = 2131364347;

        public static int ll_goplus_balance = 2131364348;

        public static int ll_promotions_banner = 2131364386;

        public static int ll_refresh_header = 2131364390;

        public static int ll_scan_bottom_logo = 2131364394;

        public static int ll_service_container = 2131364398;

        public static int ll_title_container = 2131364415;

        public static int ll_total_assets_amount = 2131364419;

        public static int ll_wallet = 2131364425;

        public static int loading = 2131364442;

        public static int lottie_gift_box = 2131364457;

        public static int loyalty_enroll_banner = 2131364459;

        public static int lyt_goplus_bonus = 2131364473;

        public static int new_loading = 2131364651;

        public static int parking_home_bottom_service = 2131364729;

        public static int partner_credit_bottom_divider = 2131364730;

        public static int partner_credit_description = 2131364731;

        public static int partner_credit_divider = 2131364732;

        public static int partner_credit_title = 2131364733;

        public static int ph_btn = 2131364813;

        public static int ph_title = 2131364817;

        public static int plan_iv = 2131364863;

        public static int preview_view = 2131364883;

        public static int progress_circular = 2131364900;

        public static int protection_layout = 2131364914;

        public static int rc_cbh_slideshow = 2131364937;

        public static int rc_national_list = 2131364939;

        public static int recycler_step = 2131364958;

        public static int refresh_header = 2131364968;

        public static int region_ph = 2131364973;

        public static int rewards = 2131365044;

        public static int right_item = 2131365065;

        public static int right_item_tv = 2131365066;

        public static int rl_gift_box = 2131365106;

        public static int rl_head_view = 2131365109;

        public static int rl_home_bottom_service = 2131365110;

        public static int rl_reload = 2131365132;

        public static int rv = 2131365171;

        public static int rv_home_help_center = 2131365184;

        public static int rv_home_highlight = 2131365185;

        public static int rv_home_service_recommend = 2131365186;

        public static int rv_nested_service_menu = 2131365192;

        public static int rv_service_menu = 2131365197;

        public static int rv_service_menu_share = 2131365198;

        public static int rv_service_menu_top = 2131365199;

        public static int search_bar = 2131365265;

        public static int search_cross_rl = 2131365270;

        public static int search_icon = 2131365273;

        public static int search_input_lay = 2131365274;

        public static int services_rv = 2131365306;

        public static int skeleton_description_1 = 2131365339;

        public static int skeleton_description_2 = 2131365340;

        public static int skeleton_description_3 = 2131365341;

        public static int skeleton_description_4 = 2131365342;

        public static int skeleton_im_1 = 2131365343;

        public static int skeleton_im_2 = 2131365344;

        public static int skeleton_im_3 = 2131365345;

        public static int skeleton_im_4 = 2131365346;

        public static int skeleton_shimmer = 2131365347;

        public static int skeleton_title_1 = 2131365348;

        public static int skeleton_title_2 = 2131365349;

        public static int skeleton_title_3 = 2131365350;

        public static int skeleton_title_4 = 2131365351;

        public static int space_balance = 2131365370;

        public static int space_bottom = 2131365373;

        public static int space_corner_mark = 2131365378;

        public static int space_img = 2131365381;

        public static int space_left = 2131365382;

        public static int space_right = 2131365387;

        public static int spacer = 2131365388;

        public static int strengthen_pin_btn_negative = 2131365430;

        public static int strengthen_pin_btn_positive = 2131365431;

        public static int strengthen_pin_image = 2131365432;

        public static int strengthen_pin_txt_description = 2131365433;

        public static int strengthen_pin_txt_title = 2131365434;

        public static int tap_cl_view = 2131365494;

        public static int tap_iv_dot = 2131365495;

        public static int tap_iv_view = 2131365496;

        public static int tap_tv_content = 2131365500;

        public static int textFoot = 2131365519;

        public static int tips_image = 2131365590;

        public static int tips_ph = 2131365592;

        public static int title_search_bar = 2131365624;

        public static int title_tv = 2131365630;

        public static int toast_compose = 2131365645;

        public static int tvLearnMore = 2131365762;

        public static int tv_balance_refresh_time = 2131365810;

        public static int tv_banner_cta = 2131365814;

        public static int tv_banner_desc = 2131365815;

        public static int tv_banner_title = 2131365816;

        public static int tv_car_number = 2131365829;

        public static int tv_corner_mark = 2131365899;

        public static int tv_cta = 2131365908;

        public static int tv_date = 2131365915;

        public static int tv_default_text = 2131365918;

        public static int tv_desc = 2131365924;

        public static int tv_error_description = 2131365975;

        public static int tv_error_title = 2131365980;

        public static int tv_estimated_tip = 2131365981;

        public static int tv_ewallet = 2131365985;

        public static int tv_goplus_new = 2131366036;

        public static int tv_help_txt = 2131366050;

        public static int tv_home_refresh_time = 2131366054;

        public static int tv_home_security_account = 2131366055;

        public static int tv_left_label = 2131366080;

        public static int tv_left_value = 2131366081;

        public static int tv_list_region_title = 2131366085;

        public static int tv_msg = 2131366111;

        public static int tv_promo_banner_context = 2131366189;

        public static int tv_promo_banner_title = 2131366190;

        public static int tv_promotions_title = 2131366191;

        public static int tv_quota_label = 2131366198;

        public static int tv_quota_value = 2131366199;

        public static int tv_region = 2131366222;

        public static int tv_right_label = 2131366244;

        public static int tv_right_value = 2131366245;

        public static int tv_text_more = 2131366322;

        public static int tv_text_transaction_history = 2131366323;

        public static int tv_title = 2131366327;

        public static int tv_union_auto_payment = 2131366364;

        public static int tv_union_project_balance = 2131366365;

        public static int tv_view_balance = 2131366376;

        public static int txt_description = 2131366414;

        public static int txt_go_credit = 2131366419;

        public static int txt_go_credit_balance_value = 2131366420;

        public static int txt_go_credit_balance_value_mys = 2131366421;

        public static int txt_go_credit_banner = 2131366422;

        public static int txt_go_credit_suspended = 2131366423;

        public static int txt_goplus_balance = 2131366428;

        public static int txt_goplus_balance_value = 2131366429;

        public static int txt_goplus_balance_value_mys = 2131366430;

        public static int txt_goplus_bonus = 2131366431;

        public static int txt_goplus_explanation = 2131366432;

        public static int txt_goplus_note1 = 2131366433;

        public static int txt_goplus_note2 = 2131366434;

        public static int txt_goplus_return_empty = 2131366435;

        public static int txt_goplus_returndaily = 2131366436;

        public static int txt_header = 2131366440;

        public static int txt_total_balance = 2131366465;

        public static int txt_total_balance_value = 2131366466;

        public static int txt_total_balance_value_mys = 2131366467;

        public static int txt_transferable_balance = 2131366468;

        public static int txt_wallet_balance = 2131366471;

        public static int txt_wallet_balance_value = 2131366472;

        public static int txt_wallet_balance_value_mys = 2131366473;

        public static int view_bottom_home_assistance = 2131366602;

        public static int view_bottom_home_highlight = 2131366603;

        public static int view_divider = 2131366611;

        public static int view_drag_bg = 2131366612;

        public static int view_gift_box = 2131366617;

        public static int view_gocredit_divider = 2131366618;

        public static int view_horizontal_divider = 2131366621;

        public static int view_triangle = 2131366662;

        public static int viewfinder_view = 2131366666;

        public static int wallet_safe_container = 2131366682;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_capture = 2131558445;

        public static int activity_dl_fail = 2131558449;

        public static int activity_home_bannerlist = 2131558458;

        public static int activity_home_list = 2131558459;

        public static int activity_link_appstore_service = 2131558463;

        public static int acvtivity_home_module_error = 2131558496;

        public static int cbh_layout_guide_coach_mark = 2131558516;

        public static int dialog_cross_boarder_layout = 2131558593;

        public static int dialog_home_balances_details = 2131558596;

        public static int dialog_home_balances_details_xb = 2131558597;

        public static int dialog_home_gocredit_upselling = 2131558598;

        public static int dialog_home_service_ekyc = 2131558600;

        public static int dialog_strengthen_pin = 2131558613;

        public static int dynamic_view = 2131558623;

        public static int footer_dismissbanners = 2131558636;

        public static int footview_tngd_alipay_logo = 2131558637;

        public static int fragment_cb_home_list = 2131558638;

        public static int fragment_msy_home_list = 2131558653;

        public static int google_ads_native_layout = 2131558881;

        public static int head_app_store_landing = 2131559004;

        public static int home_activity_all_services = 2131559006;

        public static int home_bottom_cbh_all_services = 2131559007;

        public static int home_bottom_service_compose_menu = 2131559008;

        public static int home_bottom_service_goinvest_menu = 2131559009;

        public static int home_bottom_service_menu = 2131559010;

        public static int home_bottom_service_prepaid_menu = 2131559011;

        public static int home_categorise_service_menu_drawer = 2131559012;

        public static int home_cross_border_layout = 2131559014;

        public static int home_ekyc_add_fields_dialog = 2131559015;

        public static int home_item_transfer_drawer = 2131559016;

        public static int home_scan_pay_punch_hole_coach_mark = 2131559017;

        public static int home_universal_search_punch_hold_coach_mark = 2131559018;

        public static int home_user_profile_view = 2131559019;

        public static int home_view_card_insurance_expiring_banner = 2131559020;

        public static int home_view_card_insurance_fallback_banner = 2131559021;

        public static int home_view_carousel = 2131559022;

        public static int home_view_cb_header = 2131559023;

        public static int home_view_header = 2131559024;

        public static int hone_view_floatview = 2131559025;

        public static int item_banner = 2131559052;

        public static int item_cbh_padding_service_view = 2131559054;

        public static int item_cbh_region_item = 2131559055;

        public static int item_cbh_services_section_view = 2131559056;

        public static int item_cbh_slideshow = 2131559057;

        public static int item_cbh_tips = 2131559058;

        public static int item_cbh_tips_item = 2131559059;

        public static int item_cbh_voucher_banner = 2131559060;

        public static int item_home_float_animate_view = 2131559061;

        public static int item_home_float_view = 2131559062;

        public static int item_home_float_view_old = 2131559063;

        public static int item_home_help_center = 2131559064;

        public static int item_home_highlight = 2131559065;

        public static int item_home_rc_service = 2131559066;

        public static int item_link_to_store = 2131559067;

        public static int item_ms_home_slideshow = 2131559069;

        public static int item_service_skeleton = 2131559078;

        public static int item_view_banner = 2131559083;

        public static int layout_home_white_view = 2131559101;

        public static int layout_loyalty_big3_without_eshop = 2131559104;

        public static int layout_loyalty_big3_without_eshop_new_loyalty = 2131559105;

        public static int view_big3_item = 2131559518;

        public static int view_big3_item_budi95 = 2131559519;

        public static int view_big3_item_my_rewards = 2131559520;

        public static int view_bottom_navi_mid_item = 2131559521;

        public static int view_bottom_navigation_big_icon_item = 2131559522;

        public static int view_bottom_navigation_big_topline_item = 2131559523;

        public static int view_bottom_navigation_item = 2131559524;

        public static int view_bottom_navigation_topline_item = 2131559525;

        public static int view_cbhome_slideshow = 2131559526;

        public static int view_check_banner = 2131559528;

        public static int view_gift_box = 2131559533;

        public static int view_home_assistance = 2131559537;

        public static int view_home_banner_more = 2131559538;

        public static int view_home_favorite_title = 2131559539;

        public static int view_home_help_center = 2131559540;

        public static int view_home_highlight = 2131559541;

        public static int view_home_promotion = 2131559542;

        public static int view_home_santa = 2131559543;

        public static int view_home_service_recommend = 2131559544;

        public static int view_home_smartrefresh_header = 2131559545;

        public static int view_home_tapsecure = 2131559546;

        public static int view_loyalty_tiles = 2131559549;

        public static int view_promotion_footer = 2131559551;

        public static int view_promotion_skeleton = 2131559552;

        public static int view_smart_reminder = 2131559554;
    }

    public static final class raw {

        private raw() {
        }

        public static int beep = 2131951616;
    }

    public static final class string {

        private string() {
        }

        public static int Learn_More = 2132017180;

        public static int RM = 2132017197;

        public static int asset_gocredit_banner_text = 2132017523;

        public static int asset_goplus_explanation = 2132017524;
        public static int asset_upgrade_now = 2132017526;

        public static int auto_apply_voucher_banner_description = 2132017529;

        public static int auto_apply_voucher_banner_title = 2132017530;

        public static int auto_apply_voucher_banner_update_fail = 2132017531;

        public static int auto_apply_voucher_coachmark_button = 2132017532;

        public static int auto_apply_voucher_coachmark_description = 2132017533;

        public static int auto_apply_voucher_coachmark_title = 2132017534;

        public static int blue_tap_common_service_maintenance_msg = 2132017553;

        public static int blue_tap_confirm_drawer_cta_pay = 2132017554;

        public static int blue_tap_confirm_drawer_item_title_merchant = 2132017558;

        public static int blue_tap_confirm_drawer_item_value_txn_payment = 2132017559;

        public static int blue_tap_confirm_drawer_itme_title_txn_type = 2132017560;

        public static int blue_tap_confirm_drawer_safe_tips = 2132017561;

        public static int blue_tap_confirm_drawer_title = 2132017562;

        public static int blue_tap_education_page_animate_des2 = 2132017563;

        public static int blue_tap_education_page_animate_title = 2132017564;

        public static int blue_tap_education_page_hint = 2132017565;

        public static int blue_tap_education_page_pics_1_desc = 2132017566;

        public static int blue_tap_education_page_pics_1_title = 2132017567;

        public static int blue_tap_education_page_pics_2_desc = 2132017568;

        public static int blue_tap_education_page_pics_2_title = 2132017569;

        public static int blue_tap_education_page_pics_title = 2132017570;

        public static int blue_tap_education_page_title = 2132017571;

        public static int blue_tap_expired_drawer_cta_close = 2132017572;

        public static int blue_tap_expired_drawer_cta_try_again = 2132017573;

        public static int blue_tap_expired_drawer_message = 2132017574;

        public static int blue_tap_expired_drawer_title = 2132017575;

        public static int blue_tap_main_page_education = 2132017576;

        public static int blue_tap_main_page_enable_nfc_button_title = 2132017577;

        public static int blue_tap_main_page_enable_nfc_title = 2132017578;

        public static int blue_tap_main_page_pay_now_button_title = 2132017579;

        public static int blue_tap_main_page_pay_now_title = 2132017580;

        public static int blue_tap_main_page_tips_enabled_nfc = 2132017581;

        public static int blue_tap_main_page_tips_not_supported = 2132017582;

        public static int blue_tap_main_page_tips_ready = 2132017583;

        public static int blue_tap_nfc_setting_dialog_button_cancel = 2132017584;

        public static int blue_tap_nfc_setting_dialog_button_open_settings = 2132017585;

        public static int blue_tap_nfc_setting_dialog_message = 2132017586;

        public static int blue_tap_nfc_setting_dialog_title = 2132017587;

        public static int blue_tap_not_supported_dialog_button_ok = 2132017588;

        public static int blue_tap_not_supported_dialog_message = 2132017589;

        public static int blue_tap_not_supported_dialog_title = 2132017590;

        public static int blue_tap_scan_drawer_error_message = 2132017597;

        public static int blue_tap_scan_drawer_start_message = 2132017598;

        public static int blue_tap_scan_drawer_success_message = 2132017599;

        public static int bonus_returns = 2132017601;

        public static int bottom_banner_scan_pay_description = 2132017602;

        public static int bottom_banner_tap_pay_overseas = 2132017603;

        public static int bottom_banner_view_all_countries = 2132017604;

        public static int budi95_buy_fuel_now = 2132017657;

        public static int budi95_default_text = 2132017658;

        public static int budi95_fuel_balance = 2132017659;

        public static int budi95_ron95_price = 2132017660;

        public static int budi95_title = 2132017661;

        public static int cashback_voucher = 2132017707;

        public static int common_error_message = 2132017785;

        public static int device_scan_consent_body_desc = 2132017953;

        public static int device_scan_consent_body_message = 2132017954;

        public static int device_scan_consent_body_title = 2132017955;

        public static int device_scan_consent_cta_agree = 2132017956;

        public static int device_scan_consent_cta_cancel = 2132017957;

        public static int device_scan_consent_drawer_banner_msg = 2132017958;

        public static int device_scan_consent_drawer_banner_title = 2132017959;

        public static int device_scan_consent_drawer_cta_agree = 2132017960;

        public static int device_scan_consent_drawer_cta_cancel = 2132017961;

        public static int device_scan_consent_drawer_message = 2132017962;

        public static int device_scan_consent_header_message = 2132017963;

        public static int device_scan_consent_header_title = 2132017964;

        public static int device_scan_drawer_title = 2132017965;

        public static int dismissible_banner_auto_reload_action = 2132018009;

        public static int dismissible_banner_auto_reload_message = 2132018010;

        public static int dismissible_banner_auto_reload_title = 2132018011;

        public static int dismissible_banner_bills_action = 2132018012;

        public static int dismissible_banner_bills_message = 2132018013;

        public static int dismissible_banner_bills_title = 2132018014;

        public static int dismissible_banner_e_refund_action = 2132018015;

        public static int dismissible_banner_e_refund_message = 2132018016;

        public static int dismissible_banner_e_refund_title = 2132018017;

        public static int dismissible_banner_go_plus_action = 2132018018;

        public static int dismissible_banner_go_plus_auto_sweep_action = 2132018019;

        public static int dismissible_banner_go_plus_auto_sweep_message = 2132018020;

        public static int dismissible_banner_go_plus_auto_sweep_title = 2132018021;

        public static int dismissible_banner_go_plus_message = 2132018022;

        public static int dismissible_banner_go_plus_title = 2132018023;

        public static int dismissible_banner_low_balance_action = 2132018024;

        public static int dismissible_banner_low_balance_message = 2132018025;

        public static int dismissible_banner_low_balance_title = 2132018026;

        public static int dismissible_banner_mbg_action = 2132018027;

        public static int dismissible_banner_mbg_message = 2132018028;

        public static int dismissible_banner_mbg_title = 2132018029;

        public static int dismissible_banner_pay_direct_action = 2132018030;

        public static int dismissible_banner_pay_direct_message = 2132018031;

        public static int dismissible_banner_pay_direct_title = 2132018032;

        public static int dismissible_banner_pending_toll_action = 2132018033;

        public static int dismissible_banner_pending_toll_message = 2132018034;

        public static int dismissible_banner_pending_toll_title = 2132018035;

        public static int dismissible_banner_quick_payment_action = 2132018036;

        public static int dismissible_banner_quick_payment_message = 2132018037;

        public static int dismissible_banner_quick_payment_title = 2132018038;

        public static int dismissible_banner_rfid_purchase_action = 2132018039;

        public static int dismissible_banner_rfid_purchase_message = 2132018040;

        public static int dismissible_banner_rfid_purchase_title = 2132018041;

        public static int dismissible_banner_trans_reminder_action = 2132018042;

        public static int dismissible_banner_trans_reminder_message = 2132018043;

        public static int dismissible_banner_trans_reminder_title = 2132018044;

        public static int dismissible_visa_card_activate_action = 2132018000;

        public static int dismissible_visa_card_activate_message = 2132018001;

        public static int dismissible_visa_card_activate_title = 2132018002;

        public static int dismissible_visa_card_register_action = 2132018003;

        public static int dismissible_visa_card_register_message = 2132018004;

        public static int dismissible_visa_card_register_title = 2132018005;

        public static int dl_fail_description = 2132018045;

        public static int drawer_balance_updated_on_date_time = 2132018057;

        public static int drawer_balance_upgrade_protection = 2132018058;

        public static int drawer_balance_upgraded_protection = 2132018059;

        public static int drawer_cta_grow_your_money = 2132018060;

        public static int drawer_cta_invest_with_go_finance = 2132018061;

        public static int drawer_cta_save_now = 2132018062;

        public static int drawer_cta_upgrade = 2132018063;

        public static int drawer_duit_now_account_no = 2132018064;

        public static int drawer_e_wallet = 2132018065;

        public static int drawer_error_close_cta = 2132018066;

        public static int drawer_error_go_plus_title = 2132018067;

        public static int drawer_error_principal_goplus_body = 2132018068;

        public static int drawer_error_principal_title = 2132018069;

        public static int drawer_go_plus = 2132018070;

        public static int drawer_invest = 2132018071;

        public static int drawer_invest_balance_info = 2132018072;

        public static int drawer_save = 2132018073;

        public static int drawer_select_balance = 2132018074;

        public static int drawer_spend = 2132018075;

        public static int drawer_total_Balance = 2132018076;

        public static int drawer_usp_label_daily_returns = 2132018077;

        public static int drawer_usp_label_flexible_withdrawal = 2132018078;

        public static int drawer_usp_label_rate_pa = 2132018079;

        public static int drawer_usp_label_unlimited_balance = 2132018080;

        public static int drawer_usp_label_up_to_returns = 2132018081;

        public static int duitnow_bottom_transfer_service_introduction = 2132018094;

        public static int duitnow_button_share_account = 2132018095;

        public static int duitnow_fave_btn_agree = 2132018227;

        public static int duitnow_fave_btn_cancel = 2132018228;

        public static int duitnow_fave_description = 2132018229;

        public static int duitnow_fave_title = 2132018230;

        public static int duitnow_fifth_verify_recipient_name = 2132018231;

        public static int duitnow_first_copy_account_no = 2132018232;

        public static int duitnow_fourth_select_touch_go = 2132018233;

        public static int duitnow_home_balance_section_copied_toast = 2132018234;

        public static int duitnow_home_balance_section_title = 2132018235;

        public static int duitnow_home_balance_share_message = 2132018236;

        public static int duitnow_second_login_banking_app = 2132018256;

        public static int duitnow_simple_steps_describe = 2132018258;

        public static int duitnow_third_select_transfer_type = 2132018259;

        public static int duitnow_toast_copied_successfully = 2132018260;

        public static int duitnow_toast_unable_to_copy = 2132018261;

        public static int duitnow_transfer_recieve_title = 2132018262;

        public static int dynamic_duitnow_qr_tngd = 2132018266;

        public static int dynamicbanner = 2132018274;

        public static int email_ve_available_dismissible_banner_action = 2132018285;

        public static int email_ve_available_dismissible_banner_msg = 2132018286;

        public static int email_ve_available_dismissible_banner_title = 2132018287;

        public static int email_ve_unavailable_dismissible_banner_action = 2132018288;

        public static int email_ve_unavailable_dismissible_banner_msg = 2132018289;

        public static int email_ve_unavailable_dismissible_banner_title = 2132018290;

        public static int empty_pts = 2132018291;

        public static int eshop_sub_title = 2132018319;

        public static int eshop_title = 2132018320;

        public static int ewallet_balance = 2132018321;

        public static int expiring_pts = 2132018375;

        public static int full_dialog_content = 2132018458;

        public static int full_dialog_ok = 2132018459;

        public static int full_dialog_title = 2132018460;

        public static int fw_connect_to_account = 2132019602;

        public static int fw_connect_to_family_wallet = 2132019603;

        public static int fw_enforce_verify_cta = 2132019604;

        public static int fw_no_eligible_title = 2132019605;

        public static int fw_not_eligible_content = 2132019606;

        public static int fw_pending_content = 2132019607;

        public static int fw_pending_primary = 2132019608;

        public static int fw_pending_title = 2132019609;

        public static int fw_reject_content = 2132019610;

        public static int fw_reject_title = 2132019611;

        public static int fw_verify_account_bottom_btn_text = 2132019612;

        public static int fw_verify_account_bottom_tip = 2132019613;

        public static int fw_verify_account_btn = 2132019614;

        public static int fw_verify_account_content = 2132019615;

        public static int fw_verify_account_primary_title = 2132019616;

        public static int fw_verify_account_second_content_1 = 2132019617;

        public static int fw_verify_account_second_content_2 = 2132019618;

        public static int fw_verify_account_second_content_3 = 2132019619;

        public static int fw_verify_account_second_title = 2132019620;

        public static int fw_verify_title = 2132019621;

        public static int fw_welcome_content = 2132019622;

        public static int fw_welcome_title = 2132019623;

        public static int fx_calculator_banner_msg = 2132019624;

        public static int fx_calculator_banner_title = 2132019625;

        public static int fx_calculator_exceed_10_digit_error_msg = 2132019626;

        public static int fx_calculator_input_bottom_msg = 2132019627;

        public static int gn_rate_refresh = 2132019635;

        public static int gn_select_country = 2132019637;

        public static int go_plus = 2132019643;

        public static int go_rewards = 2132019644;

        public static int go_rewards_pts = 2132019645;

        public static int goals_earn_rewards = 2132019646;

        public static int goinvest_ekyc_none_dialog_later = 2132019647;

        public static int goinvest_ekyc_none_dialog_message = 2132019648;

        public static int goinvest_ekyc_none_dialog_title = 2132019649;

        public static int goinvest_ekyc_none_dialog_verifynow = 2132019650;

        public static int goinvest_ekyc_pending_dialog_message = 2132019651;

        public static int goinvest_ekyc_pending_dialog_ok = 2132019652;

        public static int goinvest_ekyc_pending_dialog_title = 2132019653;

        public static int gok_upsell_description = 2132019654;

        public static int gok_upsell_explore_more = 2132019655;

        public static int gok_upsell_maybe_later = 2132019656;

        public static int gok_upsell_title = 2132019657;

        public static int guide_done_title = 2132019902;

        public static int guide_got_it_title = 2132019903;

        public static int guide_next_title = 2132019904;

        public static int home_available_balance = 2132019949;

        public static int home_balance_last_update = 2132019950;

        public static int home_balance_refresh_time = 2132019951;

        public static int home_banner_more = 2132019952;

        public static int home_blance_amount = 2132019953;

        public static int home_blance_text = 2132019954;

        public static int home_blue_banner_content = 2132019955;

        public static int home_boost_security_now = 2132019956;

        public static int home_button_cash_in = 2132019957;

        public static int home_car_insurance_expired_date = 2132019958;

        public static int home_car_insurance_expired_title = 2132019959;

        public static int home_car_insurance_expiring_cta = 2132019960;

        public static int home_car_insurance_expiring_date = 2132019961;

        public static int home_car_insurance_expiring_title = 2132019962;

        public static int home_car_insurance_fallback_msg = 2132019963;

        public static int home_cashout_available = 2132019964;

        public static int home_cb_balance_estimate = 2132019965;

        public static int home_cb_coach_mark_visa_body = 2132019966;

        public static int home_cb_coach_mark_visa_title = 2132019967;

        public static int home_cb_country_select_title = 2132019968;

        public static int home_cb_dialog_content = 2132019969;

        public static int home_cb_dialog_title = 2132019970;

        public static int home_cb_forex_aplus = 2132019971;

        public static int home_cb_forex_other = 2132019972;

        public static int home_cb_forex_rates = 2132019973;

        public static int home_cb_forex_subtitle = 2132019974;

        public static int home_cb_forex_title = 2132019975;

        public static int home_cb_forex_visa = 2132019976;

        public static int home_cb_header_balance_estimate = 2132019977;

        public static int home_cb_header_content = 2132019978;

        public static int home_cb_header_title = 2132019979;

        public static int home_cb_more_country = 2132019980;

        public static int home_cb_plan_trip = 2132019981;

        public static int home_cb_voucher_custom = 2132019982;

        public static int home_cb_voucher_for = 2132019983;

        public static int home_checklist_sos_balance_expired = 2132019984;

        public static int home_checklist_sos_balance_valid = 2132019985;

        public static int home_consolidated_parking_header = 2132019986;

        public static int home_default_national_name = 2132019987;

        public static int home_ekyc_force_chatbot_tail_text = 2132019988;

        public static int home_ekyc_force_chatbot_title_text = 2132019989;

        public static int home_ekyc_force_close = 2132019990;

        public static int home_ekyc_force_detail_unmatch_error_content = 2132019991;

        public static int home_ekyc_force_detail_unmatch_error_title = 2132019992;

        public static int home_ekyc_force_id_already_registered_error_content = 2132019993;

        public static int home_ekyc_force_id_already_registered_error_title = 2132019994;

        public static int home_ekyc_force_mykard_error_content = 2132019995;

        public static int home_ekyc_force_mykard_error_title = 2132019996;

        public static int home_ekyc_force_need_help = 2132019997;

        public static int home_ekyc_force_non_dismiss_content = 2132019998;

        public static int home_ekyc_force_non_dismiss_title = 2132019999;

        public static int home_ekyc_force_passport_expired_error_content = 2132020000;

        public static int home_ekyc_force_passport_expired_error_title = 2132020001;

        public static int home_ekyc_force_submit_now = 2132020002;

        public static int home_ekyc_force_uncompleted_body = 2132020003;

        public static int home_ekyc_force_ununsual_error_title = 2132020004;

        public static int home_ekyc_force_unusual_error_content = 2132020005;

        public static int home_ekyc_force_unverify_error_content = 2132020006;

        public static int home_ekyc_force_unverify_error_title = 2132020007;

        public static int home_ekyc_force_verify_again = 2132020008;

        public static int home_ekyc_fore_default_error_content = 2132020009;

        public static int home_ekyc_fore_default_error_title = 2132020010;

        public static int home_ekyc_fore_edd_content = 2132020011;

        public static int home_ekyc_fore_edd_title = 2132020012;

        public static int home_ekyc_fore_id_unclear_content = 2132020013;

        public static int home_ekyc_fore_id_unclear_title = 2132020014;

        public static int home_ekyc_fore_pending_content = 2132020015;

        public static int home_ekyc_fore_pending_title = 2132020016;

        public static int home_ekyc_fore_selfie_and_id_error_content = 2132020017;

        public static int home_ekyc_fore_selfie_and_id_error_title = 2132020018;

        public static int home_ekyc_fore_selfie_error_content = 2132020019;

        public static int home_ekyc_fore_selfie_error_title = 2132020020;

        public static int home_ekyc_refresh_2_banner_content = 2132020021;

        public static int home_ekyc_refresh_2_prepare_item_1 = 2132020022;

        public static int home_ekyc_refresh_2_prepare_item_2 = 2132020023;

        public static int home_ekyc_refresh_2_prepare_item_3 = 2132020024;

        public static int home_ekyc_refresh_2_prepare_title = 2132020025;

        public static int home_ekyc_refresh_2_title = 2132020026;

        public static int home_ekyc_refresh_2_update_content = 2132020027;

        public static int home_ekyc_refresh_2_update_cta = 2132020028;

        public static int home_ekyc_refresh_2_update_now = 2132020029;

        public static int home_ekyc_refresh_2_update_title = 2132020030;

        public static int home_ekyc_request_dimiss_msg = 2132020031;

        public static int home_ekyc_request_dimiss_title = 2132020032;

        public static int home_ekyc_request_force_verify_msg = 2132020033;

        public static int home_ekyc_request_force_verify_title = 2132020034;

        public static int home_ekyc_request_pending_msg = 2132020035;

        public static int home_ekyc_request_pending_title = 2132020036;

        public static int home_ekyc_request_reject_msg = 2132020037;

        public static int home_ekyc_request_reject_title = 2132020038;

        public static int home_ekyc_request_verify_msg = 2132020039;

        public static int home_ekyc_request_verify_title = 2132020040;

        public static int home_ekyc_text1_desc = 2132020041;

        public static int home_ekyc_text2_desc = 2132020042;

        public static int home_enhance_your_security = 2132020043;

        public static int home_family_wallet_ekyc_force_content = 2132020044;

        public static int home_favourites_edit = 2132020045;

        public static int home_forex_visa_body = 2132020046;

        public static int home_get_daily_earnings = 2132020047;

        public static int home_go_credit_account_pending_closure = 2132020048;

        public static int home_go_credit_account_suspended = 2132020049;

        public static int home_go_invest_gold = 2132020050;

        public static int home_go_invest_share = 2132020051;

        public static int home_go_invest_unit_trust = 2132020052;

        public static int home_gofinance_coach_mark_content = 2132020053;

        public static int home_gofinance_cta_open = 2132020054;

        public static int home_gofinance_msg = 2132020055;

        public static int home_gofinance_tile_cashloan = 2132020056;

        public static int home_gofinance_tile_ctos = 2132020057;

        public static int home_gofinance_tile_insurance = 2132020058;

        public static int home_gofinance_tile_invest = 2132020059;

        public static int home_gofinance_tile_remittance = 2132020060;

        public static int home_gofinance_tile_visa = 2132020061;

        public static int home_gofinance_title = 2132020062;

        public static int home_grow_money_desc = 2132020063;

        public static int home_grow_money_title = 2132020064;

        public static int home_hide_balance_error = 2132020065;

        public static int home_highlights_text = 2132020066;

        public static int home_history_text = 2132020067;

        public static int home_inbox_low_balance_go_plus_content = 2132020068;

        public static int home_inbox_low_balance_go_plus_title = 2132020069;

        public static int home_inbox_lowbalance = 2132020070;

        public static int home_label_eWallet_returns = 2132020071;

        public static int home_label_go_plus_returns = 2132020072;

        public static int home_label_recommended = 2132020073;

        public static int home_my_footer_license = 2132020074;

        public static int home_my_rewards_desc = 2132020075;

        public static int home_nearme_coach_mark_content = 2132020076;

        public static int home_no_return_yet = 2132020077;

        public static int home_pa_daily_return = 2132020079;

        public static int home_parking_lpr_desc = 2132020082;

        public static int home_parking_lpr_title = 2132020083;

        public static int home_parking_qr_desc = 2132020084;

        public static int home_parking_qr_title = 2132020085;

        public static int home_points = 2132020086;

        public static int home_promotions_text = 2132020087;

        public static int home_reload_ewallet = 2132020088;

        public static int home_reload_text_big = 2132020089;

        public static int home_rewards = 2132020090;

        public static int home_scan_banner_title = 2132020091;

        public static int home_scan_banner_view_all = 2132020092;

        public static int home_scan_gallery_text = 2132020093;

        public static int home_scan_text = 2132020094;

        public static int home_scanpay_coach_mark_content = 2132020096;

        public static int home_select_balance_goplus_new_tag = 2132020097;

        public static int home_select_balance_of_account = 2132020098;

        public static int home_service_consolidatedprepaid_discover = 2132020099;

        public static int home_service_consolidatedprepaid_international = 2132020100;

        public static int home_service_consolidatedprepaid_learnmore = 2132020101;

        public static int home_service_consolidatedprepaid_local = 2132020102;

        public static int home_services = 2132020103;

        public static int home_services_more = 2132020104;

        public static int home_services_section_title = 2132020105;

        public static int home_start_collect_points = 2132020106;

        public static int home_street_parking_title = 2132020107;

        public static int home_tap_view_available_balance = 2132020108;

        public static int home_tips_title = 2132020109;

        public static int home_title_my = 2132020110;

        public static int home_title_my_favourites = 2132020111;

        public static int home_title_recommended = 2132020112;

        public static int home_total_balance = 2132020113;

        public static int home_totp_banner_pending_approval = 2132020114;

        public static int home_transfer_drawer_gift = 2132020115;

        public static int home_transfer_drawer_gift_desc = 2132020116;

        public static int home_transfer_drawer_packet = 2132020117;

        public static int home_transfer_drawer_packet_desc = 2132020118;

        public static int home_transfer_drawer_receive = 2132020119;

        public static int home_transfer_drawer_receive_desc = 2132020120;

        public static int home_transfer_drawer_title = 2132020121;

        public static int home_transfer_drawer_transfer = 2132020122;

        public static int home_transfer_drawer_transfer_desc = 2132020123;

        public static int home_universal_search_coach_content = 2132020124;

        public static int home_universal_search_coach_title = 2132020125;

        public static int home_upgrade_to_goplus = 2132020126;

        public static int home_used_all_payment_transactions = 2132020127;

        public static int home_view_rewards = 2132020128;

        public static int home_vouchers = 2132020129;

        public static int home_wechat_qr_code_detected = 2132020130;

        public static int home_wechat_qr_code_detected_button = 2132020131;

        public static int home_wechat_qr_code_detected_content = 2132020132;

        public static int homepage_all_services_clear_keys_dialog_cancel = 2132020133;

        public static int homepage_all_services_edit_page_save = 2132020134;

        public static int homepage_all_services_edit_title = 2132020135;

        public static int homepage_all_services_manage_serivces_title = 2132020136;

        public static int homepage_all_services_search_cancel = 2132020137;

        public static int homepage_all_services_search_placeholder = 2132020138;

        public static int homepage_assistance_chat_with_us = 2132020139;

        public static int homepage_assistance_faq = 2132020140;

        public static int homepage_assistance_title = 2132020141;

        public static int homepage_balance_coachMark_content = 2132020142;

        public static int homepage_balance_coachMark_title = 2132020143;

        public static int homepage_function_coachMark_content = 2132020149;

        public static int homepage_function_coachMark_title = 2132020150;

        public static int homepage_goemas_coachmark_content = 2132020151;

        public static int homepage_goemas_coachmark_title = 2132020152;

        public static int homepage_goplus_coachMark_content = 2132020153;

        public static int homepage_goplus_coachMark_title = 2132020154;

        public static int homepage_my_rewards_coachMark_content = 2132020155;

        public static int homepage_my_rewards_coachMark_title = 2132020156;

        public static int homepage_need_assistance_title = 2132020157;

        public static int homepage_reload_coachMark_content = 2132020160;

        public static int homepage_reload_coachMark_title = 2132020161;

        public static int homepage_reload_duitnow_learn_more = 2132020162;

        public static int homepage_reload_duitnow_transfer = 2132020163;

        public static int homepage_scan_pay_coachMark_content = 2132020164;

        public static int homepage_scan_pay_coachMark_cta = 2132020165;

        public static int homepage_scan_pay_coachMark_title = 2132020166;

        public static int homepage_tngcard_coachmark_title = 2132020167;

        public static int homepage_tngdcard_coachmark_content = 2132020168;

        public static int limit_titlte_go_plus = 2132020286;

        public static int link_to_store_btn_app_gallery = 2132020287;

        public static int link_to_store_btn_play_store = 2132020288;

        public static int link_to_store_content_app_gallery = 2132020289;

        public static int link_to_store_content_play_store = 2132020290;

        public static int link_to_store_high_light = 2132020291;

        public static int link_to_store_later = 2132020292;

        public static int link_to_store_setup = 2132020293;

        public static int link_to_store_sub_title = 2132020294;

        public static int link_to_store_title_app_gallery = 2132020295;

        public static int link_to_store_title_play_store = 2132020296;

        public static int merchant_be = 2132020467;

        public static int more_promotions = 2132020736;

        public static int my_rewards = 2132020846;

        public static int new_btn = 2132020871;

        public static int notification_channel_description = 2132020888;

        public static int notification_channel_id = 2132020889;

        public static int notification_channel_name = 2132020890;

        public static int notification_merchant_channel_id = 2132020891;

        public static int notification_merchant_channel_name = 2132020892;

        public static int partner_credit_section_description = 2132020935;

        public static int partner_credit_section_foodpanda = 2132020936;

        public static int partner_credit_section_title = 2132020937;

        public static int payment_goplus_balance = 2132020967;

        public static int payment_not_support_content = 2132021003;

        public static int payment_not_supporte_title = 2132021004;

        public static int promotion_banner_end_indicator = 2132021260;

        public static int promotions = 2132021261;

        public static int reward = 2132021387;

        public static int rewards = 2132021391;

        public static int rm_0_0001 = 2132021401;

        public static int save_dialog_no = 2132021432;

        public static int save_dialog_title = 2132021433;

        public static int save_dialog_yes = 2132021434;

        public static int scan_pay_pay_tab_title_blue_tap = 2132021441;

        public static int scan_pay_pay_tab_title_qr = 2132021442;

        public static int set_up_now = 2132021569;

        public static int smart_reminder_section_title = 2132021585;

        public static int stronger_pin_change_pin_now = 2132021624;

        public static int stronger_pin_description = 2132021625;

        public static int stronger_pin_title = 2132021629;

        public static int to_rearrange___ = 2132021719;

        public static int transferable_balance = 2132021798;

        public static int union_protect_auto_payment = 2132022458;

        public static int union_protect_your_balance = 2132022459;

        public static int user_search = 2132022845;

        public static int verify_now = 2132022993;

        public static int voucher_voucher = 2132023023;

        public static int xb_balance_drawer_local_balance = 2132023039;

        public static int xb_homepage_balance_details = 2132023040;

        public static int xb_homepage_estimated_value = 2132023041;
    }

    public static final class style {

        private style() {
        }

        public static int Dialog_FullScreen = 2132083023;

        public static int profile_item_cdpmark_cornermark_style = 2132084084;
    }

    public static final class styleable {

        private styleable() {
        }

        public static int AbsBig3ItemView_logo;

        public static int[] AbsBig3ItemView = {2130969551};
    }
}
