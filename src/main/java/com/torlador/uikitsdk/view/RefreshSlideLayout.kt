package com.torlador.uikitsdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root of the funding refresh lists (fund_base_refresh_recycler_in_view_pager, transfer_list_normal):
 * a plain frame holding the refresh layout and its list.
 */
class RefreshSlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
