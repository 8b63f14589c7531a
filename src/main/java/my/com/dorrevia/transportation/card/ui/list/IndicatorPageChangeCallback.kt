/*
 * Keeps the card pager's indicator in step with the page the user has selected.
 */
package my.com.dorrevia.transportation.card.ui.list

import androidx.viewpager2.widget.ViewPager2

class IndicatorPageChangeCallback(
    private val listSize: Int,
    private val activity: Ev2CardListActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Only positions inside the list move the indicator; with listSize 3, position 3 is
        // ignored.
        if (listSize > position) {
            activity.changeIndicator(position)
        }
    }
}
