/*
 * Lets callers fill or clear a dialog's container; by default an addition keeps the existing
 * children.
 */
package my.com.dorrevia.home.view

import android.view.ViewGroup

interface IConsolidatedDialog {
    fun addCustomizedViewInContainer(block: (ViewGroup) -> kotlin.Unit, emptyContainer: Boolean = false)
    fun clearCustomView()
}
