/*
 * Shows a frameless full-screen dialog whose only view is a looping Lottie animation from the
 * voucher.json asset. Calls must run in fragment order: onCreate sets the style, onCreateView
 * builds the animation view, then onViewCreated makes the status bar transparent and starts
 * playback.
 */
package my.com.dorrevia.funding.gifting.purchase.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import my.com.dorrevia.common.R
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.view.BaseDialogFragment

class GiftSendLoadingDialog : BaseDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var animationView: LottieAnimationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Common_Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        animationView = LottieAnimationView(inflater.context)
        return animationView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setSystemBarInsets(view)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep their
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.let {window ->
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // With LAYOUT_FULLSCREEN, a transparent status bar lets the animation draw beneath
                // it.
                window.statusBarColor = Color.TRANSPARENT
            }
        }
        // The string overload loads the file from the app's assets.
        animationView.setAnimation("voucher.json")
        animationView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Repeats without end; nothing in this class stops it.
        animationView.repeatCount = LottieDrawable.INFINITE
        animationView.playAnimation()
    }
}
