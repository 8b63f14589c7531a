/*
 * Renders a shareable money packet card as one Bitmap on a CustomCanvasDrawing that is 375 wide
 * and 530 plus extraQrSize tall. generateImage creates the canvas and passes it through the
 * private draw steps in a fixed back-to-front order. The order is: white fill, pale blue card,
 * bordered white inner panel, logo and app name, packet title, QR code of qrUrl, then three
 * numbered description rows from i18n. extraQrSize is the only shared state, and it is added to
 * both the canvas height and the description's starting y so the two stay in step.
 */
package my.com.dorrevia.funding.moneypacket.create.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.torlador.uikitsdk.view.FontSupport

import my.com.dorrevia.common.R
import my.com.dorrevia.common.model.canvas.CanvasMultiLineOption
import my.com.dorrevia.common.model.canvas.CanvasRectOption
import my.com.dorrevia.common.model.canvas.CanvasTextOption
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.common.view.CustomCanvasDrawing
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.ShareDialogI18n

@StabilityInferred(parameters = 0)
class CreateShareMoneyPacketImage(
    private val activity: Activity,
    private val i18n: ShareDialogI18n,
    private val qrUrl: String
) {
    /**
     * Extra vertical space for the QR area, starting at 0. It grows the canvas height and pushes
     * the description rows down by the same amount, so at 0 the image is 530 tall and the rows
     * begin at 399.
     */
    private var extraQrSize: Int = 0

    @SuppressLint("ResourceAsColor")
    private fun drawBlueColourBox(custom: CustomCanvasDrawing) {
        // Pale blue rounded card with corner radius 8 and offsets of 17 horizontally and 25
        // vertically. It is drawn right after the white background, so every later element sits on
        // top of it.
        custom.drawRectByBitmapWidthAndHeight(
            CanvasRectOption(
                ContextCompat.getColor(
                    custom.getContext(),
                    R.color.tngd_ECF3FF
                ),
                leftPosition = 17,
                topPosition = 25,
                rightPosition = 17,
                bottomPosition = 25,
                radiusX = 8,
                radiusY = 8
            )
        )
    }

    private fun drawLogoAndTitle(custom: CustomCanvasDrawing) {
        // App name centred horizontally at y 105, below the icon at y 49. The !! throws if
        // FontSupport returns no typeface for the medium font.
        custom.drawTextInCenterX(
            activity.getString(my.com.dorrevia.funding.R.string.Touch_eWallet),
            CanvasTextOption(
                ContextCompat.getColor(activity, R.color.tngd_000000),
                FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Medium)
                )!!,
            ),
            105
        )

        // Tries the drawable conversion first and falls back to decoding the mipmap with
        // BitmapFactory. If both return null, the !! throws and no image is produced.
        custom.drawImageInMiddleX(
            (BitmapUtils.convertDrawableToBitmap(
                custom.getContext(),
                custom.displayMetrics,
                my.com.dorrevia.funding.R.mipmap.fund_app_icon_square
            ) ?: BitmapFactory.decodeResource(
                custom.resources,
                my.com.dorrevia.funding.R.mipmap.fund_app_icon_square
            ))!!,
            49
        )
    }

    @SuppressLint("ResourceAsColor")
    private fun drawMiddleBox(custom: CustomCanvasDrawing) {
        // The blue rect with strokeSize 2 is drawn first. The white rect that follows uses offsets
        // one larger on every side (34/141/34/36 against 33/140/33/35), so it lies one unit inside
        // and the blue shows only as a thin outline.
        custom.drawRectByBitmapWidthAndHeight(
            CanvasRectOption(
                ContextCompat.getColor(
                    custom.getContext(),
                    R.color.tngd_0064FF
                ),
                leftPosition = 33,
                topPosition = 140,
                rightPosition = 33,
                bottomPosition = 35,
                radiusX = 8,
                radiusY = 8,
                strokeSize = 2
            )
        )

        custom.drawRectByBitmapWidthAndHeight(
            CanvasRectOption(
                ContextCompat.getColor(
                    custom.getContext(),
                    R.color.tngd_FFFFFF
                ),
                leftPosition = 34,
                topPosition = 141,
                rightPosition = 34,
                bottomPosition = 36,
                radiusX = 8,
                radiusY = 8
            )
        )
    }

    private fun drawMoneyPacketTitle(custom: CustomCanvasDrawing) {
        // Packet title from i18n, centred at y 172 inside the white panel, whose top offset is
        // 141. A missing bold typeface throws at the !!.
        custom.drawTextInCenterX(
            i18n.title,
            CanvasTextOption(
                ContextCompat.getColor(activity, R.color.tngd_000000),
                FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Bold)
                )!!,
            ),
            172
        )
    }

    private fun drawQr(custom: CustomCanvasDrawing) {
        // The QR is requested at 160 dp square, converted to pixels for the current display
        // metrics.
        val bitmap = BitmapUtils.generateQrBitmap(
            qrUrl,
            custom.dpToPx(160).toInt(),
            custom.dpToPx(160).toInt(),
            custom.displayMetrics
        )
        // If QR generation fails, this step is skipped and the rest of the image is still drawn,
        // leaving that area blank.
        if (bitmap === null) return
        // Placed at y 224 with a height of 160, the QR ends at 384, which leaves 15 before the
        // description starts at 399.
        custom.drawImageInMiddleX(
            bitmap,
            y = 224
        )
    }

    // Each numbered label sits in the left column; its description is drawn beside it,
    // and the next row starts below the previous description.
    private fun drawDescription(custom: CustomCanvasDrawing) {

        // Label column width, converted from 5 dp to pixels; it also shifts each description right
        // from x 66.
        val margin = custom.dpToPx(5).toInt()
        // Running y for the rows; it moves down by extraQrSize together with the canvas height.
        var top = 399 + extraQrSize

        custom.drawText(
            "1.",
            CanvasTextOption(
                ContextCompat.getColor(activity, R.color.tngd_666666),
                FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)
                )!!,
                12,
            ),
            top,
            66,
            CanvasMultiLineOption(width = margin + 1)
        )

        // Adding the returned heightInDp moves top to just below desc1, so row 2 starts after
        // however many lines desc1 wrapped into at width 235.
        top += custom.drawText(
            i18n.desc1,
            CanvasTextOption(
                ContextCompat.getColor(activity, R.color.tngd_666666),
                FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)
                )!!,
                12,
            ),
            top,
            margin + 66,
            CanvasMultiLineOption(width = 235)
        ).heightInDp

        custom.drawText(
            "2.",
            CanvasTextOption(
                ContextCompat.getColor(activity, R.color.tngd_666666),
                FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)
                )!!,
                12,
            ),
            top,
            66,
            CanvasMultiLineOption(width = margin)
        )

        top += custom.drawText(
            i18n.desc2,
            CanvasTextOption(
                ContextCompat.getColor(activity, R.color.tngd_666666),
                FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)
                )!!,
                12,
            ),
            top,
            margin + 66,
            CanvasMultiLineOption(width = 235)
        ).heightInDp

        custom.drawText(
            "3.",
            CanvasTextOption(
                ContextCompat.getColor(activity, R.color.tngd_666666),
                FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)
                )!!,
                12,
            ),
            top,
            66,
            CanvasMultiLineOption(width = margin)
        )

        // This row's height is not added to top because nothing is drawn below it.
        custom.drawText(
            i18n.desc3,
            CanvasTextOption(
                ContextCompat.getColor(activity, R.color.tngd_666666),
                FontSupport.getTypeFace(
                    activity,
                    activity.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)
                )!!,
                12,
            ),
            top,
            margin + 66,
            CanvasMultiLineOption(width = 235)
        )
    }

    /**
     * Each step paints over earlier ones, so the background fill must come first and the white
     * panel must come before the title and QR. The bitmap returned by done() is the result.
     */
    public fun generateImage(): Bitmap {
        val custom = CustomCanvasDrawing(
            activity,
            bitmapWidthDp = 375,
            bitmapHeightDp = 530 + extraQrSize,
        )

        custom.drawByBitmapWidthAndHeight(
            ContextCompat.getColor(activity, R.color.tngd_FFFFFF)
        )
        drawBlueColourBox(custom)
        drawLogoAndTitle(custom)
        drawMiddleBox(custom)
        drawMoneyPacketTitle(custom)
        drawQr(custom)
        drawDescription(custom)

        return custom.done()
    }
}
