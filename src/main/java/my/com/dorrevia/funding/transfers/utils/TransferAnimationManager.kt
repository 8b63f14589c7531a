/*
 * Drives one Lottie view for a transfer screen. An animation is set either from app assets or from
 * a URL, made to loop forever, and then shown and played on demand. Each play call is reported to
 * TransferAnimationTracker with the ad id of the remote animation, if one has loaded. A remote
 * load finishes asynchronously, so it may arrive after playback has started. stopAndHideAnimation
 * hides and resets the view, and a later playAnimation shows it again.
 */
package my.com.dorrevia.funding.transfers.utils

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.ads.TransferAnimationTracker

class TransferAnimationManager(
    private val transferType: TransferAnimationTracker.AnimationTransferType,
    private val animationView: LottieAnimationView
) {

    /**
     * Stays null until a remote composition loads. setLocalAnimation does not reset it, so an
     * earlier remote id carries over.
     */
    private var mAdId: Int? = null

    /**
     * Both setters call this after the source is set, so every animation loops indefinitely.
     */
    private fun setupAnimationView() {

        animationView.apply {
            enableMergePathsForKitKatAndAbove(true)
            repeatCount = LottieDrawable.INFINITE
        }
    }

    fun playAnimation() {

        // Tracking runs on every call, including before a remote composition has arrived, when
        // mAdId may still be null.
        TransferAnimationTracker.track(transferType, mAdId)

        animationView.apply {
            visibility = View.VISIBLE
            playAnimation()
        }
    }

    fun setLocalAnimation(folder: String, jsonFile: String) {
        animationView.apply {
            imageAssetsFolder = folder
            setAnimation(jsonFile)
            setupAnimationView()
        }
    }

    fun setRemoteAnimation(adId: Int?, url: String?) {

        animationView.apply {
            // The listener runs once the download completes. If the view is already animating,
            // playback restarts on the new composition.
            LottieCompositionFactory.fromUrl(context, url)
                .addListener {
                    setComposition(it)
                    mAdId = adId
                    if (isAnimating) {
                        // Inside apply this resolves to the view's own playAnimation, not the
                        // manager's, so the tracker is not called again.
                        playAnimation()
                    }
                }
                .addFailureListener {
                    LogUtils.e(it.message)
                }
            setupAnimationView()
        }
    }

    /**
     * The view is hidden before being cancelled and cleared. A later playAnimation makes it
     * visible again.
     */
    fun stopAndHideAnimation() {
        animationView.apply {
            visibility = View.GONE
            cancelAnimation()
            clearAnimation()
        }
    }
}
