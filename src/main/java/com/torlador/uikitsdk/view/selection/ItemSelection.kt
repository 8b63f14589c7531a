/*
 * Builds a selectable option tile from an inflated layout holding a number text and two optional
 * prefix texts, one left of the number and one above it. init inflates the layout, binds the child
 * views, then reads the XML attributes to apply a style, text and starting status, and makes each
 * click toggle the selected state. setItemStyle picks one of three looks: two fixed selector
 * backgrounds with a left or top prefix, or an image-only state list built from drawable names.
 * The public setters then adjust text, colours, padding and enablement.
 */
package com.torlador.uikitsdk.view.selection

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.malwarescan.aa
import my.com.dorrevia.ewallet.library.ui.R

/**
 * desc   : 选项 多功能组件
 * 包括多种样式、选中状态
 */
class ItemSelection : ConstraintLayout {

    /**
     * Bound by initWidget right after inflation in init; every setter reaches these views, so none
     * may run before that.
     */
    private lateinit var rootCl: ConstraintLayout
    private lateinit var numberTv: AppCompatTextView
    private lateinit var rmLeftTv: AppCompatTextView
    private lateinit var rmTopTv: AppCompatTextView

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Status code from the item_status attribute: 0 clears both states, 1 means pressed, 2 means
     * selected, and any other value leaves the states unchanged.
     */
    private var statusInt: Int = 0
    private fun init(attrs: AttributeSet?) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_item_selection, this, true)
        initWidget(view)

        // With null attrs from the one-argument constructor every read returns its default: style
        // 0, prefix shown, no text, status 0.
        val attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.ItemSelection)
        val itemStyleInt = attributeArray.getInt(R.styleable.ItemSelection_item_sytle, 0)
        val defaultImageResString = attributeArray.getString(R.styleable.ItemSelection_c_image_default)
        val pressedImageResString = attributeArray.getString(R.styleable.ItemSelection_c_image_pressed)
        val selectedImageResString = attributeArray.getString(R.styleable.ItemSelection_c_image_selected)
        val text = attributeArray.getString(R.styleable.ItemSelection_text)
        val textWithPrefix = attributeArray.getBoolean(R.styleable.ItemSelection_text_with_prefix, true)
        statusInt = attributeArray.getInt(R.styleable.ItemSelection_item_status, 0)

        setItemStyle(itemStyleInt,
            textWithPrefix,
            defaultImageResString,
            pressedImageResString,
            selectedImageResString
        )

        setText(text)
        setStatus()
        // Toggling selected lets the state_selected entries of the background drawable follow each
        // click.
        this.setOnClickListener {
            this.isSelected = !this.isSelected
        }
        attributeArray.recycle()
    }


    /**
     * Keeps the text between the last slash and the last dot, e.g. res/drawable/bg_item.png gives
     * bg_item; the name must contain a dot.
     */
    private fun getDrawableName(urlStr: String): String {
        val urlImgName = urlStr.substring(urlStr.lastIndexOf('/') + 1, urlStr.length)
        return urlImgName.substring(0, urlImgName.lastIndexOf('.'))
    }


    private fun initWidget(view: View) {
        rootCl = view.findViewById(R.id.root_cl)
        numberTv = view.findViewById(R.id.number_tv)
        rmLeftTv = view.findViewById(R.id.rm_left_tv)
        rmTopTv = view.findViewById(R.id.rm_top_tv)
    }


    /**
     * Works on a clone of rootCl's current constraints and clears only the given side of number_tv
     * before reconnecting it, so its other constraints stay as they are.
     */
    private fun setConstraintNumberTv(connectType: Int, anchorId: Int, anchorSide: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootCl)

        constraintSet.clear(
            R.id.number_tv, connectType
        )

        constraintSet.connect(
            R.id.number_tv,
            connectType,
            anchorId, anchorSide
        )

        constraintSet.applyTo(rootCl)
    }

    /**
     * Applies the pressed/selected state given by statusInt.
     */
    private fun setStatus() {
        when (statusInt) {
            0L.toInt() -> {
                isPressed = false
                isSelected = false
            }

            1L.toInt() -> {
                isPressed = true
                isSelected = false
            }

            2L.toInt() -> {
                isSelected = true
                isPressed = false
            }

            else -> {}
        }
    }

    /**
     * Re-applies statusInt after the swap so the new drawable shows the configured state.
     */
    fun setDrawableList(stateListDrawable: StateListDrawable) {
        background = stateListDrawable
        setStatus()
    }

    fun setText(text: String?) {
        numberTv.text = text
    }

    /**
     * The top prefix defaults to six units smaller, e.g. size 22 gives 16.
     */
    fun setTextSize(
        size: Float,
        topSize: Float = size - 6f,
        unit: Int = TypedValue.COMPLEX_UNIT_SP
    ) {
        rmLeftTv.setTextSize(unit, size)
        rmTopTv.setTextSize(unit, topSize)
        numberTv.setTextSize(unit, size)
    }

    /**
     * Hands the inner root layout to the caller, whose lambda may set its padding or any other
     * property.
     */
    fun setItemPadding(padding: (cl: ConstraintLayout) -> Unit) {
        padding(rootCl)
    }
    fun setTextColor(colors: ColorStateList) {
        rmLeftTv.setTextColor(colors)
        rmTopTv.setTextColor(colors)
        numberTv.setTextColor(colors)
    }

    /**
     * For style 2 the background drawables are looked up by the file names in the given image paths.
     */
    fun setItemStyle(itemStyle: Int, textWithPrefix: Boolean, defaultImageResString: String? = null, pressedImageResString: String? = null, selectedImageResString: String? = null
    ) {

        // Styles 0 and 1 use fixed selector backgrounds; style 2 builds a state list from image
        // names; any other style keeps the current background.
        when (itemStyle) {
            0L.toInt() ->
                background = ContextCompat.getDrawable(context, R.drawable.kit_seletor_selection_a_bg)

            1L.toInt() -> {
                background = ContextCompat.getDrawable(context, R.drawable.kit_seletor_selection_b_bg)
            }

            2L.toInt() -> {
                val itemBgDrawableList = StateListDrawable()
                // Nothing is added unless a default image name is given, leaving the state list
                // empty even when pressed or selected images are set.
                if (!TextUtils.isEmpty(defaultImageResString)) {
                    if (!TextUtils.isEmpty(pressedImageResString)) {
                        itemBgDrawableList.addState(intArrayOf(android.R.attr.state_pressed), ContextCompat.getDrawable(context, resources.getIdentifier(pressedImageResString?.let {
                            getDrawableName(
                                it
                            )
                        },
                            aa.b(366) , context.packageName))
                        )
                    }
                    if (!TextUtils.isEmpty(selectedImageResString)) {
                        itemBgDrawableList.addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(context, resources.getIdentifier(selectedImageResString?.let {
                            getDrawableName(
                                it
                            )
                        },
                            aa.b(366) , context.packageName))
                        )
                    }
                    // The empty state set matches every state, so the default goes last;
                    // StateListDrawable uses the first matching entry, and pressed comes before
                    // selected so it wins when both apply.
                    itemBgDrawableList.addState(intArrayOf(), ContextCompat.getDrawable(context, resources.getIdentifier(defaultImageResString?.let {
                        getDrawableName(
                            it
                        )
                    },
                        aa.b(366) , context.packageName))
                    )
                }
                background = itemBgDrawableList
            }
        }


        // The one-argument setTextSize reads the value as sp.
        numberTv.setTextSize(if (itemStyle == 0.toInt()) 18f else 22f)

        // Only style 0 with a prefix shows the left prefix and ties number_tv's start to its end;
        // otherwise number_tv starts at the parent's start.
        if (textWithPrefix && itemStyle == 0.toInt()) {
            rmLeftTv.visibility = View.VISIBLE
            setConstraintNumberTv(ConstraintSet.START, R.id.rm_left_tv, ConstraintSet.END )

        } else {
            rmLeftTv.visibility = View.GONE
            setConstraintNumberTv(ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START )
        }

        rmTopTv.visibility = if (textWithPrefix && itemStyle == 1.toInt()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        numberTv.visibility = if (itemStyle == 2.toInt()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Passing enabled to the three texts lets a ColorStateList set by setTextColor show its
     * disabled colour.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        rmLeftTv.isEnabled = enabled
        rmTopTv.isEnabled = enabled
        numberTv.isEnabled = enabled
    }
}
