/*
 * Feeds a RecyclerView with one row per card plus a trailing add-card row. updateItemData replaces
 * the whole list, and getItemViewType picks a row kind from the index and each card's status.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it through the i18n
 * helpers. Row clicks go to the single OnItemClickListener with the bound index. Binding an active
 * card at index 0 measures three of its views and hands their screen bounds to the
 * ViewPositionListener, by CoachMarkType. A listener that is still null when an event fires drops
 * that event, so both should be set before rows bind.
 */
package my.com.dorrevia.transportation.card.ui.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.data.model.Card
import my.com.dorrevia.transportation.card.data.model.CoachMarkType
import my.com.dorrevia.transportation.card.data.model.Position
import my.com.dorrevia.transportation.databinding.TransportationItemCardEv2ListAddBinding
import my.com.dorrevia.transportation.databinding.TransportationItemCardEv2ListBinding
import my.com.dorrevia.transportation.databinding.TransportationItemCardEv2ListInactiveBinding

/**
 * nfcSupported is fixed for the adapter's life and drives the NFC icon image, the reload button's
 * activated state and the tips text of every active row.
 */
class Ev2CardListAdapter(
    private val mContext: Context,
    private val i18n: Ev2CardListI18n,
    private val nfcSupported: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null
    private var onGetPositionListener: ViewPositionListener? = null
    /**
     * The adapter keeps its own list and copies elements into it, so later changes to a caller's
     * list show only after another updateItemData.
     */
    private val cardData = ArrayList<Card>()
    override fun getItemViewType(position: Int): Int {
        // Index size is the extra add-card row, so with three cards index 3 is TYPE_END, and an
        // empty list has only index 0, which is TYPE_END. Any status value other than exactly
        // ACTIVE makes the row inactive.
        return if (position == cardData.size || cardData.isEmpty()) {
            TYPE_END
        } else if (cardData[position].status != "ACTIVE") {
            TYPE_INACTIVE
        } else {
            TYPE_ITEM
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    fun setOnGetPositionListener(listener: ViewPositionListener) {
        this.onGetPositionListener = listener
    }

    // Reports the view's on-screen bounds once it has been laid out
    private fun findPosition(view: View, coachMarkType: CoachMarkType = CoachMarkType.Balance) {
        view.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed before measuring, so it reports bounds once rather
                    // than on every later layout pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val location = IntArray(2)
                    // Posting defers the measurement until the current layout finishes; location
                    // is filled with x then y in screen pixels.
                    view.post {
                        view.getLocationOnScreen(location)
                        val height = view.height
                        val width = view.width
                        val position = Position(width, height, location[0], location[1])
                        // Each coach-mark kind goes to its own callback: Balance to the balance
                        // bounds, NfcNotSupported to the whole card, and PayDirect to the option
                        // menu.
                        when (coachMarkType) {
                            CoachMarkType.Balance -> {
                                onGetPositionListener?.onGetBalancePosition(position)
                            }

                            CoachMarkType.NfcNotSupported -> {
                                onGetPositionListener?.onGetCardPosition(position)
                            }

                            CoachMarkType.PayDirect -> {
                                onGetPositionListener?.onGetOptionMenuPosition(position)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Only card indices are valid here; the add-card row's index equals the card count and has no
     * Card behind it.
     */
    fun getItem(position: Int): Card {
        return cardData[position]
    }

    fun updateItemData(list: ArrayList<Card>) {
        cardData.clear()
        cardData.addAll(list)
        // Every row is rebound, since the row kinds and the add-row index can all shift with a new
        // list.
        notifyDataSetChanged()
    }

    fun updateItemDataAtPosition(position: Int, data: Card) {
        cardData[position] = data
        // Only this row is rebound, so the index must be an existing card index; its row kind is
        // recomputed from the new status.
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        // The count is one more than the cards, so an empty list still shows the add-card row.
        return cardData.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CardListHolder -> {
                itemActiveCard(holder.binding, position, cardData[position])
            }

            is CardListInactiveHolder -> {
                itemInactiveCard(holder.binding, position, cardData[position])
            }

            is CardListAddHolder -> {
                val binding = holder.binding
                // The add row reports its click with its own index, which equals the card count.
                binding.rlItemCard.onThrottleClick {
                    onItemClickListener?.onItemClick(it, position)
                }
                i18n.setTngCardTextAddCardTips(binding.tvAddCardNow)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_END -> {
                val binding = TransportationItemCardEv2ListAddBinding
                    .inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CardListAddHolder(binding)
            }

            TYPE_ITEM -> {
                val binding = TransportationItemCardEv2ListBinding
                    .inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CardListHolder(binding)
            }

            TYPE_INACTIVE -> {
                val binding = TransportationItemCardEv2ListInactiveBinding
                    .inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CardListInactiveHolder(binding)
            }
            else -> {
                // getItemViewType only yields the three companion ids, so any other value lands
                // here and throws.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    private fun itemInactiveCard(
        binding: TransportationItemCardEv2ListInactiveBinding,
        position: Int,
        data: Card
    ) {
        // A null, empty or OTH card type sets isEv2Card, and such inactive rows hide both the NFC
        // icon and the reload button.
        val isEv2Card = data.cardType.isNullOrEmpty() || data.cardType == CARD_TYPE_OTH
        val nfcIconVisibility = if (isEv2Card) View.GONE else View.VISIBLE
        val btnReloadVisibility = if (isEv2Card) View.GONE else View.VISIBLE
        binding.ivMenuEllipsis.onThrottleClick {
            setOnItemClick(it, position)
        }
        binding.tvCardMfgNumber.text = data.mfgNo
        binding.ivNfcIcon.visibility = nfcIconVisibility
        binding.btnReload.visibility = btnReloadVisibility
        binding.tvCardName.text =
            if (data.name.isNullOrEmpty()) i18n.getTngCardDefaultName() else data.name
        //inactive balance text
        i18n.setTngCardTextCardInactive(binding.tvCardBalance)
        //reload button text
        i18n.setTngCardButtonReload(binding.btnReload)
        //card expiry
        i18n.setTngCardExpiryDate(binding.tvCardExpiry, data.expiryDate)
        //inactive card tips
        i18n.setTngCardTextCardInactiveTips(binding.tvCardTips)
        i18n.setTngCardType(binding.tvCardType, data.cardType)
        binding.tvCardTipsLearnMore.run {
            setTextColor(ContextCompat.getColor(mContext, my.com.dorrevia.common.R.color.tngd_0064FF))
            setText(i18n.tngCardTextCardInactiveTipsLearnMore)
            // The learn-more text passes itself as the clicked view, which lets the listener tell
            // it apart from the menu icon on the same index.
            onThrottleClick {
                setOnItemClick(this, position)
            }
        }
    }

    private fun getNfcIcon(nfcSupported: Boolean): Drawable? {
        // The image depends only on device NFC support; whether the icon shows at all is decided
        // by the card type in itemActiveCard.
        val drawable =
            if (nfcSupported) R.drawable.transportation_ev2_nfc_active_btn else R.drawable.transportation_ev2_nfc_inactive_btn
        return ContextCompat.getDrawable(mContext, drawable)
    }

    private fun itemActiveCard(
        binding: TransportationItemCardEv2ListBinding,
        position: Int,
        data: Card
    ) {
        val isEv2Card = data.cardType.isNullOrEmpty() || data.cardType == CARD_TYPE_OTH

        val nfcIconVisibility = if (isEv2Card) View.GONE else View.VISIBLE

        binding.btnReload.onThrottleClick {
            setOnItemClick(it, position)
        }
        binding.rlCardBalance.onThrottleClick {
            setOnItemClick(it, position)
        }
        binding.ivMenuEllipsis.onThrottleClick {
            setOnItemClick(it, position)
        }
        binding.ivNfcIcon.visibility = nfcIconVisibility
        // Reload is activated only on an NFC device for a card whose type is set and is not OTH.
        // For example, cardType null gives false whatever nfcSupported is.
        binding.btnReload.isActivated = nfcSupported && !isEv2Card
        binding.ivNfcIcon.setImageDrawable(getNfcIcon(nfcSupported))
        setCardTexts(data, binding.tvCardType, binding.tvCardName, binding.tvCardBalance,
            binding.tvCardMfgNumber, binding.tvCardExpiry, binding.tvCardTips)

        // Reload button text
        i18n.setTngCardButtonReload(binding.btnReload)

        // Only index 0 reports coach-mark bounds, for the balance area, the whole row and the menu
        // icon. Each bind of index 0 adds a new one-shot layout listener for each of those views.
        if (position == 0) {
            findPosition(binding.rlBalanceWidth)
            findPosition(binding.root, CoachMarkType.NfcNotSupported)
            findPosition(binding.rlMenuEllipsis, CoachMarkType.PayDirect)
        }
    }

    /**
     * An active card's texts as its row shows them. The first-view tour fills its copy of the first
     * card's row with them too, so the copy's views measure as the row's and lie on them.
     */
    fun setCardTexts(
        data: Card,
        type: FontTextView,
        name: TextView,
        balance: TextView,
        mfgNumber: TextView,
        expiry: FontTextView,
        tips: TextView
    ) {
        val isEv2Card = data.cardType.isNullOrEmpty() || data.cardType == CARD_TYPE_OTH
        // The flag passed is the negation of isEv2Card. So cardType EV2 on an NFC device gets the
        // view-balance tips, while a null or OTH type gets the general tips.
        tips.text = getCardTips(i18n, !isEv2Card, nfcSupported)
        mfgNumber.text = data.mfgNo
        // The balance in cents (the list's and the balance query's) is converted for display, so
        // 1050 shows as RM 10.50.
        balance.text = mContext.getString(
            my.com.dorrevia.common.R.string.rm_space_param, TngMoneyUtils.convertCentToDollar(data.balanceInCent.toLong())
        )
        name.text = if (data.name.isNullOrEmpty()) i18n.getTngCardDefaultName() else data.name

        // Card expiry text
        i18n.setTngCardExpiryDate(expiry, data.expiryDate)

        // Card type text
        i18n.setTngCardType(type, data.cardType)
    }

    /**
     * Returns the view-balance tips only when both flags are true; every other combination gives
     * the general card tips.
     */
    private fun getCardTips(
        i18n: Ev2CardListI18n,
        isEv2Card: Boolean,
        isNfcSupported: Boolean
    ): String {
        return if (isEv2Card && isNfcSupported)
            i18n.tngCardTextCardViewBalanceTips
        else
            i18n.tngCardTextCardTips
    }

    /**
     * Every per-card click goes through here, so all of them reach the one listener with the index
     * captured at bind time.
     */
    private fun setOnItemClick(view: View, position: Int) {
        onItemClickListener?.onItemClick(view, position)
    }

    inner class CardListAddHolder(
        val binding: TransportationItemCardEv2ListAddBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class CardListHolder(
        val binding: TransportationItemCardEv2ListBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class CardListInactiveHolder(
        val binding: TransportationItemCardEv2ListInactiveBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * The row kind ids are private to this adapter, while the card-type strings are public
     * constants.
     */
    companion object {
        private const val TYPE_END = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_INACTIVE = 2
        const val CARD_TYPE_EV2 = "EV2"
        const val CARD_TYPE_OTH = "OTH"
    }

    /**
     * Receives the screen bounds that findPosition measures, with one method for each
     * CoachMarkType.
     */
    interface ViewPositionListener {
        fun onGetBalancePosition(data: Position)
        fun onGetCardPosition(data: Position)
        fun onGetOptionMenuPosition(data: Position)
    }
}
