/*
 * Supplies the base update-reminder dialog with the texts from Ev2UpdateReminderI18n. The positive
 * button opens the store listing for a fixed package id, using the store package name from
 * StorePackageNameUtil.
 */
package my.com.dorrevia.transportation.card.util.updatereminder

import my.com.dorrevia.common.util.navigateToLaunchAppStore
import my.com.dorrevia.common.version.updatereminder.BaseUpdateReminderDialogFragment
import my.com.dorrevia.common.version.updatereminder.IUpdateReminderDialogI18n
import my.com.dorrevia.common.version.updatereminder.StorePackageNameUtil

class Ev2UpdateReminderDialogFragment: BaseUpdateReminderDialogFragment() {

    override val i18n: IUpdateReminderDialogI18n = Ev2UpdateReminderI18n()

    override fun onPositiveBtnClick() {
        // requireContext throws if the fragment is detached, so this only works while the dialog
        // is attached.
        navigateToLaunchAppStore(requireContext(), "my.com.dorrevia.ewallet", storePackageName = StorePackageNameUtil.storePackageName)
    }
}
