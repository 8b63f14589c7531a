/*
 * Declares what a title bar must offer its owner: reading its current title and view, setting
 * title and subtitle text, showing, enabling and wiring the back and close buttons, configuring
 * the option menu, and fading its background.
 */
package my.com.dorrevia.ewallet.commonui.title

import android.graphics.drawable.Drawable
import android.view.View

/**
 * The title bar of the app's own WebView container, driven by the page through the JS bridge
 * (title, back/close buttons, option menu, transparency).
 */
interface IWebviewTitle {
    val title: String?

    val view: View

    fun setTitle(title: String?, isFromJsAPI: Boolean)

    fun setSubtitle(subtitle: String?, isHttps: Boolean)

    fun setTitleVisible(title: String?)

    fun setTitleVisibleDefault(title: String?)

    /**
     * These title-visible overloads differ only in how the button images are given: a Drawable
     * here, Int values in the next two.
     */
    fun setTitleVisible(title: String?, rightImg: Drawable?)

    fun setTitleVisible(title: String?, rightImage: Int)

    fun setTitleVisible(title: String?, leftImage: Int, rightImage: Int)

    fun setBackButtonImage(leftImage: Int)

    fun showBackButton(show: Boolean)

    fun enableBackButton(enable: Boolean)

    fun setBackButtonListener(onBackButtonClickListener: WebViewTitle.OnBackButtonClickListener?)

    fun setCloseButtonImage(closeButtonImage: Int)

    fun showCloseButton(show: Boolean)

    fun enableCloseButton(enable: Boolean)

    fun setCloseButtonListener(closeButtonClickListener: WebViewTitle.OnCloseButtonClickListener?)

    fun setTitleBarBackgroundOpacity(alpha: Float)

    fun setOnDebugClick(click: View.OnClickListener)

    fun setOptionMenu(title: String?, iconPath: String?, redDot: Int)

    fun showOptionMenu(show: Boolean)

    fun setOptionMenuClick(click: WebViewTitle.OnRightClick)

    fun setRightTitleImage(rightImage: Int)
}
