package com.torlador.uikitsdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root container of the kit's pull-to-refresh list layouts (fund_base_refresh_recycler_in_view_pager,
 * transfer_list_normal): it holds the list and its SmartRefreshLayout, which does the refreshing.
 */
open class RefreshSlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
