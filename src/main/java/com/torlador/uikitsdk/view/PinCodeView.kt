/*
 * Draws a fixed-length PIN entry as a row of slots on top of an EditText, replacing the standard
 * text rendering with a custom onDraw. init reads the length and width attributes once and derives
 * the item width, item height and total width. onMeasure reports those sizes, and onDraw uses them
 * to place each slot's background, bottom bar and dot or digit. A TextWatcher compares each new
 * text with the last one seen and reports completion through Callback and InputCallback. Key input
 * passes through CustomInputConnection, which can turn a single delete into a full reset. The
 * setters change the shared drawing state and then invalidate or request a new layout.
 */
package com.torlador.uikitsdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText

import app.malwarescan.aa

import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * 密码输入框
 */
class PinCodeView : AppCompatEditText {


    /**
     * 选中的边框颜色
     */
    private var mItemSelectColor = Color.parseColor(aa.b(592))

    /**
     * 未选中的边框颜色
     */
    private var mItemUnSelectColor = Color.parseColor(aa.b(593))

    /**
     * 错误时边框颜色
     */
    private var mItemErrorColor = Color.parseColor(aa.b(594))

    /**
     * 正常圆点颜色
     */
    private var mNormalCircleColor = Color.parseColor(aa.b(595))

    /**
     * 错误时圆点颜色
     */
    private var mErrorCircleColor = Color.parseColor(aa.b(594))

    /**
     * item背景颜色
     */
    private var mBgColor = Color.parseColor(aa.b(596))

    /**
     * pincode 最大长度
     */
    private var mMaxPinCodeLength = 6

    /**
     * Shared paint for slot backgrounds and bottom bars; onDraw reassigns its color for every
     * slot, so each use must set the color first.
     */
    private val mLinePaint = Paint()

    // 上一个输入的pin code，用于监听是否需要回调
    private var mLastPinCode: String? = null
    // 布局分配的宽度
    private var mLayoutWidth: Int = 0
    // 属性中设置的宽度
    private var attrsWidth: Int = 0
    // 是否显示item背景
    private var isDrawItemBj = true
    // 边框宽度
    private var mItemWidth: Int = 0
    // 边框高度
    private var mItemHeight: Int = 0
    // item 之间的间距
    private var mItemMargin: Int = 0
    // item 外边距
    private var marginHorizontal: Float = 0.toFloat()
    // 监听器
    private var mCallback: Callback? = null
    /**
     * Notified on every distinct text change with whether the length has reached
     * mMaxPinCodeLength, whatever mAutoCallbackWhenComplete is set to.
     */
    private var inputCallback: InputCallback? = null
    // 当前是否显示错误状态
    private var isShowError: Boolean = false
    // 输入完成后是否自动回调，默认true
    private var mAutoCallbackWhenComplete = true
    //是否阻止保存InstanceState 默认false
    private var blockSaveInstanceState: Boolean = false
    // 密码圆点的半径
    private val passwordCircleRadius = 12
    // 是否在删除时自动重置
    private var isAutoResetPin = true
    // 是否显示成圆点
    private var mSecurePinCode = true
    // 高度为宽度的 1.16 倍
    private val widthHeightRatio = 1.16f

    /**
     * Namespace passed to getAttributeIntValue in init when reading the maximum length attribute.
     */
    private val XML_NAMESPACE_ANDROID = aa.b(597)

    /**
     * Each constructor delegates to init; this one passes null attrs, so every attribute falls
     * back to its default.
     */
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
            attrs,
            defStyleAttr) {
        init(attrs)
    }

    /**
     * When set, onSaveInstanceState clears the text before the superclass saves state, so the
     * entered digits are dropped instead of being saved.
     */
    fun blockSaveInstanceState(block: Boolean = true) {
        blockSaveInstanceState = block
    }

    /**
     * Draws slot i's content only when the text has at least i+1 characters; plain mode centres
     * the character horizontally at i*(margin+width)+width/2, and secure mode puts a dot of radius
     * passwordCircleRadius pixels at that same centre.
     */
    private fun drawContent(length: Int,
                            i: Int,
                            text: String,
                            canvas: Canvas) {
        if (length > i) {
            // Uses the EditText's own text paint, so the view's text size applies; its color is
            // overwritten on every call.
            val paint = paint
            paint.color = currentTextColor
            val fontMetrics = paint.fontMetrics
            // Baseline that centres glyphs vertically: with ascent -30, descent 8 and item height
            // 100, this gives 11 + 50 = 61.
            val scrollY = (-(fontMetrics.descent + fontMetrics.ascent) / 2 + mItemHeight / 2).toInt()
            if (!mSecurePinCode) {
                val str_i = (text[i]).toString() + ""
                val float = paint.measureText(str_i)
                val offsetX = (i * (mItemMargin + mItemWidth) + mItemWidth / 2 - float / 2).toInt()
                canvas.drawText(str_i, offsetX.toFloat(), scrollY.toFloat(), paint)

            } else {
                // The dot switches to the error color only when the error is shown and the PIN is
                // full, so a partial PIN never shows red dots.
                if (isShowError && length == mMaxPinCodeLength) {
                    paint.color = mErrorCircleColor
                } else {
                    paint.color = mNormalCircleColor
                }
                paint.isAntiAlias = true
                val circleX = (i * (mItemMargin + mItemWidth) + mItemWidth / 2).toFloat()
                canvas.drawCircle(circleX,
                        (mItemHeight / 2).toFloat(),
                        passwordCircleRadius.toFloat(),
                        paint)
            }
        }
    }

    /**
     * Order matters here: the length is read first, because both the shared item width and the
     * rebuilt total width divide or multiply by it.
     */
    @SuppressLint("ResourceType")
    private fun init(attrs: AttributeSet?) {
        mItemMargin = TngDensityUtil.dp2px(8)
        // Falls back to 6 both when attrs is null and when the attribute is absent.
        mMaxPinCodeLength = attrs?.getAttributeIntValue(
                XML_NAMESPACE_ANDROID,
                aa.b(614),
                6
        ) ?: 6
        val myLayoutWidth = intArrayOf(android.R.attr.layout_width)
        val shadowOffset = context.obtainStyledAttributes(attrs, myLayoutWidth)
        // getLayoutDimension returns a pixel size or the MATCH_PARENT and WRAP_CONTENT constants,
        // and defaults to MATCH_PARENT; the branches below turn those constants into pixel widths.
        mLayoutWidth = shadowOffset.getLayoutDimension(0, ViewGroup.LayoutParams.MATCH_PARENT)
        val array = context.obtainStyledAttributes(attrs, R.styleable.PinCodeView)
        marginHorizontal = array.getDimension(R.styleable.PinCodeView_item_marginHorizontal, 0f)
        // item_width is read as a float in dp and converted to pixels; 0 means no fixed width, and
        // the width available in the layout is then shared out between the slots.
        attrsWidth = TngDensityUtil.dp2px(array.getFloat(R.styleable.PinCodeView_item_width, 0f)).toInt()
        if (mLayoutWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            mLayoutWidth = resources.displayMetrics.widthPixels
        } else if (mLayoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mLayoutWidth = TngDensityUtil.dp2px(200)
        }
        // Removes the horizontal margin from both sides before the width is shared between slots.
        mLayoutWidth -= (2 * marginHorizontal).toInt()
        // With a fixed item width, the total width is rebuilt from the items and the layout width
        // above is ignored: 40 px items, 6 slots and 8 px gaps give 6*40 + 5*8 = 280 px.
        mLayoutWidth = if (attrsWidth != 0) {
            (attrsWidth * mMaxPinCodeLength + (mMaxPinCodeLength - 1)
                    * mItemMargin)
        } else {
            mLayoutWidth
        }
        // Otherwise each item gets an equal share after the gaps: 1080 px, 8 px gaps and 6 slots
        // give (1080 - 40) / 6 = 173 px, and integer division drops any remainder.
        mItemWidth = if (attrsWidth != 0) {
            attrsWidth
        } else {
            (mLayoutWidth - (mMaxPinCodeLength - 1) * mItemMargin) / mMaxPinCodeLength
        }
        // Height follows width by the fixed ratio: 173 px wide items become 200 px tall (173*1.16
        // = 200.68, truncated).
        mItemHeight = (mItemWidth * widthHeightRatio).toInt()
        //去除字体上面默认的空间,使字体居中更简单
        includeFontPadding = false
        //确保onDraw会被调用
        setWillNotDraw(false)
        setBackgroundColor(Color.TRANSPARENT)
        // Installs a length filter, so typed input cannot exceed the slot count that onDraw
        // renders.
        setMaxPinCodeLength(mMaxPinCodeLength)
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        imeOptions = EditorInfo.IME_ACTION_DONE
        isLongClickable = false
        // Together with disabled long click, selection and cursor, this callback keeps the copy
        // and paste action mode from starting, because onCreateActionMode returns false.
        customSelectionActionModeCallback = ActionModeCallbackInterceptor()
        setTextIsSelectable(false)
        isCursorVisible = false
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                val pinCode = editable.toString()
                // Skips the callbacks when the text equals the last value seen, for example when
                // the same string is set again.
                if (!TextUtils.equals(pinCode, mLastPinCode)) {
                    mLastPinCode = pinCode
                    // onPinCodeInputFinished fires once for each distinct text that reaches full
                    // length, and only while auto callback is on and a Callback is set.
                    if (pinCode.length >= mMaxPinCodeLength && mAutoCallbackWhenComplete && mCallback != null) {
                        mCallback!!.onPinCodeInputFinished(pinCode)
                    }
                    if (inputCallback != null) {
                        inputCallback!!.isInputFinish(pinCode.length >= mMaxPinCodeLength)
                    }
                }
            }
        })
        // Both typed arrays are recycled only after all their values have been read.
        shadowOffset.recycle()
        array.recycle()
    }

    /**
     * 初始化密码最大长度
     *
     * @param maxLength
     */
    private fun setMaxPinCodeLength(maxLength: Int) {
        // A negative length clears all filters instead of building a LengthFilter.
        mMaxPinCodeLength = maxLength
        if (maxLength >= 0) {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        } else {
            filters = arrayOf()
        }
    }

    val maxPinCodeLength: Int
        get() = mMaxPinCodeLength

    /**
     * Wraps the input method connection, so delete requests from soft keyboards pass through
     * CustomInputConnection.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        return CustomInputConnection(
                super.onCreateInputConnection(outAttrs), true)
    }

    /**
     * Draws every slot, filled or not, at left = i*(width+margin), so with 173 px items and 8 px
     * gaps slot 2 starts at 362 px. Each slot gets an optional rounded background, then a bottom
     * bar 2 dp tall whose color marks its state, then its content.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // 重写onDraw，并且不调用super防止drawableLeft draw引起一些奇怪的问题。
        try {
            val pinCode = text.toString()
            val length = pinCode.length
            mLinePaint.style = Paint.Style.FILL
            mLinePaint.isAntiAlias = true
            for (i in 0 until mMaxPinCodeLength) {
                val left = (i * (mItemWidth + mItemMargin)).toFloat()
                if (isDrawItemBj) {
                    mLinePaint.color = mBgColor
                    val right = left + mItemWidth
                    canvas.drawRoundRect(left, 0f, right, mItemHeight.toFloat(), 8f, 8f, mLinePaint)
                }
                // Every bar turns the error color only when the error is shown and the PIN is
                // full. Otherwise the bar at index == length, the next slot to fill, gets the
                // select color, and slot 0 gets it only while the view has focus.
                if (isShowError && length == mMaxPinCodeLength) {
                    mLinePaint.color = mItemErrorColor
                } else if (i > 0 || hasFocus()) {
                    if (i == length) {// 在激活时使用焦点色
                        mLinePaint.color = mItemSelectColor
                    } else {
                        mLinePaint.color = mItemUnSelectColor
                    }
                } else {
                    mLinePaint.color = mItemUnSelectColor
                }

                val right = left + mItemWidth
                val bottom = mItemHeight
                canvas.drawRect(left,
                        (bottom - TngDensityUtil.dp2px(2f)).toFloat(),
                        right,
                        bottom.toFloat(),
                        mLinePaint)
                drawContent(length, i, pinCode, canvas)
            }
        } catch (e: Exception) {

            // Any exception during the custom drawing falls back to the standard EditText
            // rendering for that frame.
            super.onDraw(canvas)
        }

    }

    /**
     * Reports mLayoutWidth by mItemHeight whatever sizes the parent requests; the value passed to
     * setMeasuredDimension combines that size with either EXACTLY, when a fixed item width was
     * given, or the parent's mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        widthMeasureSpec = if (attrsWidth > 0) {
            View.MeasureSpec.EXACTLY
        } else {
            View.MeasureSpec.getMode(widthMeasureSpec)
        }
        heightMeasureSpec = if (attrsWidth > 0) {
            View.MeasureSpec.EXACTLY
        } else {
            View.MeasureSpec.getMode(heightMeasureSpec)
        }

        setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(mLayoutWidth,
                widthMeasureSpec),
                View.MeasureSpec.makeMeasureSpec(mItemHeight,
                        heightMeasureSpec))
    }

    override fun onSaveInstanceState(): Parcelable? {
        if (blockSaveInstanceState) {
            text?.clear()
        }
        return super.onSaveInstanceState()
    }

    /**
     * setText runs the TextWatcher first. Then, when auto callback is on, the current text,
     * trimmed of characters up to and including space, goes to onPinCodeResponse.
     */
    fun resetPin() {
        setText(aa.b(620))

        if (mAutoCallbackWhenComplete && mCallback != null) {
            val realPin = text.toString().trim { it <= ' ' }
            mCallback!!.onPinCodeResponse(realPin)
        }
    }

    fun setAutoCallbackWhenComplete(autoCallback: Boolean) {
        this.mAutoCallbackWhenComplete = autoCallback
    }

    /**
     * Controls whether a delete key from the input method clears the whole PIN through resetPin
     * instead of removing one digit.
     */
    fun setAutoResetPin(autoResetPin: Boolean) {
        this.isAutoResetPin = autoResetPin
        this.invalidate()
    }

    fun setBcColor(color: Int) {
        this.mBgColor = color
        this.invalidate()
    }

    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    fun setDrawItemBj(drawItemBj: Boolean) {
        isDrawItemBj = drawItemBj
        invalidate()
    }

    fun setErrorCircleColor(color: Int) {
        this.mErrorCircleColor = color
        invalidate()
    }

    fun setInputCallback(inputCallback: InputCallback) {
        this.inputCallback = inputCallback
    }

    fun setItemErrorColor(color: Int) {
        this.mItemErrorColor = color
        invalidate()
    }

    /**
     * 设置边框高度
     *
     * @param lineHeight
     */
    fun setItemHeight(lineHeight: Int) {
        // Unlike setItemWidth, this takes pixels and ignores the width ratio; a later setItemWidth
        // call overwrites it.
        this.mItemHeight = lineHeight
        requestLayout()
        invalidate()
    }

    /**
     * 设置line的间距
     *
     * @param lineMargin
     */
    fun setItemMargin(lineMargin: Int) {
        mItemMargin = lineMargin
        // Rebuilds the total width from the current item width, which also drops the horizontal
        // margin subtraction made in init.
        this.mLayoutWidth = mItemWidth * mMaxPinCodeLength + mItemMargin * (mMaxPinCodeLength - 1)
        requestLayout()
        invalidate()
    }

    /**
     * 设置选中时的颜色
     *
     * @param color
     */
    fun setItemSelectColor(color: Int) {
        mItemSelectColor = color
        invalidate()
    }

    /**
     * 设置未选中时的颜色
     *
     * @param color
     */
    fun setItemUnselectColor(color: Int) {
        this.mItemUnSelectColor = color
        invalidate()
    }

    /**
     * 设置边框宽度
     *
     * @param lineWidth
     */
    fun setItemWidth(lineWidth: Int) {
        // Converts from dp, then recomputes the total width and height: 40 dp at density 2 gives
        // 80 px items, a total of 6*80 + 5*margin, and a height of 92 px.
        val mItemWidth = TngDensityUtil.dp2px(lineWidth)
        this.mItemWidth = mItemWidth
        this.mLayoutWidth = mItemWidth * mMaxPinCodeLength + mItemMargin * (mMaxPinCodeLength - 1)
        this.mItemHeight = (this.mItemWidth * widthHeightRatio).toInt()
        requestLayout()
        invalidate()


    }

    fun setNormalCircleColor(color: Int) {
        this.mNormalCircleColor = color
        invalidate()
    }

    fun setSecurePinCode(securePinCode: Boolean) {
        this.mSecurePinCode = securePinCode
        invalidate()
    }

    /**
     * Same effect as setItemSelectColor.
     */
    fun setSelectColor(mItemSelectColor: Int) {
        this.mItemSelectColor = mItemSelectColor
        invalidate()
    }

    fun setShowError(showError: Boolean) {
        this.isShowError = showError
        invalidate()
    }

    /**
     * Same effect as setItemUnselectColor.
     */
    fun setUnSelectColor(mItemUnSelectColor: Int) {
        this.mItemUnSelectColor = mItemUnSelectColor
        invalidate()
    }

    fun showSoftKeyboard() {
        // The keyboard request is posted to run 200 ms later on the view's message queue.
        postDelayed({
            val imm = context
                    .getSystemService(aa.b(616)) as InputMethodManager
            imm.showSoftInput(this@PinCodeView, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    /**
     * onPinCodeInputFinished comes from the TextWatcher when the text reaches full length;
     * onPinCodeResponse comes only from resetPin.
     */
    interface Callback {
        /**
         * 输完密码之后调用的方法
         *
         * @param pinCode
         */
        fun onPinCodeInputFinished(pinCode: String)

        /**
         * 需要真实响应的接口
         *
         * @param responsePin
         */
        fun onPinCodeResponse(responsePin: String)
    }

    /**
     * Extends Callback, so an implementer must also provide both Callback methods, although
     * setInputCallback only ever calls isInputFinish.
     */
    interface InputCallback : Callback {
        /**
         * 密码输入完成后响应接口
         *
         * @param isInputFinish
         */
        fun isInputFinish(isInputFinish: Boolean)
    }

    private inner class ActionModeCallbackInterceptor : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {

        }
    }


    private inner class CustomInputConnection(target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {

        /**
         * A backspace that arrives as deleteSurroundingText(1, 0) is turned into DEL down and up
         * key events, so sendKeyEvent handles both paths the same way.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            return if (beforeLength == 1 && afterLength == 0) {
                this.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && this
                        .sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_DEL))
            } else super.deleteSurroundingText(
                    beforeLength,
                    afterLength)
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // With auto reset on, a DEL down event clears the whole PIN and returns false without
            // passing the event on; the matching up event still goes to the target.
            if (isAutoResetPin && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                resetPin()
                return false
            }
            return super.sendKeyEvent(event)
        }
    }

    companion object {
        const val DEFAULT_MAX_PIN_CODE_LENGTH = 0

        init {
            aa.a(PinCodeView::class.java, 0)
        }
    }

}
