package my.com.dorrevia.tngddevicefingerprint;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 2131232637;
        public static int ic_launcher_foreground = 2131232638;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131755017;
        public static int ic_launcher_round = 2131755018;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2132017451;
    }
}
