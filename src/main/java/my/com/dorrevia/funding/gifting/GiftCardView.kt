/*
 * Shows a gift card with its image, logo, message, name, expiry, amount and sender above a colored
 * bottom strip. The layout is inflated during construction with the date hidden. setUp fills every
 * field from a UiModel and shows the date.
 */
package my.com.dorrevia.funding.gifting

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.databinding.FundViewGiftCardDetailBinding

/**
 * @Description: 礼品卡展示
 */
public class GiftCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding = FundViewGiftCardDetailBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // Zero elevation removes the CardView shadow.
        this.elevation = 0f

        // The date stays hidden until setUp runs, so an unfilled card shows no expiry.
        binding.tvDate.visibility = View.GONE
        // An 8dp corner radius in pixels, for example 16px at density 2. setUp reuses radius so
        // the image and the bottom strip follow the card's corners.
        this.radius = TngDensityUtil.dp2px(8f).toFloat()
    }

    fun setUp(uiModel: UiModel) {
        ImageLoader
            .load(context, uiModel.cardImage)
            .placeholder(R.drawable.common_image_holder)
            .granularRoundedCorners(
                radius,
                radius,
            ).into(binding.ivCardImage)
        ImageLoader
            .load(context, uiModel.giftLogo)
            .placeholder(R.drawable.common_image_holder_square)
            .into(binding.ivGiftLogo)
        binding.tvMessage.text = uiModel.message
        binding.tvGiftName.text = uiModel.giftName
        binding.tvDate.text = uiModel.giftExpiry
        binding.tvGiftAmount.text = uiModel.giftDenomination
        binding.tvFrom.text = uiModel.from
        binding.tvDate.visibility = View.VISIBLE
        binding.llBottomCard.background = GradientDrawable().apply {
            // cornerRadii takes x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. The zeros keep the strip's top square, and radius rounds its
            // bottom to match the card.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            setColor(uiModel.bottomCardColor)
        }
    }

    public class UiModel(
        val cardImage: String,
        val giftLogo: String,
        val message: String,
        @ColorInt val bottomCardColor: Int,
        val giftName: String,
        val giftExpiry: String,
        val giftDenomination: String,
        val from: String,
    )
}
