/*
 * Renders a money packet share poster into a Bitmap by drawing layers onto one CustomCanvasDrawing
 * that is 311 dp wide and 405 dp tall, or 337 dp tall when the address is empty. generateImage
 * calls the private draw steps in a fixed order, and each later layer paints over the earlier
 * ones. The address block returns its drawn height, which moves the lower divider. The step guide
 * works out its own upward shift from measured text heights. Text comes from MMPShareI18n, and
 * colours and fonts come from the activity's resources.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.torlador.uikitsdk.view.FontSupport
import my.com.dorrevia.common.model.canvas.CanvasMultiLineOption
import my.com.dorrevia.common.model.canvas.CanvasRectOption
import my.com.dorrevia.common.model.canvas.CanvasTextOption
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.common.view.CustomCanvasDrawing
import my.com.dorrevia.funding.R

/**
 * Holds the inputs for one poster. The canvas is a local in generateImage, so no drawing state is
 * kept between calls. Every font lookup below ends in !!, so a typeface that FontSupport cannot
 * resolve throws NullPointerException partway through the render.
 */
class CreateMerchantMoneyPacketShare(
    private val activity: Activity,
    private val mmpShareI18n: MMPShareI18n,
    private val name: String,
    private val address: String,
    private val amountSpent: String,
    private val claimLimit: String?,
    private val isPosterBottomBackgroundContingency: Boolean,
) {

    /**
     * Fixed poster width in dp. It is also the right edge of the bottom artwork and the base of
     * the guide title's measuring width, which is 311 - 16 = 295.
     */
    private val bitmapWidthDp = 311
    /**
     * Space given to the address block. It is taken off both the poster height and the guide's top
     * offset when there is no address, so the lower layout moves up by the same amount.
     */
    private val addressHeight = 68
    private val bitmapHeightDp: Int

    /**
     * True only when the address has at least one character.
     */
    private val hasAddress = !TextUtils.isEmpty(address)

    init {
        // Example: with an address the poster is 405 dp tall; with an empty address it is 405 - 68
        // = 337 dp.
        bitmapHeightDp = 405 - if (!hasAddress) addressHeight else 0
    }

    /**
     * Fills the bottom 156 dp of the poster, from y 249 to 405 with an address or from 181 to 337
     * without one.
     */
    private fun drawBottomBackground(canvas: CustomCanvasDrawing) {
        val bottomBackgroundHeightDp = 156

        // The rounded variant has an 8 dp bottom-right radius that matches the background's corner
        // radius. It is used from API 23 upward unless the contingency flag forces the plain path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPosterBottomBackgroundContingency) {
            canvas.drawRoundedBitmap(
                R.drawable.money_packet_poster_asset,
                startX = 0,
                topY = bitmapHeightDp - bottomBackgroundHeightDp,
                endX = bitmapWidthDp,
                bottomY = bitmapHeightDp,
                radiusBottomRight = 8
            )
        } else {
            // Falls back to BitmapFactory.decodeResource when the drawable conversion gives null.
            // If both give null, the !! below throws.
            val closeIconBitmap: Bitmap? = BitmapUtils.convertDrawableToBitmap(
                context = canvas.getContext(),
                customDisplayMetrics = canvas.displayMetrics,
                drawablePath = R.drawable.money_packet_poster_asset
            ) ?: BitmapFactory.decodeResource(
                canvas.resources,
                R.drawable.money_packet_poster_asset
            )

            canvas.drawImage(
                bitmap = closeIconBitmap!!,
                x = 0,
                y = bitmapHeightDp - bottomBackgroundHeightDp
            )
        }
    }

    private fun drawBottomDescription(canvas: CustomCanvasDrawing) {
        val stepTitle = mmpShareI18n.stepsTitle
        val stepPrimaryDescription = TNGLangPlaceHolderBuilder(amountSpent).build(mmpShareI18n.stepsDescription1)
        val stepSecondaryDescription = mmpShareI18n.stepsDescription2

        //Dynamic 3rd step's content
        val stepThirdDescription = mmpShareI18n.getStep3CopyWriting(claimLimit)

        val numberTextOption = CanvasTextOption(
            textColor = ContextCompat.getColor(
                activity,
                my.com.dorrevia.common.R.color.tngd_005ABE
            ),
            textTypeface = FontSupport.getTypeFace(
                activity,
                activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)
            )!!,
            customTextSize = 10
        )

        val primaryTextOption = CanvasTextOption(
            textColor = ContextCompat.getColor(
                activity,
                my.com.dorrevia.common.R.color.tngd_005ABE
            ),
            textTypeface = FontSupport.getTypeFace(
                activity,
                activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Bold)
            )!!,
            customTextSize = 12
        )

        // The measurements and the drawing of all three steps share this option. Each step is
        // therefore at most two 16 dp lines in a 142 dp column, cut with an end ellipsis.
        val multilineOption = CanvasMultiLineOption(
            lineHeight = 16f,
            ellipsize = TextUtils.TruncateAt.END,
            maxLines = 2,
            width = 142
        )

        // The title is measured with only a width set, so its other limits are the
        // CanvasMultiLineOption defaults rather than the two-line step limit.
        val titleFullSize = canvas.calculateMultiLineTextSize(
            stepTitle, primaryTextOption,
            CanvasMultiLineOption(width = bitmapWidthDp - 16)
        )
        val primaryDescriptionSize = canvas.calculateMultiLineTextSize(
            stepPrimaryDescription, numberTextOption, multilineOption
        )
        val secondaryDescriptionSize = canvas.calculateMultiLineTextSize(
            stepSecondaryDescription, numberTextOption, multilineOption
        )
        val stepThirdDescriptionSize = canvas.calculateMultiLineTextSize(
            stepThirdDescription, numberTextOption, multilineOption
        )

        // This is the sum of the four measured heights less 88, so it is positive only when they
        // exceed 88 dp. Example: 16 + 16 + 32 + 16 = 80 gives -8, and nothing moves; 16 + 32 + 32
        // + 32 = 112 gives 24.
        val contentFullSize: Int =
            titleFullSize.heightInDp + primaryDescriptionSize.heightInDp + secondaryDescriptionSize.heightInDp + stepThirdDescriptionSize.heightInDp - 88

        // Title top when nothing overflows: 281 with an address, or 281 - 68 = 213 without one.
        var baseTop = 281

        //Without Address, overrides the top padding for each title and step descriptions
        if (!hasAddress) {
            baseTop -= addressHeight
        }

        //If found the total height of descriptions are not 0, means that the descriptions is too long
        //Shift the top padding with ratio of +100% or -100% to incorporate it into the poster.
        val shiftTop =
            if (contentFullSize > 0) -contentFullSize else 0

        // Only overflow moves the block, and only upward. In the 24 dp example with an address,
        // the title moves from 281 to 257 and step 1 from 304 to 280.
        val adjustedTitleTop = baseTop + shiftTop
        // Each later step starts 8 dp below the height the previous step actually drew, as
        // returned by the helper.
        val adjustedStep1Top = adjustedTitleTop + 23

        canvas.drawText(
            stepTitle,
            primaryTextOption,
            y = adjustedTitleTop,
            x = 16
        )

        val primaryDescriptionHeight = drawBottomDescription(
            canvas = canvas,
            number = "1",
            description = stepPrimaryDescription,
            y = adjustedStep1Top,
            multilineOption = multilineOption
        )

        val secondaryDescriptionHeight = drawBottomDescription(
            canvas = canvas,
            number = "2",
            description = stepSecondaryDescription,
            y = adjustedStep1Top + primaryDescriptionHeight + 8,
            multilineOption = multilineOption
        )

        // The returned height is not used, because nothing is drawn below step 3.
        drawBottomDescription(
            canvas = canvas,
            number = "3",
            description = stepThirdDescription,
            y = adjustedStep1Top + primaryDescriptionHeight + 8 + secondaryDescriptionHeight + 8,
            multilineOption = multilineOption
        )
    }

    /**
     * Draws one step row at the given top: an 8 dp bullet at x 16, the number at x 21 over it, and
     * the text at x 38. It returns the text's drawn height in dp so the caller can stack the next
     * row.
     */
    private fun drawBottomDescription(
        canvas: CustomCanvasDrawing,
        number: String,
        description: String,
        y: Int,
        multilineOption: CanvasMultiLineOption
    ): Int {
        //Step Bullet
        canvas.drawCircleIcon(
            radius = 8,
            backgroundColor = ContextCompat.getColor(activity, my.com.dorrevia.common.R.color.tngd_FAFAFA),
            x = 16,
            y = y
        )

        val numberTextOption = CanvasTextOption(
            textColor = ContextCompat.getColor(
                activity,
                my.com.dorrevia.common.R.color.tngd_005ABE
            ),
            textTypeface = FontSupport.getTypeFace(
                activity,
                activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Bold)
            )!!,
            customTextSize = 10
        )

        canvas.drawText(
            text = number,
            canvasTextOption = numberTextOption,
            y = y,
            x = 21
        )

        //Step Description
        val primaryDescriptionTextOption = CanvasTextOption(
            textColor = ContextCompat.getColor(
                activity,
                my.com.dorrevia.common.R.color.tngd_005ABE
            ),
            textTypeface = FontSupport.getTypeFace(
                activity,
                activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Bold)
            )!!,
            customTextSize = 10
        )

        return canvas.drawText(
            text = description,
            canvasTextOption = primaryDescriptionTextOption,
            y = y,
            x = 38,
            canvasMultiLineOption = multilineOption
        ).heightInDp
    }

    /**
     * With an address, heightAdjuster is the address block height and the divider sits at 177 plus
     * that. Example: a 48 dp address value gives 48 + 20 = 68, so the divider sits at 245. Without
     * an address, drawMerchantAddress returns 0 and the divider sits at 161.
     */
    private fun drawBottomDivider(canvas: CustomCanvasDrawing, heightAdjuster: Int) {
        //Divider
        drawDivider(
            canvas = canvas, if (hasAddress) {
                177 + heightAdjuster
            } else {
                161 + heightAdjuster
            }
        )
    }

    /**
     * Draws a 2 dp tall rule whose top edge is topPosition. Its colour is read through the canvas
     * context.
     */
    private fun drawDivider(canvas: CustomCanvasDrawing, topPosition: Int) {
        //Divider
        canvas.drawRectByBitmapWidth(
            CanvasRectOption(
                ContextCompat.getColor(canvas.getContext(), my.com.dorrevia.common.R.color.tngd_F5F5F5),
                16,
                topPosition,
                16,
                topPosition + 2,
                0,
                0
            )
        )
    }

    /**
     * Fills the whole poster with an 8 dp rounded background. It must come first, since every
     * other layer paints over it.
     */
    private fun drawFullBackground(canvas: CustomCanvasDrawing) {
        //Background
        canvas.drawRoundedBackground(
            ContextCompat.getColor(activity, my.com.dorrevia.common.R.color.tngd_FAFAFA), 8
        )
    }

    /**
     * Draws the heading at y 165 and the value from y 185. It returns the value's height plus 20
     * for the lower divider, or returns 0 without drawing anything when the address is empty.
     */
    private fun drawMerchantAddress(canvas: CustomCanvasDrawing): Int {
        if (TextUtils.isEmpty(address)) {
            return 0
        }

        //Address Title
        val addressTextOption =
            CanvasTextOption(
                textColor = ContextCompat.getColor(
                    activity,
                    my.com.dorrevia.common.R.color.tngd_005ABE
                ),
                textTypeface = FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Bold)
                )!!,
                customTextSize = 12
            )

        val addressMaxSize = canvas.calculateTextWidth(32, 32)

        canvas.drawText(
            text = mmpShareI18n.addressTitle,
            canvasTextOption = addressTextOption,
            y = 165,
            x = 32,
            canvasMultiLineOption = CanvasMultiLineOption(
                maxLines = 2,
                width = addressMaxSize
            )
        )

        //Address Value
        val addressValueMaxSize = canvas.calculateTextWidth(32, 32)

        val addressValueOption =
            CanvasTextOption(
                textColor = ContextCompat.getColor(
                    activity,
                    my.com.dorrevia.common.R.color.tngd_005ABE
                ),
                textTypeface = FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)
                )!!,
                customTextSize = 12
            )

        // The value may wrap to three lines before it is cut with an ellipsis, so the returned
        // height grows with the address length.
        val addressValueRect = canvas.drawText(
            text = address,
            canvasTextOption = addressValueOption,
            y = 181 + 4,
            x = 32,
            canvasMultiLineOption = CanvasMultiLineOption(
                width = addressValueMaxSize,
                ellipsize = TextUtils.TruncateAt.END,
                maxLines = 3
            )
        )

        return addressValueRect.heightInDp + 20
    }

    /**
     * Draws the icon at (32, 113) and the name from x 84, at most two lines. The name's height is
     * not returned, so a long name does not move the address block.
     */
    private fun drawMerchantNameInfo(canvas: CustomCanvasDrawing) {

        //Merchant Icon
        val closeMerchantIconBitmap: Bitmap? = BitmapUtils.convertDrawableToBitmap(
            context = canvas.getContext(),
            customDisplayMetrics = canvas.displayMetrics,
            drawablePath = my.com.dorrevia.common.R.drawable.home_icon_merchant
        ) ?: BitmapFactory.decodeResource(
            canvas.resources,
            my.com.dorrevia.common.R.drawable.home_icon_merchant
        )

        canvas.drawImage(
            bitmap = closeMerchantIconBitmap!!,
            x = 32,
            y = 113
        )

        //Merchant Name
        val titleTextOption =
            CanvasTextOption(
                textColor = ContextCompat.getColor(
                    activity,
                    my.com.dorrevia.common.R.color.tngd_005ABE
                ),
                textTypeface = FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Bold)
                )!!,
                customTextSize = 12
            )

        val nameMaxSize = canvas.calculateTextWidth(84, 32)

        canvas.drawText(
            text = name,
            canvasTextOption = titleTextOption,
            y = 115,
            x = 84,
            canvasMultiLineOption = CanvasMultiLineOption(
                ellipsize = TextUtils.TruncateAt.END,
                maxLines = 2,
                width = nameMaxSize
            )
        )
    }

    /**
     * Centres the heading at y 24 and the subtitle at y 56, both above the first divider at 96.
     */
    private fun drawTitleText(canvas: CustomCanvasDrawing) {
        val titleTextOption =
            CanvasTextOption(
                textColor = ContextCompat.getColor(
                    activity,
                    my.com.dorrevia.common.R.color.tngd_005ABE
                ),
                textTypeface = FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Bold)
                )!!,
                customTextSize = 21
            )

        canvas.drawTextInCenterX(mmpShareI18n.title, titleTextOption, 24)

        val subtitleTextOption =
            CanvasTextOption(
                textColor = ContextCompat.getColor(
                    activity,
                    my.com.dorrevia.common.R.color.tngd_005ABE
                ),
                textTypeface = FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)
                )!!,
                customTextSize = 12
            )

        canvas.drawTextInCenterX(mmpShareI18n.description, subtitleTextOption, 56)
    }

    /**
     * Builds a new canvas on each call and returns its finished bitmap. The order matters. The
     * address block must come before the lower divider, because its height places the divider. The
     * bottom artwork must come before the guide, so that the step text sits on top of it.
     */
    fun generateImage(): Bitmap {
        //Initiate Canvas
        val canvasDrawing = CustomCanvasDrawing(
            context = activity,
            bitmapWidthDp = bitmapWidthDp,
            bitmapHeightDp = bitmapHeightDp
        )

        drawFullBackground(canvasDrawing)
        drawTitleText(canvasDrawing)
        drawDivider(canvasDrawing, 96)
        drawMerchantNameInfo(canvasDrawing)
        val heightAdjuster: Int = drawMerchantAddress(canvasDrawing)
        drawBottomDivider(canvasDrawing, heightAdjuster)
        drawBottomBackground(canvasDrawing)
        drawBottomDescription(canvasDrawing)


        //Create Bitmap
        return canvasDrawing.done()
    }
}
