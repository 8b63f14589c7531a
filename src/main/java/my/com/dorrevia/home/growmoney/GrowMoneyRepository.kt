/*
 * Builds the grow-money entries for the home page. It parses the configured JSON array, falling
 * back to four built-in entries, and keeps only entries whose id passes the mapping table or the
 * visibility and emergency checks. The filtered result is cached on the first getList call.
 * updateCornerMark then writes a corner mark onto each cached entry.
 */
package my.com.dorrevia.home.growmoney

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.amcs.homeGrowMoneyDetail
import my.com.dorrevia.common.aliservice.amcs.isShowToUser
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.home.utils.HomeMappingTable
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark
import java.util.Locale

class GrowMoneyRepository {
    private var list: List<GrowMoneyItem>? = null
    private val defaultList = listOf(
        createItem(
            "MMF", TEXT_GM_MMF_TITLE,
            GROW_MONEY_MMF_TITLE, TEXT_GM_MMF_DESC, GROW_MONEY_MMF_DESC
        ),
        createItem(
            "GOINVEST", TEXT_GM_GOINVEST_TITLE,
            GROW_MONEY_GOINVEST_TITLE, TEXT_GM_GOINVEST_DESC, GROW_MONEY_GOINVEST_DESC
        ),
        createItem(
            "ASNB", TEXT_GM_ASNB_TITLE,
            GROW_MONEY_ASNB_TITLE, TEXT_GM_ASNB_DESC, GROW_MONEY_ASNB_DESC
        ),
        createItem(
            "GOEMAS", TEXT_GM_EMAS_TITLE,
            GROW_MONEY_EMAS_TITLE, TEXT_GM_EMAS_DESC, GROW_MONEY_EMAS_DESC
        )
    )

    private fun createItem(
        serviceId: String,
        title: String,
        titleKey: String,
        desc: String,
        descKey: String,
        icon: String? = null,
        url: String? = null
    ): GrowMoneyItem {
        val item = GrowMoneyItem()
        item.moduleId = serviceId
        item.title = title
        item.titleKey = titleKey
        item.desc = desc
        item.descKey = descKey
        // toValidString turns the null defaults into strings, so fields like icon never hold null.
        item.icon = toValidString(icon)
        item.url = toValidString(url)
        return item
    }

    private val amcsListOrDefault
        get() = toValidString(homeGrowMoneyDetail()).run {
            try {
                // An empty array and a parse error both lead to the four built-in entries.
                fromJsonArray(this, GrowMoneyItem::class.java).takeIf { it.isNotEmpty() } ?: defaultList
            } catch (e: Exception) {
                defaultList
            }
        }


    @VisibleForTesting
    fun checkItemVisible(serviceId: String): Boolean {
        // For id "GOEMAS" the switch checked is "in-app-service-goemas". takeIf yields null unless
        // the entry is shown and its emergency mode is not disabled, and the elvis maps that null
        // to false.
        return isShowToUser("in-app-service-${serviceId.lowercase(Locale.ROOT)}").takeIf { showToUser ->
            showToUser && !TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
                serviceId, ""
            ).isDisable()
        } ?: false
    }

    @VisibleForTesting
    fun filterItem(item: GrowMoneyItem) = item.moduleId.run {
        when {
            isBlank() -> false
            else -> HomeMappingTable.getHomeServiceBeanByTagOrID(this)?.let {
                item.iconId = it.icon
                it.isShow
            } ?: checkItemVisible(this)
        }
    }

    fun getList(): List<GrowMoneyItem> {
        if (list == null) {
            // The list is built once per repository instance, so later config changes do not reach
            // an instance that already holds a list.
            list = amcsListOrDefault.filter(::filterItem)
        }
        return list!!
    }

    fun updateCornerMark(list: List<CdpCornerMark>) {
        getList().forEach { item ->
            item.cornerMark = list.firstOrNull { item.moduleId.equals(it.name, true) }
        }
    }
}
