package my.com.dorrevia.merchant.api;

public final class R {
    private R() {
    }
}
