/*
 * Binds one numbered row of a reload list. The given position is shown as the number. The item
 * string becomes a span string through the language store manager, and tapping the span opens a
 * web view.
 */
package my.com.dorrevia.funding.reload.homeentry.viewholder

import android.text.method.LinkMovementMethod
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.databinding.FundItemPointViewBinding

@StabilityInferred(parameters = 0)
class DuitNowReloadItemViewHolder(private val binding: FundItemPointViewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, item: String) {
        binding.apply {
            // The position is shown exactly as passed, so the caller decides whether numbering
            // starts at 0 or 1.
            numberTextView.text = position.toString()
            contentTextView.text = TNGLanguageStoreManager.setLanguageSpanString(
                contentTextView.context, item, object: SpanStringUtils.Listener() {
                    override fun onSpanClick(view: View) {
                        WebViewMicroApp.splicingContainerTitleColorParameters(null, url)
                    }
                }
            )
            // Without LinkMovementMethod the clickable span would ignore taps, so onSpanClick
            // would never run.
            contentTextView.movementMethod = LinkMovementMethod.getInstance()
        }

    }
}
