/*
 * A generic base for option-menu list adapters that passes the item layout resource to
 * BaseQuickAdapter.
 */
package my.com.dorrevia.common.view

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseOptionMenuAdapter<T,Vh : BaseViewHolder>
    constructor(@param:LayoutRes private val layoutId: Int)
    : BaseQuickAdapter<T, Vh>(layoutId) {

}
