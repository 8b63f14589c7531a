/*
 * Keys, action names and event names shared by the web container and its JavaScript bridge.
 */
package my.com.dorrevia.webView

const val TITLE_BAR_COLOR = "titleBarColor"
const val PROGRESS_BAR_COLOR = "progressBarColor"
const val STATUS_BAR_LIGHT = "statusBarLight"
const val SHOW_TITLE_BAR = "showTitleBar"
const val SHOW_PROGRESS = "showProgress"
const val OPTION_MENU = "optionMenu"
const val TNGD_EVENT_CALL_BACK = "__tngdEventCallBack__"
const val HIDE_OPTION_MENU = "hideOptionMenu"
const val SHOW_OPTION_MENU = "showOptionMenu"
const val IS_H5_APP = "isH5app"
const val PULL_REFRESH = "pullRefresh"
const val CHECKJSAPI = "checkJSAPI"
const val HIDE_BACK_BUTTON = "hideBackButton"
const val SHOW_BACK_BUTTON = "showBackButton"
const val PUSH_WINDOW = "pushWindow"
const val POP_WINDOW = "popWindow"

const val START_PARAMS = "startParams"
const val START_ACTION = "start"
const val SHOW_ACTION = "show"
const val HIDE_ACTION = "hide"
/**
 * RESUME_ACTION is sent from BaseWebView.onResume and DESTORY_ACTION from onDestroy. BACK_ACTION
 * is the event that dispatchEvent treats as back navigation.
 */
const val RESUME_ACTION = "resume"
const val DISABLE_ACTION = "disable"
const val ENABLE_ACTION = "enable"
const val DESTORY_ACTION = "destory"
const val BACK_ACTION = "back"
/**
 * This JSON key carries the ID that links a native event to the page's reply through eventMap.
 */
const val CALL_BACK_ID = "callbackID"

const val EVENT_SHOW_NETWORK_ERROR_PAGE = "showNetWorkErrorPageBridge"

const val ACTION = "action"

const val PARAM = "param"

const val YES_STRING = "yes"
/**
 * When this is true in a reply, the default back handling is skipped.
 */
const val PREVENT_KEY = "prevent"

/**
 * Name of the global object the page uses, for example AndroidBridge.call(json).
 */
const val JSBRIDGE_NAME = "AndroidBridge" // js call java use this name

const val URL = "url"

const val SET_TITLE = "setTitle"
const val SET_TRANSPARENT_TITLE = "setTransparentTitle"
const val SET_CLOSE_BUTTON = "setCloseButton"

const val BACK_BEHAVIOR = "backBehavior"

const val SET_OPTION_MENU = "setOptionMenu"

const val ADJUST_RESIZE = "adjustResize"

const val TITLE = "title"
const val TARGET_URL = "targetUrl"
const val EXIT_SESSION = "exitSession"
const val SET_BACK_BUTTON = "setBackButton"
const val EVENT_TNGD_WEB_CACHE_CLEAN = "tngdWebCacheClean" //Native发送给H5的event事件响应
