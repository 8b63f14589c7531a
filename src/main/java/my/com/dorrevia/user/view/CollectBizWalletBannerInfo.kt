/*
 * Suspends to collect bizWalletBannerShowInfo and forwards every emission to
 * BizWalletBannerCollector.
 */
package my.com.dorrevia.user.view

// 收集“是否展示商家钱包 Banner”状态并驱动显隐
internal suspend fun UserProfileActivity.collectBizWalletBannerInfo() {
    viewModel.bizWalletBannerShowInfo.collect(BizWalletBannerCollector(this))
}
