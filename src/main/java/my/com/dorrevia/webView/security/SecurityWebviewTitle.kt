/*
 * Builds a title bar for a web view screen: it inflates its own layout, keeps references to the
 * back, close, option menu, title, subtitle and debug child views, and serves the IWebviewTitle
 * calls by changing those children. Setup runs once in initView, which every constructor calls.
 * After that, the web container calls setters to change text, images and visibility, and it
 * registers callbacks. Child views pass their clicks to this view's onClick, which picks a
 * callback by view id. A title set through the JS API blocks later titles from other sources for
 * as long as the view lives.
 */
package my.com.dorrevia.webView.security

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.alipay.plus.android.render.renderengine.util.ImageLoader
import com.torlador.uikitsdk.view.FontSupport

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.ewallet.commonui.title.IWebviewTitle
import my.com.dorrevia.ewallet.commonui.title.WebViewTitle
import my.com.dorrevia.ewallet.library.ui.R

/**
 * Each child reference is null if the inflated layout lacks its id, so every access is
 * null-guarded.
 */
@StabilityInferred(parameters = 0)
@ExcludeFromGeneratedJacocoReport
class SecurityWebviewTitle : LinearLayout, View.OnClickListener, IWebviewTitle {
    var backButton: ImageView? = null
    protected var closeButton: ImageView? = null
    protected var titleText: TextView? = null
    private var subTitleTv: TextView? = null
    private var httpImageView: ImageView? = null

    /**
     * Text label for the option menu, shown when setOptionMenu gets a non-empty title; clicks on
     * it go to onRightClick.
     */
    protected var titleADD: TextView? = null
    /**
     * Badge showing the red dot count set by setOptionMenu.
     */
    protected var redDotTv: TextView? = null
    private var titleBar: View? = null
    var rightBtn: ImageView? = null
    /**
     * Container around the back button; its clicks (id titleBack) are handled like back button
     * clicks.
     */
    protected var leftBtn: LinearLayout? = null
    /**
     * Option menu container; showOptionMenu shows or hides it as a whole.
     */
    protected var rightView: ConstraintLayout? = null
    private var onBackButtonClickListener: WebViewTitle.OnBackButtonClickListener? = null
    private var onCloseButtonClickListener: WebViewTitle.OnCloseButtonClickListener? = null
    private var onRightClick: WebViewTitle.OnRightClick? = null
    /**
     * Used to resolve drawable ids in setTitleVisible(title, Int); it is set in initView before
     * any setter can run.
     */
    private var context: Context? = null
    private var onChangedListener: WebViewTitle.OnChangedListener? = null
    /**
     * Every constructor calls initView, so the view is wired whether it is created from code or
     * from XML.
     */
    constructor(context: Context) : super(context) {
        this.initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        this.context = context
        // Attaching to this LinearLayout must happen before the findViewById calls below, or they
        // would all return null.
        LayoutInflater.from(context).inflate(R.layout.webview_security_title_view, this, true)
        val title_menu_view = findViewById<View>(R.id.title_menu_view)
        this.closeButton = findViewById(R.id.iv_close)
        this.leftBtn = findViewById(R.id.titleBack)
        this.backButton = findViewById(R.id.iv_back)
        this.titleText = findViewById(R.id.titleContent)
        this.subTitleTv = findViewById(R.id.subTitleContent)
        // A missing id gives null here, but a view of another type would throw ClassCastException.
        this.httpImageView = findViewById<View>(R.id.iv_https) as ImageView?
        this.titleADD = findViewById(R.id.titleADD)
        this.redDotTv = findViewById(R.id.redDot)
        this.rightBtn = findViewById<View>(R.id.titleHandle) as ImageView?
        this.titleBar = findViewById(R.id.title_bar)
        this.rightView = findViewById(R.id.title_right)
        this.backButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        rightBtn?.setOnClickListener(this)
        rightView?.setOnClickListener(this)
        // Field initializers declared further down run before any constructor body, so this
        // assignment is not overwritten by them.
        this.debugMode = findViewById(R.id.titleDebug)
        this.debugMode?.setOnClickListener(this)

        // Use the top window inset as the top margin of the title menu view.
        ViewCompat.setOnApplyWindowInsetsListener(title_menu_view) { v, insets ->
            val mlp = v.layoutParams as MarginLayoutParams
            // For example, a 72 px status bar inset gives a 72 px top margin, and the same value
            // is reported to onChangedListener.
            val topMargin = insets.systemWindowInsetTop
            mlp.topMargin = topMargin
            v.layoutParams = mlp
            onChangedListener?.onDisplayCutout(topMargin)
            // Returning the insets unconsumed lets other views receive them too.
            return@setOnApplyWindowInsetsListener insets
        }
    }

    /**
     * Starts false and is set to true by the first JS API title; nothing resets it for this
     * instance.
     */
    private var ignorePageTitleFromAndroidWebview = false
    override fun setTitle(title: String?, isFromJsAPI: Boolean) {
        // Once a title has been set through the JS API, titles that do not come
        // from the JS API are ignored.
        if (title != null) {
            if (isFromJsAPI) {
                ignorePageTitleFromAndroidWebview = true
            }
            // Trace: setTitle("A", true) shows A and sets the flag; setTitle("B", false) is then
            // skipped; setTitle("C", true) shows C. A null title changes nothing.
            if (isFromJsAPI || !ignorePageTitleFromAndroidWebview) {
                titleText?.let {
                    it.text = title
                    it.typeface = FontSupport.getTypeFace(
                        it.context,
                        it.context.getString(R.string.font_type_rb_Medium)
                    )
                }
            }
        }
        // Click listeners are registered again whether or not the title changed.
        backButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        rightBtn?.setOnClickListener(this)
    }

    override fun setSubtitle(subtitle: String?, isHttps: Boolean) {
        subTitleTv?.text = subtitle
        httpImageView?.visibility = if (isHttps) View.VISIBLE else View.GONE
    }

    /**
     * Only the text changes; visibility is left as it is.
     */
    override fun setTitleVisible(title: String?) {
        titleText?.text = title
    }

    /**
     * Hides the image button on the right and makes the text label route clicks to onRightClick.
     */
    override fun setTitleVisibleDefault(title: String?) {
        titleText?.text = title
        rightBtn?.visibility = View.GONE
        rightBtn?.setOnClickListener(this)
        titleADD?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
    }

    override fun setTitleVisible(title: String?, rightImage: Int) {
        // The !! throws if context is null. A resource that cannot be resolved gives a null
        // drawable, which empties the button but still shows it.
        val rightImg: Drawable? = ContextCompat.getDrawable(context!!, rightImage)
        setTitleVisible(title, rightImg)
    }

    /**
     * Besides showing the right button, this makes the left container clickable, and those clicks
     * count as back clicks.
     */
    override fun setTitleVisible(title: String?, rightImg: Drawable?) {
        if (titleText != null) {
            titleText!!.text = title
        }
        if (rightBtn != null) {
            rightBtn!!.setImageDrawable(rightImg)
            rightBtn!!.visibility = View.VISIBLE
            rightBtn!!.setOnClickListener(this)
        }
        if (leftBtn != null) {
            leftBtn!!.setOnClickListener(this)
        }
        if (backButton != null) {
            backButton!!.setOnClickListener(this)
        }
    }

    override fun setTitleVisible(title: String?, leftImage: Int, rightImage: Int) {
        if (titleText != null) {
            titleText!!.text = title
        }
        if (leftBtn != null) {
            leftBtn!!.setOnClickListener(this)
        }
        if (rightBtn != null) {
            rightBtn!!.setImageResource(rightImage)
            rightBtn!!.visibility = View.VISIBLE
            rightBtn!!.setOnClickListener(this)
        }
        // The back image comes from leftImage.
        backButton?.setImageResource(leftImage)
    }

    override fun setBackButtonImage(leftImage: Int) {
        backButton?.setImageResource(leftImage)
    }

    override fun showBackButton(show: Boolean) {
        backButton?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun enableBackButton(enable: Boolean) {
        backButton?.isEnabled = enable
    }

    override fun setBackButtonListener(onBackButtonClickListener: WebViewTitle.OnBackButtonClickListener?) {
        this.onBackButtonClickListener = onBackButtonClickListener
    }

    override fun setCloseButtonImage(closeButtonImage: Int) {
        closeButton?.setImageResource(closeButtonImage)
    }

    override fun showCloseButton(show: Boolean) {
        closeButton?.visibility = if (show) View.VISIBLE else View.GONE
    }
    override fun enableCloseButton(enable: Boolean) {
        closeButton?.isEnabled = enable
    }

    override fun setCloseButtonListener(closeButtonClickListener: WebViewTitle.OnCloseButtonClickListener?) {
        this.onCloseButtonClickListener = closeButtonClickListener
    }

    /**
     * Only the title_bar child fades: 0 is fully transparent and 1 is opaque.
     */
    override fun setTitleBarBackgroundOpacity(alpha: Float) {
        titleBar?.alpha = alpha
    }

    /**
     * Reads the text currently shown; null if the title view is missing.
     */
    override val title: String?
        get() = titleText?.text?.toString()

    /**
     * Stored for the debug tap counter in onClick.
     */
    override fun setOnDebugClick(click: View.OnClickListener) {
        debugListener = click
    }

    /**
     * A non-empty title shows the text label and hides the icon. An icon path is used only when
     * the title is null or empty. If both are empty, both controls are hidden.
     */
    override fun setOptionMenu(title: String?, iconPath: String?, redDot: Int) {
        if (title == null || "" == title) {
            titleADD?.setVisibility(View.GONE)
        } else {
            titleADD?.setVisibility(View.VISIBLE)
            titleADD?.setText(title)
            rightBtn?.setVisibility(View.GONE)
        }
        // The icon loads from iconPath through ImageLoader straight into rightBtn.
        if ((iconPath != null && "" != iconPath) && (title == null || "" == title)) {
            rightBtn?.let {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(it.context, iconPath, null, it)
            }
            titleADD?.setVisibility(View.GONE)
        } else {
            rightBtn?.setVisibility(View.GONE)
        }
        // Counts 1 to 9 are padded with spaces (" 5 "), 10 and above are shown as plain text
        // ("12"), and zero or negative hides the badge.
        if (redDot in 1..9) {
            redDotTv?.setVisibility(View.VISIBLE)
            redDotTv?.setText(" $redDot ")
        } else if (redDot >= 10) {
            redDotTv?.setVisibility(View.VISIBLE)
            redDotTv?.setText("$redDot")
        } else {
            redDotTv?.setVisibility(View.GONE)
        }
    }

    override fun showOptionMenu(show: Boolean) {
        rightView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setOptionMenuClick(click: WebViewTitle.OnRightClick) {
        onRightClick = click
    }

    /**
     * Returns this view so the container can add it to its own hierarchy.
     */
    override val view: View
        get() = this

    override fun setRightTitleImage(rightImage: Int) {
        rightBtn?.setImageResource(rightImage)
        rightBtn?.visibility = View.VISIBLE
        rightBtn?.setOnClickListener(this)
    }

    /**
     * Each matched branch returns, so one tap fires at most one callback.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        if (v.id == R.id.iv_back || v.id == R.id.titleBack) {
            // A disabled back button also blocks clicks on the left container, because both ids
            // check backButton here.
            if (backButton?.isEnabled == true) {
                if (onBackButtonClickListener != null) {
                    onBackButtonClickListener!!.onBackButtonClick(v)
                }
            }
            return
        }
        if (v.id == R.id.iv_close) {
            if(closeButton?.isEnabled == true) {
                if (onCloseButtonClickListener != null) {
                    onCloseButtonClickListener!!.onCloseButtonClick(v)
                }
            }
            return
        }
        // The container, the text label and the icon all share the onRightClick callback.
        if (v.id == R.id.title_right || v.id == R.id.titleADD || v.id == R.id.titleHandle) {
            if (onRightClick != null) {
                onRightClick!!.onRightClick(v)
            }
            return
        }
        // The debug listener fires on every sixth tap of the debug view.
        if (v.id == R.id.titleDebug) {
            versionClickCount++
            if (versionClickCount >= 6) {
                // The counter resets on reaching six even when no listener is set, so taps 6, 12,
                // 18 and so on each reach the debug listener.
                versionClickCount = 0
                if (debugListener != null) {
                    debugListener!!.onClick(v)
                }
            }
        }
    }

    /**
     * Kept across the life of the view; it is only reset by reaching six.
     */
    private var versionClickCount = 0
    private var debugListener: OnClickListener? = null
    private var debugMode: View? = null
}
