/*
 * Supplies no-op default handlers for EkycRequestActionView: clear, openUrl, showContent and hide
 * accept a view and do nothing. The four extension functions forward to them with the receiver as
 * the view, so either calling style has the same empty behaviour.
 */
package my.com.dorrevia.home.ekyc

/**
 * EkycRequestActionView 的默认空实现
 */
object EkycRequestActionViewHelper {
    @JvmStatic
    fun clear(view: EkycRequestActionView) {}

    @JvmStatic
    fun openUrl(view: EkycRequestActionView, url: String) {}

    @JvmStatic
    fun showContent(view: EkycRequestActionView, content: String) {}

    @JvmStatic
    fun hide(view: EkycRequestActionView) {}

    @JvmStatic
    fun EkycRequestActionView.clearView() = clear(this)

    @JvmStatic
    fun EkycRequestActionView.openUrlFrom(url: String) = openUrl(this, url)

    @JvmStatic
    fun EkycRequestActionView.showContentFrom(content: String) = showContent(this, content)

    @JvmStatic
    fun EkycRequestActionView.hideView() = hide(this)
}
