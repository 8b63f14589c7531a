package my.com.dorrevia.ewallet.library.ui;

public final class R {

  private R() { }

  public static final class anim {
    public static int actionsheet_dialog_in = 2130771980;

    public static int actionsheet_dialog_out = 2130771981;

    public static int decelerate_cubic = 2130772004;

    public static int popup_enter = 2130772049;

    public static int popup_exit = 2130772050;

    public static int tranlate_dialog_in = 2130772056;

    public static int tranlate_dialog_out = 2130772057;

    private anim() { }
  }

  public static final class attr {
    public static int TypefaceName = 2130968578;

    public static int TypefaceNameCenter = 2130968579;

    public static int TypefaceNameOuter = 2130968580;

    public static int angleHeight = 2130968640;

    public static int anglePercent = 2130968641;

    public static int backgroundColor = 2130968675;

    public static int backgroundColorSecondary = 2130968676;

    public static int background_theme = 2130968686;

    public static int borderColor = 2130968751;

    public static int borderWidth = 2130968754;

    public static int border_color = 2130968755;

    public static int border_width = 2130968756;

    public static int bottomLeftRadius = 2130968760;

    public static int bottomRightRadius = 2130968766;

    public static int c_image_default = 2130968800;

    public static int c_image_pressed = 2130968801;

    public static int c_image_selected = 2130968802;

    public static int color = 2130968903;

    public static int corner = 2130968995;

    public static int ctv_titleBarBackground = 2130969014;

    public static int defaultValue = 2130969042;

    public static int gradientCenterColor = 2130969243;

    public static int gradientDirection = 2130969244;

    public static int gradientEndColor = 2130969245;

    public static int gradientStartColor = 2130969246;

    public static int hint_text = 2130969299;

    public static int icon_right = 2130969315;

    public static int input_height = 2130969348;

    public static int input_hint = 2130969349;

    public static int input_icon_right = 2130969350;

    public static int isBorderMode = 2130969356;

    public static int isCanClick = 2130969357;

    public static int isGravity = 2130969359;

    public static int isLoop = 2130969361;

    public static int isSetTypeface = 2130969366;

    public static int is_oval = 2130969368;

    public static int itemVisibleNum = 2130969400;

    public static int item_marginHorizontal = 2130969401;

    public static int item_status = 2130969402;

    public static int item_sytle = 2130969403;

    public static int item_width = 2130969404;

    public static int kit_gravity = 2130969410;

    public static int kit_loading_color = 2130969411;

    public static int kit_loading_ring_width = 2130969412;

    public static int kit_text = 2130969413;

    public static int kit_text_color = 2130969414;

    public static int kit_text_size = 2130969415;

    public static int kit_typeFace = 2130969416;

    public static int layoutUsedIn = 2130969434;

    public static int layout_srlBackgroundColor = 2130969512;

    public static int layout_srlSpinnerStyle = 2130969513;

    public static int lineColor = 2130969527;

    public static int lineSpaceingDimens = 2130969531;

    public static int md_background_color = 2130969662;

    public static int md_btn_negative_selector = 2130969663;

    public static int md_btn_neutral_selector = 2130969664;

    public static int md_btn_positive_selector = 2130969665;

    public static int md_btn_ripple_color = 2130969666;

    public static int md_btn_stacked_selector = 2130969667;

    public static int md_btnstacked_gravity = 2130969668;

    public static int md_buttons_gravity = 2130969669;

    public static int md_content_color = 2130969670;

    public static int md_content_gravity = 2130969671;

    public static int md_dark_theme = 2130969672;

    public static int md_divider = 2130969673;

    public static int md_divider_color = 2130969674;

    public static int md_icon = 2130969675;

    public static int md_icon_limit_icon_to_default_size = 2130969676;

    public static int md_icon_max_size = 2130969677;

    public static int md_item_color = 2130969678;

    public static int md_items_gravity = 2130969679;

    public static int md_link_color = 2130969680;

    public static int md_list_selector = 2130969681;

    public static int md_medium_font = 2130969682;

    public static int md_negative_color = 2130969683;

    public static int md_neutral_color = 2130969684;

    public static int md_positive_color = 2130969685;

    public static int md_reduce_padding_no_title_no_buttons = 2130969686;

    public static int md_regular_font = 2130969687;

    public static int md_title_color = 2130969688;

    public static int md_title_gravity = 2130969689;

    public static int md_widget_color = 2130969690;

    public static int mode = 2130969709;

    public static int notClickableBackgroundColor = 2130969788;

    public static int radius = 2130969901;

    public static int rb_color = 2130969906;

    public static int rb_duration = 2130969907;

    public static int rb_radius = 2130969908;

    public static int rb_rippleAmount = 2130969909;

    public static int rb_scale = 2130969910;

    public static int rb_strokeWidth = 2130969911;

    public static int rb_type = 2130969912;

    public static int roundRadius = 2130969939;

    public static int roundedCorner = 2130969940;

    public static int roundedCornerBottomLeft = 2130969941;

    public static int roundedCornerBottomRight = 2130969942;

    public static int roundedCornerTopLeft = 2130969943;

    public static int roundedCornerTopRight = 2130969944;

    public static int showAllText = 2130970027;

    public static int showText = 2130970036;

    public static int srlAccentColor = 2130970084;

    public static int srlDisableContentWhenLoading = 2130970086;

    public static int srlDisableContentWhenRefresh = 2130970087;

    public static int srlDragRate = 2130970088;

    public static int srlEnableAutoLoadMore = 2130970095;

    public static int srlEnableClipFooterWhenFixedBehind = 2130970097;

    public static int srlEnableClipHeaderWhenFixedBehind = 2130970098;

    public static int srlEnableFooterFollowWhenLoadFinished = 2130970099;

    public static int srlEnableFooterFollowWhenNoMoreData = 2130970100;

    public static int srlEnableFooterTranslationContent = 2130970101;

    public static int srlEnableHeaderTranslationContent = 2130970102;

    public static int srlEnableLoadMore = 2130970105;

    public static int srlEnableLoadMoreWhenContentNotFull = 2130970106;

    public static int srlEnableNestedScrolling = 2130970109;

    public static int srlEnableOverScrollBounce = 2130970110;

    public static int srlEnableOverScrollDrag = 2130970111;

    public static int srlEnablePreviewInEditMode = 2130970112;

    public static int srlEnablePureScrollMode = 2130970113;

    public static int srlEnableRefresh = 2130970114;

    public static int srlEnableScrollContentWhenLoaded = 2130970115;

    public static int srlEnableScrollContentWhenRefreshed = 2130970116;

    public static int srlFixedFooterViewId = 2130970118;

    public static int srlFixedHeaderViewId = 2130970119;

    public static int srlFooterHeight = 2130970120;

    public static int srlFooterInsetStart = 2130970121;

    public static int srlFooterMaxDragRate = 2130970122;

    public static int srlFooterTranslationViewId = 2130970123;

    public static int srlFooterTriggerRate = 2130970124;

    public static int srlHeaderHeight = 2130970125;

    public static int srlHeaderInsetStart = 2130970126;

    public static int srlHeaderMaxDragRate = 2130970127;

    public static int srlHeaderTranslationViewId = 2130970128;

    public static int srlHeaderTriggerRate = 2130970129;

    public static int srlPrimaryColor = 2130970130;

    public static int srlReboundDuration = 2130970131;

    public static int text = 2130970227;

    public static int textColor = 2130970271;

    public static int textColorCenter = 2130970273;

    public static int textColorEdge = 2130970274;

    public static int textColorOuter = 2130970275;

    public static int textNotClickableColor = 2130970293;

    public static int textSizeCenter = 2130970299;

    public static int textSizeOuter = 2130970300;

    public static int text_margin = 2130970303;

    public static int text_with_prefix = 2130970304;

    public static int titleColor = 2130970342;

    public static int topLeftRadius = 2130970455;

    public static int topRightRadius = 2130970456;

    public static int type = 2130970485;

    public static int wheelGravity = 2130970521;

    private attr() { }
  }

  public static final class color {
    public static int blue_selector = 2131099717;

    public static int blue_tap_selector = 2131099718;

    public static int checkbox_selector = 2131099747;

    public static int color_item_selection_selector = 2131099767;

    public static int dark_blue_selector = 2131099798;

    public static int dark_grey_selector = 2131099799;

    public static int gray_selector = 2131099910;

    public static int kit_color_tab_text_white = 2131100282;

    public static int red_selector = 2131101384;

    public static int splash_background_raya = 2131101416;

    public static int text_color_black_gray_selector = 2131101432;

    public static int text_color_blue_selector = 2131101433;

    public static int text_color_white_selector = 2131101434;

    public static int tngd_000000 = 2131101447;

    public static int tngd_000000_10 = 2131101448;

    public static int tngd_000000_1F = 2131101449;

    public static int tngd_000000_99 = 2131101453;

    public static int tngd_000000_DE = 2131101455;

    public static int tngd_0028FF = 2131101456;

    public static int tngd_004CA1 = 2131101459;

    public static int tngd_0054D6 = 2131101461;

    public static int tngd_005ABE = 2131101462;

    public static int tngd_005ABE_FF = 2131101463;

    public static int tngd_005AC0 = 2131101464;

    public static int tngd_0064FF = 2131101465;

    public static int tngd_0064FF_48 = 2131101466;

    public static int tngd_0064FF_88 = 2131101468;

    public static int tngd_0064FF_DE = 2131101469;

    public static int tngd_01AD50 = 2131101471;

    public static int tngd_037BFF = 2131101474;

    public static int tngd_057DFF = 2131101476;

    public static int tngd_0C60E4 = 2131101477;

    public static int tngd_0CD85E = 2131101478;

    public static int tngd_0F6DFE = 2131101480;

    public static int tngd_174DA1 = 2131101483;

    public static int tngd_20AAEA = 2131101485;

    public static int tngd_27A96D = 2131101488;

    public static int tngd_282828 = 2131101489;

    public static int tngd_282828_AA = 2131101492;

    public static int tngd_282828_DE = 2131101493;

    public static int tngd_2A2A2A = 2131101494;

    public static int tngd_2E2E2F = 2131101496;

    public static int tngd_333333 = 2131101501;

    public static int tngd_35B7F2 = 2131101503;

    public static int tngd_3CCA75 = 2131101507;

    public static int tngd_444444 = 2131101510;

    public static int tngd_48506C = 2131101513;

    public static int tngd_4A4A4A = 2131101514;

    public static int tngd_515151 = 2131101516;

    public static int tngd_5666F7 = 2131101517;

    public static int tngd_6D6D6D = 2131101521;

    public static int tngd_787878 = 2131101524;

    public static int tngd_787878_99 = 2131101525;

    public static int tngd_787878_DE = 2131101526;

    public static int tngd_797979 = 2131101528;

    public static int tngd_8F8F8F = 2131101531;

    public static int tngd_969696 = 2131101532;

    public static int tngd_969696_33 = 2131101533;

    public static int tngd_A5BDD7 = 2131101537;

    public static int tngd_A8A8A8 = 2131101539;

    public static int tngd_B3B3B3 = 2131101540;

    public static int tngd_B4B4B4 = 2131101541;

    public static int tngd_B4B4B4_77 = 2131101542;

    public static int tngd_B4B4B4_88 = 2131101543;

    public static int tngd_C4C4C7 = 2131101548;

    public static int tngd_C8C8C8_66 = 2131101550;

    public static int tngd_CACACA = 2131101553;

    public static int tngd_CBCBCB_40 = 2131101554;

    public static int tngd_CCDFFF = 2131101555;

    public static int tngd_D5D5D5 = 2131101559;

    public static int tngd_DBEEFE = 2131101562;

    public static int tngd_DCDCDC = 2131101563;

    public static int tngd_DD180D = 2131101564;

    public static int tngd_DD2C00 = 2131101565;

    public static int tngd_DDDDDD = 2131101566;

    public static int tngd_E9E9E9 = 2131101576;

    public static int tngd_E9E9E9_88 = 2131101577;

    public static int tngd_E9FFF5 = 2131101579;

    public static int tngd_EBEBEB = 2131101582;

    public static int tngd_EDEDF4 = 2131101585;

    public static int tngd_EFEFEF = 2131101586;

    public static int tngd_F0F0F0 = 2131101587;

    public static int tngd_F2F7FF = 2131101593;

    public static int tngd_F5F5F5 = 2131101596;

    public static int tngd_F5F5FA = 2131101598;

    public static int tngd_F8F8F8 = 2131101605;

    public static int tngd_F9F9F9 = 2131101607;

    public static int tngd_FAFAFA = 2131101608;

    public static int tngd_FBEAD4 = 2131101610;

    public static int tngd_FF2E60 = 2131101611;

    public static int tngd_FF3B30 = 2131101612;

    public static int tngd_FFA530 = 2131101614;

    public static int tngd_FFDC00 = 2131101615;

    public static int tngd_FFFFFF = 2131101624;

    public static int tngd_FFFFFF_10 = 2131101625;

    public static int tngd_FFFFFF_88 = 2131101626;

    public static int tngd_transparent = 2131101704;

    private color() { }
  }

  public static final class dimen {
    public static int bottom_line_height = 2131165272;

    public static int bottom_marginTop = 2131165273;

    public static int clear_button_min_height = 2131165285;

    public static int clear_button_min_width = 2131165286;

    public static int corner_radius = 2131165300;

    public static int dense_bottom_marginTop = 2131165303;

    public static int dense_edittext_text_size = 2131165304;

    public static int dialog_margin = 2131165362;

    public static int editTextLayout_padding_top = 2131165376;

    public static int edittext_text_size = 2131165377;

    public static int end_icon_min_height = 2131165378;

    public static int end_icon_min_width = 2131165379;

    public static int font_size_13sp = 2131165422;

    public static int font_size_14sp = 2131165423;

    public static int label_active_margin_top = 2131165573;

    public static int label_idle_margin_top = 2131165574;

    public static int label_text_size = 2131165575;

    public static int md_action_corner_radius = 2131166001;

    public static int md_bg_corner_radius = 2131166002;

    public static int md_button_frame_vertical_padding = 2131166003;

    public static int md_button_height = 2131166004;

    public static int md_button_inset_horizontal = 2131166005;

    public static int md_button_inset_vertical = 2131166006;

    public static int md_button_min_width = 2131166007;

    public static int md_button_padding_frame_side = 2131166008;

    public static int md_button_padding_horizontal = 2131166009;

    public static int md_button_padding_horizontal_internalexternal = 2131166010;

    public static int md_button_padding_vertical = 2131166011;

    public static int md_button_textpadding_horizontal = 2131166012;

    public static int md_button_textsize = 2131166013;

    public static int md_content_padding_bottom = 2131166014;

    public static int md_content_padding_top = 2131166015;

    public static int md_content_textsize = 2131166016;

    public static int md_dialog_frame_margin = 2131166017;

    public static int md_dialog_horizontal_margin = 2131166018;

    public static int md_dialog_max_width = 2131166019;

    public static int md_dialog_vertical_margin = 2131166020;

    public static int md_divider_height = 2131166021;

    public static int md_icon_margin = 2131166022;

    public static int md_icon_max_size = 2131166023;

    public static int md_listitem_control_margin = 2131166024;

    public static int md_listitem_height = 2131166025;

    public static int md_listitem_margin_left = 2131166026;

    public static int md_listitem_textsize = 2131166027;

    public static int md_listitem_vertical_margin = 2131166028;

    public static int md_listitem_vertical_margin_choice = 2131166029;

    public static int md_neutral_button_margin = 2131166030;

    public static int md_notitle_vertical_padding = 2131166031;

    public static int md_notitle_vertical_padding_more = 2131166032;

    public static int md_title_frame_margin_bottom = 2131166033;

    public static int md_title_frame_margin_bottom_less = 2131166034;

    public static int md_title_textsize = 2131166035;

    public static int rippleRadius = 2131166268;

    public static int rippleStrokeWidth = 2131166269;

    public static int single_picker_textsize_center = 2131166272;

    public static int single_picker_textsize_out = 2131166273;

    public static int single_picker_textsize_submit_btn = 2131166274;

    public static int single_picker_topbar_height = 2131166275;

    public static int upper_panel_paddingEnd = 2131166317;

    private dimen() { }
  }

  public static final class drawable {
    public static int actionsheet_bottom_normal = 2131230946;

    public static int actionsheet_bottom_pressed = 2131230947;

    public static int actionsheet_bottom_selector = 2131230948;

    public static int actionsheet_middle_normal = 2131230949;

    public static int actionsheet_middle_pressed = 2131230950;

    public static int actionsheet_middle_selector = 2131230951;

    public static int actionsheet_single_normal = 2131230952;

    public static int actionsheet_single_pressed = 2131230953;

    public static int actionsheet_single_selector = 2131230954;

    public static int actionsheet_top_normal = 2131230955;

    public static int actionsheet_top_pressed = 2131230956;

    public static int actionsheet_top_selector = 2131230957;

    public static int back = 2131230999;

    public static int bg_bottom_sheet_dialog = 2131231030;

    public static int bg_custom_input_layout = 2131231035;

    public static int bg_dialog_message_dark = 2131231039;

    public static int bg_dialog_tng_reload_pin_help = 2131231040;

    public static int bg_input_layout = 2131231064;

    public static int bg_next_disabled = 2131231077;

    public static int bg_next_enabled = 2131231078;

    public static int bg_transparent = 2131231093;

    public static int blueback = 2131231105;

    public static int blueclose = 2131231106;

    public static int btn_blue_bg = 2131231112;

    public static int btn_yes_selector = 2131231127;

    public static int choose_default = 2131231150;

    public static int choose_press = 2131231151;

    public static int common_blue_circle = 2131231163;

    public static int common_circle_0cd85e = 2131231164;

    public static int common_circle_b4b4b4 = 2131231165;

    public static int cursor_color = 2131231284;

    public static int dialog_bg_selector = 2131231294;

    public static int divider_shadow = 2131231301;

    public static int edit_righticon_delete = 2131231313;

    public static int home_icon_gallery = 2131232327;

    public static int home_page_corner_mark = 2131232394;

    public static int ic_clear_blue = 2131232430;

    public static int ic_clear_white = 2131232431;

    public static int ic_loading_02 = 2131232639;

    public static int ic_question_bluetap = 2131232685;

    public static int ic_tips_blue_arrow = 2131232703;

    public static int icon_arrow_left = 2131232714;

    public static int icon_arrow_left_disable = 2131232715;

    public static int icon_close_white = 2131232725;

    public static int icon_green_arrow = 2131232735;

    public static int icon_https_safe = 2131232736;

    public static int icon_lock = 2131232743;

    public static int icon_pull01 = 2131232751;

    public static int icon_search = 2131232763;

    public static int icon_shield = 2131232771;

    public static int icon_shield_corner = 2131232772;

    public static int icon_title_more = 2131232777;

    public static int illo_3 = 2131232790;

    public static int kit_bg_blue_tip = 2131232842;

    public static int kit_bg_dialog_tng_reload_pin_help = 2131232843;

    public static int kit_bg_item_selection_a_default = 2131232844;

    public static int kit_bg_item_selection_a_pressed = 2131232845;

    public static int kit_bg_item_selection_a_selected = 2131232846;

    public static int kit_bg_item_selection_b_default = 2131232847;

    public static int kit_bg_item_selection_b_pressed = 2131232848;

    public static int kit_bg_item_selection_b_selected = 2131232849;

    public static int kit_bg_round_blue = 2131232850;

    public static int kit_bg_round_blue_all_corner = 2131232851;

    public static int kit_bg_round_blue_border = 2131232852;

    public static int kit_bg_round_blue_reload = 2131232853;

    public static int kit_bg_round_borderless = 2131232854;

    public static int kit_bg_round_dark_grey = 2131232855;

    public static int kit_bg_round_gray = 2131232856;

    public static int kit_bg_round_red = 2131232857;

    public static int kit_bg_round_white = 2131232858;

    public static int kit_bg_round_white_border = 2131232859;

    public static int kit_button_switch_checked = 2131232860;

    public static int kit_button_switch_disabled_checked = 2131232861;

    public static int kit_button_switch_normal = 2131232862;

    public static int kit_ic_add_icon = 2131232863;

    public static int kit_ic_arrow_drop_down_black_24dp = 2131232864;

    public static int kit_ic_arrow_drop_down_blue_24dp = 2131232865;

    public static int kit_ic_calendar = 2131232866;

    public static int kit_ic_error_red_24dp = 2131232867;

    public static int kit_ic_error_yellow_24dp = 2131232868;

    public static int kit_ic_expiring = 2131232869;

    public static int kit_ic_help_grey_24dp = 2131232870;

    public static int kit_ic_info = 2131232871;

    public static int kit_ic_loading_1 = 2131232872;

    public static int kit_ic_success_green_24dp = 2131232873;

    public static int kit_master_logo_square = 2131232874;

    public static int kit_refresh_loading_light = 2131232876;

    public static int kit_right_blue = 2131232877;

    public static int kit_select_button_switch = 2131232878;

    public static int kit_seletor_selection_a_bg = 2131232879;

    public static int kit_seletor_selection_b_bg = 2131232880;

    public static int kit_shield_blue = 2131232881;

    public static int kit_toast_check_green = 2131232882;

    public static int kit_toast_fail = 2131232883;

    public static int kit_toggle_bg = 2131232884;

    public static int kit_toggle_bg_default = 2131232885;

    public static int kit_toggle_bg_selected = 2131232886;

    public static int kit_toggle_circle_default = 2131232887;

    public static int kit_toggle_circle_selected = 2131232888;

    public static int login_icon = 2131232902;

    public static int md_btn_selected = 2131232954;

    public static int md_btn_selected_dark = 2131232955;

    public static int md_btn_selector = 2131232956;

    public static int md_btn_selector_dark = 2131232957;

    public static int md_item_selected = 2131232958;

    public static int md_item_selected_dark = 2131232959;

    public static int md_nav_back_black = 2131232960;

    public static int md_selector = 2131232961;

    public static int md_selector_dark = 2131232962;

    public static int md_transparent = 2131232963;

    public static int mistake_indicator = 2131233014;

    public static int profile_ic_tick = 2131233237;

    public static int rating_auful_emoj_active = 2131233247;

    public static int rating_auful_emoj_inactive = 2131233248;

    public static int rating_bad_emoj_active = 2131233249;

    public static int rating_bad_emoj_inactive = 2131233250;

    public static int rating_good_emoj_active = 2131233251;

    public static int rating_good_emoj_inactive = 2131233252;

    public static int rating_great_emoj_active = 2131233253;

    public static int rating_great_emoj_inactive = 2131233254;

    public static int rating_ok_emoj_active = 2131233255;

    public static int rating_ok_emoj_inactive = 2131233256;

    public static int round_view = 2131233275;

    public static int rounded_corner_8dp = 2131233277;

    public static int rounded_dots = 2131233279;

    public static int rounded_selected_dots = 2131233281;

    public static int rounded_unselect_dots = 2131233282;

    public static int sele_icon_arrow_left = 2131233320;

    public static int shape_004ca1_solid_r8 = 2131233328;

    public static int shape_174da1_solid_r4 = 2131233329;

    public static int shape_card_ewallet_balance = 2131233330;

    public static int shape_red_dot = 2131233337;

    public static int shape_upgrade_tier_view_bg = 2131233341;

    public static int shape_white_solid_r5 = 2131233342;

    public static int shape_white_solid_r8 = 2131233343;

    public static int shape_white_solid_top_r8 = 2131233344;

    public static int sharp = 2131233347;

    public static int tier_upgrade_icon = 2131233374;

    public static int tngd_launcher_v31 = 2131233526;

    public static int tngd_loading_icon = 2131233528;

    public static int tngewallet_raya_android_shadow = 2131233772;

    public static int toast_check = 2131233776;

    public static int toast_fail = 2131233777;

    public static int tpa_toast_text = 2131233784;

    public static int white_radius = 2131234017;

    public static int white_radius_r4 = 2131234018;

    private drawable() { }
  }

  public static final class id {
    public static int AWFUL = 2131361793;

    public static int BAD = 2131361794;

    public static int EMPTY = 2131361808;

    public static int FixedBehind = 2131361811;

    public static int FixedFront = 2131361812;

    public static int GOOD = 2131361813;

    public static int GREAT = 2131361814;

    public static int MatchLayout = 2131361820;

    public static int OKAY = 2131361822;

    public static int Scale = 2131361831;

    public static int Translate = 2131361834;

    public static int a_style = 2131361846;

    public static int app_bar = 2131361975;

    public static int arrow_iv = 2131361983;

    public static int b_style = 2131362008;

    public static int barrier_right = 2131362040;

    public static int bottomSheet = 2131362059;

    public static int c_style = 2131362213;

    public static int cdp_layout1 = 2131362289;

    public static int cdp_layout2 = 2131362290;

    public static int center = 2131362309;

    public static int center_content = 2131362313;

    public static int circle = 2131362338;

    public static int cl_dialog_loading_container = 2131362392;

    public static int cl_drop_down = 2131362393;

    public static int common_title_view = 2131362493;

    public static int container_input = 2131362533;

    public static int content = 2131362544;

    public static int content_iv = 2131362549;

    public static int content_tv = 2131362555;

    public static int dark = 2131362632;

    public static int day_tv = 2131362642;

    public static int day_wheel_view = 2131362643;

    public static int defaulted = 2131362649;

    public static int dialog = 2131362668;

    public static int dialog_cancel = 2131362678;

    public static int dialog_card_cancel = 2131362680;

    public static int dialog_card_contact = 2131362681;

    public static int dialog_card_ok = 2131362682;

    public static int dialog_common_btn_close = 2131362683;

    public static int dialog_common_btn_positive = 2131362685;

    public static int dialog_common_checkbox = 2131362686;

    public static int dialog_common_container = 2131362687;

    public static int dialog_common_content = 2131362688;

    public static int dialog_common_icon = 2131362689;

    public static int dialog_common_title = 2131362690;

    public static int dialog_content = 2131362691;

    public static int dialog_icon = 2131362701;

    public static int dialog_ok = 2131362706;

    public static int dialog_title = 2131362717;

    public static int dialog_view = 2131362721;

    public static int down_prompt = 2131362748;

    public static int drop_down_text_tv = 2131362761;

    public static int dropdown_container = 2131362763;

    public static int edit_text = 2131362810;

    public static int emptyView = 2131362829;

    public static int end = 2131362836;

    public static int et_center = 2131362854;

    public static int fillRipple = 2131362937;

    public static int ftv_content = 2131363090;

    public static int ftv_title = 2131363224;

    public static int fullScreen = 2131363255;

    public static int guideline_end = 2131363436;

    public static int guideline_start = 2131363437;

    public static int helper_text_tv = 2131363531;

    public static int hint_tv = 2131363545;

    public static int imageright = 2131363642;

    public static int ivIcon = 2131363805;

    public static int iv_back = 2131363830;

    public static int iv_close = 2131363864;

    public static int iv_delete = 2131363884;

    public static int iv_dialog_icon = 2131363892;

    public static int iv_down_arrow = 2131363899;

    public static int iv_error = 2131363913;

    public static int iv_https = 2131363964;

    public static int iv_indicator = 2131363974;

    public static int iv_loading = 2131363995;

    public static int iv_right = 2131364062;

    public static int iv_top = 2131364107;

    public static int kit_tab_layout = 2131364166;

    public static int lLayout_content = 2131364167;

    public static int layout_container = 2131364184;

    public static int left = 2131364207;

    public static int light = 2131364215;

    public static int lignt = 2131364216;

    public static int line = 2131364218;

    public static int line_base = 2131364224;

    public static int ll_content = 2131364319;

    public static int ll_edit_layout = 2131364330;

    public static int ll_mobile_phone = 2131364370;

    public static int ll_right_icon = 2131364392;

    public static int ll_title_bar = 2131364413;

    public static int ll_title_bar_layout = 2131364414;

    public static int md_buttonDefaultNegative = 2131364515;

    public static int md_buttonDefaultNeutral = 2131364516;

    public static int md_buttonDefaultPositive = 2131364517;

    public static int md_content = 2131364518;

    public static int md_contentListViewFrame = 2131364519;

    public static int md_contentRecyclerView = 2131364520;

    public static int md_contentScrollView = 2131364521;

    public static int md_control = 2131364522;

    public static int md_customViewFrame = 2131364523;

    public static int md_icon = 2131364524;

    public static int md_label = 2131364525;

    public static int md_minMax = 2131364526;

    public static int md_promptCheckbox = 2131364527;

    public static int md_root = 2131364528;

    public static int md_title = 2131364529;

    public static int md_titleFrame = 2131364530;

    public static int month_tv = 2131364591;

    public static int month_wheel_view = 2131364593;

    public static int number_tv = 2131364675;

    public static int pressed = 2131364881;

    public static int progress_bar = 2131364899;

    public static int redDot = 2131364966;

    public static int right = 2131365059;

    public static int right_prompt = 2131365068;

    public static int rl_bottom_btn_bar = 2131365084;

    public static int rl_center_text = 2131365094;

    public static int rl_inline_message = 2131365112;

    public static int rm_left_tv = 2131365151;

    public static int rm_top_tv = 2131365152;

    public static int root_cdp_container = 2131365154;

    public static int root_cl = 2131365155;

    public static int round = 2131365158;

    public static int sLayout_content = 2131365204;

    public static int selected = 2131365287;

    public static int srl_tag = 2131365414;

    public static int start = 2131365416;

    public static int strokeRipple = 2131365436;

    public static int subTitleContent = 2131365440;

    public static int text_input_layout = 2131365547;

    public static int text_rm = 2131365553;

    public static int tips_icon = 2131365589;

    public static int tips_msg = 2131365591;

    public static int title = 2131365595;

    public static int titleADD = 2131365597;

    public static int titleBack = 2131365598;

    public static int titleContent = 2131365599;

    public static int titleDebug = 2131365600;

    public static int titleHandle = 2131365602;

    public static int titleHandleBadge = 2131365603;

    public static int titleHandleContainer = 2131365604;

    public static int title_back_btn = 2131365607;

    public static int title_bar = 2131365609;

    public static int title_close_btn = 2131365613;

    public static int title_menu_view = 2131365619;

    public static int title_right = 2131365620;

    public static int toast_content = 2131365646;

    public static int toast_icon = 2131365647;

    public static int toast_space = 2131365650;

    public static int toast_title = 2131365652;

    public static int toast_view = 2131365654;

    public static int toggle_default = 2131365657;

    public static int toggle_selected = 2131365658;

    public static int toolbar = 2131365660;

    public static int toolbar_layout = 2131365661;

    public static int top_hint_tv = 2131365669;

    public static int tvUpgradeTierMsg = 2131365766;

    public static int tvUpgradeTierNow = 2131365767;

    public static int tv_calendar_title = 2131365823;

    public static int tv_content = 2131365889;

    public static int tv_dialog_text = 2131365949;

    public static int tv_done = 2131365955;

    public static int tv_error = 2131365973;

    public static int tv_hint = 2131366052;

    public static int tv_lable = 2131366073;

    public static int tv_left = 2131366077;

    public static int tv_left_bottom = 2131366078;

    public static int tv_left_hint = 2131366079;

    public static int tv_money_hint = 2131366110;

    public static int tv_right = 2131366241;

    public static int tv_right_bottom = 2131366242;

    public static int tv_right_hint = 2131366243;

    public static int tv_show_error = 2131366271;

    public static int tv_show_error_action = 2131366272;

    public static int tv_top = 2131366332;

    public static int tv_top_small = 2131366335;

    public static int tv_tpa_toast = 2131366348;

    public static int txt_cancel = 2131366413;

    public static int txt_title = 2131366464;

    public static int upgrade_view = 2131366485;

    public static int view_background = 2131366600;

    public static int view_line = 2131366625;

    public static int view_pager_indicator = 2131366634;

    public static int view_top = 2131366645;

    public static int view_tpa_toast = 2131366655;

    public static int vs_container = 2131366678;

    public static int wheel_view = 2131366695;

    public static int year_tv = 2131366723;

    public static int year_wheel_view = 2131366725;

    private id() { }
  }

  public static final class layout {
    public static int activity_base_scroll = 2131558443;

    public static int common_ui_common_title_view = 2131558559;

    public static int common_ui_toast = 2131558560;

    public static int custom_edit_text = 2131558568;

    public static int custom_text_select_layout = 2131558569;

    public static int dialog_common_btn_horizontal = 2131558589;

    public static int dialog_common_btn_vertical = 2131558590;

    public static int dialog_date_pick_ui = 2131558595;

    public static int dialog_loading = 2131558603;

    public static int dialog_message_dark = 2131558606;

    public static int dialog_single_picker = 2131558612;

    public static int kit_common_title_view = 2131559095;

    public static int kit_layout_image_tips_view = 2131559096;

    public static int kit_tips_toast = 2131559097;

    public static int layout_drop_down = 2131559100;

    public static int layout_item_selection = 2131559103;

    public static int layout_toggle = 2131559119;

    public static int layout_upgrade_tier_view = 2131559122;

    public static int md_dialog_basic = 2131559160;

    public static int md_dialog_basic_check = 2131559161;

    public static int md_dialog_custom = 2131559162;

    public static int md_dialog_input = 2131559163;

    public static int md_dialog_input_check = 2131559164;

    public static int md_dialog_list = 2131559165;

    public static int md_dialog_list_check = 2131559166;

    public static int md_dialog_progress = 2131559167;

    public static int md_dialog_progress_indeterminate = 2131559168;

    public static int md_dialog_progress_indeterminate_horizontal = 2131559169;

    public static int md_listitem = 2131559170;

    public static int md_listitem_multichoice = 2131559171;

    public static int md_listitem_singlechoice = 2131559172;

    public static int md_stub_actionbuttons = 2131559173;

    public static int md_stub_progress = 2131559174;

    public static int md_stub_progress_indeterminate = 2131559175;

    public static int md_stub_progress_indeterminate_horizontal = 2131559176;

    public static int md_stub_titleframe = 2131559177;

    public static int md_stub_titleframe_lesspadding = 2131559178;

    public static int newcoustom_input_layout = 2131559230;

    public static int newuititle_view = 2131559231;

    public static int title_back_close = 2131559316;

    public static int title_back_close_blue_bg = 2131559317;

    public static int title_view_register = 2131559320;

    public static int tpa_toast_view = 2131559327;

    public static int view_actionsheet = 2131559514;

    public static int view_cdp_wrap = 2131559527;

    public static int view_input = 2131559547;

    public static int view_loading = 2131559548;

    public static int view_text_link = 2131559555;

    public static int webview_security_title_view = 2131559561;

    public static int webview_title_view = 2131559562;

    private layout() { }
  }

  public static final class string {
    public static int Active = 2132017154;

    public static int Button = 2132017156;

    public static int Cancel = 2132017159;

    public static int Checkbox = 2132017161;

    public static int Colors = 2132017162;

    public static int Count = 2132017163;

    public static int DatePicker = 2132017164;

    public static int Default = 2132017166;

    public static int Dialog = 2132017168;

    public static int Disable = 2132017169;

    public static int Disabled = 2132017170;

    public static int Dropdown = 2132017171;

    public static int Error = 2132017172;

    public static int Helper = 2132017174;

    public static int Icon = 2132017177;

    public static int Input = 2132017178;

    public static int ItemSelection = 2132017179;

    public static int Loading = 2132017182;

    public static int LoadingTxt = 2132017183;

    public static int LoadingTxt__ = 2132017184;

    public static int MultiLine = 2132017187;

    public static int Pin = 2132017193;

    public static int Popup = 2132017194;

    public static int Prefix = 2132017195;

    public static int Primary = 2132017196;

    public static int Radio = 2132017198;

    public static int Secondary = 2132017204;

    public static int Suffix = 2132017208;

    public static int Switch = 2132017209;

    public static int TButton = 2132017211;

    public static int TNGDTextLinks = 2132017212;

    public static int TextLinks = 2132017214;

    public static int Title = 2132017215;

    public static int Welcome = 2132017226;

    public static int _100 = 2132017227;

    public static int _2_20 = 2132017230;

    public static int add = 2132017303;

    public static int app_name = 2132017451;

    public static int biometric_prompt_cancel = 2132017549;

    public static int biometric_prompt_title = 2132017551;

    public static int cancel = 2132017681;

    public static int common_ui_btn_cancel = 2132017887;

    public static int common_ui_btn_close = 2132017888;

    public static int common_ui_btn_done = 2132017889;

    public static int common_ui_btn_ok = 2132017890;

    public static int common_ui_btn_proceed = 2132017891;

    public static int common_ui_btn_save_changes = 2132017892;

    public static int connection_time_out = 2132017906;

    public static int contact_us = 2132017912;

    public static int counter_label_text_constructor = 2132017927;

    public static int edit = 2132018276;

    public static int email = 2132018284;

    public static int font_type_rb_Bold = 2132018451;

    public static int font_type_rb_Medium = 2132018452;

    public static int font_type_rb_Regular = 2132018453;

    public static int home_scan_tooltips = 2132020095;

    public static int icon = 2132020173;

    public static int life_health_category = 2132020280;

    public static int lifestyle_category = 2132020281;

    public static int loading_text = 2132020297;

    public static int login_help_button_title = 2132020336;

    public static int login_psk_another_method = 2132020342;

    public static int login_psk_expired_content = 2132020343;

    public static int login_psk_expired_title = 2132020344;

    public static int login_psk_expired_title_new = 2132020345;

    public static int login_psk_failed_content = 2132020346;

    public static int mpaas_error = 2132020737;

    public static int mpaas_error_content = 2132020738;

    public static int ok = 2132020904;

    public static int paging_last_page = 2132020932;

    public static int paging_load_more_error = 2132020933;

    public static int profile_updated_hint = 2132021215;

    public static int raya_cash_back = 2132021283;

    public static int refresh_layout_pull_down_refresh = 2132021290;

    public static int refresh_layout_refreshing = 2132021291;

    public static int refresh_layout_release_to_refresh = 2132021292;

    public static int reload_amount = 2132021357;

    public static int reload_birthday_error = 2132021358;

    public static int reload_birthday_hint = 2132021359;

    public static int reload_day = 2132021364;

    public static int reload_month = 2132021365;

    public static int reload_year = 2132021367;

    public static int rm = 2132021397;

    public static int rm_ = 2132021399;

    public static int srl_component_falsify = 2132021615;

    public static int srl_content_empty = 2132021616;

    public static int system_language_to_tngd_language = 2132021644;

    public static int test = 2132021658;

    public static int transport_travel_category = 2132021801;

    public static int user_verification = 2132022969;

    public static int your_coverage_info_category = 2132023046;

    private string() { }
  }

  public static final class style {
    public static int ActionSheetDialogAnimation = 2132082691;

    public static int AlertDialogActivity = 2132082695;

    public static int AlertDialogStyle = 2132082696;

    public static int AppAlertDialogStyle = 2132082706;

    public static int AppBarOverlay = 2132082707;

    public static int AppTheme = 2132082708;

    public static int BaseAppTheme = 2132082994;

    public static int BottomDialog_Animation = 2132082997;

    public static int BottomSheetAdjustKeyBord = 2132082999;

    public static int BottomSheetStyle = 2132083000;

    public static int C1 = 2132083001;

    public static int C2 = 2132083002;

    public static int C2_Small = 2132083003;

    public static int C3 = 2132083004;

    public static int C4 = 2132083005;

    public static int CMedium18 = 2132083006;

    public static int DefaultHintAppearancesIn = 2132083020;

    public static int EditTextStyle = 2132083026;

    public static int ErrorHintAppearance = 2132083028;

    public static int FocusHintAppearancesIn = 2132083064;

    public static int FocusHintAppearancesInBlue = 2132083065;

    public static int H1 = 2132083069;

    public static int H2 = 2132083070;

    public static int H3 = 2132083071;

    public static int H4 = 2132083072;

    public static int H5 = 2132083073;

    public static int MDTheme_Light_BottomSheetDialog = 2132083075;

    public static int MDTheme_Light_Transparent_BottomSheetDialog = 2132083076;

    public static int MD_ActionButton = 2132083077;

    public static int MD_ActionButtonStacked = 2132083079;

    public static int MD_ActionButton_Text = 2132083078;

    public static int MD_Dark = 2132083080;

    public static int MD_Light = 2132083081;

    public static int MD_WindowAnimation = 2132083082;

    public static int PopupOverlay = 2132083124;

    public static int SC1 = 2132083145;

    public static int SC2 = 2132083146;

    public static int ShapeAppearance_App_SmallComponent = 2132083150;

    public static int TButton = 2132083213;

    public static int TButton_blue = 2132083214;

    public static int TButton_blue_border = 2132083215;

    public static int TButton_blue_border_no_margin = 2132083216;

    public static int TButton_blue_no_margin = 2132083217;

    public static int TButton_borderless = 2132083218;

    public static int TButton_dark_grey = 2132083219;

    public static int TButton_no_margin = 2132083220;

    public static int TButton_red = 2132083221;

    public static int TButton_tranparent = 2132083222;

    public static int TButton_white = 2132083223;

    public static int TButton_white_border = 2132083224;

    public static int TButton_white_no_margin = 2132083225;

    public static int TabLayoutConsolidatedTextStyle = 2132083226;

    public static int TabLayoutStyle = 2132083227;

    public static int TabLayoutTextAppearance = 2132083228;

    public static int TextErrorAppearance = 2132083355;

    public static int TextInputLayoutErrorAppearance = 2132083356;

    public static int TextInputLayoutHintTextDisableAppearance = 2132083357;

    public static int TextInputLayoutHintTextErrorAppearance = 2132083358;

    public static int TextInputLayoutHintTextNormalAppearance = 2132083359;

    public static int TextInputLayoutPrefixDisableAppearance = 2132083360;

    public static int TextInputLayoutPrefixErrorAppearance = 2132083361;

    public static int TextInputLayoutPrefixNormalAppearance = 2132083362;

    public static int TextInputLayoutTextAppearance = 2132083363;

    public static int ThemeOverlay_App_Button = 2132083485;

    public static int Theme_App_Starting = 2132083364;

    public static int TngdLoadingDialog = 2132083603;

    public static int Tngd_Toast_Light = 2132083604;

    public static int TransparentBottomSheetStyle = 2132083607;

    public static int Widget_App_Button = 2132083610;

    public static int common_but = 2132084022;

    public static int common_text = 2132084024;

    public static int kit_RefreshLoading = 2132084080;

    public static int takePhotoDialogStyle = 2132084090;

    public static int text_CollapsingToolbarLayout = 2132084093;

    public static int text_CollapsingToolbarLayouttwo = 2132084094;

    public static int text_big = 2132084095;

    public static int uikit_upgrade_view = 2132084097;

    private style() { }
  }

  public static final class styleable {
    public static int AppCompatFontTextView_TypefaceName = 0;

    public static int AppCompatFontTextView_isSetTypeface = 1;

    public static int ChatbotEntryView_TypefaceName = 0;

    public static int CircleImageView_border_color = 0;

    public static int CircleImageView_border_width = 1;

    public static int CommonTitleView_ctv_titleBarBackground = 0;

    public static int DropDown_hint_text = 0;

    public static int DropDown_icon_right = 1;

    public static int EmojiRatingBar_android_fontFamily = 0;

    public static int EmojiRatingBar_defaultValue = 1;

    public static int EmojiRatingBar_showAllText = 2;

    public static int EmojiRatingBar_showText = 3;

    public static int EmojiRatingBar_titleColor = 4;

    public static int FontTextView_TypefaceName = 0;

    public static int FontTextView_isSetTypeface = 1;

    public static int FontTextView_kit_typeFace = 2;

    public static int GradientFillTextView_gradientCenterColor = 0;

    public static int GradientFillTextView_gradientDirection = 1;

    public static int GradientFillTextView_gradientEndColor = 2;

    public static int GradientFillTextView_gradientStartColor = 3;

    public static int ImageTipsView_layoutUsedIn = 0;

    public static int ItemSelection_c_image_default = 0;

    public static int ItemSelection_c_image_pressed = 1;

    public static int ItemSelection_c_image_selected = 2;

    public static int ItemSelection_item_status = 3;

    public static int ItemSelection_item_sytle = 4;

    public static int ItemSelection_text = 5;

    public static int ItemSelection_text_margin = 6;

    public static int ItemSelection_text_with_prefix = 7;

    public static int MDRootLayout_md_reduce_padding_no_title_no_buttons = 0;

    public static int PinCodeView_item_marginHorizontal = 0;

    public static int PinCodeView_item_width = 1;

    public static int PlaceHolderEditText_TypefaceName = 0;

    public static int PlaceHolderView_corner = 0;

    public static int PlaceHolderView_is_oval = 1;

    public static int PopupWindowView_angleHeight = 0;

    public static int PopupWindowView_anglePercent = 1;

    public static int PopupWindowView_roundRadius = 2;

    public static int RefreshLoading_kit_gravity = 0;

    public static int RefreshLoading_kit_loading_color = 1;

    public static int RefreshLoading_kit_loading_ring_width = 2;

    public static int RefreshLoading_kit_text = 3;

    public static int RefreshLoading_kit_text_color = 4;

    public static int RefreshLoading_kit_text_size = 5;

    public static int RippleBackground_rb_color = 0;

    public static int RippleBackground_rb_duration = 1;

    public static int RippleBackground_rb_radius = 2;

    public static int RippleBackground_rb_rippleAmount = 3;

    public static int RippleBackground_rb_scale = 4;

    public static int RippleBackground_rb_strokeWidth = 5;

    public static int RippleBackground_rb_type = 6;

    public static int RoundImageView_type = 0;

    public static int RoundLayout_bottomLeftRadius = 0;

    public static int RoundLayout_bottomRightRadius = 1;

    public static int RoundLayout_radius = 2;

    public static int RoundLayout_topLeftRadius = 3;

    public static int RoundLayout_topRightRadius = 4;

    public static int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 0;

    public static int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 1;

    public static int SmartRefreshLayout_android_clipChildren = 0;

    public static int SmartRefreshLayout_android_clipToPadding = 1;

    public static int SmartRefreshLayout_srlAccentColor = 2;

    public static int SmartRefreshLayout_srlDisableContentWhenLoading = 3;

    public static int SmartRefreshLayout_srlDisableContentWhenRefresh = 4;

    public static int SmartRefreshLayout_srlDragRate = 5;

    public static int SmartRefreshLayout_srlEnableAutoLoadMore = 6;

    public static int SmartRefreshLayout_srlEnableAutoLoadmore = 7;

    public static int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 8;

    public static int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 9;

    public static int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 10;

    public static int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 11;

    public static int SmartRefreshLayout_srlEnableFooterTranslationContent = 12;

    public static int SmartRefreshLayout_srlEnableHeaderTranslationContent = 13;

    public static int SmartRefreshLayout_srlEnableLoadMore = 14;

    public static int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 15;

    public static int SmartRefreshLayout_srlEnableLoadmore = 16;

    public static int SmartRefreshLayout_srlEnableLoadmoreWhenContentNotFull = 17;

    public static int SmartRefreshLayout_srlEnableNestedScrolling = 18;

    public static int SmartRefreshLayout_srlEnableOverScrollBounce = 19;

    public static int SmartRefreshLayout_srlEnableOverScrollDrag = 20;

    public static int SmartRefreshLayout_srlEnablePreviewInEditMode = 21;

    public static int SmartRefreshLayout_srlEnablePureScrollMode = 22;

    public static int SmartRefreshLayout_srlEnableRefresh = 23;

    public static int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 24;

    public static int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 25;

    public static int SmartRefreshLayout_srlFixedFooterViewId = 26;

    public static int SmartRefreshLayout_srlFixedHeaderViewId = 27;

    public static int SmartRefreshLayout_srlFooterHeight = 28;

    public static int SmartRefreshLayout_srlFooterInsetStart = 29;

    public static int SmartRefreshLayout_srlFooterMaxDragRate = 30;

    public static int SmartRefreshLayout_srlFooterTranslationViewId = 31;

    public static int SmartRefreshLayout_srlFooterTriggerRate = 32;

    public static int SmartRefreshLayout_srlHeaderHeight = 33;

    public static int SmartRefreshLayout_srlHeaderInsetStart = 34;

    public static int SmartRefreshLayout_srlHeaderMaxDragRate = 35;

    public static int SmartRefreshLayout_srlHeaderTranslationViewId = 36;

    public static int SmartRefreshLayout_srlHeaderTriggerRate = 37;

    public static int SmartRefreshLayout_srlPrimaryColor = 38;

    public static int SmartRefreshLayout_srlReboundDuration = 39;

    public static int TNGDInput_android_imeOptions = 1;

    public static int TNGDInput_android_inputType = 0;

    public static int TNGDInput_input_height = 2;

    public static int TNGDInput_input_hint = 3;

    public static int TNGDInput_input_icon_right = 4;

    public static int TextInput_background_theme = 0;

    public static int TngRefreshHeader_mode = 0;

    public static int TriangleView_color = 0;

    public static int WheelView_TypefaceNameCenter = 0;

    public static int WheelView_TypefaceNameOuter = 1;

    public static int WheelView_isLoop = 2;

    public static int WheelView_itemVisibleNum = 3;

    public static int WheelView_lineColor = 4;

    public static int WheelView_lineSpaceingDimens = 5;

    public static int WheelView_textColorCenter = 6;

    public static int WheelView_textColorEdge = 7;

    public static int WheelView_textColorOuter = 8;

    public static int WheelView_textSizeCenter = 9;

    public static int WheelView_textSizeOuter = 10;

    public static int WheelView_wheelGravity = 11;

    public static int commentBottomButten_TypefaceName = 0;

    public static int commentBottomButten_backgroundColor = 1;

    public static int commentBottomButten_backgroundColorSecondary = 2;

    public static int commentBottomButten_borderColor = 3;

    public static int commentBottomButten_borderWidth = 4;

    public static int commentBottomButten_isBorderMode = 5;

    public static int commentBottomButten_isCanClick = 6;

    public static int commentBottomButten_isGravity = 7;

    public static int commentBottomButten_isSetTypeface = 8;

    public static int commentBottomButten_notClickableBackgroundColor = 9;

    public static int commentBottomButten_roundedCorner = 10;

    public static int commentBottomButten_roundedCornerBottomLeft = 11;

    public static int commentBottomButten_roundedCornerBottomRight = 12;

    public static int commentBottomButten_roundedCornerTopLeft = 13;

    public static int commentBottomButten_roundedCornerTopRight = 14;

    public static int commentBottomButten_textColor = 15;

    public static int commentBottomButten_textNotClickableColor = 16;

    public static int[] AppCompatFontTextView = new int[] {
      2130968578,
      2130969366,
    };

    public static int[] ChatbotEntryView = new int[] {
      2130968578,
    };

    public static int[] CircleImageView = new int[] {
      2130968755,
      2130968756,
    };

    public static int[] CommonTitleView = new int[] {
      2130969014,
    };

    public static int[] DropDown = new int[] {
      2130969299,
      2130969315,
    };

    public static int[] EmojiRatingBar = new int[] {
      16843692,
      2130969042,
      2130970027,
      2130970036,
      2130970342,
    };

    public static int[] FontTextView = new int[] {
      2130968578,
      2130969366,
      2130969416,
    };

    public static int[] GradientFillTextView = new int[] {
      2130969243,
      2130969244,
      2130969245,
      2130969246,
    };

    public static int[] ImageTipsView = new int[] {
      2130969434,
    };

    public static int[] ItemSelection = new int[] {
      2130968800,
      2130968801,
      2130968802,
      2130969402,
      2130969403,
      2130970227,
      2130970303,
      2130970304,
    };

    public static int[] MDRootLayout = new int[] {
      2130969686,
    };

    public static int[] PinCodeView = new int[] {
      2130969401,
      2130969404,
    };

    public static int[] PlaceHolderEditText = new int[] {
      2130968578,
    };

    public static int[] PlaceHolderView = new int[] {
      2130968995,
      2130969368,
    };

    public static int[] PopupWindowView = new int[] {
      2130968640,
      2130968641,
      2130969939,
    };

    public static int[] RefreshLoading = new int[] {
      2130969410,
      2130969411,
      2130969412,
      2130969413,
      2130969414,
      2130969415,
    };

    public static int[] RippleBackground = new int[] {
      2130969906,
      2130969907,
      2130969908,
      2130969909,
      2130969910,
      2130969911,
      2130969912,
    };

    public static int[] RoundImageView = new int[] {
      2130970485,
    };

    public static int[] RoundLayout = new int[] {
      2130968760,
      2130968766,
      2130969901,
      2130970455,
      2130970456,
    };

    public static int[] SmartRefreshLayout = new int[] {
      16842986,
      16842987,
      2130970084,
      2130970086,
      2130970087,
      2130970088,
      2130970095,
      2130970096,
      2130970097,
      2130970098,
      2130970099,
      2130970100,
      2130970101,
      2130970102,
      2130970105,
      2130970106,
      2130970107,
      2130970108,
      2130970109,
      2130970110,
      2130970111,
      2130970112,
      2130970113,
      2130970114,
      2130970115,
      2130970116,
      2130970118,
      2130970119,
      2130970120,
      2130970121,
      2130970122,
      2130970123,
      2130970124,
      2130970125,
      2130970126,
      2130970127,
      2130970128,
      2130970129,
      2130970130,
      2130970131,
    };

    public static int[] SmartRefreshLayout_Layout = new int[] {
      2130969512,
      2130969513,
    };

    public static int[] TNGDInput = new int[] {
      16843296,
      16843364,
      2130969348,
      2130969349,
      2130969350,
    };

    public static int[] TextInput = new int[] {
      2130968686,
    };

    public static int[] TngRefreshHeader = new int[] {
      2130969709,
    };

    public static int[] TriangleView = new int[] {
      2130968903,
    };

    public static int[] WheelView = new int[] {
      2130968579,
      2130968580,
      2130969361,
      2130969400,
      2130969527,
      2130969531,
      2130970273,
      2130970274,
      2130970275,
      2130970299,
      2130970300,
      2130970521,
    };

    public static int[] commentBottomButten = new int[] {
      2130968578,
      2130968675,
      2130968676,
      2130968751,
      2130968754,
      2130969356,
      2130969357,
      2130969359,
      2130969366,
      2130969788,
      2130969940,
      2130969941,
      2130969942,
      2130969943,
      2130969944,
      2130970271,
      2130970293,
    };

    private styleable() { }
  }
}
