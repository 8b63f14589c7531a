/*
 * Extends BaseImageTipsDialog so that links in the content text are clickable. After the view is
 * created, span clicks are enabled on the image-tips view. The shared listener opens the clicked
 * span's url in WebViewMicroApp, with launch params that default to null and that subclasses may
 * override.
 */
package my.com.dorrevia.common.dialogs

import android.os.Bundle
import android.view.View

import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils

abstract class BaseImageTipsContentSpanDialog : BaseImageTipsDialog() {

    /**
     * requireActivity throws if the dialog is no longer attached when the span is clicked.
     */
    protected open fun onContentSpanClick(v: View, url: String?) {
        WebViewMicroApp.start(
            activity = requireActivity(),
            url = url,
            map = webViewLaunchParams
        )
    }

    protected open val webViewLaunchParams: Map<String, Any>?
        get() = null

    protected val contentSpanClickListener: SpanStringUtils.Listener =
        object : SpanStringUtils.Listener() {
            override fun onSpanClick(widget: View) {
                onContentSpanClick(widget, url)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageTipsView.enableContentSpanClick()
    }

}
