package my.com.dorrevia.home.api;

public final class R {
  private R() {
  }
}
