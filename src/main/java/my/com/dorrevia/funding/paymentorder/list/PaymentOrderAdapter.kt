/*
 * Drives a RecyclerView that shows a header, the user's payment methods in their current order, a
 * credit card slot and, when a card exists, a note row. getItemCount and getItemViewType derive
 * one fixed row layout from paymentMethod and ppuCard. onCreateViewHolder inflates a binding for
 * each view type, and onBindViewHolder fills each row, reading paymentMethod at position minus
 * one. Reordering starts in the icon's touch listener, which calls dragStartListener, and comes
 * back through onItemMove, which swaps entries in paymentMethod and tells listener. Taps on the
 * header icon, upgrade labels, an expired card and the empty card slot are forwarded to listener.
 */
package my.com.dorrevia.funding.paymentorder.list

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.common.widget.IconImageSpan
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundPaydirectCreditcardBinding
import my.com.dorrevia.funding.databinding.FundPaydirectCreditcardNoteBinding
import my.com.dorrevia.funding.databinding.FundPaydirectEmptyCreditcardBinding
import my.com.dorrevia.funding.databinding.FundPaydirectHeaderBinding
import my.com.dorrevia.funding.databinding.FundPaydirectPaymethodBinding
import my.com.dorrevia.funding.model.getCardIcon
import my.com.dorrevia.funding.model.getCardNumberNotMasked
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentCardInfoBean
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile
import my.com.dorrevia.ewallet.ui.paymentorders.helpers.ItemTouchHelperAdapter
import my.com.dorrevia.ewallet.ui.paymentorders.helpers.OnStartDragListener

/**
 * Implements ItemTouchHelperAdapter so a touch helper can report drags through onItemMove and
 * swipes through onItemDismiss.
 */
class PaymentOrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Receives every user action from the rows; when it is null, taps are ignored.
     */
    var listener: PaymentOrderListener? = null
    var dragStartListener: OnStartDragListener? = null
    /**
     * Backing list for rows 1 to size, in display order; onItemMove reorders it in place.
     */
    var paymentMethod: MutableList<PaymentMethodProfile>? = null
    private val creditCardProcessor = PaymentMethodDataProcessor()
    /**
     * Chooses whether the card slot shows a card or the add card prompt, and whether the note row
     * exists.
     */
    var ppuCard: PaymentCardInfoBean? = null
    /**
     * Reorder handles are shown only when this is true and the method is active.
     */
    var canSort = false

    override fun getItemCount(): Int {
        // For example, 3 methods and a card give 2 + 3 + 1 = 6 rows, while no methods and no card
        // give 2.
        return if (paymentMethod.isNullOrEmpty()) {
            // header, card slot, plus the note when a card exists
            2 + if (ppuCard != null) 1 else 0
        } else {
            // header, payment methods, card slot, plus the note when a card exists
            2 + paymentMethod!!.size + if (ppuCard != null) 1 else 0
        }
    }

    /**
     * Same layout as getItemCount: position 0 is the header, 1 to n are methods, n + 1 is the card
     * slot, and anything after that is the note. With n = 3, position 4 is the slot and position 5
     * is the note.
     */
    override fun getItemViewType(position: Int): Int {
        val paymentMethod = this.paymentMethod ?: emptyList()

        return if (position == 0) {
            PaymentOrderViewType.HEADER.value
        } else if (position >= 1 && position < paymentMethod.size + 1) {
            // A method whose status is not true gets the static type, though both types share one
            // layout.
            if (paymentMethod[position - 1]?.status == true) {
                PaymentOrderViewType.PAYMENT_METHOD.value
            } else {
                PaymentOrderViewType.PAYMENT_METHOD_STATIC.value
            }
        } else if (position == paymentMethod.size + 1) {
            if (ppuCard != null) {
                PaymentOrderViewType.CREDIT_CARD.value
            } else {
                PaymentOrderViewType.EMPTY_CREDIT_CARD.value
            }
        } else {
            PaymentOrderViewType.CREDIT_CARD_NOTE.value
        }
    }

    /**
     * Appends a marker to the translated title and covers it with an info icon that also takes
     * taps.
     */
    private fun createHeaderText(context: Context): CharSequence {
        val title = translate(
            "payment_order.new_label.title",
            R.string.fund_payment_order_title_new_txt
        ) + " \$\$\$i\$\$\$"
        val processed = SpannableStringBuilder(title)
        // turn the 7-character marker into a clickable info icon
        try {
            // The marker has 7 characters (three, one, three), which sets the end offset used by
            // both spans below.
            val itL = title.indexOf("\$\$\$i\$\$\$")
            val iconSpan = IconImageSpan(
                context,
                R.drawable.fund_transfer_input_info
            )
            processed.setSpan(iconSpan, itL, itL + 7, 0)
            // The ClickableSpan only gets taps because onBindViewHolder gives the title
            // LinkMovementMethod.
            processed.setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    if (!TngDeviceUtils.isFastClick()) {
                        return
                    }

                    listener?.onTitleInfoClick()
                }
            }, itL, itL + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return processed
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == PaymentOrderViewType.HEADER.value) {
            val binding = FundPaydirectHeaderBinding.inflate(inflater, parent, false)
            HeaderViewHolder(binding)
        } else if (viewType == PaymentOrderViewType.PAYMENT_METHOD.value
            || viewType == PaymentOrderViewType.PAYMENT_METHOD_STATIC.value) {
            val binding = FundPaydirectPaymethodBinding.inflate(inflater, parent, false)
            PaymentMethodViewHolder(binding)
        } else if (viewType == PaymentOrderViewType.CREDIT_CARD.value) {
            val binding = FundPaydirectCreditcardBinding.inflate(inflater, parent, false)
            CreditCardViewHolder(binding)
        } else if (viewType == PaymentOrderViewType.EMPTY_CREDIT_CARD.value) {
            val binding = FundPaydirectEmptyCreditcardBinding.inflate(inflater, parent, false)
            EmptyCreditCardViewHolder(binding)
        } else if (viewType == PaymentOrderViewType.CREDIT_CARD_NOTE.value) {
            val binding = FundPaydirectCreditcardNoteBinding.inflate(inflater, parent, false)
            CreditCardNoteViewHolder(binding)
        } else {
            // Logged before throwing so the unknown view type is recorded.
            LogUtils.e(Exception("Unhandled type"), true)
            throw Exception("Unhandled type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Set before the text so the icon's ClickableSpan in the header can respond to taps.
        if (holder is HeaderViewHolder) {
            holder.binding.txtTitle.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.txtTitle.text = createHeaderText(holder.itemView.context)
            holder.binding.txtDescription.text = translate(
                "payment_order.new_label.description",
                R.string.fund_payment_order_description_new_txt
            )
        } else if (holder is PaymentMethodViewHolder) {
            paymentMethod?.let {
                // Position is offset by one to skip the header row.
                val data = it[position - 1]
                val isSortable = canSort && data.status
                holder.sortable = isSortable

                // Holders are recycled, so the background, visibility and text are set again on
                // every bind.
                holder.binding.root.background = if (data.status) {
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.bg_light_blue_corner_8
                    )
                } else {
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.bg_gray_corner_8
                    )
                }
                holder.binding.ivIcon.setImageResource(creditCardProcessor.getIcon(data))
                // ACTION_DOWN hands the holder to dragStartListener and returns false, so the
                // touch is not consumed. ACTION_UP runs performClick and consumes the event.
                holder.binding.ivIcon.setOnTouchListener { view, motionEvent ->
                    when(motionEvent.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            dragStartListener?.onStartDrag(holder)
                        }
                        MotionEvent.ACTION_UP -> {
                            view.performClick()
                            return@setOnTouchListener true
                        }
                    }
                    false
                }
                holder.binding.txtTitle.text = creditCardProcessor.getTitle(data)
                holder.binding.txtRight.visibility = (!data.status).toVisibility()
                holder.binding.ivRightIcon.visibility = isSortable.toVisibility()

                // The label and its click handler are set only for inactive methods; for active
                // ones the label is hidden by the visibility set above.
                if (!data.status) {
                    holder.binding.txtRight.text = translate(
                        "payment_order.label.upgrade_now",
                        my.com.dorrevia.common.R.string.common_upgrade_now
                    )
                    holder.binding.txtRight.setOnClickListener {
                        listener?.onUpgradePaymentMethodClick(data)
                    }
                }
            }
        } else if (holder is CreditCardViewHolder) {
            ppuCard?.let {
                holder.binding.ivIcon.setImageResource(it.getCardIcon())
                holder.binding.txtTitle.text = it.getCardNumberNotMasked()

                // Both branches set the click listener, visibility and text color, so a recycled
                // holder does not keep the other state.
                if (it.expired) {
                    holder.binding.txtRightError.text =
                        translate(
                            "payment_order.card.expired",
                            R.string.fund_payment_order_card_expired
                        )
                    holder.binding.ivRightIcon.setImageResource(R.drawable.fund_paymentorder_cardexpired_info)
                    holder.binding.txtRightError.visibility = View.VISIBLE
                    holder.binding.ivRightIcon.visibility = View.VISIBLE
                    holder.binding.txtTitle.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            my.com.dorrevia.common.R.color.tngd_B4B4B4
                        )
                    )
                    holder.binding.root.setOnClickListener {
                        listener?.onCreditCardExpiredClick()
                    }
                } else {
                    // Removes any expired card handler left by an earlier bind of this holder.
                    holder.binding.root.setOnClickListener(null)
                    holder.binding.txtRightError.visibility = View.GONE
                    holder.binding.ivRightIcon.visibility = View.GONE
                    holder.binding.txtTitle.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            my.com.dorrevia.common.R.color.tngd_282828
                        )
                    )
                }
            }
        } else if (holder is CreditCardNoteViewHolder) {
            holder.binding.txtTitle.text =
                translate(
                    "payment_order.card.description",
                    R.string.fund_payment_order_card_cannot_rearrange
                )
        } else if (holder is EmptyCreditCardViewHolder) {
            holder.binding.txtTitle.text =
                translate("payment_order.card.add_card", R.string.fund_payment_order_card_add_credit_debit)
            // This row exists only when ppuCard is null, so a tap here asks to add a card.
            holder.binding.root.setOnClickListener { listener?.onAddCreditCardClick() }
        }
    }
    
    override fun onItemDismiss(position: Int) {
        // Only notifies the adapter; paymentMethod is not changed here.
        notifyItemRemoved(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Adapter positions are shifted by one for the list. For example, dragging row 2 onto row
        // 1 swaps list indices 1 and 0.
        Collections.swap(paymentMethod, fromPosition - 1, toPosition - 1) // header is 1 item
        notifyItemMoved(fromPosition, toPosition)

        // Called after every single step of a drag, not only once when the drag ends.
        listener?.onPaymentMethodOrderChanged()
        return true
    }
}
