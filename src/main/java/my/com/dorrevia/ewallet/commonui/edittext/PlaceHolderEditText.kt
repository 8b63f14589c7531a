/*
 * Groups typed characters with single-space separators as the user types, and reports the text
 * without separators to a listener. Separators go either every N plain characters (offset mode) or
 * after given plain character counts (positions mode). Setting one mode clears the other, and with
 * neither set the text passes through unchanged. A TextWatcher drives everything. onTextChanged
 * works out where the cursor should land and handles backspace over a separator. afterTextChanged
 * then strips and reinserts separators, rewrites the text if it changed, and restores the cursor.
 * lastString and selectPosition carry state between the two callbacks.
 */
package my.com.dorrevia.ewallet.commonui.edittext

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.torlador.uikitsdk.view.FontSupport

import my.com.dorrevia.ewallet.commonui.L
import my.com.dorrevia.ewallet.library.ui.R

class PlaceHolderEditText : AppCompatEditText {

    /**
     * Receives the text without separators after each change, or the raw text when it is empty or
     * no mode is set.
     */
    private var listener: ((String) -> Unit)? = null

    /**
     * Group size: 4 turns "12345678" into "1234 5678"; 0 turns offset mode off.
     */
    private var placeHolderOffset = 0

    /**
     * Plain character counts after which a space goes; [3, 6] turns "1234567" into "123 456 7".
     */
    private var placeHolderPositions = intArrayOf()
    private val item = " "

    /**
     * Cursor index in the formatted text, computed in onTextChanged and applied in
     * afterTextChanged.
     */
    private var selectPosition: Int = 0

    /**
     * Formatted text from the last afterTextChanged pass; backspace handling compares against it
     * to detect a deleted separator.
     */
    private var lastString: String? = null

    private var onPasteCallback: OnPasteCallback? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFont(attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFont(attrs)
        initView()
    }

    private fun afterTextChanged() {
        val value = text.toString()
        if (TextUtils.isEmpty(value)) {
            listener?.invoke(value)
        } else if (isPlaceHolderEnabled()) {
            val plainContent = toPlainContent(value)
            val formatContent = toFormatContent(plainContent)
            lastString = formatContent
            if (formatContent != value) {
                // setText re-enters afterTextChanged; that pass finds the text already formatted,
                // so no further rewrite happens.
                setText(formatContent)
                try {
                    // Clamped to the new length; a failing setSelection is only logged.
                    setSelection(if (selectPosition > formatContent.length) formatContent.length else selectPosition)
                } catch (e: Exception) {
                    L.e("Exceeding Limited Characters")
                }

            }
            listener?.invoke(plainContent)
        } else {
            listener?.invoke(value)
        }
    }

    /**
     * Applies the TypefaceName attribute through FontSupport when present; any exception keeps the
     * default font.
     */
    private fun initFont(attrs: AttributeSet?) {
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderEditText)
            val fontName = typedArray.getString(R.styleable.PlaceHolderEditText_TypefaceName)
            typedArray.recycle()
            if (!TextUtils.isEmpty(fontName)) {
                val typeFace = fontName?.let { FontSupport.getTypeFace(context, it) }
                setTypeface(typeFace)
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    private fun initView() {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                this@PlaceHolderEditText.afterTextChanged()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Argument order matches the private method's (start, count, before).
                this@PlaceHolderEditText.onTextChanged(start, count, before)
            }

        })
    }

    private fun isPlaceHolderEnabled(): Boolean {
        return placeHolderOffset != 0 || placeHolderPositions.isNotEmpty()
    }

    private fun isPlaceHolderPositionInFormatContent(position: Int): Boolean {
        // Each formatted group spans offset + 1 characters: typing the 5th character into "1234"
        // gives position 5, and the cursor moves to 6, past the new space.
        if (placeHolderOffset != 0 && position % (placeHolderOffset + 1) == 0) {
            return true
        }
        return placeHolderPositions.isNotEmpty() &&
                isPlaceHolderPositionInFormatContentMatch(placeHolderPositions, position)
    }

    private fun isPlaceHolderPositionInFormatContentMatch(array: IntArray, value: Int): Boolean {
        for (i in array.indices) {
            // The i-th separator shifts later positions by i, so for [3, 6] the matches are 4 and
            // 8.
            if (array[i] + i + 1 == value) return true
        }
        return false
    }

    private fun isPlaceHolderPositionInPlainFormat(position: Int): Boolean {
        if (placeHolderOffset != 0 && position % placeHolderOffset == 0) {
            return true
        }
        return placeHolderPositions.isNotEmpty() && placeHolderPositions.contains(position)
    }

    private fun onTextChanged(start: Int, count: Int, before: Int) {
        // Skips edits that insert several characters at index 0 while the cursor is at 0.
        if (isPlaceHolderEnabled() && ((start != 0 || count <= 1) || selectionStart != 0)) {
            val value = text.toString().trim()
            if (!TextUtils.isEmpty(value)) {
                // Pure deletion with unchanged plain text means only a separator went, so the
                // character before it is removed from lastString. Example: backspace over the
                // space in "1234 5" gives start 4 and sets "123 5".
                if (before > 0 && count == 0) {
                    selectPosition = start
                    if (!TextUtils.isEmpty(lastString)) {
                        if (toPlainContent(value) == toPlainContent(lastString!!)) {
                            val sb = StringBuilder(lastString!!)
                            sb.deleteCharAt(selectPosition - 1)
                            selectPosition -= 1
                            setText(sb.toString())

                        }
                    }

                } else {
                    L.d("selectPosition=$selectPosition, start=$start, count=$count")
                    // Cursor goes after the inserted text, plus one when a separator will follow
                    // there.
                    val position = start + count
                    selectPosition = if (isPlaceHolderPositionInFormatContent(position)) position + 1 else position
                }
            }
        }
    }

    private fun toFormatContent(content: String): String {
        val sb = StringBuilder()
        val len = content.length
        for (i in 1..len) {
            // The final character never gets a trailing space, so "1234" with offset 4 stays
            // "1234".
            if (isPlaceHolderPositionInPlainFormat(i) && i != content.length) {
                sb.append(content[i - 1] + item)
            } else {
                sb.append(content[i - 1])
            }
        }
        return sb.toString()
    }

    private fun toPlainContent(content: String): String {
        // Removes every space, including ones the user typed.
        return content.replace(item.toRegex(), "")
    }

    fun getPlainText(trim: Boolean = false): String {
        val text = if (trim) {
            text.toString().trim()
        } else {
            text.toString()
        }

        return if (isPlaceHolderEnabled()) toPlainContent(text) else text
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            // Runs before super pastes, so the pasted text is not yet in the field.
            onPasteCallback?.onPaste()
        }
        return super.onTextContextMenuItem(id)
    }


    /**
     * Formats the text as given, without first stripping spaces, and then calls setText, which
     * runs afterTextChanged. When asked, the cursor goes to the end, or to 0 for empty text in
     * either mode.
     */
    fun setFormatText(text: CharSequence?, setSelection: Boolean = false) {
        var length = 0
        if (isPlaceHolderEnabled()) {
            if (text.isNullOrEmpty()) {
                setText(text)
            } else {
                val formatText = toFormatContent(text.toString())
                length = formatText.length
                setText(formatText)
            }
        } else {
            length = text?.length ?: 0
            setText(text)
        }
        if (setSelection) {
            try {
                setSelection(length)
            } catch (e: Exception) {
                L.e("Exceeding Limited Characters")
            }

        }
    }

    fun setOnPasteCallback(onPasteCallback: OnPasteCallback) {
        this.onPasteCallback = onPasteCallback
    }

    fun setPlaceHolderOffset(offset: Int): PlaceHolderEditText {
        placeHolderOffset = offset
        // Only one mode is active at a time; existing text is reformatted on the next edit.
        placeHolderPositions = intArrayOf()
        return this
    }

    fun setPlaceHolderPositions(positions: IntArray): PlaceHolderEditText {
        placeHolderOffset = 0
        placeHolderPositions = positions
        return this
    }

    fun setTextChangeListener(listener: ((String) -> Unit)?): PlaceHolderEditText {
        this.listener = listener
        return this
    }

    interface OnPasteCallback {
        fun onPaste()
    }

    companion object {
        private val TAG = PlaceHolderEditText::class.java.simpleName
    }
}
