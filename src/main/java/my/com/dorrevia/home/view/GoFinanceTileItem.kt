package my.com.dorrevia.home.view

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
sealed class GoFinanceTileItem(
    val name: String,
    val deeplink: String,
    val serviceId: String?
) {
    /**
     * @param deepLink 点击后的跳转链接
     * @param iconUrl 远端图标地址
     * @param name 名称
     * @param serviceId 服务ID
     * @param priority 服务优先级
     */
    @Keep
    class RemoteItem(
        name: String,
        deepLink: String,
        serviceId: String?,
        val iconUrl: String,
        val priority: Int
    ) : GoFinanceTileItem(name, deepLink, serviceId)

    /**
     * @param deepLink 点击后的跳转链接
     * @param name 名称
     * @param imageRes 包内资源地址
     */
    class LocalItem(
        name: String,
        deepLink: String,
        serviceId: String,
        @DrawableRes val imageRes: Int
    ) : GoFinanceTileItem(name, deepLink, serviceId)
}
