/*
 * Acts as a factory through which callers obtain payment components by interface: a BlueTap error
 * executor, a QR code rate dialog and several view models. The view models come back wrapped in
 * Lazy, so callers read value to get the instance. Each view model getter takes the Fragment or
 * ComponentActivity it is requested for.
 */
package my.com.dorrevia.payment.api

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.payment.api.common.IAcProcessRateFlow
import my.com.dorrevia.payment.api.common.IQrCodeRateDialog
import my.com.dorrevia.payment.api.viewmodel.IBlueTapMainViewModel
import my.com.dorrevia.payment.api.viewmodel.IFastPaymentViewModel
import my.com.dorrevia.payment.api.viewmodel.IGnTpaCashierViewModel
import my.com.dorrevia.payment.api.viewmodel.IPaymentGnRegionViewModel
import my.com.dorrevia.payment.api.viewmodel.IScanDynamicQrViewModel
import my.com.dorrevia.payment.api.viewmodel.ITpaCashierViewModel

interface IPaymentProvider : IPrototype {
    /**
     * The error executor is built from a FragmentManager, a LifecycleOwner and the BlueTap i18n
     * strings.
     */
    fun getBlueTapErrorExecutor(
        fm: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        i18n: IConsolidateBlueTapI18n,
    ): IBlueTapErrorExecutor

    /**
     * Both rateFlow and result are nullable, and result is typed only as Any.
     */
    fun getQrCodeRateDialog(
        context: Context,
        rateFlow: IAcProcessRateFlow?,
        result: Any?,
    ): IQrCodeRateDialog


    fun getScanDynamicQrViewModel(
        fragment: Fragment,
    ): Lazy<IScanDynamicQrViewModel>

    /**
     * The GN region view model has two overloads, one taking a ComponentActivity and one taking a
     * Fragment.
     */
    fun getPaymentGnRegionViewModel(
        activity: ComponentActivity,
    ): Lazy<IPaymentGnRegionViewModel>

    fun getPaymentGnRegionViewModel(
        fragment: Fragment,
    ): Lazy<IPaymentGnRegionViewModel>

    fun getTpaCashierViewModel(
        fragment: Fragment,
    ): Lazy<ITpaCashierViewModel>

    fun getGnTpaCashierViewModel(
        fragment: Fragment,
    ): Lazy<IGnTpaCashierViewModel>

    fun getFastPaymentViewModel(
        fragment: Fragment,
    ): Lazy<IFastPaymentViewModel>

    fun getBlueTapViewModel(
        fragment: Fragment,
    ): Lazy<IBlueTapMainViewModel>
}
