/*
 * Abstract BaseQuickAdapter base whose subclasses supply the rows of the drop-down dialog's list.
 */
package my.com.dorrevia.common.view

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseDropDownAdapter<T, Vh: BaseViewHolder>(@LayoutRes private val layoutId: Int) :
    BaseQuickAdapter<T, Vh>(layoutId)
