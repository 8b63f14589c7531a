package my.com.dorrevia.widget;

public final class R {

    public static final class attr {
        public static int appWidgetInnerRadius = 2130968649;
        public static int appWidgetPadding = 2130968650;
        public static int appWidgetRadius = 2130968651;

        private attr() {
        }
    }

    public static final class dimen {
        public static int widget_item_text_size = 2131166322;
        public static int widget_title_text_size = 2131166323;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int widget_background = 2131234019;
        public static int widget_init_state_item_background = 2131234020;
        public static int widget_item_background = 2131234021;
        public static int widget_pay_icon = 2131234022;
        public static int widget_preview_1 = 2131234023;
        public static int widget_scan_icon = 2131234024;
        public static int widget_transfer_icon = 2131234025;

        private drawable() {
        }
    }

    public static final class id {
        public static int buttonBox_ll = 2131362203;
        public static int initialized_ll = 2131363691;
        public static int pay_middle_item_ll = 2131364756;
        public static int scan_middle_item_ll = 2131365235;
        public static int title_textview = 2131365629;
        public static int transfer_middle_item_ll = 2131365715;
        public static int widgetPay_im = 2131366699;
        public static int widgetPay_ll = 2131366700;
        public static int widgetScan_im = 2131366701;
        public static int widgetScan_ll = 2131366702;
        public static int widgetTransfer_im = 2131366703;
        public static int widgetTransfer_ll = 2131366704;
        public static int widget_item_pay_textview = 2131366705;
        public static int widget_item_scan_textview = 2131366706;
        public static int widget_item_transfer_textview = 2131366707;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_widget_action = 2131558494;
        public static int tngd_app_widget = 2131559323;
        public static int tngd_app_widget_preview = 2131559324;

        private layout() {
        }
    }

    public static final class string {
        public static int app_widget1_description = 2132017477;
        public static int app_widget1_title = 2132017478;
        public static int widget_item_pay = 2132023033;
        public static int widget_item_scan = 2132023034;
        public static int widget_item_transfer = 2132023035;

        private string() {
        }
    }

    public static final class style {
        public static int AppWidget_Container = 2132082710;
        public static int Theme_Widget = 2132083482;
        public static int Theme_WidgetApplication_AppWidgetContainer = 2132083483;
        public static int Theme_WidgetApplication_AppWidgetContainerParent = 2132083484;
        public static int WidgetActionTheme = 2132084003;

        private style() {
        }
    }

    public static final class styleable {
        public static int AppWidgetAttrs_appWidgetInnerRadius = 0;
        public static int AppWidgetAttrs_appWidgetPadding = 1;
        public static int AppWidgetAttrs_appWidgetRadius = 2;
        public static int[] AppWidgetAttrs = {2130968649, 2130968650, 2130968651};

        private styleable() {
        }
    }

    public static final class xml {
        public static int tngd_app_widget_info = 2132213770;

        private xml() {
        }
    }

    private R() {
    }
}
