/*
 * Binds DuitNow favourite or contact rows in a RecyclerView list: each bind picks the row's
 * enabled or greyed-out look, its display name, its bank logo and its detail lines from the
 * contact item and the bank map. Two remote switches are read once when the adapter is built and
 * fix its behaviour for the adapter's lifetime: one controls bank logos and names, the other
 * controls greying of inactive contacts. The row styling helpers write every styled property in
 * both branches, so recycled rows never keep an earlier row's look.
 */
package my.com.dorrevia.funding.transfers.favourite

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.favourite.model.DuitNowBankModel
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowContactFavourite

open class DuitNowAdapter constructor(
    val context: Context,
    override var currentState: PageState,
    val showType: String,
    val bankMap: Map<String, DuitNowBankModel>,
    val lineType: TypeShowLine,
    val page: String = "TransferDuitNowFragment"
) : CommonFavouriteAdapter<DuitNowContactFavourite>(currentState = currentState) {
    /**
     * Read once at construction; when false, rows show a single generic DuitNow icon and the plain
     * bank name instead of per-bank logos and transfer types.
     */
    private val bankLogoNameSwitch = DuitnowAmcsCenter.transferDuitnowBankSwitch()

    // Client-side flag that enables greying out inactive contacts
    private val uiTransferSwitch = DuitnowAmcsCenter.uiTransferSwitch

    /**
     * Resolved on first use and then cached, so a switch value already captured at construction
     * decides which translation key and fallback string resource are used.
     */
    private val bankUnavailableText: String by lazy {
        if (uiTransferSwitch) {
            translate(
                "transfer.duitnow.favourite.bank.unavailable",
                R.string.fund_duitnow_bank_unavailable
            )
        } else {
            translate(
                "transfer_home.duitnow.bank.unavailable",
                R.string.fund_duitnow_bank_option_unavailable
            )
        }
    }

    /**
     * Colour resources are resolved once per adapter rather than on every bind.
     */
    private val colorDisabled: Int by lazy {
        ContextCompat.getColor(context, my.com.dorrevia.ewallet.library.ui.R.color.tngd_B4B4B4)
    }
    private val colorPrimary: Int by lazy {
        ContextCompat.getColor(context, my.com.dorrevia.ewallet.library.ui.R.color.tngd_282828)
    }
    private val colorSecondary: Int by lazy {
        ContextCompat.getColor(context, my.com.dorrevia.ewallet.library.ui.R.color.tngd_787878)
    }

    /**
     * Applies or resets the visual treatment for a row.
     *
     * Disabled:
     *   - Show "Service Unavailable" label via groupServiceUnavailable
     *   - Logo 50% opacity
     *   - All text greyed to B4B4B4
     *
     * Active:
     *   - Hide "Service Unavailable" label
     *   - Full logo opacity
     *   - Normal text colors (primary / secondary)
     */
    private fun applyItemState(holder: MyHolder, disabled: Boolean) {
        if (disabled) {
            holder.groupServiceUnavailable?.visibility = View.VISIBLE
            holder.tvServiceUnavailable?.text = bankUnavailableText
            holder.ivItemDuitnow.alpha = 0.5f
            applyTextColors(holder, colorDisabled, colorDisabled, colorDisabled)
        } else {
            holder.groupServiceUnavailable?.visibility = View.GONE
            holder.ivItemDuitnow.alpha = 1f
            applyTextColors(holder, colorPrimary, colorSecondary, colorSecondary)
        }
    }

    private fun applyTextColors(
        holder: MyHolder,
        nameColor: Int,
        numberColor: Int,
        bankCodeColor: Int
    ) {
        holder.itemName?.setTextColor(nameColor)
        holder.itemNumber?.setTextColor(numberColor)
        holder.itemBankCode?.setTextColor(bankCodeColor)
    }

    /**
     * A contact row is shown as disabled when:
     *  - uiTransferSwitch is on
     *  - contact.active is not true
     *  - page == "TransferDuitNowFragment"
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast throws ClassCastException if the base class ever supplies a different holder
        // type.
        holder as MyHolder
        // Yields null when the list is null; a null item counts as not active, so with the switch
        // on and the page matching, the row is still greyed.
        val item = arrayList?.get(position)

        // inactive contacts are greyed out on the DuitNow transfer page
        val isDisabled = uiTransferSwitch && item?.active != true
                && page == "TransferDuitNowFragment"
        LogUtils.d("DuitNowAdapter----> shouldDisable = $isDisabled")

        // Styling is applied before the content, and both branches reset the label, alpha and
        // colours, which recycled rows depend on.
        applyItemState(holder, isDisabled)

        if ("Favourite" == showType) {
            // A nickname is preferred only when non-empty: nickname "" falls back to name.
            holder.itemName?.text = item?.nickName?.takeIf { it.isNotEmpty() } ?: item?.name
        } else {
            holder.itemName?.text = item?.name
        }
        if (bankLogoNameSwitch) {
            // A bank missing from the map, or one with a blank URL, loads its local icon resource,
            // or the default DuitNow drawable when there is none; otherwise the URL loads with
            // that drawable as placeholder and error image.
            if (bankMap[item?.bankCode]?.iconUrl.isNullOrBlank()) {
                ImageLoader.load(context, bankMap[item?.bankCode]?.iconRes ?: R.drawable.fund_duitnow_icon_new)
                    .placeholder(R.drawable.fund_duitnow_icon_new)
                    .error(R.drawable.fund_duitnow_icon_new)
                    .into(holder.ivItemDuitnow)
            } else {
                ImageLoader.load(context, bankMap[item?.bankCode]?.iconUrl)
                    .placeholder(R.drawable.fund_duitnow_icon_new)
                    .error(R.drawable.fund_duitnow_icon_new)
                    .into(holder.ivItemDuitnow)
            }
        } else {
            holder.ivItemDuitnow.setImageResource(R.drawable.fund_ic_transfer_contact_duitnow)
        }
        if (lineType == TypeShowLine.ONE) {
            holder.itemBankCode?.setLines(1)
        }
        // "PTA" rows show an account number and bank; "PTP" rows show a proxy value and its ID
        // type; any other service type leaves these two views as the previous bind set them.
        if (item?.serviceType == "PTA") {
            holder.itemNumber?.text = item.bankAccountNo
            if (bankLogoNameSwitch) {
                // An empty transfer type adds nothing; otherwise " | " and its display text are
                // appended, giving e.g. "Bank A | Type B " with a trailing space.
                val type = if (item.transferType.isNullOrEmpty()) ""
                else " | ${DuitNowTransferType.transferType(item.transferType!!)?.displayText ?: ""}"
                holder.itemBankCode?.text = "${bankMap[item.bankCode]?.bankName ?: item.bankName}$type "
            } else {
                holder.itemBankCode?.text = item.bankName
            }
        } else if (item?.serviceType == "PTP") {
            // Only "MBNO" proxy values go through phone formatting; other proxy types are shown
            // raw.
            holder.itemNumber?.text = if (item.proxyType == "MBNO") item.proxyValue?.let { StringUtils.getFormatPhone(null, it) } else item.proxyValue
            holder.itemBankCode?.text = item.proxyType?.let { DuitNowTransferType.getIdType(it) }
        }
    }
}
