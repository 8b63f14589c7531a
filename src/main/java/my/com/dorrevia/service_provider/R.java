package my.com.dorrevia.service_provider;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int maps_location_confirm_station = 2132020434;
        public static int maps_view_title = 2132020435;
    }

    public static final class style {
        private style() {}

        public static int NoTitleTranslucentTheme = 2132083103;
    }
}
