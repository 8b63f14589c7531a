/*
 * Shows a searchable list of transfer contacts in a RecyclerView, with an optional banner row at
 * the top. Callers pass the full list to updateData, set filterCountryCode, filterString and
 * filterMode, then call performFilter. TransferFilter matches contacts on Filter's worker thread.
 * publishResults then inserts a header row before the first Favourite contact and the first Recent
 * contact, stores the result in filteredList, reports it to mListener and refreshes the list. When
 * showGoplusBanner is true, adapter position 0 is the banner and every other position maps to
 * filteredList at position minus one.
 */
package my.com.dorrevia.funding.transfers.p2p

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.Locale
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundingItemHeadTitleViewBinding
import my.com.dorrevia.funding.transfers.favourite.OnItemChildClickListener
import my.com.dorrevia.funding.transfers.favourite.i18n.P2pI18n
import my.com.dorrevia.funding.transfers.p2p.banner.AbsBannerViewHolder
import my.com.dorrevia.funding.transfers.p2p.banner.IP2pBannerClickListener
import my.com.dorrevia.funding.transfers.p2p.banner.P2pSellerBannerViewHolder
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean
import my.com.dorrevia.funding.transfers.pages.receive.banner.ReceiveBannerConfigFactory

@SuppressLint("NotifyDataSetChanged")
open class TransferContactAdapter constructor(private val isShowRecentSeeAllCta: Boolean) : RecyclerView.Adapter<ViewHolder>(),
    Filterable {
    companion object {
        /**
         * These view-type values are returned by getItemViewType. Contact rows return their own
         * itemType, so a contact's itemType must differ from both values for the row to bind as a
         * contact.
         */
        const val TYPE_BANNER = 1
        const val TYPE_HEADER = -3

    }

    /**
     * getFilter returns this single instance, and performFilter casts it back to TransferFilter.
     */
    private val filterController = TransferFilter()

    var mOnItemChildClickListener: OnItemChildClickListener? = null
    var mOnClickListener: OnItemClickListener? = null

    var p2pBannerListener: IP2pBannerClickListener? = null
    var bannerListener: GoplusBannerListener? = null
    /**
     * Toggling adds or removes the leading banner row, which shifts every position by one, so the
     * whole list is rebound.
     */
    var showGoplusBanner: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Contains view-objects to display but does not contain actual data.
     */
    var filteredList: List<TransferContactSelectionBean> = emptyList()
        private set
    /**
     * This is checked only in number mode: a contact's mobileNumber must start with this value,
     * ignoring case.
     */
    var filterCountryCode = ""
    /**
     * performFilter trims this text before filtering, and the untrimmed text is passed to
     * mListener after each run.
     */
    var filterString: CharSequence = ""
    /**
     * Value 2 matches on name. Any other value matches on mobile number plus country code.
     */
    var filterMode = 1

    /**
     * updateData sets this unfiltered source. The filter reads it, but rows are always drawn from
     * filteredList.
     */
    private var filterList: List<TransferContactSelectionBean> = emptyList()

    private val i18n = P2pI18n()

    /**
     * The filter runs asynchronously through Filter.filter, so the displayed list changes only
     * when publishResults runs.
     */
    fun performFilter() {
        (filter as TransferFilter).filter(filterString.trim())
    }

    fun updateData(data: List<TransferContactSelectionBean>) {
        // This does not rerun the filter. filteredList keeps the previous result until
        // performFilter is called.
        filterList = data
        notifyDataSetChanged()
    }

    fun setDataFilterListener(listener: FilterListener) {
        mListener = listener
    }

    var mListener: FilterListener? = null

    private fun setOnItemChildClick(v: View, position: Int) {
        mOnItemChildClickListener?.onItemChildClick(this, v, position)
    }


    // Bind banner
    private fun bindBanner(vh: GoplusBannerHolder) {

        vh.banner.titleText =
                translate(
                    "transfer.sync.know.title",
                    R.string.fund_transfer_goplus_banner_title
                )

        vh.banner.messageText =
            translate(
                "transfer.sync.know.content",
                R.string.fund_transfer_goplus_banner_message
            )

        vh.banner.learnMoreText =
            translate(
                "transfer.sync.know.learn_more",
                R.string.fund_learn_more
            )

        vh.banner.closeListener = {
            bannerListener?.onBannerCloseClick()
        }

        vh.banner.learnMoreListener = {
            bannerListener?.onBannerLearnMoreClick()
        }
    }

    private fun bindHeader(headViewHolder: HeadViewHolder, position: Int) {
        headViewHolder.binding.titleSpace.visibility = View.GONE
        // publishResults creates header beans with groupId Favourite or Recent. For any other
        // groupId, the texts keep whatever the recycled holder last showed.
        if (filteredList[position].groupId == "Favourite") {
            headViewHolder.binding.ftvViewAll.visibility = View.VISIBLE
            headViewHolder.binding.ftvViewAll.text = i18n.ctaTitle()
            headViewHolder.binding.ftvFavouriteTitle.text = i18n.favouriteTitle()
        } else if (filteredList[position].groupId == "Recent") {
            if (isShowRecentSeeAllCta) {
                headViewHolder.binding.ftvViewAll.visibility = View.VISIBLE
            } else {
                // INVISIBLE hides the CTA but keeps its space in the layout, unlike GONE.
                headViewHolder.binding.ftvViewAll.visibility = View.INVISIBLE
            }
            headViewHolder.binding.ftvViewAll.text = i18n.ctaTitle()
            headViewHolder.binding.ftvFavouriteTitle.text = i18n.recentTitle()
        }

        // The click reports the position this header was bound at to mOnItemChildClickListener.
        headViewHolder.binding.ftvViewAll.setOnClickListener {
            setOnItemChildClick(headViewHolder.binding.ftvViewAll, position)
        }
    }

// Bind contact
    private fun bindContact(vh: ContactHolder, item: TransferContactSelectionBean) {

        vh.itemView.onThrottleClick {
            mOnClickListener?.onItemClick(vh.itemView, item)
        }

        if (!item.hideMobileNumber) {
            vh.txtMobileNumber.visibility = View.VISIBLE
            vh.txtMobileNumber.text =
                StringUtils.getFormatPhone(null, item.mobileNumber)
        } else {
            vh.txtMobileNumber.visibility = View.GONE
        }

        if (item.groupId == "Favourite") {
            // Favourites prefer the nickname. Only a null nickname falls back to name; an empty
            // nickname is shown as it is.
            vh.txtName.text = (item.nickName) ?: item.name
        } else {
            // Other groups show name unless it is null or blank, and otherwise the mobile number.
            // For example, a name of "  " shows the number instead.
            vh.txtName.text = item.name?.takeIf { it.isNotBlank() } ?: item.mobileNumber
        }
    }

    private fun onBindBanner(holder: ViewHolder) {
        // The holder type reflects the choice made in createBannerHolder. An AbsBannerViewHolder
        // binds itself, while a GoplusBannerHolder gets its texts and listeners from bindBanner
        // here.
        if (holder is AbsBannerViewHolder) {
            holder.bindBanner()
        } else if (holder is GoplusBannerHolder) {
            bindBanner(holder)
        }
    }

    override fun getFilter(): Filter {
        return filterController
    }

    override fun getItemCount(): Int {
        // Additional view for banner
        if (showGoplusBanner)
            // For example, 5 filtered rows plus the banner gives a count of 6.
            return filteredList.size + 1

        return filteredList.size
    }

    override fun getItemViewType(position: Int): Int {
        when {
            showGoplusBanner && position == 0 -> return TYPE_BANNER
            // With the banner at position 0, position 3 reads filteredList[2].
            showGoplusBanner -> return filteredList[position - 1].itemType
            else -> return filteredList[position].itemType
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Banner and header rows return early. Every other view type is bound as a contact and
        // needs a ContactHolder.
        when (getItemViewType(position)) {
            TYPE_BANNER -> {
                onBindBanner(holder)
                return
            }
            TYPE_HEADER -> {
                bindHeader(holder as HeadViewHolder, position)
                return
            }
        }

        val itemPosition = when {
            // This applies the same banner offset as getItemViewType, so the bound item matches
            // the row's view type.
            showGoplusBanner -> position - 1
            else -> position
        }

        val item = filteredList[itemPosition]
        bindContact(holder as ContactHolder, item)
    }

    private fun createBannerHolder(parent: ViewGroup): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        // The config is checked only when a banner holder is created. A change takes effect only
        // for banner holders created afterwards, not for recycled ones.
        if (ReceiveBannerConfigFactory.checkEnable("KEY_P2P_SELLER")) {
            val view = inflater.inflate(
                R.layout.item_transfer_p2p_banner,
                parent,
                false
            )

            return P2pSellerBannerViewHolder(view, p2pBannerListener)
        } else {

            // If, not enabled, then GoPlus is shown
            val view = inflater.inflate(
                R.layout.item_transfer_contact_goplus_banner,
                parent,
                false
            )
            return GoplusBannerHolder(view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return when (viewType) {
            TYPE_BANNER -> createBannerHolder(parent)

            TYPE_HEADER -> {

                val binding = FundingItemHeadTitleViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                HeadViewHolder(binding)
            }
            else -> {
                // Every view type other than banner and header gets a contact row layout.
                ContactHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_transfer_contact_enhancement,
                        parent,
                        false
                    )
                )
            }

        }
    }

    /**
     * Filter calls performFiltering on a worker thread and publishResults on the UI thread.
     * filterMode and filterCountryCode are read at filtering time, not when performFilter is
     * called.
     */
    inner class TransferFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {

            val results = FilterResults()
            // Holding the reference in a local keeps the loop on one list even if updateData
            // reassigns filterList meanwhile.
            val tempList = filterList

            if (constraint == null || constraint.isEmpty()) {
                results.count = tempList.size
                results.values = tempList
            }

            // Spaces are removed and the text is uppercased. For example, the query "ab c" becomes
            // "ABC", which matches the name "Abc Def" once that name is normalised to "ABCDEF".
            val filterPattern = constraint
                .toString()
                .replace(" ", "")
                .uppercase(Locale.ENGLISH)
            val filteredList = mutableListOf<TransferContactSelectionBean>()

            for (contact in tempList) {
                when (filterMode) {
                    // Filter by name
                    2 -> {
                        val name = contact.name
                            ?.uppercase(Locale.ENGLISH)
                            ?.replace(" ", "")

                        if (name != null && name.contains(filterPattern)) {
                            filteredList.add(contact)
                        }
                    }
                    // Filter by mobile number
                    else -> {
                        // A contact passes only if its number is shown, contains the pattern once
                        // spaces and case are ignored, and starts with filterCountryCode ignoring
                        // case.
                        if (
                            !contact.hideMobileNumber
                            &&
                            contact.mobileNumber
                                .uppercase(Locale.ENGLISH)
                                .replace(" ", "")
                                .contains(filterPattern)
                            &&
                            // Match the country code
                            contact.mobileNumber
                                .startsWith(filterCountryCode, true)
                        ) {
                            filteredList.add(contact)
                        }
                    }
                }
            }

            // These values replace any count and values set in the empty-constraint branch.
            results.count = filteredList.size
            results.values = filteredList
            return results
        }

        /**
         * The [resultsSet] is from the `performFiltering` function.
         * It simply updates datalist and notifies observer
         */
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, resultsSet: FilterResults?) {
            // A null result gives an empty list.
            filteredList = resultsSet?.values as MutableList<TransferContactSelectionBean>? ?: emptyList()

            //indicate favorite
            val filterListTemp = filteredList.toMutableList()
            // Only one header is added per group, placed just before that group's first matching
            // contact.
            var headIndexFavourite = filterListTemp.indexOfFirst {
                it.groupId == "Favourite"
            }

            if (headIndexFavourite != -1) {
                val headerTemp1 = TransferContactSelectionBean()
                headerTemp1.itemType = TYPE_HEADER
                headerTemp1.groupId = "Favourite"
                filterListTemp.add(headIndexFavourite, headerTemp1)
            }

            //indicate recent
            var headIndexRecent = filterListTemp.indexOfFirst {
                it.groupId == "Recent"
            }
            // This index is found after the Favourite header has been inserted, so it already
            // includes that shift.
            if (headIndexRecent != -1) {
                val headerTemp2 = TransferContactSelectionBean()
                headerTemp2.itemType = TYPE_HEADER
                headerTemp2.groupId = "Recent"
                filterListTemp.add(headIndexRecent, headerTemp2)
            }

            filteredList = filterListTemp

            // The listener receives the list with the header rows already inserted.
            mListener?.dataFiltered(filterCountryCode, filterString.toString(), filterMode, filteredList)
            notifyDataSetChanged()
        }

    }
}
