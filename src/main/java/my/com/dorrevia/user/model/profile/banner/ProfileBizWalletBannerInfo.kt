/*
 * Carries a wallet banner's id, image link and target link, all defaulting to empty.
 */
package my.com.dorrevia.user.model.profile.banner

data class ProfileBizWalletBannerInfo(
    val id: String? = "",//业务id相关
    val imgUrl: String? = "",// 图片链接
    val href: String? = "",// 跳转链接
)
