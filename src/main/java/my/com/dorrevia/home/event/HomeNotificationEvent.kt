package my.com.dorrevia.home.event

/**
 * HomeFragment内部事件通知类
 * @property eventName HomeNotificationEventName
 * @property t Any
 */
class HomeNotificationEvent(val eventName: HomeNotificationEventName, private val t: Any) {

    /**
     * The caller must ask for the type that was posted with this eventName. Any other type fails
     * when the result is used.
     */
    fun <T> getBody(): T {
        return t as T
    }
}
