/*
 * A web page title bar that inflates its layout into itself, keeps references to the back, close,
 * right icon, right text, red-dot badge and debug views, and sends every click through one onClick
 * that dispatches by view id to listeners supplied from outside. Title setters decide what the
 * centre text shows; once a title arrives from the JS API, later titles coming from the web view
 * are ignored. The option-menu setter chooses between a text button and an icon, plus a numeric
 * badge. A window-insets listener pushes the menu row below the system bar and reports the inset
 * to onChangedListener when one is set.
 */
package my.com.dorrevia.ewallet.commonui.title

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import com.alipay.plus.android.render.renderengine.util.ImageLoader
import com.torlador.uikitsdk.view.FontSupport
import my.com.dorrevia.ewallet.library.ui.R

class WebViewTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, IWebviewTitle {
    /**
     * Shadows the inherited context property; it is filled in by initView during construction and
     * read with !! in setTitleVisible(title, rightImage).
     */
    private var context: Context? = null

    protected var backButton: ImageView? = null
    protected var closeButton: ImageView? = null
    protected var titleText: TextView? = null
    protected var titleADD: TextView? = null
    protected var rightBtn: ImageView? = null
    protected var leftBtn: LinearLayout? = null

    protected var redDotTv: TextView? = null
    private var onBackButtonClickListener: OnBackButtonClickListener? = null
    private var onCloseButtonClickListener: OnCloseButtonClickListener? = null
    private var debugMode: View? = null
    private var onChangedListener: OnChangedListener? = null
    /**
     * Sticky flag: setTitle turns it on for the first non-null JS API title, and nothing in this
     * class turns it off again.
     */
    private var ignorePageTitleFromAndroidWebview = false
    private var titleBar: View? = null
    protected var rightView: ConstraintLayout? = null
    private var onRightClick: OnRightClick? = null
    /**
     * Counts taps on the debug view and returns to zero when it reaches six.
     */
    private var versionClickCount = 0
    private var debugListener: View.OnClickListener? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        this.context = context
        // attachToRoot is true, so the returned view is this layout itself and every lookup below
        // searches its children.
        val view = LayoutInflater.from(context).inflate(R.layout.webview_title_view, this, true)
        val titleMenuView: View = view.findViewById(R.id.title_menu_view)
        closeButton = view.findViewById(R.id.iv_close)
        leftBtn = view.findViewById(R.id.titleBack)
        backButton = view.findViewById(R.id.iv_back)
        titleText = view.findViewById(R.id.titleContent)
        titleADD = view.findViewById(R.id.titleADD)
        redDotTv = view.findViewById(R.id.redDot)
        rightBtn = view.findViewById(R.id.titleHandle)
        titleBar = view.findViewById(R.id.title_bar)
        rightView = view.findViewById(R.id.title_right)
        debugMode = view.findViewById(R.id.titleDebug)
        backButton?.apply {
            setOnClickListener(this@WebViewTitle)
        }
        closeButton?.apply {
            setOnClickListener(this@WebViewTitle)
        }
        rightBtn?.apply {
            setOnClickListener(this@WebViewTitle)
        }
        // Taps on the whole right-hand container reach onRightClick just like taps on the icon or
        // text inside it.
        rightView?.apply {
            setOnClickListener(this@WebViewTitle)
        }
        debugMode?.apply {
            setOnClickListener(this@WebViewTitle)
        }
        // Sets the menu row's top margin to the system window top inset, e.g. a 72 px status bar
        // gives topMargin 72. The cast requires the row's layout params to be MarginLayoutParams.
        // Consuming the insets keeps them from being applied again further down.
        ViewCompat.setOnApplyWindowInsetsListener(titleMenuView) { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            val i = insets.systemWindowInsetTop
            params.topMargin = i
            v.layoutParams = params
            onChangedListener?.onDisplayCutout(i)
            insets.consumeSystemWindowInsets()
        }
    }

    override fun enableBackButton(enable: Boolean) {
        backButton?.isEnabled = enable
    }

    override fun enableCloseButton(enable: Boolean) {
        closeButton?.isEnabled = enable
    }

    override val title: String?
        get() = titleText?.text?.toString()

    override val view: View
        get() = this

    /**
     * Back and close only call their listeners while the matching button is enabled, so
     * enableBackButton(false) blocks both iv_back and titleBack. The right-side ids call
     * onRightClick without checking any enabled state.
     */
    override fun onClick(v: View?) {
        val vId = v?.id
        if (vId == R.id.iv_back || vId == R.id.titleBack) {
            if (backButton?.isEnabled == true) {
                if (onBackButtonClickListener != null) {
                    onBackButtonClickListener!!.onBackButtonClick(v)
                }
            }
        } else if (vId == R.id.iv_close) {
            if (closeButton?.isEnabled == true) {
                if (onCloseButtonClickListener != null) {
                    onCloseButtonClickListener!!.onCloseButtonClick(v)
                }
            }
        }else if(vId== R.id.title_right || vId== R.id.titleADD || vId==R.id.titleHandle){
           onRightClick?.onRightClick(v)
        }else if(v?.id== R.id.titleDebug){
            // the debug listener fires on every sixth tap
            versionClickCount++
            if(versionClickCount>=6){
                versionClickCount=0
                debugListener?.onClick(v)
            }
        }
    }

    override fun setBackButtonImage(leftImage: Int) {
        backButton?.setImageResource(leftImage)
    }

    override fun setBackButtonListener(onBackButtonClickListener: OnBackButtonClickListener?) {
        this.onBackButtonClickListener = onBackButtonClickListener
    }

    override fun setCloseButtonImage(closeButtonImage: Int) {
        closeButton?.setImageResource(closeButtonImage)
    }

    override fun setCloseButtonListener(closeButtonClickListener: OnCloseButtonClickListener?) {
        this.onCloseButtonClickListener = closeButtonClickListener
    }

    override fun setOnDebugClick(click: View.OnClickListener) {
        debugListener=click
    }

    /**
     * Text wins over icon: title "Share" with any iconPath shows titleADD and hides rightBtn,
     * while a null or empty title with a non-empty iconPath shows only the icon. When both are
     * empty, both views are hidden.
     */
    override fun setOptionMenu(title: String?, iconPath: String?, redDot: Int) {
        if(title.isNullOrEmpty()){
            titleADD?.visibility= View.GONE
        }else{
            titleADD?.visibility= View.VISIBLE
            titleADD?.text=title
            rightBtn?.visibility= View.GONE
        }
        if(!iconPath.isNullOrEmpty()&&title.isNullOrEmpty()){
            rightBtn?.apply {
                visibility= View.VISIBLE
                // Inside apply, this.context is the ImageView's context, and the image is loaded
                // asynchronously into rightBtn from the path.
                ImageLoader.getInstance().loadImage(this.context,iconPath,null,rightBtn)
            }
            titleADD?.visibility= View.GONE
        }else{
            rightBtn?.visibility= View.GONE
        }
        // Badge counts 1 to 9 get a space on each side (3 becomes " 3 "), counts of 10 or more are
        // shown as is (12 becomes "12"), and zero or negative counts hide the badge.
        if(redDot in 1..9){
            redDotTv?.visibility= View.VISIBLE
            redDotTv?.text= " $redDot "
        }else if(redDot>=10){
            redDotTv?.visibility= View.VISIBLE
            redDotTv?.text= "$redDot"
        }else{
            redDotTv?.visibility= View.GONE
        }
    }

    override fun setOptionMenuClick(click: OnRightClick) {
        onRightClick=click
    }

    /**
     * Also re-registers this view as the click listener, so the icon click still goes through
     * onClick to onRightClick.
     */
    override fun setRightTitleImage(rightImage: Int) {
        rightBtn?.apply {
            setImageResource(rightImage)
            visibility= View.VISIBLE
            setOnClickListener(this@WebViewTitle)
        }
    }

    override fun setSubtitle(subtitle: String?, isHttps: Boolean) {

    }

    /**
     * Example: a web view title "A" is shown; a JS API title "B" sets the flag and is shown; a
     * later web view title "C" is then dropped. JS API titles always replace the text and reapply
     * the medium typeface. A null title leaves the text unchanged.
     */
    override fun setTitle(title: String?, isFromJsAPI: Boolean) {
        if (title != null) {
            if (isFromJsAPI) {
                ignorePageTitleFromAndroidWebview = true
            }
            if (isFromJsAPI || !ignorePageTitleFromAndroidWebview) {
                titleText?.apply {
                    text = title
                    typeface = FontSupport.getTypeFace(
                        this.context,
                        this.context.getString(R.string.font_type_rb_Medium)
                    )
                }
            }
        }
        // These run even when the title is null or ignored, so the buttons always end up wired to
        // onClick.
        backButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        rightBtn?.setOnClickListener(this)
    }

    /**
     * Only the inner bar fades; the buttons outside titleBar keep their own opacity.
     */
    override fun setTitleBarBackgroundOpacity(alpha: Float) {
        titleBar?.alpha = alpha
    }

    override fun setTitleVisible(title: String?) {
        titleText?.text = title
    }

    /**
     * Resets to a plain title: the right icon is hidden and titleADD taps are routed to onClick
     * and then to onRightClick.
     */
    override fun setTitleVisibleDefault(title: String?) {
        titleText?.apply {
            text = title
        }
        rightBtn?.apply {
            visibility = GONE
            setOnClickListener(this@WebViewTitle)
        }
        titleADD?.apply {
            setOnClickListener(this@WebViewTitle)
        }
        backButton?.setOnClickListener(this)

    }

    /**
     * leftBtn reaches onClick with the titleBack id, which is handled like the back button.
     * rightImg may be null, which clears the icon while still making it visible.
     */
    override fun setTitleVisible(title: String?, rightImg: Drawable?) {
        if (titleText != null) {
            titleText!!.text = title
        }
        if (rightBtn != null) {
            rightBtn!!.setImageDrawable(rightImg)
            rightBtn!!.visibility = VISIBLE
            rightBtn!!.setOnClickListener(this)
        }
        // leftBtn is passed to onClick, where its id (titleBack) is handled like the back button.
        leftBtn?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
    }

    /**
     * context is set during construction, so the !! holds afterwards. An invalid resource id makes
     * ContextCompat.getDrawable throw Resources.NotFoundException.
     */
    override fun setTitleVisible(title: String?, rightImage: Int) {
        val rightImg = ContextCompat.getDrawable(
            context!!, rightImage
        )
        setTitleVisible(title, rightImg)
    }

    /**
     * Unlike the two-argument overloads, this replaces the back icon and does not register the
     * back button itself, which keeps whatever listener it already had.
     */
    override fun setTitleVisible(title: String?, leftImage: Int, rightImage: Int) {
        if (titleText != null) {
            titleText!!.text = title
        }
        leftBtn?.setOnClickListener(this)
        if (rightBtn != null) {
            rightBtn!!.setImageResource(rightImage)
            rightBtn!!.visibility = VISIBLE
            rightBtn!!.setOnClickListener(this)
        }
        backButton?.setImageResource(leftImage)
    }

    /**
     * GONE removes the button from layout, so the title shifts into its space instead of leaving a
     * blank slot.
     */
    override fun showBackButton(show: Boolean) {
        backButton?.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun showCloseButton(show: Boolean) {
        closeButton?.visibility = if(show) View.VISIBLE else View.GONE
    }

    /**
     * Hides the whole right container, including the icon, text and badge, without changing their
     * own visibility.
     */
    override fun showOptionMenu(show: Boolean) {
        rightView?.visibility = if(show) View.VISIBLE else View.GONE
    }

    /**
     * Called with the tapped view, which is either the back icon or the titleBack container.
     */
    interface OnBackButtonClickListener {
        fun onBackButtonClick(view: View?)
    }

    interface OnCloseButtonClickListener {
        fun onCloseButtonClick(view: View?)
    }

    /**
     * Receives the top inset in pixels each time window insets are applied to the menu row.
     */
    interface OnChangedListener {
        fun onDisplayCutout(topMargin: Int)
    }

    /**
     * Shared by the right container, the text button and the icon, so the view argument tells
     * which one was tapped.
     */
    interface OnRightClick {
        fun onRightClick(view: View?)
    }

}
