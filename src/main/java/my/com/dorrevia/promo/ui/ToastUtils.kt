/*
 * Shows a toast with a custom view: a dark, rounded horizontal row holding an optional 24dp icon
 * and a single-line white label. showCustomToast creates a toast without text, swaps in the layout
 * built by genCustomLayout, positions it and shows it at once. It returns the toast so callers can
 * still cancel it.
 */
package my.com.dorrevia.promo.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

private fun genCustomLayout(
    ctx: Context,
    text: String,
    @DrawableRes iconRes: Int = -1
): View {
    // -1 is the marker for no icon; any other value, including 0, goes to setImageResource.
    val hasDrawable = iconRes != -1

    val content = LinearLayout(ctx).apply {
        orientation = LinearLayout.HORIZONTAL
        val vPadding = TngDensityUtil.dp2px(8)
        val hPadding = TngDensityUtil.dp2px(16)
        setPadding(hPadding, vPadding, hPadding, vPadding)
        gravity = Gravity.CENTER_VERTICAL
        background = GradientDrawable().apply {
            cornerRadius = TngDensityUtil.dp2px(8f).toFloat()
            setColor(Color.DKGRAY)
        }

        // 添加 icon
        if (hasDrawable) {
            val imageView = ImageView(ctx).apply {
                setImageResource(iconRes)
            }
            addView(
                imageView,
                LinearLayout.LayoutParams(
                    TngDensityUtil.dp2px(24),
                    TngDensityUtil.dp2px(24)
                )
            )
        }

        // 添加文字
        val textView = FontTextView(
            ctx,
            context.getString(R.string.font_type_rb_Medium)
        ).apply {
            textSize = 14f
            setTextColor(Color.WHITE)
            this.text = text
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        addView(
            textView,
            ViewGroup.MarginLayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                // The gap before the text is added only when an icon comes before it, so a
                // text-only toast gets no extra space on its start side.
                marginStart = if (hasDrawable) {
                    TngDensityUtil.dp2px(8)
                } else {
                    0
                }
            }
        )
    }

    return content
}

fun showCustomToast(
    context: Context,
    text: String,
    @DrawableRes iconRes: Int = -1,
    duration: Int = Toast.LENGTH_LONG,
): Toast {
    // Null text is passed because the view is replaced straight after.
    return Toast.makeText(context, null, duration).apply {
        view = genCustomLayout(context, text, iconRes)
        val screenHeight = TngDensityUtil.getScreenHeight()
        // With Gravity.CENTER the y offset moves the toast down by screenHeight/2 minus
        // screenHeight/5, using integer division; for a 2000px screen that is 1000 - 400 = 600px
        // below centre.
        setGravity(
            Gravity.CENTER,
            0,
            screenHeight / 2 - screenHeight / 5
        )

        show()
    }
}
