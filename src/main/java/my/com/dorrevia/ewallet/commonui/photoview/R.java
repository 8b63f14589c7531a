package my.com.dorrevia.ewallet.commonui.photoview;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static int PreViewImageView_android_src;
        public static int PreViewImageView_bga_iv_borderColor = 1;
        public static int PreViewImageView_bga_iv_borderWidth = 2;
        public static int PreViewImageView_bga_iv_circle = 3;
        public static int PreViewImageView_bga_iv_cornerRadius = 4;
        public static int PreViewImageView_bga_iv_square = 5;

        public static int[] PreViewImageView = {16843033, R.attr.bga_iv_borderColor,
                R.attr.bga_iv_borderWidth, R.attr.bga_iv_circle, R.attr.bga_iv_cornerRadius,
                R.attr.bga_iv_square};

        private styleable() {
        }
    }

    public static final class attr {
        public static int bga_iv_borderColor = 0x7f040093;
        public static int bga_iv_borderWidth = 0x7f040094;
        public static int bga_iv_circle = 0x7f040095;
        public static int bga_iv_cornerRadius = 0x7f040096;
        public static int bga_iv_square = 0x7f040097;

        private attr() {
        }
    }
}
