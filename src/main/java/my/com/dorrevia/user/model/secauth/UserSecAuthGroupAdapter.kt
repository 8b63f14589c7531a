/*
 * Binds SecAuthItem rows into three layouts chosen by itemType. convert hides rows marked
 * invisible, or fills in the title, description and label and then the switch, radio or arrow.
 * Localized strings are cached per resource id until notifyI18nChanged clears the cache and
 * rebinds every row. Switch clicks go to the listener, which SafeUserSecAuthItemAdapterListener
 * can wrap to drop rapid repeats.
 */
package my.com.dorrevia.user.model.secauth

import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.refreshFonts
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.user.R

class UserSecAuthGroupAdapter : BaseMultiItemQuickAdapter<SecAuthItem, BaseViewHolder>() {

    /**
     * This cache maps a localId to its resolved text.
     */
    private val i18nSparseArray: SparseArray<String> = SparseArray<String>()

    var listener: UserSecAuthItemAdapterListener? = null

    init {
        addItemType(SecAuthItem.TYPE_NORMAL, R.layout.user_secauth_normal_item_layout)
        addItemType(SecAuthItem.TYPE_SWITCH, R.layout.user_secauth_switch_item_layout)
        addItemType(SecAuthItem.TYPE_RADIO, R.layout.user_secauth_radio_item_layout)
    }

    /**
     * A cached value is returned without looking up the copywriting store again. Two I18n values
     * that share a localId but have different keys therefore get the same text.
     */
    private fun getI18nText(i18n: I18n): String = i18n.run {
        val resId = localId
        val copyWritingId = key
        var text = i18nSparseArray.get(resId)
        if (text == null) {
            // The store is queried by key, and the string resource for localId is passed as the
            // fallback.
            text = TNGLanguageStoreManager.getCopyWritingString(copyWritingId, context.getString(resId))
            i18nSparseArray.put(resId, text)
        }
        return text
    }

    private fun setContentView(holder: BaseViewHolder, item: SecAuthItem) {
        // titleI18n must be non-null for every row that is bound, or the !! throws. Rows without a
        // description or label get those views hidden.
        holder.setText(R.id.tvTitle, getI18nText(item.titleI18n!!))
            .setGone(R.id.tvDesc, item.descriptionI18n == null)
            .setGone(R.id.tvLabel, item.labelI18n == null)
        item.descriptionI18n?.let {
            holder.setText(R.id.tvDesc, getI18nText(it))
            refreshFonts(holder.getView(R.id.tvDesc))
        }
        if (item.labelI18n != null) {
            holder.setText(R.id.tvLabel, getI18nText(item.labelI18n!!))
            // Only the Positive and Neutral modes set a background and text color. Any other mode,
            // including null, leaves the label styled as the view already is.
            when (item.labelMode) {
                LabelMode.Positive -> {
                    holder.setBackgroundResource(R.id.tvLabel, R.drawable.user_shape_dfffe2_solid_r4)
                    holder.setTextColor(R.id.tvLabel, ContextCompat.getColor(holder.itemView.context, my.com.dorrevia.common.R.color.tngd_0D8544))
                }
                LabelMode.Neutral -> {
                    holder.setBackgroundResource(R.id.tvLabel, R.drawable.user_shape_fff8e5_solid_r4)
                    holder.setTextColor(R.id.tvLabel, ContextCompat.getColor(holder.itemView.context, my.com.dorrevia.common.R.color.tngd_F1770F))
                }
                else -> {
                }
            }
        }

        refreshFonts(holder.getView(R.id.tvTitle))
        refreshFonts(holder.getView(R.id.tvLabel))
    }

    /**
     * The row is changed only when its visibility differs. A hidden row also gets a height of 0 so
     * that it takes no space in the list, and showing it again restores WRAP_CONTENT.
     */
    private fun setItemVisibility(itemView: View, visibility: Int) {
        if (itemView.visibility != visibility) {
            val lp = itemView.layoutParams
            if (visibility == View.VISIBLE) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.visibility = View.VISIBLE
            } else {
                lp.height = 0
                itemView.visibility = View.GONE
            }
        }
    }

    /**
     * After the cache is cleared, the rebind looks up every string again in the current language.
     */
    fun notifyI18nChanged() {
        i18nSparseArray.clear()
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: SecAuthItem) {
        // A hidden row returns before any binding, so its views keep whatever text they held
        // before.
        if (!item.visible) {
            setItemVisibility(holder.itemView, View.GONE)
            return
        }
        when (item.itemType) {
            SecAuthItem.TYPE_NORMAL -> {
                setContentView(holder, item)
                holder.setGone(R.id.ivRightArrow, !item.rightArrowVisible)
            }
            SecAuthItem.TYPE_SWITCH -> {
                setContentView(holder, item)
                // The cast relies on TYPE_SWITCH being reported only by SecAuthSwitchItem.
                val item = item as SecAuthSwitchItem
                holder.getView<SwitchCompat>(R.id.sc_secAuthSwitchToggle).apply {
                    isChecked = item.isChecked
                    setOnClickListener {
                        listener?.onSwitchClicked(item.key)
                        // The full rebind resets the toggle to item.isChecked. The listener
                        // therefore has to update the item if the new state is to remain after the
                        // click.
                        notifyI18nChanged()//刷新文案，把状态改一下
                    }
                }
            }
            SecAuthItem.TYPE_RADIO -> {
                setContentView(holder, item)
                val item = item as SecAuthRadioItem
                holder.getView<RadioButton>(R.id.rb).apply {
                    isChecked = item.isChecked
                }
            }
        }
        // A recycled holder that was hidden for an earlier item is made visible and given its
        // height back here.
        setItemVisibility(holder.itemView, View.VISIBLE)
    }

    /**
     * Wraps another listener and forwards a switch click only if at least defaultInterval
     * milliseconds have passed since the last forwarded click.
     */
    class SafeUserSecAuthItemAdapterListener(private var defaultInterval: Int = 1000, private val listener: UserSecAuthItemAdapterListener) : UserSecAuthItemAdapterListener {
        private var lastTimeClicked: Long = 0
        override fun onSwitchClicked(key: SecAuthItem.Key) {
            if (TngDeviceUtils.disableFastClickForTesting) {
                listener.onSwitchClicked(key)
                return
            }
            // For example, with the 1000 ms default, a click at 5000 ms is forwarded, one at 5600
            // ms is dropped, and one at 6100 ms is forwarded. A dropped click does not move
            // lastTimeClicked.
            if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) return
            lastTimeClicked = SystemClock.elapsedRealtime()
            listener.onSwitchClicked(key)
        }
    }

    interface UserSecAuthItemAdapterListener {
        fun onSwitchClicked(key: SecAuthItem.Key)
    }
}
