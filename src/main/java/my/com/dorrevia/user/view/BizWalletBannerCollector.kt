/*
 * Each emitted pair of a show flag and banner info sets the merchant wallet banner on the given
 * UserProfileActivity. The banner becomes visible only when the flag is true and info.imgUrl is
 * non-empty. Every other emission hides it. A visible banner gets its image loaded, plus throttled
 * click handlers that log through activity.tracker and pass the same info to
 * viewModel.onBizWalletBannerClick.
 */
package my.com.dorrevia.user.view

import android.view.View
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.R
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.model.profile.banner.ProfileBizWalletBannerInfo

// 收集 Profile 页商家钱包 Banner 显隐状态的逐项行为
internal class BizWalletBannerCollector(
    private val activity: UserProfileActivity,
) : FlowCollector<Pair<Boolean, ProfileBizWalletBannerInfo>> {
    override suspend fun emit(value: Pair<Boolean, ProfileBizWalletBannerInfo>) {
        LogUtils.d("UserProfileActivity info: $value")
        if (value.first) {
            val info = value.second
            // A null or empty image URL hides the banner even when the flag asks to show it.
            if (!info.imgUrl.isNullOrEmpty()) {
                activity.binding.profileBizWalletBanner.apply {
                    visibility = View.VISIBLE
                    activity.binding.profileBizWalletImg.apply {
                        // ic_banner_place_holder fills both drawable slots, and the image view
                        // itself is passed as the load target.
                        ImageLoadUtils.loadWithListener(
                            activity,
                            info.imgUrl,
                            false,
                            DiskCacheStrategy.AUTOMATIC,
                            null,
                            null,
                            R.drawable.ic_banner_place_holder,
                            R.drawable.ic_banner_place_holder,
                            this
                        )
                    }
                    // The handlers are attached again on every showing emission, so each one
                    // captures the info of that emission.
                    activity.binding.profileBizWalletClose.apply {
                        onThrottleClick {
                            activity.tracker.onMerchantCdpBannerCloseClick()
                            // A true argument marks a close; the banner tap below passes false.
                            activity.viewModel.onBizWalletBannerClick(activity, true, info)
                        }
                    }
                    onThrottleClick {
                        activity.tracker.onMerchantCdpBannerClick(info.imgUrl, info.id)
                        activity.viewModel.onBizWalletBannerClick(activity, false, info)
                    }
                }
            } else {
                activity.binding.profileBizWalletBanner.visibility = View.GONE
            }
        } else {
            activity.binding.profileBizWalletBanner.visibility = View.GONE
        }
    }
}
