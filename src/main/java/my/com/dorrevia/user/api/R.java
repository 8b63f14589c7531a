package my.com.dorrevia.user.api;

public final class R {
    private R() {
    }
}
