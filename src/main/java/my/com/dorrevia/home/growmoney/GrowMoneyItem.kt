/*
 * A grow-money entry as the corner-mark bottom sheet shows it. The repository fills its fields
 * from JSON or from defaults and sets a corner mark on it. The sheet then reads the id, translated
 * text and icon through the CornerMarkItem overrides, and calls onClick when the entry is tapped.
 */
package my.com.dorrevia.home.growmoney

import android.widget.ImageView
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.common.view.adaptivebottomsheet.CornerMarkItem
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark
import java.io.Serializable

class GrowMoneyItem : Serializable, CornerMarkItem {

    var moduleId = ""
    var url = ""
    var iconId = 0
    var title = ""
    var titleKey = ""
    var desc = ""
    var descKey = ""
    var icon = ""
    var cornerMark: CdpCornerMark? = null

    override fun onClick() {
        // Flags the attached mark as clicked and does nothing when the entry has no mark.
        cornerMark?.isOnClick = true
    }

    override fun queryCornerMark(): CdpCornerMark? {
        return cornerMark
    }

    override fun queryId(): String {
        return moduleId
    }

    override fun queryTitle(): String {
        return translate(titleKey, title)
    }

    override fun queryDesc(): String {
        return translate(descKey, desc)
    }

    override fun showIcon(view: ImageView) {
        // Default entries always have a blank icon, so they show iconId, the local resource that
        // GrowMoneyRepository.filterItem copies from the mapping table; otherwise iconId stays 0.
        if (icon.isBlank()) {
            view.setImageResource(iconId)
        } else {
            ImageLoadUtils.load(view.context, icon, view)
        }
    }
}
