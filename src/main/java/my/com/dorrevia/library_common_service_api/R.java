package my.com.dorrevia.library_common_service_api;

/**
 * 公共库资源
 *
 */
public final class R {
    private R() {

    }

    /**
     * 字符串资源
     */
    public static final class string {

        public static int app_name = 2132017451;

        private string() {

        }
    }
}
