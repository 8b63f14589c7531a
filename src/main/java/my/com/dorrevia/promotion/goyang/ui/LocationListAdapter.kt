/*
 * Binds two kinds of rows: outlet rows with name, address, distance and a directions button, and a
 * button row that leads to reward details through a callback. The row kind comes from
 * item.itemType matched against TYPE_NORMAL or TYPE_BTN; any other value binds nothing.
 * setActivity and setI18n must be called before the first row is bound, because both fields are
 * lateinit and convert reads them.
 */
package my.com.dorrevia.promotion.goyang.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.h5.bridge.TngdOpenMapNavigationPanelBridge
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.promotion.R

class LocationListAdapter :
    BaseMultiItemQuickAdapter<NearbyLocationUiModel, BaseViewHolder>() {

    private lateinit var activity: FragmentActivity
    private var callBack: (() -> Unit)? = null
    private lateinit var i18n: GoYangResultI18n

    /**
     * Maps each item type to the layout that BaseMultiItemQuickAdapter inflates for it.
     */
    init {
        addItemType(TYPE_NORMAL, R.layout.merchant_geo_item_layout)
        addItemType(TYPE_BTN, R.layout.sub_layout_bottom_btn)
    }

    fun setActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    fun setI18n(i18n: GoYangResultI18n) {
        this.i18n = i18n
    }

    /**
     * Replaces any earlier callback. Until one is set, the detail button does nothing.
     */
    fun setOnDetailClickListener(
        callBack: () -> Unit
    ) {
        this.callBack = callBack
    }

    override fun convert(holder: BaseViewHolder, item: NearbyLocationUiModel) {
        when (item.itemType) {
            TYPE_NORMAL -> {
                // Distance is shown as a raw number plus "m": 120 becomes "120m".
                holder.setText(R.id.title_text, item.data.outletName)
                    .setText(R.id.address_text, item.data.address)
                    .setText(R.id.distance_text, item.data.distance.toString() + "m")
                    .setText(R.id.btn_navigate, i18n.directions())
                    .getView<View>(R.id.btn_navigate).onThrottleClick {
                        // The outlet data is turned into a fastjson JSONObject and handed to the
                        // map bridge with the activity.
                        val openMapNavigationPanelBridge = TngdOpenMapNavigationPanelBridge()
                        openMapNavigationPanelBridge.extCallGotoLocation(
                            activity, JSON.toJSON(item.data) as JSONObject
                        )
                    }
            }

            // Uses the reward CTA label from i18n and invokes the detail callback on a throttled
            // click.
            TYPE_BTN -> {
                holder.setText(R.id.btn_goto_detail, i18n.rewardsCta())
                holder.getView<View>(R.id.btn_goto_detail).onThrottleClick {
                    callBack?.invoke()
                }
            }
        }
    }
}
