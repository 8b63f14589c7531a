package my.com.dorrevia.search.api;

public final class R {
    private R() {
    }
}
