/*
 * Inflates a drop-down field layout into itself and drives its child views' visibility, colors,
 * icon and underline through a few setters. Construction inflates the layout, binds the child
 * views, then applies the hint text and right icon from XML attributes, and every setter relies on
 * that binding having happened first. setText switches between a hint-only look and a
 * selected-value look. setErrorText toggles a red error look and, when cleared, restores the
 * stored helper text. setCenterContent replaces both looks with a single centered label, and focus
 * changes rotate the arrow unless the field is disabled or a custom right icon was supplied.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import app.malwarescan.aa

import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * 下拉选择控件
 */
open class DropDown : ConstraintLayout {
    lateinit var clDropDown: ConstraintLayout
    lateinit var dropDownContainer: ConstraintLayout
    private lateinit var topHintTv: FontTextView
    lateinit var dropDownTextTv: FontTextView
    private lateinit var arrowIv: AppCompatImageView
    private lateinit var hintTv: FontTextView
    private lateinit var line: View
    private lateinit var helperTextTv: FontTextView
    lateinit var centerContent: FontTextView
    /**
     * Last value given to setHelpText, kept apart from the view so that clearing an error can put
     * it back in place of the error text.
     */
    private var helperText: String? = null

    /**
     * Custom right icon from XML; when set, clearing an error restores this drawable instead of
     * the default arrow.
     */
    private var iconRight: Drawable? = null

    /**
     * Backing state for isAble; while true, focus changes do not rotate the arrow.
     */
    private var disable: Boolean = false

    /**
     * 是否可选，如果是可选的颜色切换成可点击颜色
     */
    var isAble: Boolean
        get() = !disable

        set(bol) {
            // The setter changes no click or focus state; disable only gates the arrow rotation in
            // the focus listener, plus the two text colors set here.
            disable = !bol
            topHintTv.setTextColor(if (bol) resources.getColor(R.color.tngd_0F6DFE) else resources.getColor(R.color.tngd_787878))
            if (bol) {
                dropDownTextTv.setTextColor(resources.getColor(R.color.tngd_282828))
            } else {
                dropDownTextTv.setTextColor(resources.getColor(R.color.tngd_282828_AA))
            }
        }

    /**
     * Cleared by setIconRight, so a custom right icon is never rotated on focus.
     */
    private var animateIcon: Boolean = true

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated children become children of this view and the
        // returned view is this one.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_drop_down, this, true)
        // Views must be bound before the attribute handling below, because setHintText and
        // setIconRight write straight into them.
        initWidget(view)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDown)
        val hintText = typedArray.getString(R.styleable.DropDown_hint_text)
        val iconRight = typedArray.getDrawable(R.styleable.DropDown_icon_right)
        // Both values are read before recycle, since the TypedArray must not be used after it.
        typedArray.recycle()
        // A missing or empty hint attribute leaves whatever hint text the layout already has.
        if (!TextUtils.isEmpty(hintText)) {
            setHintText(hintText!!)
        }
        topHintTv.setTextColor(resources.getColor(R.color.tngd_787878))
        dropDownTextTv.setTextColor(resources.getColor(R.color.tngd_282828))
        if (iconRight != null) {
            setIconRight(iconRight)
        }
        setOnFocusChangeListener { _, hasFocus ->
            if (!disable && animateIcon) {
                // Rotates to 180 degrees on focus and back to 0 on blur, animating from whatever
                // rotation the arrow has at that moment.
                arrowIv.animate().rotation(if (hasFocus) 180f else 0f)
            }
        }
    }

    private fun initWidget(rootView: View) {
        topHintTv = rootView.findViewById(R.id.top_hint_tv)
        dropDownTextTv = rootView.findViewById(R.id.drop_down_text_tv)
        arrowIv = rootView.findViewById(R.id.arrow_iv)
        hintTv = rootView.findViewById(R.id.hint_tv)
        line = rootView.findViewById(R.id.line)
        helperTextTv = rootView.findViewById(R.id.helper_text_tv)
        centerContent = rootView.findViewById(R.id.center_content)
        clDropDown = rootView.findViewById(R.id.cl_drop_down)
        dropDownContainer = rootView.findViewById(R.id.dropdown_container)
    }

    /**
     * 设置图标
     *
     * @param iconRight Drawable
     */
    private fun setIconRight(iconRight: Drawable) {
        this.iconRight = iconRight
        animateIcon = false
        arrowIv.setImageDrawable(iconRight)
    }

    /**
     * 设置选中文本，为空时显示提示文字
     */
    fun setText(text: CharSequence?) {
        // Null or empty shows only the hint; the other labels use INVISIBLE rather than GONE so
        // they keep their space and the field height does not jump. Non-empty text shows the value
        // with the hint moved up to the top label.
        if (TextUtils.isEmpty(text)) {
            hintTv.visibility = View.VISIBLE
            dropDownTextTv.visibility = View.INVISIBLE
            topHintTv.visibility = View.INVISIBLE
        } else {
            hintTv.visibility = View.INVISIBLE
            dropDownTextTv.visibility = View.VISIBLE
            topHintTv.visibility = View.VISIBLE
        }
        dropDownTextTv.text = text
    }

    /**
     * Falls back to the string returned by aa.b when the text view's text is null.
     */
    val text: CharSequence
        get() = dropDownTextTv.text ?: aa.b(186)

    /**
     * 错误的时候设置
     *
     * @param errorText 错误提示，为空时恢复正常状态
     */
    fun setErrorText(errorText: String?) {
        // Null or empty restores the normal look: grey colors, the custom or default right icon, a
        // 1dp grey underline, and the stored helper text, shown only if it is non-empty.
        if (TextUtils.isEmpty(errorText)) {
            hintTv.setTextColor(resources.getColor(R.color.tngd_787878))
            topHintTv.setTextColor(resources.getColor(R.color.tngd_787878))
            if (iconRight == null) {
                arrowIv.setImageResource(R.drawable.kit_ic_arrow_drop_down_black_24dp)
            } else {
                arrowIv.setImageDrawable(iconRight)
            }
            line.setBackgroundColor(resources.getColor(R.color.tngd_B4B4B4))
            setLineHeight(TngDensityUtil.dp2px(1))
            helperTextTv.visibility = if (TextUtils.isEmpty(helperText)) View.GONE else View.VISIBLE
            helperTextTv.setTextColor(resources.getColor(R.color.tngd_787878))
            helperTextTv.text = helperText
        } else {
            hintTv.setTextColor(resources.getColor(R.color.tngd_FF3B30))
            topHintTv.setTextColor(resources.getColor(R.color.tngd_FF3B30))
            arrowIv.setImageResource(R.drawable.kit_ic_error_red_24dp)
            line.setBackgroundColor(resources.getColor(R.color.tngd_FF3B30))
            // The error underline is 2dp, twice the normal 1dp. The stored helperText is not
            // touched, so a later setErrorText(null) brings it back.
            setLineHeight(TngDensityUtil.dp2px(2))
            helperTextTv.text = errorText
            helperTextTv.setTextColor(resources.getColor(R.color.tngd_FF3B30))
            helperTextTv.visibility = View.VISIBLE
        }
    }

    /**
     * 设置辅助提示信息
     *
     * @param helperText 提示文字
     */
    fun setHelpText(helperText: String) {
        // Stored so that a cleared error can restore it; an empty string hides the helper line.
        this.helperText = helperText
        helperTextTv.visibility = if (TextUtils.isEmpty(helperText)) View.GONE else View.VISIBLE
        helperTextTv.text = helperText
    }

    fun setHintText(hintText: String) {
        hintTv.text = hintText
        topHintTv.text = hintText
    }

    fun setLineHeight(height: Int) {
        // Assigning the params back makes the view request a new layout, which editing the height
        // field alone would not do.
        val layoutParams = line.layoutParams
        layoutParams.height = height
        line.layoutParams = layoutParams
    }

    /**
     * 可点击事件
     */
    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * 只显示居中内容 隐藏其他的内容
     *
     * @param text 居中显示的内容
     */
    fun setCenterContent(text: CharSequence) {
        // Uses GONE rather than INVISIBLE, so the hidden labels take no space. setText never
        // touches centerContent, so this label stays visible until it is changed directly.
        hintTv.visibility = View.GONE
        dropDownTextTv.visibility = View.GONE
        topHintTv.visibility = View.GONE
        centerContent.text = text
        centerContent.visibility = View.VISIBLE
        line.setBackgroundColor(resources.getColor(R.color.tngd_B4B4B4))
    }

    /**
     * Changes only visibility; a later setHelpText or setErrorText recomputes it from the text.
     */
    fun setHelperTextVisibility(isShow: Boolean) {
        helperTextTv.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setTopHintTextVisibility(isShow: Boolean) {
        topHintTv.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
