/*
 * Binds the seller banner row. It sets the title, message and action label from translation keys,
 * each paired with a string resource. It wires the action label to toReceive and the close icon to
 * onBannerClose on the listener passed to the base class.
 */
package my.com.dorrevia.funding.transfers.p2p.banner

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class P2pSellerBannerViewHolder(itemView: View, listener: IP2pBannerClickListener?) :
    AbsBannerViewHolder(itemView, listener) {


    private val keyTitle = "p2p_seller.transfer_banner.title"

    private val keyMsg = "p2p_seller.transfer_banner.msg"

    private val keyAction = "p2p_seller.transfer_banner.action"

    /**
     * Views are looked up on every bind rather than cached, so each call sets the texts again and
     * replaces both click listeners. With a null listener the taps do nothing.
     */
    override fun bindBanner() {
        itemView.findViewById<FontTextView>(R.id.ftv_banner_title).text =
            keyTitle.translate(R.string.fund_transfer_p2pseller_banner_title)

        itemView.findViewById<FontTextView>(R.id.ftv_banner_descrip).text =
            keyMsg.translate(R.string.fund_transfer_p2pseller_banner_message)
        itemView.findViewById<FontTextView>(R.id.ftv_banner_action).text =
            keyAction.translate(R.string.fund_transfer_p2pseller_banner_explore)

        itemView.findViewById<FontTextView>(R.id.ftv_banner_action).setOnClickListener {
            listener?.toReceive()
        }

        itemView.findViewById<AppCompatImageView>(R.id.iv_banner_close).setOnClickListener {
            listener?.onBannerClose()
        }

    }
}
