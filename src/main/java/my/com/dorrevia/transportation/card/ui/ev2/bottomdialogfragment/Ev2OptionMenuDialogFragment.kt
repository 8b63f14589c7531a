/*
 * Supplies the base option menu dialog with the Ev2 row adapter and routes each row tap to the
 * base onItemClick with its view and position. newInstance stores the type and item list as
 * fragment arguments through the base createArgument, so the system restores them if it recreates
 * the fragment.
 */
package my.com.dorrevia.transportation.card.ui.ev2.bottomdialogfragment

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.ArrayList
import my.com.dorrevia.common.model.OptionMenuItem
import my.com.dorrevia.common.view.BaseOptionMenuAdapter
import my.com.dorrevia.common.view.BaseOptionMenuDialogFragment

class Ev2OptionMenuDialogFragment :
    BaseOptionMenuDialogFragment<OptionMenuItem, BaseViewHolder>() {

    override fun createAdapter(): BaseOptionMenuAdapter<OptionMenuItem, BaseViewHolder> {
        val adapter = Ev2OptionMenuAdapter()
        adapter.setOnItemClickListener { _, view, position ->
            onItemClick(view, position)
        }
        return adapter
    }

    companion object {
        fun newInstance(
            type: String,
            data: ArrayList<OptionMenuItem>
        ): BaseOptionMenuDialogFragment<OptionMenuItem, BaseViewHolder> {
            val fragment = Ev2OptionMenuDialogFragment()
            fragment.arguments = createArgument(type, data)
            return fragment
        }
    }
}
