/*
 * Hosts a Lottie gift-box animation and a close icon, inflated from a layout into a
 * RelativeLayout, and lets callers start or cancel the animation.
 */
package my.com.dorrevia.home.control.gifts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.lottie.LottieAnimationView
import my.com.dorrevia.home.R

@StabilityInferred(parameters = 0)
class GiftBoxComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    val animationView: LottieAnimationView
    val closeButton: ImageView

    init {
        // Inflation must happen before the findViewById lookups, because the child views exist
        // only after the layout is attached to this view.
        inflate(context, R.layout.view_gift_box, this)
        animationView = findViewById(R.id.lottie_gift_box)
        closeButton = findViewById(R.id.image_close_gift)
        closeButton.setOnClickListener {
            // GONE frees the box's space in the parent. The click only hides the view and does not
            // cancel the animation.
            visibility = View.GONE
        }
    }

    fun playAnimation() {
        animationView.playAnimation()
    }

    fun stopAnimation() {
        animationView.cancelAnimation()
    }
}
