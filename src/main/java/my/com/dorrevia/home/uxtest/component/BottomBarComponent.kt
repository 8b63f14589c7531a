/*
 * Offers the bottom-navigation section only while the bottom bar config has tabs, and drops it
 * from a shown set when there are none.
 */
package my.com.dorrevia.home.uxtest.component

import my.com.dorrevia.home.bottombar.HomeBottomBarAmcsCenter

/**
 * bottom bar to config entry
 */
class BottomBarComponent : IUxTestComponent {
    override fun defaultSections(): List<String> {
        if (HomeBottomBarAmcsCenter.getBottomBarTabs().isEmpty()) return emptyList()

        return listOf(selfSection())
    }

    override fun removeUnSupport(showSections: MutableSet<String>) {
        // The set is left untouched unless it holds this section and no tabs exist.
        if (showSections.contains(selfSection()) && !defaultSections().contains(selfSection())) {
            showSections.remove(selfSection())
        }
    }

    override fun selfSection(): String {
        return "SECTION_BOTTOM_NAVI"
    }
}
