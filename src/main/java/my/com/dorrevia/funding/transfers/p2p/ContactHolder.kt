/*
 * RecyclerView holder that looks up the name and phone-number text views once, so binding code can
 * set them without repeated findViewById.
 */
package my.com.dorrevia.funding.transfers.p2p

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.funding.R

internal class ContactHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val txtName: FontTextView = itemView.findViewById(R.id.item_tngfullname)
    val txtMobileNumber: FontTextView = itemView.findViewById(R.id.item_phonenumber)

}
