/*
 * Popup click action carrying a URL string, always created with moreAction set to true.
 */
package my.com.dorrevia.payment.consolidated

class PopupActionOpenUrl(val url: String) : PopupActionClick(moreAction = true)
