/*
 * Binds a host implementing ITNTConversionView to an AbsTNTConversionViewModel, registering itself
 * on the host's balance-refresh lifecycle at construction. Lifecycle callbacks forward to the view
 * model's onCreate, onResume and onRestart when auto requests are on. onCreate also connects the
 * view model's LiveData to the view's balance and loading methods. The host calls
 * onTransactionAmountChanged on each input change, and calls startConversionIfNeeded before
 * continuing.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.JvmOverloads
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.tnt.conversion.sdk.ITNTConversionSDK
import my.com.dorrevia.funding.tnt.conversion.sdk.TNTConversionListener

/**
 * 外部的[Fragment]，[Activity]等宿主容器需要实现[ITNTConversionView]接口才能够绑定[TNTConversionViewDelegate]。
 * [ITNTConversionView]接口描述一组TNT换算所依赖的组件。
 *
 * 输入框内输入金额改变时，调用[onTransactionAmountChanged]方法，判断是否显示TNT入口或者切换到重新询价按钮；
 * [onResume]同外部容器的[Fragment.onResume]或者[Activity.onResume]等保持同步，以便刷新一次可用余额。
 */
class TNTConversionViewDelegate @JvmOverloads constructor(
    private val view: ITNTConversionView,
    private val viewModel: AbsTNTConversionViewModel,
    /**
     * [ITNTConversionView.balanceRefreshLifecycleOwner]对应的对象不一定是[viewModel]的生命周期持有对象。
     * 外部对[viewModel]的生命周期绑定由本构造参数控制，默认绑定；外部也可以自行主动调用[viewModel]的生命周期
     * 相关方法，绕过本构造参数，独立控制。
     */
    private val autoRequestBalanceWithLifecycle: Boolean = true
) : DefaultLifecycleObserver {

    /**
     * Tells a first start apart from a start after a stop. Because it begins false, the first
     * onStart never triggers onRestart.
     */
    private var stopped = false

    init {
        // A LifecycleRegistry replays missed events to a newly added observer, so a delegate built
        // after the owner is created still gets onCreate.
        view.balanceRefreshLifecycleOwner().lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (autoRequestBalanceWithLifecycle) viewModel.onCreate()
        // Observers are bound to the view's own lifecycle, not the balance-refresh owner. The !!
        // throws if a null limit is posted.
        viewModel.maxTransferableBalanceState.observe(view) {
            view.updateMaxTransferableBalance(it!!)
        }
        viewModel.loadingState.observe(view) {
            if (it) view.showLoading() else view.hideLoading()
        }
        // Called only after both observers are attached.
        view.onTNTViewDelegateCreated()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (autoRequestBalanceWithLifecycle) viewModel.onResume()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Example: onStart, then onStop sets stopped, then the next onStart calls onRestart and
        // resets the flag. Without the flag, the very first start would also count as a restart.
        if (autoRequestBalanceWithLifecycle && stopped) {
            viewModel.onRestart()
        }
        stopped = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        stopped = true
    }

    fun onTransactionAmountChanged(inputAmount: String) {
        try {
            // Both updates share one try, so an exception from the reload button also skips the
            // banner.
            view.getReloadButtonView()
                .setVisibility(if (viewModel.needReload(inputAmount)) View.VISIBLE else View.GONE)
            view.getTntConversionBanner()
                .setVisibility(if (viewModel.needTNTConversion(inputAmount)) View.VISIBLE else View.GONE)
        } catch (error: UnsupportedOperationException) {
            LogUtils.e(error, true)
        }
    }

    /**
     * 需要TNT换算时，换算确认后以分为单位的金额回调[next]；无需换算时以`null`回调[next]。
     */
    fun startConversionIfNeeded(
        inputAmount: String,
        activity: FragmentActivity,
        next: (Int?) -> Unit
    ) {
        // Uses the same check as the banner's visibility, so the flow starts exactly when the
        // banner is shown for this input.
        if (viewModel.needTNTConversion(inputAmount)) {
            // Loading is hidden when the drawer shows or the consult fails. onConversionConfirmed
            // does not hide it.
            view.showLoading()
            ITNTConversionSDK.getInstance()
                .startConversion(
                    activity,
                    viewModel.buildConversionModel(inputAmount,
                        view.getConversionDrawerI18n(viewModel.calcMinConvertAmount(inputAmount).toString())),
                    object : TNTConversionListener {
                        override fun onConvertConsultFailed(errorCode: String) {
                            view.hideLoading()
                            ConvertConsultFailedDialog().showWithLifecycle(activity, null)
                        }

                        override fun onConversionDrawerShow() {
                            view.hideLoading()
                        }

                        override fun onConversionConfirmed(amount: TngAmount) {
                            // centValue is passed as is; per the doc comment it is in cents, so an
                            // amount of 12.50 arrives as 1250.
                            next(amount.centValue)
                        }
                    }
                )
        } else {
            // With no conversion needed, next runs at once with null and no loading is shown.
            next(null)
        }
    }

}
