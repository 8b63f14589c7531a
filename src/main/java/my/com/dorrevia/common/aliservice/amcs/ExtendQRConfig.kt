/*
 * Holds QR scan settings: alerts, CDN config download and caching, scan hints, the warning page,
 * QR display length, redirect delay and URL filter rules.
 */
package my.com.dorrevia.common.aliservice.amcs

import java.io.Serializable

/**
 * Serializable with mutable fields, so any field left unset keeps its default; for example,
 * cacheExpiryInSeconds stays 86400, which is one day.
 */
class ExtendQRConfig : Serializable {

    /**
     * Among the boolean switches, only warnPageEnabled defaults to false; every other switch, this
     * one included, starts on.
     */
    var alertEnabled = true

    /**
     * 是否启用从CDN下载配置功能，默认true
     */
    var cdnConfigEnabled = true

    /**
     * 在线下载过的配置的缓存过期时间（秒）
     */
    var cacheExpiryInSeconds = 86400L

    /**
     * 从CDN拉取配置的URL
     */
    var cdnConfigUrl: String? = null

    /**
     * 是否要显示二维码下方的扫描提示消息，默认显示（true）
     */
    var scanBottomBannerEnabled = true

    /**
     * 是否要显示二维码下方的扫描提示交易气泡， 默认显示（true）
     */
    var scanTooltipEnabled = true

    /**
     * 是否跨境未认证情况跳过警示页， 默认true
     */
    var crossBorderUncertainSkipped: Boolean = true

    /**
     * 扫码警示页业务开关，默认false
     */
    @Deprecated("to use warnPageEnabled")
    var warnPageEnabled: Boolean = false

    /**
     * 是否允许deeplink 格式的链接显示二维码
     */
    var deeplinkQrEnabled = true

    /**
     * 非deeplink格式的链接显示二维码
     */
    var externalUrlQrEnabled = true

    //二维码显示长度
    var qrCodeDisplayLength = 300;

    //警示页自动重定向时间（秒）
    var autoRedirectInSeconds = 5;

    //URL过滤规则
    var urlFilterRules: List<FilterRule> = listOf()

}
