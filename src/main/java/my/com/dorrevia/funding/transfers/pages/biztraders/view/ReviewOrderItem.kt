/*
 * A row that inflates a title on the left and a detail on the right into itself. Both texts start
 * from the textLeft and textRight layout attributes, and the two views are exposed so callers can
 * overwrite the text, as the review page does.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundItemReviewOrderBinding

class ReviewOrderItem : ConstraintLayout {

    private val binding: FundItemReviewOrderBinding
    var titleText: FontTextView
    var detailText: FontTextView

    /**
     * Used when the row is built in code: with no attributes, both texts start out null.
     */
    constructor(context: Context) : super(context) {
        // Each constructor inflates and assigns both views before calling initAttribute, because
        // initAttribute writes to them.
        binding = FundItemReviewOrderBinding.inflate(LayoutInflater.from(getContext()), this, true)
        titleText = binding.fundReviewOrderTitle
        detailText = binding.fundReviewOrderDetail
        initAttribute(null)
    }

    private fun initAttribute(attrs: AttributeSet?) {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ReviewOrderItem)
        titleText.text = typedArray.getString(R.styleable.ReviewOrderItem_textLeft)
        detailText.text = typedArray.getString(R.styleable.ReviewOrderItem_textRight)
        // The TypedArray must be recycled once it has been read, or it cannot be reused.
        typedArray.recycle()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = FundItemReviewOrderBinding.inflate(LayoutInflater.from(getContext()), this, true)
        titleText = binding.fundReviewOrderTitle
        detailText = binding.fundReviewOrderDetail
        initAttribute(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        binding = FundItemReviewOrderBinding.inflate(LayoutInflater.from(getContext()), this, true)
        titleText = binding.fundReviewOrderTitle
        detailText = binding.fundReviewOrderDetail
        initAttribute(attributeSet)
    }
}
