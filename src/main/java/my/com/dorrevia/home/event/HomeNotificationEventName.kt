package my.com.dorrevia.home.event

/**
 * HomeFragment内部事件通知的事件名称
 */
enum class HomeNotificationEventName {
    /**
     * The name tells receivers which body type getBody should be read as.
     */
    LIMIT,//用户额度变化
    MEMBER,//用户会员身份信息变化
    NOTIFICATION,//获取了新的notification消息
    CDD_DIALOG//展示insufficient dialog
}
