/*
 * Once the given view has been laid out, copies its width and height into the CDP banner's
 * ConstraintLayout dimension ratio so the banner takes the same proportions.
 */
package my.com.dorrevia.transportation.card.ui.list

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

class CdpAspectRatioLayoutListener(
    private val view: View,
    private val activity: Ev2CardListActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the ratio is written on the first layout pass only, not again on every
        // later one.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this);
        val location = IntArray(2);
        view.getLocationOnScreen(location);
        val params: ConstraintLayout.LayoutParams =
            activity.binding.cdpBannerCardList.layoutParams as ConstraintLayout.LayoutParams;
        // The "H," prefix makes ConstraintLayout derive the banner's height from its width; a 1080
        // by 540 view gives "H,1080:540".
        params.dimensionRatio = StringBuilder().run {
            append("H,")
            append(view.width)
            append(":")
            append(view.height)
        }.toString()
        activity.binding.cdpBannerCardList.layoutParams = params;
    }
}
