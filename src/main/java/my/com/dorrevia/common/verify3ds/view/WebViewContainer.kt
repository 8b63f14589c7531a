/*
 * A constraint layout that inflates a web view, a progress bar and a bottom bar with left and
 * right buttons, and hands them to DefaultWebChromeClient as a WebClientHost. The buttons step
 * back and forward through the web view history with throttled clicks and start disabled. Two
 * Boolean properties show or hide the bar and the progress bar.
 */
package my.com.dorrevia.common.verify3ds.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import my.com.dorrevia.common.databinding.WebViewContainerBinding
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.util.ext.toVisibility

/**
 * The container about [WebView] which include [WebView]、[ProgressBar]、BottomBar etc.
 *
 */
class WebViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WebClientHost {

    /**
     * Passing this as the parent attaches the inflated views to this container.
     */
    private val binding = WebViewContainerBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.webView.webChromeClient = DefaultWebChromeClient(this)
        binding.progressBar.visibility = true.toVisibility()
        binding.llBottomBar.visibility = true.toVisibility()
        // Both navigation buttons start disabled because a new web view has no history to move
        // through.
        binding.ivGoLeft.isEnabled = false
        binding.ivGoRight.isEnabled = false
        setOnClick()
    }

    override val webView: WebView
        get() = binding.webView

    override val progressBar: ProgressBar
        get() = binding.progressBar

    override val leftView: View
        get() = binding.ivGoLeft

    override val rightView: View
        get() = binding.ivGoRight

    /**
     * Casts the view's context, so reading this throws ClassCastException unless that context
     * implements WebContainerDelegate.
     */
    override val activityDelegate: WebContainerDelegate
        get() = context as WebContainerDelegate

    private fun setOnClick() = with(binding) {
        ViewUtils.onThrottleClick(ivGoRight) {
            if (webView.canGoForward()) {
                webView.goForward()
                // After stepping, the button is disabled once no further forward entry remains;
                // the left button is not re-enabled here.
                it.isEnabled = webView.canGoForward()
            }
        }
        ViewUtils.onThrottleClick(ivGoLeft) {
            if (webView.canGoBack()) {
                webView.goBack()
                it.isEnabled = webView.canGoBack()
            }
        }
    }

    /**
     * Reads back the actual visibility, so it reports false whenever the bar is not VISIBLE.
     */
    var supportNavigation: Boolean
        get() = binding.llBottomBar.visibility == View.VISIBLE
        set(value) {
            binding.llBottomBar.visibility = value.toVisibility()
        }

    var supportProgressBar: Boolean
        get() = binding.progressBar.visibility == View.VISIBLE
        set(value) {
            binding.progressBar.visibility = value.toVisibility()
        }
}
