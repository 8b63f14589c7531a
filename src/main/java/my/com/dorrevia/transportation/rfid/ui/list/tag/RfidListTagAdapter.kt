/*
 * Shows a user's RFID tags as cards in a RecyclerView, with an optional promotional banner row
 * after the last card. mData is the single backing list. updateItemsData fills it with tag items,
 * and addFooter and removeFooter append or drop one Footer entry at its end. getItemViewType maps
 * each entry to a layout, and onBindViewHolder sends tag holders to bindTag and banner holders to
 * bindMgm. bindTag styles each card from the tag's status string. Clicks reach the caller only
 * after setOnItemClickListener has stored the two callbacks, and the campaign and feature flags
 * are read once, when the adapter is built.
 */
package my.com.dorrevia.transportation.rfid.ui.list.tag

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import my.com.dorrevia.common.R as CommonR
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.databinding.TransportationItemRfidListTagBinding
import my.com.dorrevia.transportation.databinding.TransportationItemRfidMgmBinding
import my.com.dorrevia.transportation.rfid.data.model.RfidTag
import my.com.dorrevia.transportation.rfid.data.model.RfidTagItem
import my.com.dorrevia.transportation.rfid.data.source.RfidStorage
import my.com.dorrevia.transportation.rfid.data.source.local.RfidStorageRepository
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity

/**
 * rfidStorage is used only to persist red-dot flags for ACTIVE tags; its default is a new
 * RfidStorageRepository when the caller passes none.
 */
class RfidListTagAdapter(
    private val mContext: Context,
    private val i18n: RfidListTagI18n,
    private val rfidStorage: RfidStorage = RfidStorageRepository()
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        /**
         * View types returned by getItemViewType: TYPE_MGM for the Footer banner row and TYPE_TAG
         * for a tag card.
         */
        private const val TYPE_MGM = 0
        private const val TYPE_TAG = 1
        /**
         * The key includes the login id, so red-dot flags saved for one account are never read
         * back under another. It is computed on each read, so a later change of login is picked
         * up here.
         */
        val TAG_LIST_ACTIVE: String
            get() = "TAG_LIST_ACTIVE${provider(ILoginStorage::class.java).getLoginId()}"
    }

    /**
     * Holds the card layout for one RfidTagItem.Item; bindTag rewrites every styled view on each
     * bind because holders are recycled across statuses.
     */
    inner class RfidListHolder(val binding: TransportationItemRfidListTagBinding) : ViewHolder(binding.root)

    /**
     * Holds the banner layout; it is created only for the Footer entry.
     */
    inner class RfidMgmHolder(val binding: TransportationItemRfidMgmBinding) : ViewHolder(binding.root)

    /**
     * Both listener fields stay null until setOnItemClickListener runs, so earlier taps are
     * ignored; they are read at tap time, which lets a later call replace them for views already
     * bound.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var onDisclaimerClickListener: OnItemClickListener? = null
    /**
     * Arrow icons for the terminate text, loaded once in init and shared by every holder.
     */
    private val blueDrawable: Drawable?
    private val grayDrawable: Drawable?
    private val colorFFB4B4B4: Int
    private val color0064FF: Int
    /**
     * Both flags are read only at construction, so a change after this adapter is built is not
     * reflected until a new adapter is made.
     */
    private val isDuringMgmCampaign: Boolean = TransportationAmcsCenter.isDuringRfidMgmCampaign()
    private val isMyTukarDisabled: Boolean = TransportationAmcsCenter.isMyTukarDisabled()

    /**
     * May hold Items followed by at most one Footer, as long as it changes only through
     * updateItemsData, addFooter and removeFooter.
     */
    internal val mData = ArrayList<RfidTagItem>()

    init {
        blueDrawable = ContextCompat.getDrawable(mContext, CommonR.drawable.common_ic_arrow_right_blue_small)
        grayDrawable = ContextCompat.getDrawable(mContext, CommonR.drawable.common_ic_arrow_right_white_small)

        colorFFB4B4B4 = ContextCompat.getColor(mContext, CommonR.color.tngd_B4B4B4)
        color0064FF = ContextCompat.getColor(mContext, CommonR.color.tngd_0064FF)

        // Bounds are set here because bindTag uses setCompoundDrawables, which draws a drawable
        // only at its own bounds, and a drawable with no bounds set shows nothing.
        blueDrawable?.setBounds(0, 0, blueDrawable.minimumWidth, blueDrawable.minimumHeight)
        grayDrawable?.setBounds(0, 0, grayDrawable.minimumWidth, grayDrawable.minimumHeight)
    }

    /**
     * A null list is ignored and the old data stays, while an empty list clears the view.
     * Replacing the data also drops any Footer, so addFooter has to be called again afterwards.
     */
    fun updateItemsData(list: List<RfidTagItem.Item>?) {
        if (list != null) {
            mData.clear()
            mData.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Adds a Footer only when the list has entries and its last one is not already a Footer, so
     * repeated calls add one and an empty list gets none. With 3 items the footer goes to index 3,
     * and itemCount - 1 after the add is 3, which is the position notified.
     */
    fun addFooter() {
        if (mData.isNotEmpty() && mData[itemCount - 1] !is RfidTagItem.Footer) {
            mData.add(RfidTagItem.Footer)
            notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * The last entry counts as a Footer when it is not an Item. After removeAt the count has
     * shrunk by one, so itemCount equals the removed index: with 4 entries the footer is at 3, the
     * size drops to 3, and notifyItemRemoved(3) is sent.
     */
    fun removeFooter() {
        if (mData.isNotEmpty() && mData[itemCount - 1] !is RfidTagItem.Item) {
            mData.removeAt(itemCount - 1)
            notifyItemRemoved(itemCount)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * This when has no else branch, so Item and Footer must cover every RfidTagItem subtype for it
     * to compile.
     */
    override fun getItemViewType(position: Int): Int = when (mData[position]) {
        is RfidTagItem.Item -> TYPE_TAG
        is RfidTagItem.Footer -> TYPE_MGM
    }

    /**
     * Returns mData itself, so changes made through the returned list skip the adapter's notify
     * calls.
     */
    fun getMData(): List<RfidTagItem> {
        return mData
    }

    /**
     * Any view type other than the two constants throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        return when (viewType) {
            TYPE_MGM -> {
                val binding = TransportationItemRfidMgmBinding.inflate(inflater, parent, false)
                RfidMgmHolder(binding)
            }
            TYPE_TAG -> {
                val binding = TransportationItemRfidListTagBinding.inflate(inflater, parent, false)
                RfidListHolder(binding)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * A holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is RfidListHolder -> {
                bindTag(holder, position)
            }
            is RfidMgmHolder -> {
                bindMgm(holder, position)
            }
        }
    }

    /**
     * The banner button reports the footer's bind-time position through the same listener the tag
     * cards use, so the caller tells them apart by position. isDuringMgmCampaign picks the image
     * and the three i18n texts.
     */
    private fun bindMgm(holder: RfidMgmHolder, position: Int) {
        holder.binding.run {
            root.background = ContextCompat.getDrawable(mContext, R.drawable.transportation_bg_white_grey_radius_4dp)
            btnMgmEntry.onThrottleClick {
                onItemClickListener?.onItemClick(it, position)
            }
            if (isDuringMgmCampaign) {
                ivMgmVisual.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.transportation_rfid_mgm_during_campaign_visual))
                i18n.run {
                    setMgmBannerTitleDuring(tvMgmTitle)
                    setMgmBannerMessageDuring(tvMgmSubtitle)
                    btnMgmEntry.text = mgmBannerButtonDuring
                }
            } else {
                ivMgmVisual.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.transportation_rfid_mgm_after_campaign_visual))
                i18n.run {
                    setMgmBannerTitleAfter(tvMgmTitle)
                    setMgmBannerMessageAfter(tvMgmSubtitle)
                    btnMgmEntry.text = mgmBannerButtonAfter
                }
            }
        }
    }

    private fun bindTag(holder: RfidListHolder, position: Int) {
        holder.binding.run {
            // The cast holds because only Item entries get TYPE_TAG and so an RfidListHolder.
            val item: RfidTagItem.Item = mData[position] as RfidTagItem.Item
            val bean = item.tag
            // Set for every status, even where tvTerminate is hidden. The same callback serves
            // terminate for ACTIVE and continue activation for the else branch, and it receives
            // the position captured at bind time.
            tvTerminate.onThrottleClick {
                onItemClickListener?.onItemClick(it, position)
            }
            tvMake.text = bean.vehicleMake
            tvRegNumber.text = bean.vehicleRegNo
            tvModelValue.text = bean.vehicleModel
            tvYearValue.text = bean.vehicleYear
            tvTypeValue.text = bean.vehicleType

            // Reset on every bind so a recycled holder does not keep a dot; only the ACTIVE branch
            // turns it back on.
            btnTagStatus.ivRedPoint.isVisible = false

            i18n.run {
                setItemType(tvType)
                setItemModel(tvModel)
                setItemYear(tvYear)
                setItemTagId(tvTagId)
            }
            tvTagIdValue.text = bean.rfidTagID
            ivCopyTagId.onThrottleClick {
                // The Copied toast appears only when copyToClipboard returns true.
                val toast = copyToClipboard(it.context, "RFID Tag ID", bean.rfidTagID)
                if (toast) {
                    Toast.makeText(it.context, provideToastCopy(), Toast.LENGTH_SHORT).show()
                }
            }
            // 按标签状态设置状态样式、标签ID、操作按钮和估值横幅，未知状态按 DRAFT 展示
            when (bean.rfidTagStatus) {
                "PENDING" -> {
                    // PENDING shows the tag id and copy icon but hides the date line, the
                    // terminate text and the value banner.
                    i18n.setStatus(btnTagStatus.tvStatus, bean.rfidTagStatus)
                    btnTagStatus.tvStatus.setTextColor(ContextCompat.getColor(mContext, CommonR.color.tngd_E19832))
                    btnTagStatus.tvStatus.background = ContextCompat.getDrawable(mContext, R.drawable.transportation_rect_orange)
                    tvTagId.visibility = View.VISIBLE
                    tvTagIdValue.visibility = View.VISIBLE
                    ivCopyTagId.visibility = tvTagIdValue.visibility
                    tvExtra.text = ""
                    tvExtra.visibility = View.GONE
                    holder.binding.tvTerminate.visibility = View.GONE
                    llEstimatedValueBanner.isVisible = false
                }
                "ACTIVE" -> {
                    i18n.setStatus(btnTagStatus.tvStatus, bean.rfidTagStatus)
                    btnTagStatus.tvStatus.setTextColor(ContextCompat.getColor(mContext, CommonR.color.tngd_3CAB2D))
                    btnTagStatus.tvStatus.background = ContextCompat.getDrawable(mContext, R.drawable.transportation_rect_green)
                    tvTagId.visibility = View.VISIBLE
                    tvTagIdValue.visibility = View.VISIBLE
                    ivCopyTagId.visibility = tvTagIdValue.visibility
                    tvExtra.showStatusDatetime(bean)

                    // When shown, the flag is stored under TAG_LIST_ACTIVE plus the tag id. For a
                    // login id A1 and tag T9 the key is TAG_LIST_ACTIVEA1T9.
                    if (bean.isShowRedDot) {
                        btnTagStatus.ivRedPoint.isVisible = true
                        // 本地化保存
                        rfidStorage.setIsShowRedDot(TAG_LIST_ACTIVE + bean.rfidTagID, true)
                    }

                    holder.binding.tvTerminate.run {
                        // terminationSwitch is read from RfidListActivity on each bind; it sets
                        // only visibility, and the text, colour and arrow below are set either
                        // way.
                        if (RfidListActivity.terminationSwitch) {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }

                        // A tag already pending termination gets gray text and a gray arrow. Any
                        // other ACTIVE tag gets the blue terminate-now style.
                        if (bean.pendingTermination) {
                            i18n.setItemPendingTermination(this)
                            setTextColor(colorFFB4B4B4)
                            setCompoundDrawables(null, null, grayDrawable, null)
                        } else {
                            i18n.setItemTerminateNow(this)
                            setTextColor(color0064FF)
                            setCompoundDrawables(null, null, blueDrawable, null)
                        }
                    }

                    // Title and range are filled in even when the banner is hidden;
                    // isHideEstimatedValueBanner decides visibility.
                    llEstimatedValueBanner.isVisible = !isHideEstimatedValueBanner(bean)
                    tvEstimatedValueTitle.text = i18n.estimatedValueTitle
                    tvEstimatedValueRange.text = i18n.getEstimatedValueRange(bean.minVal, bean.maxVal)

                    // The position passed here is dropped by the wrapper built in
                    // setOnItemClickListener, so the disclaimer callback gets no arguments.
                    ivDisclaimerInfo.onThrottleClick {
                        onDisclaimerClickListener?.onItemClick(it, position)
                    }
                }
                "REJECTED" -> {
                    // REJECTED, SUSPENDED and TERMINATED share the same red style, date line and
                    // hidden actions; only the status string passed to setStatus differs.
                    i18n.setStatus(btnTagStatus.tvStatus, bean.rfidTagStatus)
                    btnTagStatus.tvStatus.setTextColor(ContextCompat.getColor(mContext, CommonR.color.tngd_E36155))
                    btnTagStatus.tvStatus.background = ContextCompat.getDrawable(mContext, R.drawable.transportation_rect_red)
                    tvTagId.visibility = View.VISIBLE
                    tvTagIdValue.visibility = View.VISIBLE
                    ivCopyTagId.visibility = tvTagIdValue.visibility
                    tvExtra.showStatusDatetime(bean)
                    holder.binding.tvTerminate.visibility = View.GONE
                    llEstimatedValueBanner.isVisible = false
                }
                "SUSPENDED" -> {
                    i18n.setStatus(btnTagStatus.tvStatus, bean.rfidTagStatus)
                    btnTagStatus.tvStatus.setTextColor(ContextCompat.getColor(mContext, CommonR.color.tngd_E36155))
                    btnTagStatus.tvStatus.background = ContextCompat.getDrawable(mContext, R.drawable.transportation_rect_red)
                    tvTagId.visibility = View.VISIBLE
                    tvTagIdValue.visibility = View.VISIBLE
                    ivCopyTagId.visibility = tvTagIdValue.visibility
                    tvExtra.showStatusDatetime(bean)
                    holder.binding.tvTerminate.visibility = View.GONE
                    llEstimatedValueBanner.isVisible = false
                }
                "TERMINATED" -> {
                    i18n.setStatus(btnTagStatus.tvStatus, bean.rfidTagStatus)
                    btnTagStatus.tvStatus.setTextColor(ContextCompat.getColor(mContext, CommonR.color.tngd_E36155))
                    btnTagStatus.tvStatus.background = ContextCompat.getDrawable(mContext, R.drawable.transportation_rect_red)
                    tvTagId.visibility = View.VISIBLE
                    tvTagIdValue.visibility = View.VISIBLE
                    ivCopyTagId.visibility = tvTagIdValue.visibility
                    tvExtra.showStatusDatetime(bean)
                    holder.binding.tvTerminate.visibility = View.GONE
                    llEstimatedValueBanner.isVisible = false
                }
                else -> {
                    // Any status not matched above, including unknown ones, is shown as DRAFT,
                    // with the tag id row hidden and a continue-activation action instead.
                    i18n.setStatus(btnTagStatus.tvStatus, "DRAFT")
                    btnTagStatus.tvStatus.setTextColor(ContextCompat.getColor(mContext, CommonR.color.tngd_0064FF))
                    btnTagStatus.tvStatus.background = ContextCompat.getDrawable(mContext, R.drawable.transportation_rect_blue)
                    tvTagId.visibility = View.GONE
                    tvTagIdValue.visibility = View.GONE
                    ivCopyTagId.visibility = tvTagIdValue.visibility
                    tvExtra.text = ""
                    tvExtra.visibility = View.GONE
                    // This branch clears the compound drawable, so a recycled holder does not keep
                    // the arrow drawable from an ACTIVE bind.
                    holder.binding.tvTerminate.run {
                        visibility = View.VISIBLE
                        i18n.setItemContinueActivation(this)
                        setTextColor(color0064FF)
                        setCompoundDrawables(null, null, null, null)
                    }
                    llEstimatedValueBanner.isVisible = false
                }
            }
        }
    }

    /**
     * An empty statusDateTime hides the line and clears its text. Otherwise the status and the
     * reformatted time go to i18n.setStatusDateTime.
     */
    private fun TextView.showStatusDatetime(bean: RfidTag) {
        if (bean.statusDateTime.isEmpty()) {
            this.text = ""
            this.visibility = View.GONE
        } else {
            i18n.setStatusDateTime(this, bean.rfidTagStatus, bean.statusDateTime.getTime())
            this.visibility = View.VISIBLE
        }
    }

    /**
     * Only a string of exactly the form yyyy-MM-dd HH:mm:ss is rewritten, into day/month/year with
     * a 12-hour clock; anything else is returned unchanged.
     */
    private fun String.getTime() : String {
        val regex = Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")
        var newTime = this
        if (regex.matches(this)) {
            val year = this.substring(0, 4)
            val month = this.substring(5, 7)
            val day = this.substring(8, 10)
            val hour = this.substring(11, 13)
            // Indexes 14 to 18 take minutes and seconds together, so 15:04:05 becomes 03:04:05 PM.
            val minute = this.substring(14, 19)
            // The regex guarantees digits, so toInt cannot fail. Hour 0 becomes 12 AM, 1 to 11
            // keep their two digits, 12 is 12 PM, 13 to 21 get a leading zero (15 becomes 03), and
            // 22 and 23 become 10 and 11.
            val hourNum = hour.toInt()
            newTime = if (hourNum == 0) {
                "$day/$month/$year, 12:$minute AM"
            } else if (hourNum in 1..11) {
                "$day/$month/$year, $hour:$minute AM"
            } else if (hourNum == 12) {
                "$day/$month/$year, 12:$minute PM"
            } else if (hourNum in 13..21) {
                "$day/$month/$year, 0${hourNum - 12}:$minute PM"
            } else if (hourNum > 21) {
                "$day/$month/$year, ${(hourNum - 12)}:$minute PM"
            } else {
                this
            }
        }
        return newTime
    }

    /**
     * The banner is hidden when the feature is disabled, when the tag is pending termination, or
     * when either value bound is null or empty.
     */
    private fun isHideEstimatedValueBanner(tag: RfidTag): Boolean {
        if (isMyTukarDisabled || tag.pendingTermination || tag.minVal.isNullOrEmpty() || tag.maxVal.isNullOrEmpty()) {
            return true
        }
        return false
    }

    /**
     * Toast text comes from translate for the rfid.tagid.toast.copied key, with Copied as the
     * second argument.
     */
    private fun provideToastCopy(): String {
        return translate("rfid.tagid.toast.copied", "Copied")
    }

    /**
     * Calling this again replaces both callbacks. Tag and banner taps reach listener with the
     * adapter position, while the disclaimer callback receives neither the view nor the position.
     */
    fun setOnItemClickListener(listener: (position: Int) -> Unit, disclaimerOnClick: () -> Unit) {
        onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                listener(position)
            }
        }
        onDisclaimerClickListener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                disclaimerOnClick()
            }
        }
    }
}
