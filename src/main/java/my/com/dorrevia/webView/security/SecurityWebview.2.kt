package my.com.dorrevia.webView.security

/**
 * Ends at the base64 marker, so an encoded page body must be appended to form a usable URL.
 */
const val COMMON_ERROR_LOCAL_PAGE_URL = "data:text/html;charset=utf-8;base64,"
