package my.com.dorrevia.merchant.near_me.shops.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the given extras, falling back to the host activity's default [CreationExtras].
 */
private class ActivityViewModelExtrasProducer(
    private val extrasProducer: (()->CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Extras come from the supplied producer, and the activity's defaults are used only when
        // it is absent or returns null.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
