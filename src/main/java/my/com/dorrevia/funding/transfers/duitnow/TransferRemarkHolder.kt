/*
 * Holds one remark row of a RecyclerView, looking up its text view once at construction so binding
 * need not search the layout again.
 */
package my.com.dorrevia.funding.transfers.duitnow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.funding.R

/**
 * Remark holder
 */
class TransferRemarkHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val txtRemark: FontTextView = itemView.findViewById(R.id.tv_remark_item)

}//end of the class
