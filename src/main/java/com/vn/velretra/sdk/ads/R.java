package com.vn.velretra.sdk.ads;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int autoScroll = 2130968662;
        public static int autoScrollInterval = 2130968663;
        public static int bannerScaleType = 2130968704;
        public static int dotsClickable = 2130969070;
        public static int dotsColor = 2130969071;
        public static int dotsCornerRadius = 2130969072;
        public static int dotsElevation = 2130969073;
        public static int dotsMarginBottom = 2130969074;
        public static int dotsSelectedColor = 2130969075;
        public static int dotsSize = 2130969076;
        public static int dotsSpacing = 2130969077;
        public static int dotsWidthFactor = 2130969078;
        public static int error = 2130969128;
        public static int gamCustomNativeAdUnitId = 2130969236;
        public static int gamImageKey = 2130969237;
        public static int gamLoadTimeout = 2130969238;
        public static int gamNativeCustomFormatId = 2130969239;
        public static int itemPaddingHorizontal = 2130969381;
        public static int normalDotsColor = 2130969787;
        public static int placeholder = 2130969861;
        public static int progressMode = 2130969890;
        public static int selectedDotColor = 2130969988;
        public static int showAdInfo = 2130970026;
        public static int showDotsIndicator = 2130970032;
        public static int showViewLoading = 2130970038;
        public static int spaceBetweenItems = 2130970066;

        private attr() {
        }
    }

    public static final class color {
        public static int tngd_default_icon_active = 2131101668;
        public static int tngd_default_icon_disabled = 2131101675;

        private color() {
        }
    }

    public static final class dimen {
        public static int dp_30 = 2131165372;
        public static int dp_5 = 2131165375;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int dot_background = 2131231302;

        private drawable() {
        }
    }

    public static final class id {
        public static int bannerViewPager = 2131362022;
        public static int center = 2131362309;
        public static int centerCrop = 2131362310;
        public static int centerInside = 2131362312;
        public static int dot = 2131362747;
        public static int fitCenter = 2131362947;
        public static int fitEnd = 2131362948;
        public static int fitStart = 2131362949;
        public static int fitXY = 2131362951;
        public static int flPlaceHolder = 2131362955;
        public static int imvAdChoices = 2131363665;
        public static int imvContent = 2131363666;
        public static int matrix = 2131364512;
        public static int pbLoading = 2131364794;
        public static int tvMessage = 2131365763;
        public static int tvTitle = 2131365765;
        public static int vIndicator = 2131366561;
        public static int vInfo = 2131366562;
        public static int vstAdInfo = 2131366680;
        public static int vstContent = 2131366681;

        private id() {
        }
    }

    public static final class layout {
        public static int dot_layout = 2131558621;
        public static int item_banner_cell = 2131559053;
        public static int view_ad_banner = 2131559515;
        public static int view_ad_info = 2131559516;
        public static int view_ad_storage = 2131559517;
        public static int view_clever_tap_ad = 2131559529;
        public static int view_gam_native_custom_format_ad = 2131559531;

        private layout() {
        }
    }

    public static final class string {
        public static int ad_choices = 2132017302;

        private string() {
        }
    }

    public static final class styleable {
        public static int AdBannerView_autoScroll;
        public static int AdBannerView_autoScrollInterval = 1;
        public static int AdBannerView_bannerScaleType = 2;
        public static int AdBannerView_dotsColor = 3;
        public static int AdBannerView_dotsMarginBottom = 4;
        public static int AdBannerView_dotsSelectedColor = 5;
        public static int AdBannerView_error = 6;
        public static int AdBannerView_gamCustomNativeAdUnitId = 7;
        public static int AdBannerView_gamImageKey = 8;
        public static int AdBannerView_gamLoadTimeout = 9;
        public static int AdBannerView_gamNativeCustomFormatId = 10;
        public static int AdBannerView_itemPaddingHorizontal = 11;
        public static int AdBannerView_placeholder = 12;
        public static int AdBannerView_showAdInfo = 13;
        public static int AdBannerView_showDotsIndicator = 14;
        public static int AdBannerView_showViewLoading = 15;
        public static int AdBannerView_spaceBetweenItems = 16;
        public static int[] AdBannerView = {2130968662, 2130968663, 2130968704, 2130969071, 2130969074, 2130969075, 2130969128, 2130969236, 2130969237, 2130969238, 2130969239, 2130969381, 2130969861, 2130970026, 2130970032, 2130970038, 2130970066};
        public static int DotsIndicator_dotsClickable;
        public static int DotsIndicator_dotsCornerRadius = 1;
        public static int DotsIndicator_dotsElevation = 2;
        public static int DotsIndicator_dotsSize = 3;
        public static int DotsIndicator_dotsSpacing = 4;
        public static int DotsIndicator_dotsWidthFactor = 5;
        public static int DotsIndicator_normalDotsColor = 6;
        public static int DotsIndicator_progressMode = 7;
        public static int DotsIndicator_selectedDotColor = 8;
        public static int[] DotsIndicator = {2130969070, 2130969072, 2130969073, 2130969076, 2130969077, 2130969078, 2130969787, 2130969890, 2130969988};

        private styleable() {
        }
    }
}
