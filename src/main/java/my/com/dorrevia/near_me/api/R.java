package my.com.dorrevia.near_me.api;

public final class R {
    private R() {
    }
}
