/*
 * Holder for spacer rows, sized and tinted by the adapter's bindSpaceRow.
 */
package my.com.dorrevia.funding.paymentorder.list.old

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.util.LogUtils

class SpaceVh(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setBackgroundResource(resourceId: Int) {
        // Zero means no resource, so the view keeps its current background.
        if (resourceId == 0) return
        try {
            itemView.setBackgroundResource(resourceId)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    fun setHeight(height: Int) {
        // Height is in pixels; the width is copied from the existing layout params.
        itemView.layoutParams = LinearLayout.LayoutParams(itemView.layoutParams.width, height)
    }
}
