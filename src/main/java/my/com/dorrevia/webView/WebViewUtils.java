/*
 * Declares an empty final class with no fields or methods.
 */
package my.com.dorrevia.webView;

public final class WebViewUtils {


}
