/*
 * String keys and messages shared within the webView package, including JSAPI field names and a
 * report ID.
 */
package my.com.dorrevia.webView

const val ISSUE_URL = "url"
const val API = "api"
const val JSAPI_NAME = "jsapi"
const val JSAPI_AVAILABLE = "available"
const val ICON = "icon"
const val REDDOT = "redDot"
const val MESSAGE = "message"
const val WEB_TITLE = "title"

const val REPORT_SEED_ID = "tngd_webview_report"
const val JS_NOT_FOUND = "jsapi not found"
