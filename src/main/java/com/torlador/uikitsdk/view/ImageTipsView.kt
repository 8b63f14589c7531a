/*
 * Stacks a top image, a title and a content text, inflated from a layout and centered
 * horizontally. setUp fills all three views. updateLayoutMode sets the title padding for the
 * context the view is used in. That mode comes from the layoutUsedIn attribute for XML views and
 * from the constructor argument otherwise. The top image also takes the status-bar height as top
 * padding when insets arrive.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowInsets
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.WindowInsetsCompat

import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class ImageTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    layoutMode: Int = 2,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    val ftvTitle: FontTextView
    val ftvContent: FontTextView
    private val ivTop: ImageView

    /**
     * Starts at -1 so the first updateLayoutMode call always applies, even for mode 0.
     */
    private var currentMode: Int = -1

    /**
     * Dialog and full screen are the modes BaseImageTipsDialog passes as 1 and 2. The empty view
     * and bottom sheet constants are 0 and match no branch in updateLayoutMode; only the literals
     * 1 to 4 change the padding.
     */
    companion object {
        const val MODE_EMPTY_VIEW = 0
        const val MODE_DIALOG = 1
        const val MODE_BOTTOM_SHEET = 0
        const val MODE_FULL_SCREEN = 2
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.kit_layout_image_tips_view, this, true)

        ftvTitle = findViewById(R.id.ftv_title)
        ftvContent = findViewById(R.id.ftv_content)
        ivTop = findViewById(R.id.iv_top)

        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL

        // The constructor's layoutMode is used only when there are no attrs. An XML view ignores
        // it and falls back to 2 when the attribute is missing.
        if (null == attrs) {
            updateLayoutMode(layoutMode)
        } else {
            context.obtainStyledAttributes(attrs, R.styleable.ImageTipsView).apply {
                val usedIn = getInt(R.styleable.ImageTipsView_layoutUsedIn, 2)
                recycle()
                updateLayoutMode(usedIn)
            }
        }
    }

    /**
     * Lets ClickableSpans in the content text respond to taps.
     */
    fun enableContentSpanClick() {
        ftvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets)
        val barInsets = compatInsets.getInsets(WindowInsetsCompat.Type.statusBars())

        // Only a positive status-bar inset overwrites the image's top padding. A zero inset leaves
        // the existing padding in place.
        if (barInsets.top > 0) {
            ivTop.setPadding(
                ivTop.paddingLeft,
                barInsets.top,
                ivTop.paddingRight,
                ivTop.paddingBottom
            )
        }

        return super.onApplyWindowInsets(insets)
    }

    fun setUp(
        title: CharSequence,
        content: CharSequence,
        @DrawableRes drawableId: Int
    ) {
        ftvTitle.text = title
        ftvContent.text = content
        ivTop.setImageResource(drawableId)
    }

    fun updateLayoutMode(mode: Int) {
        // Repeating the current mode does nothing. A value outside 1 to 4 changes no padding but
        // is still stored as the current mode.
        if (mode == currentMode) return
        val size: Int = TngDensityUtil.dp2px(16)
        // If dp2px(16) returns 48, half is 24 and mode 4 uses a bottom padding of 12.
        val half: Int = size / 2
        when (mode) {
            1 -> {
                ftvTitle.setPadding(size, size, size, size)
            }

            2 -> {
                ftvTitle.setPadding(size, 0, size, TngDensityUtil.dp2px(12))
            }

            3 -> {
                ftvTitle.setPadding(size, half, size, half)
            }

            4 -> {
                ftvTitle.setPadding(size, half, size, half / 2)
                // No other branch resets the text size, so after mode 4 the title stays at 18 sp
                // when another mode is chosen.
                ftvTitle.textSize = 18f
            }
        }

        currentMode = mode
    }
}
