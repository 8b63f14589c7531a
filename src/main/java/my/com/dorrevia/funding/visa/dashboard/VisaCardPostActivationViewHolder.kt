/*
 * Holds one pager page's title, text, image and two buttons, looked up once by id so the adapter
 * can bind them directly.
 */
package my.com.dorrevia.funding.visa.dashboard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.TButton
import my.com.dorrevia.funding.R

class VisaCardPostActivationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  val title: TextView = view.findViewById(R.id.title)
  val content: TextView = view.findViewById(R.id.content)
  val imageView: ImageView = view.findViewById(R.id.imageView1)
  val btnPositive: TButton = view.findViewById(R.id.btn_positive)
  val btnNegative: TButton = view.findViewById(R.id.btn_negative)
}
