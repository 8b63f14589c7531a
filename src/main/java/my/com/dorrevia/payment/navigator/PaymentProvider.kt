/*
 * Hands out concrete payment components behind the api interfaces, so callers depend only on those
 * interfaces. View-model getters return androidx Lazy delegates, which create nothing until the
 * value is read; for fragments that read must come after attachment to an activity. The error
 * executor and rate dialog getters build a new object on every call. The class keeps no state of
 * its own.
 */
package my.com.dorrevia.payment.navigator

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.payment.api.IBlueTapErrorExecutor
import my.com.dorrevia.payment.api.IConsolidateBlueTapI18n
import my.com.dorrevia.payment.api.IPaymentProvider
import my.com.dorrevia.payment.api.common.IAcProcessRateFlow
import my.com.dorrevia.payment.api.common.IQrCodeRateDialog
import my.com.dorrevia.payment.api.viewmodel.IBlueTapMainViewModel
import my.com.dorrevia.payment.api.viewmodel.IFastPaymentViewModel
import my.com.dorrevia.payment.api.viewmodel.IGnTpaCashierViewModel
import my.com.dorrevia.payment.api.viewmodel.IPaymentGnRegionViewModel
import my.com.dorrevia.payment.api.viewmodel.IScanDynamicQrViewModel
import my.com.dorrevia.payment.api.viewmodel.ITpaCashierViewModel
import my.com.dorrevia.payment.bluetap.ui.components.BlueTapErrorExecutor
import my.com.dorrevia.payment.bluetap.viewmodel.BlueTapMainViewModel
import my.com.dorrevia.payment.common.PaymentGnRegionViewModel
import my.com.dorrevia.payment.common.QrCodeRateDialog
import my.com.dorrevia.payment.scanqr.viewmodel.FastPaymentViewModel
import my.com.dorrevia.payment.scanqr.viewmodel.ScanDynamicQrViewModel
import my.com.dorrevia.payment.tpa.viewmodel.GnTpaCashierViewModel
import my.com.dorrevia.payment.tpa.viewmodel.TpaCashierViewModel

class PaymentProvider : IPaymentProvider {

    override fun getBlueTapErrorExecutor(
        fm: FragmentManager, lifecycleOwner: LifecycleOwner, i18n: IConsolidateBlueTapI18n
    ): IBlueTapErrorExecutor {
        return BlueTapErrorExecutor(fm, lifecycleOwner, i18n)
    }

    /**
     * Scoped to the fragment's own ViewModelStore, so the instance lives as long as that fragment
     * and is not shared with sibling fragments.
     */
    override fun getBlueTapViewModel(fragment: Fragment): Lazy<IBlueTapMainViewModel> {
        return fragment.viewModels<BlueTapMainViewModel>()
    }

    override fun getFastPaymentViewModel(fragment: Fragment): Lazy<IFastPaymentViewModel> {
        return fragment.viewModels<FastPaymentViewModel>()
    }

    override fun getGnTpaCashierViewModel(fragment: Fragment): Lazy<IGnTpaCashierViewModel> {
        return fragment.viewModels<GnTpaCashierViewModel>()
    }

    /**
     * Uses the host activity's store, so all fragments of one activity, and the ComponentActivity
     * overload below called on that activity, resolve the same PaymentGnRegionViewModel instance.
     */
    override fun getPaymentGnRegionViewModel(fragment: Fragment): Lazy<IPaymentGnRegionViewModel> {
        return fragment.activityViewModels<PaymentGnRegionViewModel>()
    }

    /**
     * rateFlow and result may be null and are forwarded unchecked.
     */
    override fun getQrCodeRateDialog(
        context: Context,
        rateFlow: IAcProcessRateFlow?,
        result: Any?
    ): IQrCodeRateDialog {
        return QrCodeRateDialog(context, rateFlow, result)
    }

    override fun getScanDynamicQrViewModel(fragment: Fragment): Lazy<IScanDynamicQrViewModel> {
        return fragment.viewModels<ScanDynamicQrViewModel>()
    }

    override fun getTpaCashierViewModel(fragment: Fragment): Lazy<ITpaCashierViewModel> {
        return fragment.viewModels<TpaCashierViewModel>()
    }

    /**
     * Activity-scoped counterpart of the fragment overload; the instance survives configuration
     * changes and is cleared when the activity finishes for good.
     */
    override fun getPaymentGnRegionViewModel(activity: ComponentActivity): Lazy<IPaymentGnRegionViewModel> {
        return activity.viewModels<PaymentGnRegionViewModel>()
    }

}
