/*
 * Binds a footer row that carries only a description. Null or empty text hides the description,
 * and a background id of 0 keeps the current background, with failures logged. The setters mirror
 * the matching ones in CommonRowVh.
 */
package my.com.dorrevia.funding.paymentorder.list.old

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.R

internal class FooterRowVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var description: FontTextView = itemView.findViewById(R.id.tv_description)

    fun setBackgroundResource(@DrawableRes resourceId: Int) {
        try {
            if (resourceId != 0) {
                itemView.setBackgroundResource(resourceId)
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        itemView.isEnabled = isEnabled
    }

    fun setDescription(text: String?) {
        if (text == null || text.isEmpty()) {
            description.visibility = View.GONE
        } else {
            description.visibility = View.VISIBLE
            description.text = text
        }
    }
}
