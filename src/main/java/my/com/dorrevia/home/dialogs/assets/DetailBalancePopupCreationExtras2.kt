/*
 * Returns the extras from extrasProducer when that producer exists and yields non-null; otherwise
 * it returns the host activity's default ViewModel creation extras. requireActivity throws when
 * the fragment is detached.
 */
package my.com.dorrevia.home.dialogs.assets

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class DetailBalancePopupCreationExtras2(val extrasProducer: Function0<CreationExtras?>?,
                                                 val `$this_activityViewModels`: Fragment
):Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: `$this_activityViewModels`.requireActivity()
            .defaultViewModelCreationExtras
    }

}
