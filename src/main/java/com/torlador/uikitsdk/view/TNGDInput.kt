/*
 * A composite text input that inflates a fixed layout holding a large label and a small top label,
 * an edit text, left and right side texts, a right icon, a bottom message, a bottom counter and an
 * underline. A single bit mask, flag, decides which optional views are shown, whether the edit
 * text wraps lines, and which visual state is drawn. addFlag and delFlag change the mask and call
 * refresh, which sets visibility and then colours from the theme that settingsManager returns for
 * the state. Focus and text events go to settingsManager.settings, and handleLabel swaps the large
 * label for the small one. Text, message, mask, disabled state and small-label visibility survive
 * instance-state saving unless isInputViewSaveStateDisable is set.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.AbsSavedState
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.torlador.uikitsdk.view.input.settings.DefaultSettings
import com.torlador.uikitsdk.view.input.settings.ITngdInputSettingsManager
import com.torlador.uikitsdk.view.input.settings.TngdInputSettingsManagerImpl
import com.torlador.uikitsdk.view.input.settings.theme.TngdInputThemeManagerImpl

import app.malwarescan.NativeBridge

import java.util.Locale

import kotlinx.parcelize.Parcelize

import my.com.dorrevia.ewallet.commonui.edittext.PlaceHolderEditText
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * 自定义输入框
 *-TextView Top：
 *-EditText：
 *-TextView BottomLeft：
 *-TextView BottomRight：
 * 该控件可以通过flag增加或者删减上述视图，颜色由settingsManager按状态提供
 **/
open class TNGDInput : FrameLayout, InputView, View.OnClickListener, View.OnFocusChangeListener, Animation.AnimationListener {


    private lateinit var tvLeft: TextView

    private lateinit var etCenter: PlaceHolderEditText

    private lateinit var ivRight: ImageView

    private lateinit var tvRight: TextView

    private lateinit var tvRightBottom: TextView

    private lateinit var tvLeftBottom: TextView

    private lateinit var tvTop: TextView

    lateinit var tvTopSmall: TextView

    private lateinit var lineBase: View

    /**
     * When true, handleLabel flips tvTop visibility directly instead of running the scale
     * animations; only setLabel and the restore path write it.
     */
    private var labelNoAnimation = false

    override lateinit var containerInput: ConstraintLayout

    private lateinit var rlInlineMessage: RelativeLayout

    /**
     * Run by onClick only when the view with id iv_right is clicked.
     */
    private var callback: (() -> Unit)? = null

    private var rightTextCallback: (() -> Unit)? = null

    private lateinit var shrinkAnimation: ScaleAnimation

    private lateinit var expandAnimation: ScaleAnimation

    /**
     * Custom right icon from the input_icon_right attribute or setRightIcon; while non-null it
     * wins over the theme icon in refreshUi, and refreshVisibility will not put the default help
     * icon in its place.
     */
    private var iconRight: Drawable? = null

    /**
     * Bits 0 to 4 are the five states, bit 5 is multi-line, and bits 6 to 10 show optional views;
     * the start value 1 is FLAG_STATE_DEFAULT with every optional view hidden.
     */
    internal var flag = 1

    /**
     * refresh copies this into etCenter.isEnabled; showDisable sets it, showActive and showDefault
     * clear it, and showError leaves it as it is.
     */
    var disable = false

    @ColorRes
    private var errorColor: Int = 0

    /**
     * Last maximum passed to setInputCount; it is the second number in the counter text.
     */
    internal var countMax = 0

    internal var onTextChangeListener: ((String)->Unit)? = null

    internal var onFocusChangeListener: ((Boolean)->Unit)? = null

    /**
     * Built on first access, which in practice is the showDefault call near the end of init, after
     * all views are bound; NONE mode means it must only be touched from one thread.
     */
    internal val settingsManager: ITngdInputSettingsManager by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy TngdInputSettingsManagerImpl(
            themeManager = TngdInputThemeManagerImpl(),
            settings = DefaultSettings(this)
        )
    }


    /**
     * Visibility is applied first, then line mode, then the enabled state, then colours for the
     * first state bit found in the order default, active, entered, error, disable. A set entered
     * bit leaves colours as they were, and with no state bit the method stops before any colours
     * change. Example: flag 72 (error 8 plus left text 64) shows the left text and draws the error
     * theme.
     */
    private fun refresh() {
        refreshVisibility()
        // Line mode is left alone while the edit text uses a password transformation.
        if (etCenter.transformationMethod !is PasswordTransformationMethod) {
            if (flag and FLAG_MULTI_LINE_OPEN != 0) {
                etCenter.setSingleLine(false)
            } else {
                etCenter.setSingleLine()
            }
        }
        etCenter.isEnabled = !disable
        when {
            flag and FLAG_STATE_DEFAULT != 0 -> {
                refreshUi(STATUS_DEFAULT)
            }
            flag and FLAG_STATE_ACTIVE != 0 -> {
                refreshUi(STATUS_ACTIVE)
            }
            flag and FLAG_STATE_ENTERED != 0 -> {

            }
            flag and FLAG_STATE_ERROR != 0 -> {
                refreshUi(STATUS_ERROR)
            }
            flag and FLAG_STATE_DISABLE != 0 -> {
                refreshUi(STATUS_DISABLE)
            }
            else -> return

        }
    }


    /**
     * Every colour in the theme is a colour resource id resolved through toColorInt. The right
     * icon is the custom icon if present, else the theme's drawable resource; if both are null the
     * current image stays.
     */
    private fun refreshUi(status: Int) {
        val theme = settingsManager.getTheme(status)
        lineBase.setBackgroundColor(theme.bottomLineColor.toColorInt())
        etCenter.setTextColor(theme.editTextColor.toColorInt())
        tvLeft.setTextColor(theme.leftCenterTextColor.toColorInt())
        tvLeftBottom.setTextColor(theme.leftBottomTextColor.toColorInt())
        tvRightBottom.setTextColor(theme.rightBottomTextColor.toColorInt())
        tvTop.setTextColor(theme.topTextColor.toColorInt())
        tvTopSmall.setTextColor(theme.topSmallTextColor.toColorInt())
        tvRight.setTextColor(theme.rightTextColor.toColorInt())
        var iconRight = this.iconRight ?: theme.iconRightDrawableRes?.let {
            ContextCompat.getDrawable(context, it)
        }

        iconRight?.let {
            ivRight.setImageDrawable(it)
        }
        // The line height from the theme is applied only while the line is visible; a hidden line
        // keeps its last height.
        if (theme.bottomLineVisibility == View.VISIBLE) {
            setLineHeight(theme.lineHeight)
        }

        lineBase.visibility = theme.bottomLineVisibility
    }

    /**
     * Each optional view follows one flag bit. Because refresh calls this before refreshUi, a
     * theme icon set there replaces the default help icon placed here.
     */
    private fun refreshVisibility() {
        if (flag and FLAG_LEFT_TEXT_VISIBILITY != 0) {
            tvLeft.visibility = VISIBLE
        } else {
            tvLeft.visibility = GONE
        }
        if (flag and FLAG_RIGHT_TEXT_VISIBILITY != 0) {
            tvRight.visibility = VISIBLE
        } else {
            tvRight.visibility = GONE
        }


        if (flag and FLAG_RIGHT_ICON_VISIBILITY != 0) {
            ivRight.visibility = VISIBLE
            if (iconRight == null) {
                ivRight.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.kit_ic_help_grey_24dp, 
                        null
                    )
                )
            }
        } else {
            ivRight.visibility = GONE
        }
        if (flag and FLAG_BOTTOM_COUNT_VISIBILITY != 0) {
            tvRightBottom.visibility = VISIBLE
        } else {
            tvRightBottom.visibility = GONE
        }

        if (flag and FLAG_BOTTOM_TEXT_VISIBILITY != 0) {
            tvLeftBottom.visibility = VISIBLE
            // This fixed grey is overwritten by the theme colour in refreshUi whenever a state bit
            // is set, so it only lasts while no state bit is present.
            tvLeftBottom.setTextColor(resources.getColor(R.color.tngd_787878))
        } else {
            tvLeftBottom.visibility = GONE
        }

    }


    /**
     * The height is used as given, in pixels, and the params object is reassigned so the change is
     * applied.
     */
    private fun setLineHeight(height: Int) {
        var layoutParams = lineBase.layoutParams
        layoutParams.height = height
        lineBase.layoutParams = layoutParams
    }


    /**
     * All three constructors share init; this one passes no attributes, so every styled attribute
     * takes its default.
     */
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Views must be bound before the attributes are read, since setInputType, setImeOptions,
     * setLabel and the height change all use them. A value of -1 means the attribute was not
     * given.
     */
    private fun init(attrs: AttributeSet?) {

        // Inflating with this as the root attaches the layout directly under this FrameLayout.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_input, this)
        initWidget(rootView)


        val ta = context.obtainStyledAttributes(attrs, R.styleable.TNGDInput)
        iconRight = ta.getDrawable(R.styleable.TNGDInput_input_icon_right)
        val hint = ta.getString(R.styleable.TNGDInput_input_hint)
        val inputType = ta.getInt(R.styleable.TNGDInput_android_inputType, -1)
        if (inputType != -1) {
            setInputType(inputType)
        }

        val imeOptions = ta.getInt(R.styleable.TNGDInput_android_imeOptions, -1)
        if (imeOptions != -1) {
            setImeOptions(imeOptions)
        }

        // getDimension already returns pixels; toInt truncates, so 55.7 becomes 55.
        val inputHeight = ta.getDimension(R.styleable.TNGDInput_input_height, -1f)
        if (inputHeight != -1f) {
            val containerParams = containerInput.layoutParams
            containerParams.height = inputHeight.toInt()
            containerInput.layoutParams = containerParams
        }
        setLabel(hint)
        ta.recycle()
        iconRight?.let {
            ivRight.setImageDrawable(iconRight)
        }

        etCenter.onFocusChangeListener = this
        // The watcher is looked up on every change, so replacing it in the settings later takes
        // effect without binding again.
        etCenter.setTextChangeListener {
            settingsManager.settings.textWatcher?.invoke(it)
        }


        // Both animations scale about the view's top-left corner (pivot 0,0 relative to itself):
        // shrink goes from full to half size, expand from half back to full, each in 200 ms.
        shrinkAnimation = ScaleAnimation(1F, 0.5F, 1F, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0F, ScaleAnimation.RELATIVE_TO_SELF, 0F)
        expandAnimation = ScaleAnimation(0.5F, 1F, 0.5F, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0F, ScaleAnimation.RELATIVE_TO_SELF, 0F)
        // With fillAfter off the label springs back to full size when the animation ends, so the
        // animation listener swaps visibility of the two labels instead.
        shrinkAnimation.fillAfter = false
        expandAnimation.fillAfter = false
        shrinkAnimation.repeatCount = 0
        expandAnimation.repeatCount = 0
        shrinkAnimation.duration = 200
        expandAnimation.duration = 200
        shrinkAnimation.setAnimationListener(this)
        expandAnimation.setAnimationListener(this)
        tvLeft.setOnClickListener(this)
        etCenter.setOnClickListener(this)
        tvRight.setOnClickListener(this)
        ivRight.setOnClickListener(this)
        tvRightBottom.setOnClickListener(this)
        tvLeftBottom.setOnClickListener(this)
        tvLeft.setVisibility(GONE)
        tvLeftBottom.setVisibility(GONE)
        tvRightBottom.setVisibility(GONE)
        ivRight.setVisibility(GONE)
        tvRight.setVisibility(GONE)
        // With flag still at 1 this refresh hides every optional view and draws the default theme.
        showDefault()
        // Set last, so later theme changes redraw through refresh with the current mask.
        settingsManager.onThemeChangeListener = {
            refresh()
        }
    }

    /**
     * 初始化控件
     */
    private fun initWidget(rootView: View) {
        tvLeft = rootView.findViewById(R.id.tv_left)
        etCenter = rootView.findViewById(R.id.et_center)
        etCenter.setSaveEnabled(isInputViewSaveStateDisable)
        ivRight = rootView.findViewById(R.id.iv_right)
        tvRight = rootView.findViewById(R.id.tv_right)
        tvRightBottom = rootView.findViewById(R.id.tv_right_bottom)
        tvLeftBottom = rootView.findViewById(R.id.tv_left_bottom)
        tvTop = rootView.findViewById(R.id.tv_top)
        tvTopSmall = rootView.findViewById(R.id.tv_top_small)
        lineBase = rootView.findViewById(R.id.line_base)
        containerInput = rootView.findViewById(R.id.container_input)
        rlInlineMessage = rootView.findViewById(R.id.rl_inline_message)
    }

    // 视图添加flag
    fun addFlag(flag: Int) {
        this.flag = this.flag or flag
        refresh()
    }

    // 视图删除flag
    fun delFlag(flag: Int) {
        this.flag = this.flag and flag.inv()
        refresh()
    }

    /**
     * Returns true when any of the given bits is set, and then clears all of them, even those that
     * were not set.
     */
    fun delFlagIfPresent(flag: Int): Boolean {
        return if (hasFlag(flag)) {
            delFlag(flag)
            true
        } else {
            false
        }
    }

    /**
     * True if any of the given bits is set, not all of them.
     */
    fun hasFlag(flag: Int): Boolean {
        return this.flag and flag != 0
    }

    fun setFilters(filters: Array<InputFilter>) {
        etCenter.filters = filters
    }

    // 显示激活状态
    open fun showActive() {
        disable = false
        delFlag(FLAG_STATE_ACTIVE or FLAG_STATE_DEFAULT or FLAG_STATE_DISABLE or FLAG_STATE_ENTERED or FLAG_STATE_ERROR)
        addFlag(FLAG_STATE_ACTIVE)
    }

    // 显示默认状态
    open fun showDefault() {
        disable = false
        delFlag(FLAG_STATE_ACTIVE or FLAG_STATE_DEFAULT or FLAG_STATE_DISABLE or FLAG_STATE_ENTERED or FLAG_STATE_ERROR)
        addFlag(FLAG_STATE_DEFAULT)
    }

    // 显示禁用状态
    open fun showDisable() {
        // disable is set before the flags change so refresh turns the edit text off in the same
        // pass.
        disable = true
        delFlag(FLAG_STATE_ACTIVE or FLAG_STATE_DEFAULT or FLAG_STATE_ERROR or FLAG_STATE_ENTERED or FLAG_STATE_DISABLE)
        addFlag(FLAG_STATE_DISABLE)
    }


    // 显示错误状态
    open fun showError() {
        delFlag(FLAG_STATE_ACTIVE or FLAG_STATE_DEFAULT or FLAG_STATE_ERROR or FLAG_STATE_ENTERED or FLAG_STATE_DISABLE)
        addFlag(FLAG_STATE_ERROR)
    }
    /**
     * The colour reaches settingsManager before showError so the refresh it triggers reads the
     * theme with the new colour.
     */
    open fun showError(@ColorRes color: Int) {
        this.errorColor = color

        settingsManager.setErrorColor(color)
        showError()
    }

    /**
     * Chooses the state to return to: disabled wins, then focus on this view or any child chooses
     * active, otherwise default.
     */
    open fun hideError() {
        if (disable) {
            showDisable()
        } else {
            if (hasFocus()) {
                showActive()
            } else {
                showDefault()
            }
        }
    }


    /**
     * The small top label is exposed as topLeftHint, while centerHint below is the large label
     * tvTop.
     */
    override val topLeftHint: TextView
        get() = tvTopSmall

    override val centerEditText: PlaceHolderEditText
        get() = this.etCenter

    val tvRightBottomWidget: TextView
        get() = this.tvRightBottom

    override val centerLeftTextView: TextView
        get() = this.tvLeft

    override val centerRightTextView: TextView
        get() = this.tvRight

    override val bottomLeftTextView: TextView
        get() = this.tvLeftBottom

    override val bottomRightTextView: TextView
        get() = this.tvRightBottom

    override val centerHint: TextView
        get() = this.tvTop


    override val centerRightImageView: ImageView
        get() = this.ivRight

    override val inlineMessageView: RelativeLayout
        get() = rlInlineMessage

    /**
     * Sets the text, falls back to the default state and drops focus; non-empty text raises the
     * label, which is a no-op if it is already raised. Returns this for chaining.
     */
    open fun setInputText(
        text: CharSequence?,
        setSelection: Boolean = false
    ): TNGDInput {
        etCenter.setFormatText(text, setSelection)
        showDefault()
        if (!text.isNullOrEmpty()) {
            handleLabel(true)
        }
        clearFocus()
        return this
    }

    val inputText: String
        get() = etCenter.getPlainText(true)


    fun setEditHint(hint: CharSequence) {
        etCenter.hint = hint
    }


    /**
     * The receiver is a colour resource id, resolved against the current context theme.
     */
    protected fun Int.toColorInt(): Int {
        return ResourcesCompat.getColor(resources, this, context.theme)
    }

    /**
     * 设置标签文本，noAnimation为true时标签切换不使用动画，并调整输入区的位置和边距
     */
    @JvmOverloads
    public fun setLabel(text: String?, noAnimation: Boolean = false) {
        tvTop.setText(text)
        tvTopSmall.setText(text)
        labelNoAnimation = noAnimation
        if (noAnimation) {
            var constraintSet = ConstraintSet()
            constraintSet.clone(containerInput)
            constraintSet.setVerticalBias(tvLeft.id, 0.5f)
            constraintSet.setVerticalBias(etCenter.id, 0.5f)
            constraintSet.applyTo(containerInput)
            var params = tvLeft.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = 0
            params = etCenter.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = 0
            etCenter.setPadding(
                0,
                TngDensityUtil.dp2px(16),
                0,
                TngDensityUtil.dp2px(16)
            )
        } else {
            var constraintSet = ConstraintSet()
            constraintSet.clone(containerInput)
            constraintSet.setVerticalBias(tvLeft.id, 1f)
            constraintSet.setVerticalBias(etCenter.id, 1f)
            constraintSet.applyTo(containerInput)
            var params = tvLeft.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin =
                TngDensityUtil.dp2px(8)
            params = etCenter.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin =
                TngDensityUtil.dp2px(8)
            etCenter.setPadding(
                0,
                0,
                0,
                0
            )
        }
    }

    /**
     * 设置左侧底部的文本
     */
    fun setMessage(text: String?) {
        // Only sets the text; whether it is shown depends on FLAG_BOTTOM_TEXT_VISIBILITY.
        tvLeftBottom.setText(text)
    }


    /**
     * 设置右侧底部的计数文本
     */
    public fun setInputCount(count: Int) {
        this.countMax = count
        val length: Int = etCenter.getPlainText().length
        val text = String.format(
            Locale.getDefault(),
            NativeBridge.b(925),
            length,
            countMax
        )
        this.tvRightBottom.text = text
    }

    /**
     * 设置右侧的文本
     */
    fun setRightText(text: String?) {
        tvRight.setText(text)
    }


    /**
     * 设置右侧的图标
     */
    public fun setRightIcon(resId: Drawable?) {
        this.iconRight = resId
        ivRight.setImageDrawable(resId)
    }

    fun setInputType(type: Int) {
        etCenter.inputType = type
    }

    fun setImeOptions(options: Int) {
        etCenter.imeOptions = options
    }

    public fun setRightIconListener(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * 设置tvRight被点击的回调
     */
    public fun setRightTextListener(callback: (() -> Unit)?) {
        this.rightTextCallback = callback
    }

    /**
     * 根据焦点和输入内容切换顶部标签的显示
     */
    fun handleLabel(isFocus: Boolean) {
        if (isFocus && tvTop.getTag() == null) {
            if (this.labelNoAnimation) {
                tvTop.visibility = View.INVISIBLE
            } else {
                tvTop.startAnimation(shrinkAnimation)
            }
            tvTop.tag = Any::class.java
        } else if (!isFocus && tvTop.getTag() != null && etCenter.getPlainText().isEmpty()) {
            if (this.labelNoAnimation) {
                tvTop.visibility = View.VISIBLE
            } else {
                tvTop.startAnimation(expandAnimation)
            }
            tvTop.tag = null
        }
    }


    /**
     * The large label is shown at the start of expanding, so it grows from half size while the
     * small one is already hidden.
     */
    override fun onAnimationStart(animation: Animation) {
        if (animation == expandAnimation) {
            tvTopSmall.visibility = View.GONE
            tvTop.visibility = View.VISIBLE
        }
    }

    /**
     * The small label appears only after the shrink ends, and the large one is hidden then, since
     * fillAfter would otherwise snap it back to full size.
     */
    override fun onAnimationEnd(animation: Animation) {
        if (animation == shrinkAnimation) {
            tvTopSmall.visibility = View.VISIBLE
            tvTop.visibility = View.INVISIBLE
        }
    }

    override fun onAnimationRepeat(animation: Animation) {

    }


    //---------------------------------实现父类的方法--------------------
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        settingsManager.settings.onFocusChangeListener.onFocusChange(v, hasFocus)
    }

    /**
     * Clicks on the other registered views match no branch and do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_right -> callback?.invoke()
            R.id.tv_right -> rightTextCallback?.invoke()

        }
    }

    //-----------------------onSaveInstanceState-----------------------------------------------------------

    override fun onRestoreInstanceState(state: Parcelable?) {

        // The super call runs first so the base state is consumed. Text, message, mask and
        // disabled state are put back, then refresh redraws them. Any exception is logged rather
        // than thrown, so a state that cannot be applied leaves the view as it was.
        try {
            super.onRestoreInstanceState(state)
            if (isInputViewSaveStateDisable) {
                return
            }
            if (state is SaveState) {
                etCenter.setFormatText(state.text, true)
                tvLeftBottom.text = state.message
                this.flag = state.flag
                this.disable = state.isDisabled
                refresh()
                // An empty text leaves the label lowered, as in a fresh view.
                if (state.text.isEmpty()) {
                    return
                }
                // The animation is turned off only for this call, so the label moves up at once.
                // The caller's setting is then put back to its earlier value.
                val previousNoAnimation = this.labelNoAnimation
                this.labelNoAnimation = true
                handleLabel(true)
                this.labelNoAnimation = previousNoAnimation
                // handleLabel without animation only hides tvTop, so the saved small-label
                // visibility is applied afterwards to show the small label again.
                tvTopSmall.visibility = state.topHintVisibility
            }
        } catch (e: Exception) {
            logger.e(e)
        }


    }


    /**
     * A null base state is replaced by EMPTY_STATE because SaveState needs a non-null parent
     * state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable = super.onSaveInstanceState() ?: AbsSavedState.EMPTY_STATE
        if (isInputViewSaveStateDisable) {
            return superState
        }
        return SaveState(
            super.onSaveInstanceState() ?: AbsSavedState.EMPTY_STATE,
            etCenter.getPlainText(),
            flag,
            tvLeftBottom.text,
            disable,
            tvTopSmall.visibility
        )
    }

    /**
     * Parcelize writes and reads these fields, which are exactly the ones onRestoreInstanceState
     * applies.
     */
    @Parcelize
    internal data class SaveState(
        private val superState: Parcelable,
        /**
         * 当前EditText内的实际内容
         */
        val text: String,
        val flag: Int,
        val message: CharSequence?,
        val isDisabled: Boolean,
        val topHintVisibility: Int
    ) : BaseSavedState(superState)

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        etCenter.setOnEditorActionListener(listener)
    }

    /**
     * The size applies to both bottom texts; the unit defaults to scaled pixels.
     */
    fun setBottomTextSize(size: Float, unit: Int = TypedValue.COMPLEX_UNIT_SP) {
        bottomLeftTextView.setTextSize(unit, size)
        bottomRightTextView.setTextSize(unit, size)
    }

    fun setTopTextSize(size: Float, unit: Int = TypedValue.COMPLEX_UNIT_SP) {
        topLeftHint.setTextSize(unit, size)
    }

    /**
     * The edit text, the large label and both side texts change, but not the small top label,
     * which has its own setter.
     */
    fun setCenterTextSize(size: Float, unit: Int = TypedValue.COMPLEX_UNIT_SP) {
        setCenterEditTextTextSize(size, unit)
        setCenterHintTextSize(size, unit)
        centerLeftTextView.setTextSize(unit, size)
        centerRightTextView.setTextSize(unit, size)
    }

    fun setCenterEditTextTextSize(size: Float, unit: Int = TypedValue.COMPLEX_UNIT_SP) {
        centerEditText.setTextSize(unit, size)
    }

    fun setCenterHintTextSize(size: Float, unit: Int = TypedValue.COMPLEX_UNIT_SP) {
        centerHint.setTextSize(unit, size)
    }


    /**
     * 占位符显示坐标偏移
     */
    fun setPlaceHolderOffset(offset: Int): TNGDInput {
        etCenter.setPlaceHolderOffset(offset)
        return this
    }

    /**
     * @see PlaceHolderEditText.setPlaceHolderPositions
     */
    fun setPlaceHolderPositions(positions: IntArray): TNGDInput {
        etCenter.setPlaceHolderPositions(positions)
        return this
    }

    open fun setTextWatcher(listener: ((text: String) -> Unit)?): TNGDInput {
        onTextChangeListener = listener
        return this
    }

    fun setOnFocusChangeListener(listener: (hasFocus: Boolean) -> Unit): TNGDInput {
        onFocusChangeListener = listener
        return this
    }

    /**
     * The dp value is turned into pixels by dp2px before being set, and the params are reassigned
     * so the view lays out again.
     */
    fun setViewHeight(view: View, dp: Int) {
        val params = view.layoutParams
        params.height = TngDensityUtil.dp2px(dp)
        view.layoutParams = params
    }

    fun setViewWidth(view: View, dp: Int) {
        val params = view.layoutParams
        params.width = TngDensityUtil.dp2px(dp)
        view.layoutParams = params
    }

    companion object {

        /**
         * Runs once, when the class is first initialised, before any instance is built.
         */
        init {
            NativeBridge.a(TNGDInput::class.java, 5)
        }

        // 是否支持多行展示
        const val FLAG_MULTI_LINE_OPEN = 0x1 shl 5

        const val FLAG_BOTTOM_TEXT_VISIBILITY = 0x1 shl 10

        const val FLAG_BOTTOM_COUNT_VISIBILITY = 0x1 shl 9

        const val FLAG_RIGHT_TEXT_VISIBILITY = 0x1 shl 7

        const val FLAG_RIGHT_ICON_VISIBILITY = 0x1 shl 8

        const val FLAG_LEFT_TEXT_VISIBILITY = 0x1 shl 6

        private const val FLAG_STATE_ENTERED = 0x1 shl 2

        private const val FLAG_STATE_ERROR = 0x1 shl 3

        private const val FLAG_STATE_DISABLE = 0x1 shl 4

        private const val FLAG_STATE_ACTIVE = 0x1 shl 1

        private const val FLAG_STATE_DEFAULT = 0x1

        /**
         * The STATUS values equal the matching state bits numerically, but refresh maps each bit
         * to its status explicitly.
         */
        const val STATUS_DEFAULT = 1

        const val STATUS_ACTIVE = 2

        const val STATUS_ENTERED = 4

        const val STATUS_ERROR = 8

        const val STATUS_DISABLE = 16

    }
}
