package my.com.dorrevia.transportation.api;

public final class R {
    private R() {}
}
