package my.com.dorrevia.funding.visa.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The view that fund_layout_visa_card_art places over the Visa card art (id scratchView); no code
 * draws on it or reads it.
 */
class ScratchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
