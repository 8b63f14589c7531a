/*
 * A LinearLayout row that shows a title and a detail line, set from XML attributes. Each
 * constructor takes both text views from the binding, then calls initAttribute. initAttribute
 * reads the texts, the text sizes and an optional left icon from the CBRResultItem styleable.
 */
package my.com.dorrevia.funding.cbr.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundViewCbrResultDetailItemBinding

@StabilityInferred(parameters = 0)
class CBRResultItemView : LinearLayout {

    /**
     * A property initializer runs before the constructor bodies, so the binding already exists
     * when they assign titleText and detailText. Passing true attaches the inflated layout to this
     * view.
     */
    private val binding = FundViewCbrResultDetailItemBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var titleText: FontTextView
    lateinit var detailText: FontTextView

    constructor(context: Context) : super(context) {
        titleText = binding.fundCbrResultTitle
        detailText = binding.fundCbrResultDetail
        initAttribute(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        titleText = binding.fundCbrResultTitle
        detailText = binding.fundCbrResultDetail
        initAttribute(attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        titleText = binding.fundCbrResultTitle
        detailText = binding.fundCbrResultDetail
        initAttribute(attributeSet)
    }

    /**
     * When attrs is null, as in the code-only constructor, no attribute is found. Both texts are
     * then set to null and the default sizes 14 and 16 apply.
     */
    private fun initAttribute(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CBRResultItem
        )
        titleText.text = typedArray.getString(R.styleable.CBRResultItem_textTitle)
        detailText.text = typedArray.getString(R.styleable.CBRResultItem_textDetail)
        // The whole number read from XML becomes the text size. This assignment treats it as
        // scaled pixels, so 14 means 14sp.
        titleText.textSize = typedArray.getInt(R.styleable.CBRResultItem_titleSize, 14).toFloat()
        detailText.textSize = typedArray.getInt(R.styleable.CBRResultItem_detailSize, 16).toFloat()
        val left = typedArray.getDrawable(
            R.styleable.CBRResultItem_iconLeft
        )
        if (null != left) {
            LogUtils.d("---cbr initAttribute")
            // setCompoundDrawables does not size the drawable itself. Without these bounds, the
            // icon would not show at its intrinsic size.
            left.setBounds(0, 0, left.intrinsicWidth, left.intrinsicHeight)
            detailText.setCompoundDrawables(left, null, null, null)
        }

        // Must come after the last read from typedArray.
        typedArray.recycle()
    }
}
