/*
 * Base for home header views that draws region-specific backgrounds and drives header icon
 * animations. Background images come from the remote config map for a region, falling back to a
 * local drawable map and then to a fixed drawable. Remote images load through ImageLoader with
 * resize, crop and corner transforms. The header icon plays either an SOS balance Lottie that
 * opens the SOS balance screen on click or a looping plane Lottie. One rotate animation, built in
 * init, spins the eye icon while loading and is cancelled when the status settles.
 */
package my.com.dorrevia.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.EntryPointAccessors
import android.graphics.drawable.Drawable
import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.aliservice.amcs.HomeCbAmcsCenter
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.findActivity
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.bean.cbhLocalBgMap
import my.com.dorrevia.home.checklist.amcs.ChecklistAmcs
import my.com.dorrevia.home.control.tracker.HeaderIconTracker
import my.com.dorrevia.home.help.HomeSearchHelper
import my.com.dorrevia.transportation.pnpl.di.PnplNavigatorEntryPoint

/**
 * File-level, so every header view shares the last region set; it holds the region most recently
 * passed in.
 */
private var currentRegion: String = ""

abstract class BaseHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One instance is shared by every eye icon this view updates, so cancelling always stops the
     * same animation.
     */
    private val rotateAnimation: RotateAnimation

    /**
     * Subclasses supply the Lottie view; a null result makes startRegionalHeaderAnimation do
     * nothing.
     */
    abstract fun getHeaderIcon(): LottieAnimationView?

    private val corner = TngDensityUtil.dp2px(16)
    /**
     * Radius in pixels for the select button image, while corner above rounds the header
     * background.
     */
    private val selectCorner = TngDensityUtil.dp2px(20)

    private fun cancelLoadingAnimation() {
        this.rotateAnimation.cancel()
    }

    private fun startCbPlaneLottieAnim(iv: LottieAnimationView?) {
        iv?.apply {
            setAnimation("lottie/cbh_plane.json")
            playAnimation()
            // Load failures are only logged, with an empty message when the error has none.
            setFailureListener { LogUtils.w(it.message ?: "") }
            repeatCount = LottieDrawable.INFINITE
        }
    }

    private fun startLoadingAnimation(iv: ImageView) {
        iv.startAnimation(this.rotateAnimation)
    }

    fun setHeaderBg(context: Context, imageView: ImageView?, region: String?, finalHeight: Int) {
        // Recorded before the null check, so the region is kept even when there is no view.
        currentRegion = region.toValidString()
        if (imageView == null) {
            return
        }
        val bg = HomeCbAmcsCenter.cbhBgMap[region.toValidString()]
        val originalPath = bg?.bg_head.toValidString()
        // 0 marks that the region has no local drawable.
        val localResourceId = cbhLocalBgMap[region.toValidString()]?.bg_head ?: 0
        // neither a remote nor a local background for this region
        if (originalPath.isEmpty() && localResourceId == 0) {
            imageView.setImageResource(R.drawable.bg_005abe_corner)
            return
        }
        // Only the bottom-right and bottom-left corners are rounded; the top stays square.
        var corners = GranularRoundedCorners(0f, 0f, corner.toFloat(), corner.toFloat())

        // A remote path wins; the local id is loaded only when the path is empty.
        val resource = if (originalPath.isEmpty()) {
            ImageLoader.load(context, localResourceId)
        } else {
            ImageLoader.load(context, originalPath)
        }
        resource.reSize(TngDensityUtil.getScreenWidth(), finalHeight)
            .transformers(CenterCrop(), corners).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
            ): Boolean {
                // return default drawable
                val defaultResId =  cbhLocalBgMap[region.toValidString()]?.bg_head ?: 0
                // Falls back to the region's local drawable, else the fixed drawable.
                val resourceId = if (defaultResId == 0) {
                    R.drawable.bg_005abe_corner
                } else {
                    defaultResId
                }
                // The fallback goes to the view's background, not its image content.
                imageView.background = ContextCompat.getDrawable(context, resourceId)
                // Returning false lets Glide carry on with its own failure handling.
                return false
            }

            override fun onResourceReady(
                resource: Drawable, model: Any, target: Target<Drawable>?,
                dataSource: DataSource, isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide also hand the drawable to the target view, so it
                // shows as both background and content.
                imageView.background = resource
                return false
            }
        }).into(imageView)
    }

    fun setSelectBtnBg(region: String, imageView: ImageView?, context: Context) {
        if (imageView == null) {
            return
        }
        val supportSearch = HomeSearchHelper.isSupportSearch()
        // The search-specific switch drawable is looked up only when search is supported.
        val localResourceByRegion =
            if (supportSearch) cbhLocalBgMap[region.toValidString()] else null
        var finalLocalResource = localResourceByRegion?.bg_switch_for_search ?: 0
        // If search is supported but there is no search drawable, the regular switch drawable is
        // used. If neither exists, the common cross shape drawable is used.
        if (finalLocalResource == 0) {
            finalLocalResource = cbhLocalBgMap[region.toValidString()]?.bg_switch_btn ?: 0
        }
        if (finalLocalResource == 0) {
            finalLocalResource = my.com.dorrevia.common.R.drawable.cross_shape_home_bg
        }
        val bg = HomeCbAmcsCenter.cbhBgMap[region]
        val originalPath = bg?.bg_switch_btn.toValidString()
        // A remote switch image takes priority, and the local choice then serves as its error
        // drawable.
        if (originalPath.isEmpty()) {
            // default
            imageView.setImageResource(finalLocalResource)
            return
        }
        ImageLoader.load(context, originalPath).error(finalLocalResource)
            .transformer(RoundedCorners(selectCorner)).into(imageView)
    }

    fun startRegionalHeaderAnimation(isMalaysia: Boolean, isSosBalanceSuspended: Boolean = false) {
        getHeaderIcon()?.let { headerIcon ->
            if (isMalaysia && ChecklistAmcs.isSosButtonEnabled) {
                // The animation is red when the balance is suspended and green otherwise.
                val sosBalanceLottieResId = when (isSosBalanceSuspended) {
                    true -> "lottie/sos_balance_red.json"
                    else -> "lottie/sos_balance_green.json"
                }
                headerIcon.setAnimation(sosBalanceLottieResId)
                // Clicks are throttled. Each accepted click tracks the event, then opens the SOS
                // balance screen from the hosting activity.
                ViewUtils.onThrottleClick(headerIcon) {
                    HeaderIconTracker.onSosBalanceIconClick()
                    headerIcon.context.findActivity().let { activity ->
                        EntryPointAccessors.fromApplication(activity, PnplNavigatorEntryPoint::class.java)
                            .pnplNavigator()
                            .navigateToSosBalance(activity)
                    }
                }
                headerIcon.playAnimation()
                // Resets to the first frame and loops indefinitely.
                headerIcon.frame = 0
                headerIcon.repeatCount = LottieDrawable.INFINITE
            } else {
                startCbPlaneLottieAnim(headerIcon)
            }
        }
    }

    fun updateEyeStatus(iv: ImageView, eyeStatus: EyeStatus) {
        when (eyeStatus) {
            EyeStatus.ON -> {
                // Settled states stop the spin before swapping the icon.
                cancelLoadingAnimation()
                iv.setImageResource(R.drawable.home_ic_eye_on)
            }

            EyeStatus.OFF -> {
                cancelLoadingAnimation()
                iv.setImageResource(R.drawable.home_ic_eye_off)
            }

            EyeStatus.LOADING -> {
                iv.setImageResource(R.drawable.home_ic_eye_loading)
                // The loading icon is set before the spin starts on it.
                startLoadingAnimation(iv)
            }
        }
    }

    init {
        // A full turn around the view's own centre, at half its width and half its height.
        rotateAnimation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        // One turn per second at constant speed, repeating until cancelled. fillAfter keeps the
        // final rotation applied once it ends.
        rotateAnimation.duration = 1000
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.fillAfter = true
    }
}
