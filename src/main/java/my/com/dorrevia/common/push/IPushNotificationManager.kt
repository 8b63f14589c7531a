package my.com.dorrevia.common.push

import android.app.Activity
import android.content.Context
import android.os.Bundle

/**
 * 消息推送通知栏管理
 */

interface IPushNotificationManager {

    /**
     * 判断是否是通知栏推送，然后执行事件上报
     */
    fun isNotificationPush(bundle: Bundle?): Boolean

    /**
     * 创建通知栏管道
     */
    fun createNotificationChannel(context: Context, sound: String?, channelId: String?)

    /**
     * 自定义通知栏
     * @param context              context
     * @param notificationInfo     通知UI内容填充
     */
    fun makeNotification(context: Context, notificationInfo: TngdNotificationInfo)

    /**
     * 处理notification，并进行access上报
     * @param context
     * @param bundle
     * @param isHotStart
     */
    fun handlerNotificationData(
        context: Activity,
        bundle: Bundle?,
        isHotStart: Boolean
    )
}
