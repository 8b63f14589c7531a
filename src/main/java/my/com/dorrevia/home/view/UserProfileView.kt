package my.com.dorrevia.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.torlador.uikitsdk.view.CircleImageView
import my.com.dorrevia.home.R
import my.com.dorrevia.home.databinding.HomeUserProfileViewBinding

/**
 * The home header's profile corner: the user's avatar with the inbox, CDP and eKYC notification
 * icons over it (layout home_user_profile_view). The header reads the four views from here.
 */
class UserProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = HomeUserProfileViewBinding.inflate(LayoutInflater.from(context), this, true)

    val ivProfileAvatar: CircleImageView get() = binding.homeIvAval

    val ivNotification: ImageView get() = binding.homeIvNotifcation

    val cdpNotification: ImageView get() = binding.homeIvCdpNotifcation

    val ivEkycNotification: ImageView get() = binding.homeIvEkycNotification

    /**
     * The avatar shown until the user's own picture loads, and when it fails to.
     */
    @DrawableRes
    fun getDefaultIcon(): Int = R.drawable.profile_photo

    /**
     * In the search header the avatar sits inside the 30dp search-bar capsule, so it takes the
     * capsule's height.
     */
    fun setSearchStyle() {
        val size = SmartUtil.dp2px(30f)
        ivProfileAvatar.layoutParams = ivProfileAvatar.layoutParams.apply {
            width = size
            height = size
        }
    }
}
