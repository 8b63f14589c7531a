/*
 * Numbered list row whose text is built by TNGLanguageStoreManager with a span listener, so parts
 * of the item string can be tapped.
 */
package my.com.dorrevia.user.adapter.viewholder

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.databinding.UserItemLinkDeviceInfoBinding

class SecureTapLinkDeviceInfoViewHolder(
    private val binding: UserItemLinkDeviceInfoBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, item: String) = with(binding) {
        // The position is shown exactly as passed, so the caller decides whether numbering starts
        // at 0 or 1.
        numberTextView.text = position.toString()
        contentTextView.run {
            this.text = TNGLanguageStoreManager.setLanguageSpanString(
                context,
                item,
                object : SpanStringUtils.Listener() {
                    // A tap on a span passes url, resolved from the listener, to WebViewMicroApp
                    // with a null first argument.
                    override fun onSpanClick(view: View) {
                        WebViewMicroApp.splicingContainerTitleColorParameters(
                            null,
                            url
                        )
                    }
                }
            )

            // A TextView does not route taps to clickable spans without LinkMovementMethod, so the
            // listener would never fire.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
