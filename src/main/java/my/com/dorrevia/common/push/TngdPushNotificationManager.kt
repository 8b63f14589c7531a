/*
 * Turns incoming push payloads into system notifications and routes taps on them back into the
 * app. makeNotification runs the pipeline: receiveSoundNotification may assign a festival jingle
 * and channel, configBundle copies the payload into a Bundle and tags its scheme, isNeedRedirect
 * can dispatch securetap links instead of showing anything, and otherwise a PendingIntent to
 * SplashActivity, a channel and the notification are built. When the splash screen later hands
 * back those extras, handlerNotificationData checks the scheme and dispatches it, after a delay on
 * cold start. requestCode and notificationId are in-memory counters shared by every call on this
 * singleton.
 */
package my.com.dorrevia.common.push

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler

import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.pushNotificationCacheContingency
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.EncodeUtils

/**
 * @description 推送通知管理类
 */
object TngdPushNotificationManager : IPushNotificationManager {

    /**
     * Theme names are matched exactly against the payload's "theme" value, so "RAYA25" selects
     * raya25_receive but "raya25" selects nothing.
     */
    const val RAYA_FESTIVAL_THEME_2025_NAME = "RAYA25"
    const val RAYA_FESTIVAL_THEME_2026_NAME = "RAYA26"
    private const val CNY_FESTIVAL_THEME_2025_NAME = "CNY25"

    /**
     * The sound names below are compile-time constants and are inlined, so declaring them after
     * this map still fills it with their values.
     */
    private val jingleMap = mapOf(
        RAYA_FESTIVAL_THEME_2025_NAME to FILE_SOUND_RAYA_25,
        RAYA_FESTIVAL_THEME_2026_NAME to FILE_SOUND_RAYA_26,
        CNY_FESTIVAL_THEME_2025_NAME to FILE_SOUND_CNY_25
    )

    private const val FILE_SOUND_RAYA_25 = "raya25_receive"
    private const val FILE_SOUND_RAYA_26 = "raya26_receive"
    private const val FILE_SOUND_CNY_25 = "cny25_receive"
    private const val SCENE_MONEY_PACKET_CLAIMED = "MONEY_PACKET_CLAIMED"
    private const val AVAILABLE_RECEIVE_MESSAGE = "1"
    private const val TNGD_WALLET = "tngdwallet"

    const val ZERO_LIABILITY_KYC_PAGE_MESSAGE_CLICKED = "a1191.b10312.c24606.d45860"

    private const val SPLASH_CLASS_NAME = "my.com.dorrevia.ewallet.ui.SplashActivity"

    /**
     * handlerNotificationData only dispatches schemes with this prefix; SOURCE_NOTIFICATION is the
     * query parameter spliceUrl appends so a scheme is tagged once.
     */
    private const val SCHEME_START = "tngdwallet://client/dl/"
    private const val SOURCE_NOTIFICATION = "source=notification"
    /**
     * Pre-incremented per notification, so the first PendingIntent uses 1; distinct request codes
     * stop a new PendingIntent from matching an earlier one that differs only in extras.
     */
    private var requestCode = 0
    /**
     * Post-incremented, so the first notification gets id 1 and later ones never replace earlier
     * ones; both counters restart when the process restarts.
     */
    private var notificationId = 1

    private val tracker = PushTracker()

    /**
     * 实现第三方推送通知监听器,点击后跳转到SplashActivity
     * @param notificationInfo 第三方推送监听到的数据
     */
    override fun makeNotification(context: Context, notificationInfo: TngdNotificationInfo) {
        // Must run first: it may rewrite sound and channelId, which createNotificationChannel and
        // createdAndNotifyNotification read afterwards.
        receiveSoundNotification(notificationInfo)
        val bundle = Bundle()
        //第三方返回数据转换成bundle
        configBundle(notificationInfo.map, bundle)
        //拦截跳转
        if (isNeedRedirect(bundle)) return
        //创建intent
        val intent = createIntent(context, bundle)
        //创建pendingIntent
        val pendingIntent = PendingIntent.getActivity(
            context,
            ++requestCode,
            intent,
            getPendingIntentFlag()
        )
        //创建channel
        createNotificationChannel(context, notificationInfo.sound, notificationInfo.channelId)
        // createdAndNotifyNotification
        createdAndNotifyNotification(context, pendingIntent, notificationInfo)
        // Written as false after each posted notification; a securetap redirect returns before
        // this and leaves it unchanged.
        SharedPreferencesFactory.getDefault()
            .edit()
            .putBoolean("Inboxtng", false)
            .apply()
    }

    /**
     * 判断是否为推送通知
     * @param bundle 推送携带的数据
     */
    override fun isNotificationPush(bundle: Bundle?): Boolean {
        bundle?.let {
            val scheme = bundle.getString("scheme")
            // The bare "tngdwallet" that configBundle stores for an empty payload also passes this
            // check.
            if (scheme != null && scheme.startsWith(TNGD_WALLET)) {
                return true
            }
        }
        return false
    }

    /**
     * 处理推送通知数据
     * @param isHotStart 为true 不做延时处理，反之则延时
     * @param bundle 推送携带的数据
     */
    override fun handlerNotificationData(
        context: Activity,
        bundle: Bundle?,
        isHotStart: Boolean
    ) {
        //处理scheme 为空的情况
        var finalScheme =
            bundle?.getString("scheme").toValidString()
        // A scheme without the full deep-link prefix, including the bare "tngdwallet" default or
        // an absent scheme, is not dispatched at all.
        if (finalScheme.startsWith(SCHEME_START)) {
            //跳转目标scheme 做业务跟踪下报，需要标记流程其他分支不需要跟踪
            if (!finalScheme.contains(SOURCE_NOTIFICATION)) {
                finalScheme = spliceParams(finalScheme)
            }
            LogUtils.d("afterHandlerNotificationData isHotStart=$isHotStart finalScheme=$finalScheme bundle=$bundle")
            dispatchNotification(isHotStart, context, bundle, finalScheme)
        }
    }

    /**
     * 创建推送通道
     */
    override fun createNotificationChannel(context: Context, sound: String?, channelId: String?) {
        LogUtils.d("onCreateNotificationChannel channelId=$channelId sound=$sound")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = channelId.toValidString()
            val formattedChannelId: String
            val channelName: String
            if (channelId.isNotEmpty()) {
                formattedChannelId = channelId
                // For example "promo_offer" becomes the visible name "promo offer", and a themed
                // id "promo_RAYA26" becomes "promo RAYA26".
                channelName = channelId.replace("_", " ")
            } else {
                formattedChannelId = context.getString(R.string.notification_channel_id)
                channelName = context.getString(R.string.notification_channel_name)
            }
            // Re-creating an existing channel id only updates name and description, not its sound,
            // which is why themed sounds get their own channel id.
            val notificationChannel = NotificationChannel(
                formattedChannelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            if (!sound.isNullOrEmpty()) {
                notificationChannel.setSound(
                    generateSoundUri(context, sound),
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
            }
            notificationChannel.description =
                context.getString(R.string.notification_channel_description)
            notificationManager(context).createNotificationChannel(notificationChannel)
        }

    }

    /**
     * 分发通知跳转
     * @param isHotStart 为true 不做延时处理，反之则延时
     */
    @VisibleForTesting
    fun dispatchNotification(
        isHotStart: Boolean,
        context: Activity,
        bundle: Bundle?,
        finalScheme: String
    ) {
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread; cold starts wait 2500 ms before dispatching.
        if (isHotStart) {
            startDispatchNotification(context, bundle, finalScheme)
        } else {
            Handler().postDelayed({
                startDispatchNotification(context, bundle, finalScheme)
            }, 2500)
        }
    }

    @VisibleForTesting
    fun startDispatchNotification(
        context: Activity?,
        bundle: Bundle?,
        scheme: String
    ) {
        LogUtils.d("onHandleNotification scheme=$scheme")
        // The verify path is compared in URL-encoded form because it sits encoded inside the deep
        // link.
        if (scheme.contains(EncodeUtils.urlEncode("/verify.html#/dispatch"))) {
            tracker.onKycVerifyNotificationClick(this)
        }
        URIDispatcherImp.dispatchURI(context, scheme)
    }

    /**
     * 生成Bundle
     * @param map 第三方推送需要直接去的的地址
     * @param bundle 传递给后续Activity的数值
     */
    @VisibleForTesting
    fun configBundle(map: Map<String, String>?, bundle: Bundle) {
        LogUtils.i("onGetMsg  map===$map")
        // A null or empty payload yields a bundle holding only scheme "tngdwallet".
        if (null != map && map.isNotEmpty()) {
            val iterator = map.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key
                var value = entry.value
                // Only the scheme value is tagged; every other entry is copied unchanged.
                if ("scheme" == key) {
                    val scheme: String = value.toValidString()
                    value = spliceParams(scheme)
                }
                bundle.putString(key, value)
            }
        } else {
            bundle.putString("scheme", TNGD_WALLET)
        }
        LogUtils.i("onGetBundle  map===$bundle")
    }

    /**
     * 生成Intent
     * @param bundle 传递给后续Activity的数值
     */
    @VisibleForTesting
    fun createIntent(
        context: Context,
        bundle: Bundle,
        intent: Intent = Intent()
    ): Intent {
        intent.setClassName(context.packageName, SPLASH_CLASS_NAME)
        // NEW_TASK is needed because the context may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(bundle)
        return intent
    }

    /**
     * 判断是否需要直接跳转到securetap
     * @param bundle 传递给后续Activity的数值
     */
    @VisibleForTesting
    fun isNeedRedirect(bundle: Bundle?): Boolean {
        val scheme = bundle?.getString("scheme")
        var isNeedRedirect = false
        // Runs on the already tagged scheme; appending a query keeps the securetap prefix intact.
        if (scheme != null && scheme.startsWith("tngdwallet://client/dl/securetap")) {
            URIDispatcherImp.dispatchURI(scheme)
            isNeedRedirect = true
        }
        LogUtils.d("isNeedRedirect = $isNeedRedirect  scheme=$scheme")
        return isNeedRedirect
    }

    /**
     * 生成Uri
     * @param sound 铃声名称
     */
    @VisibleForTesting
    fun generateSoundUri(context: Context, sound: String): Uri {
        // getIdentifier returns 0 when no raw resource has that name, giving a URI ending in "/0".
        val soundUri =
            "android.resource://" + context.packageName + "/" + context.resources.getIdentifier(
                sound,
                "raw",
                context.packageName
            )
        return Uri.parse(soundUri)
    }

    /**
     * 拼接scheme
     * @param scheme
     * @return String
     */
    @VisibleForTesting
    fun spliceParams(scheme: String): String {
        // An empty scheme is returned unchanged rather than becoming "?source=notification".
        val spliceScheme = if (scheme.isNotEmpty()) {
            spliceUrl(scheme)
        } else {
            scheme
        }
        LogUtils.d("afterSpliceParams scheme=$scheme spliceScheme=$spliceScheme")
        return spliceScheme
    }

    /**
     * 拼接url
     * @param url
     * @return String
     */
    private fun spliceUrl(url: String): String {

        // Traces: "a?x=1" gives "a?x=1&source=notification", "a?" gives "a?source=notification",
        // "a&" gives "a?source=notification" and "a" gives "a?source=notification".
        val str = StringBuilder(url)
        val newUrl: String
        if (url.contains("?")) {
            if (url.endsWith("?")) {
                str.append(SOURCE_NOTIFICATION)
            } else if (url.endsWith("&")) {
                str.append(SOURCE_NOTIFICATION)
            } else {
                str.append("&").append(SOURCE_NOTIFICATION)
            }
            newUrl = str.toString()
        } else {
            var str = url
            if (str.endsWith("&")) {
                str = str.substring(0, str.length - 1)
            }
            newUrl = "$str?$SOURCE_NOTIFICATION"
        }
        return newUrl
    }

    private fun createdAndNotifyNotification(
        context: Context,
        pendingIntent: PendingIntent,
        notificationInfo: TngdNotificationInfo
    ) {
        var channelId = notificationInfo.channelId

        //没有传Channel_id的情况
        channelId = if (channelId.isNullOrEmpty()) {
            context.getString(R.string.notification_channel_id)
        } else {
            notificationInfo.channelId ?: context.getString(
                R.string.notification_channel_id
            )
        }

        val hmsMessageCompat = NotificationCompat.Builder(context, channelId)

        // Builder sound only takes effect below Android O; from O on the channel's sound is used.
        if (notificationInfo.sound?.isNotEmpty() == true) {
            // 根据sound 来设置铃声
            hmsMessageCompat.setSound(generateSoundUri(context, notificationInfo.sound!!))
        }
        hmsMessageCompat.setContentTitle(notificationInfo.title)
        hmsMessageCompat.setContentText(notificationInfo.content)
        hmsMessageCompat.setWhen(System.currentTimeMillis())
        hmsMessageCompat.setSmallIcon(R.drawable.ic_notification)
        hmsMessageCompat.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.ic_notification_large
            )
        )
        hmsMessageCompat.setAutoCancel(true)
        hmsMessageCompat.setStyle(
            NotificationCompat.BigTextStyle()
                .bigText(notificationInfo.content)
                .setSummaryText(notificationInfo.title)
        )
        hmsMessageCompat.setContentIntent(pendingIntent)
        hmsMessageCompat.setPriority(NotificationCompat.PRIORITY_HIGH)
        val notification: Notification = hmsMessageCompat.build()
        // Each call posts under a fresh id from the shared counter.
        notificationManager(context).notify(
            notificationId++,
            notification
        )
    }

    private fun notificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * 关于android 12 的问题
     * 应用所有 PendingIntent 都应指定 FLAG_IMMUTABLE 或 FLAG_MUTABLE
     */
    private fun getPendingIntentFlag(): Int {
        var flag: Int
        // From Android 12 FLAG_MUTABLE is used alone, so FLAG_UPDATE_CURRENT is applied only on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT
        }
        // When the contingency flag is off, FLAG_ONE_SHOT lets the PendingIntent fire only once.
        if (!pushNotificationCacheContingency) {
            flag = flag or PendingIntent.FLAG_ONE_SHOT
        }
        return flag
    }
    @VisibleForTesting
    fun receiveSoundNotification(notificationInfo: TngdNotificationInfo) {
                            // Only MONEY_PACKET_CLAIMED payloads are changed; any of the inner
                            // failures sets channelId to "", which createNotificationChannel and
                            // createdAndNotifyNotification treat as the default channel.
                            // Exceptions are logged so the notification is still posted.
                            try {
                val scene = notificationInfo.map?.get("scene")

                if (scene == SCENE_MONEY_PACKET_CLAIMED) {
                    if (notificationInfo.map?.get("pushNotification") == AVAILABLE_RECEIVE_MESSAGE) {
                        val theme = notificationInfo.map?.get("theme")
                        if (theme != null && theme.isNotBlank()) {
                            if (jingleMap.containsKey(theme)) {
                                // For example channelId "promo" with theme "RAYA26" becomes
                                // "promo_RAYA26", and a null channelId becomes "RAYA26".
                                notificationInfo.sound = jingleMap.getValue(theme)
                                // Set/update the channelId
                                notificationInfo.channelId = notificationInfo.channelId?.let { "${it}_${theme}" } ?: theme
                            } else {
                                notificationInfo.channelId = ""
                            }
                        } else {
                            notificationInfo.channelId = ""
                        }
                    } else {
                        notificationInfo.channelId = ""
                    }
                }
                LogUtils.d("channelId ${notificationInfo.channelId}")
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }

}
