/*
 * Supplies CreationExtras on invoke: the given producer's result if a producer is passed,
 * otherwise the host activity's default extras; requireActivity throws when the fragment has no
 * activity.
 */
package my.com.dorrevia.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider2(private val extrasProducer:Function0<CreationExtras>?, private val fragment:Fragment):Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override final fun invoke(): CreationExtras {
        val extras:CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        return extras
    }
}
