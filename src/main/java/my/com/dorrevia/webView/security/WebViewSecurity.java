/*
 * Declares an empty final class with no fields or methods.
 */
package my.com.dorrevia.webView.security;

public final class WebViewSecurity {

}
