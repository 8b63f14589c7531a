/*
 * Binds onboarding pages of Content into a RecyclerView, filling title, body, an optional image
 * and up to two optional buttons. On every page but the last, the positive button calls nextPage.
 * On the last page it calls activate, and the negative button dismisses only there.
 */
package my.com.dorrevia.funding.visa.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.visa.dashboard.i18n.Content

class VisaCardPostActivationAdapter(
    private val items: List<Content>,
    private val nextPage: () -> Unit,
    private val dismiss: () -> Unit,
    private val activate: () -> Unit
) : RecyclerView.Adapter<VisaCardPostActivationViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VisaCardPostActivationViewHolder, position: Int) {
        val item = items[position]
        holder.apply {
            title.text = item.title.copyWriting
            content.text = item.content.copyWriting
            // The old image is cleared first so a recycled holder never shows the previous page's
            // image when item.image is null.
            imageView.setImageDrawable(null)
            item.image?.let { imageView.setImageResource(it) }
            btnPositive.text = item.button1?.copyWriting
            // A null button1 hides the button.
            btnPositive.visibility = if (item.button1 == null) View.GONE else View.VISIBLE
            btnNegative.text = item.button2?.copyWriting
            btnNegative.visibility = if (item.button2 == null) View.GONE else View.VISIBLE
            btnPositive.setOnClickListener {
                // With 3 items, positions 0 and 1 call nextPage and position 2 calls activate.
                if (position < items.size - 1) {
                    nextPage()
                } else activate()
            }
            btnNegative.setOnClickListener {
                // On any page but the last, the negative button does nothing.
                if (position == items.size - 1) dismiss()
            }
        }
    }

    /**
     * The view is inflated with attachToRoot false because the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisaCardPostActivationViewHolder =
        VisaCardPostActivationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fund_visa_card_post_activation_item,
                parent, false
            ))
}
