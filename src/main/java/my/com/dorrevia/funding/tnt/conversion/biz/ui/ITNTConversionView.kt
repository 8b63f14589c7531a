/*
 * Contract a host screen implements so TNTConversionViewDelegate can drive it. The delegate uses
 * it as the LifecycleOwner for LiveData, asks it for the reload button, banner and drawer texts,
 * and pushes loading state and the transferable limit back into it.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferableLimit

interface ITNTConversionView : LifecycleOwner {

    /**
     * 驱动可用余额刷新的生命周期持有者，不一定是[AbsTNTConversionViewModel]的持有者。
     *
     * [TNTConversionViewDelegate]观察其生命周期，并据此调用[AbsTNTConversionViewModel.onResume]、
     * [AbsTNTConversionViewModel.onRestart]等方法来查询可用余额。
     */
    fun balanceRefreshLifecycleOwner(): LifecycleOwner

    /**
     * Implementations may throw here. onTransactionAmountChanged catches the exception and logs
     * it, and the banner update that follows is then skipped.
     */
    @Throws(UnsupportedOperationException::class)
    fun getReloadButtonView(): View

    @Throws(UnsupportedOperationException::class)
    fun getTntConversionBanner(): TNTConversionBannerView

    fun getConversionDrawerI18n(minConvertAmountDollar: String): ITNTConversionDrawerI18n

    /**
     * 本View可用余额刷新完毕或者TNT换算进行前准备完毕
     */
    fun hideLoading()

    fun showLoading()

    fun updateMaxTransferableBalance(transferableLimit: TransferableLimit)

    fun onTNTViewDelegateCreated()
}
