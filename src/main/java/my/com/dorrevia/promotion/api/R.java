package my.com.dorrevia.promotion.api;

public final class R {
    private R() {
    }
}
