/*
 * Shows the middle bottom-bar tab as a static image that a language-specific Lottie animation
 * replaces once its composition loads. setItem stores the tab's icon resource and URLs, draws the
 * image, then starts the animation fetch; refresh hides the animation, shows the image again and
 * reloads the animation. The shared composition listener is the only code here that makes the
 * Lottie view visible, so when no URL applies or loading fails, the image stays in place.
 */
package my.com.dorrevia.home.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.bumptech.glide.load.engine.DiskCacheStrategy

import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.databinding.ViewBottomNaviMidItemBinding

class BottomNavigationMidIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : AbsBottomNavigationItemView(context, attrs) {

    private val binding =
        ViewBottomNaviMidItemBinding.inflate(LayoutInflater.from(context), this)
    private var iconRes: Int = 0
    private var imageUrl = ""
    private var enLottieUrl = ""
    private var cnLottieUrl = ""
    private var myLottieUrl = ""
    /**
     * A single listener instance is kept so that loadLottie can remove it before re-adding it.
     */
    private val compositionLoadedListener = LottieOnCompositionLoadedListener {
        binding.barIconLottie.visibility = VISIBLE
        binding.barIcon.visibility = INVISIBLE
    }

    /**
     * The middle tab has no corner mark, so there is nothing to dismiss.
     */
    override fun dismissCornerMark() {}

    /**
     * CN and MY fall back to the English URL when their own is empty. For example, CN with
     * cnLottieUrl "" and enLottieUrl "a.json" gives "a.json". An empty result becomes null, so
     * loadLottie skips loading.
     */
    private fun getLottiUrl(): String? {
        val url = when (TNGLanguageStoreManager.getCurrentLanguageType()) {
            TNGLanguageEnumType.CN -> cnLottieUrl.takeIf { it.isNotEmpty() } ?: enLottieUrl
            TNGLanguageEnumType.MY -> myLottieUrl.takeIf { it.isNotEmpty() } ?: enLottieUrl
            TNGLanguageEnumType.EN -> enLottieUrl
        }
        return if (url.isNotEmpty()) url else null
    }

    private fun loadImage() {
        // With no remote URL, the local resource is used directly. Otherwise the URL is loaded
        // with full disk caching, and iconRes is passed alongside it.
        if (imageUrl.isEmpty()) {
            binding.barIcon.setImageResource(iconRes)
        } else {
            ImageLoadUtils.loadWithTransformations(
                context,
                imageUrl,
                false,
                DiskCacheStrategy.ALL,
                iconRes,
                iconRes,
                binding.barIcon
            )
        }
    }

    private fun loadLottie() {
        getLottiUrl()?.also { lottieImageUrl ->
            binding.barIconLottie.setAnimationFromUrl(lottieImageUrl)
            binding.barIconLottie.setFailureListener {
                LogUtils.w(it.toString())
            }
            // Removing before adding keeps exactly one registration when loadLottie runs again
            // through refresh or setItem.
            binding.barIconLottie.removeLottieOnCompositionLoadedListener(compositionLoadedListener)
            binding.barIconLottie.addLottieOnCompositionLoadedListener(compositionLoadedListener)
        }
    }

    /**
     * Resets to the static image before reloading, so the current language's animation replaces it
     * only after its composition arrives.
     */
    fun refresh() {
        binding.barIconLottie.visibility = INVISIBLE
        binding.barIcon.visibility = VISIBLE
        loadLottie()
    }

    fun setItem(item: TabItem) {
        this.iconRes = item.iconInActive
        this.imageUrl = item.imageUrl
        this.enLottieUrl = item.enLottieUrl
        this.cnLottieUrl = item.cnLottieUrl
        this.myLottieUrl = item.myLottieUrl

        // The image is drawn first so the tab shows something while the animation downloads.
        loadImage()
        loadLottie()
    }

}
