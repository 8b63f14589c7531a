package com.miridex.utility;

public final class R {

    public static final class color {
        public static int ihsdk_005ABE = 2131100253;
        public static int ihsdk_0064FF = 2131100254;
        public static int ihsdk_282828 = 2131100255;
        public static int ihsdk_4A4A4A = 2131100256;
        public static int ihsdk_787878 = 2131100257;
        public static int ihsdk_E4E7EA = 2131100258;
        public static int ihsdk_F5F9FF = 2131100259;
        public static int ihsdk_FF3B30 = 2131100260;
        public static int ihsdk_black = 2131100261;
        public static int ihsdk_flash_blue = 2131100262;
        public static int ihsdk_flash_cyan = 2131100263;
        public static int ihsdk_flash_green = 2131100264;
        public static int ihsdk_flash_magenta = 2131100265;
        public static int ihsdk_flash_red = 2131100266;
        public static int ihsdk_flash_yellow = 2131100267;
        public static int ihsdk_gray = 2131100268;
        public static int ihsdk_white = 2131100269;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_faceverify = 2131232616;
        public static int tngd_filled_tick_circle_success = 2131233419;

        private drawable() {
        }
    }

    private R() {
    }
}
