/*
 * Sets the home screen's top-edge gradient protection to one of two library colours, chosen by the
 * flag HomeListActivity collects from its view model.
 */
package my.com.dorrevia.home.ui

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.insets.GradientProtection
import androidx.core.view.insets.Protection
import my.com.dorrevia.ewallet.library.ui.R

class ProtectionLayoutStatusBarUpdater(private val activity: HomeListActivity) {
    fun update(checked: Boolean) {
        ContextCompat.getColor(
            activity,
            if (checked) {
                R.color.tngd_FFFFFF
            } else {
                R.color.tngd_005ABE
            }
        ).let {
            val gradientProtection = GradientProtection(WindowInsetsCompat.Side.TOP, it)
            // Each update replaces the layout's whole protection list with this single gradient.
            activity.binding.protectionLayout.setProtections(listOf<Protection>(gradientProtection))
        }

    }
}
