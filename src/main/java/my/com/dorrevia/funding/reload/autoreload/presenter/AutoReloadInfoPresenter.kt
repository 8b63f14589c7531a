/*
 * Switches auto reload for the logged-in account. clickedToggleButton reads the account id,
 * session id and program code from the login storage provider, sends the switch request, and shows
 * loading for the length of the call. A returned autoreload value goes to the view as the new
 * activation status, and a missing one shows the activation failure page instead. Failures are
 * routed by their status code.
 */
package my.com.dorrevia.funding.reload.autoreload.presenter

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.funding.reload.autoreload.contract.IAutoReloadInfoFragment
import my.com.dorrevia.funding.reload.autoreload.rpc.GetSwithAutoReloadResult
import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService
import my.com.dorrevia.member.ILoginStorage

class AutoReloadInfoPresenter(private val autoReloadService: IAutoReloadService) :
    BasePresenter<IAutoReloadInfoFragment.View>(), IAutoReloadInfoFragment.Presenter {

    override fun clickedToggleButton() {
        // The login storage is looked up again on every click, so each request carries the session
        // values current at that moment.
        val loginStorage = provider(ILoginStorage::class.java)
        autoReloadService.switchAutoReload(
            loginStorage.getAccountId(),
            loginStorage.getSessionId(),
            loginStorage.getProgramCode()
        )
            .enqueue(object : OpMpListener<GetSwithAutoReloadResult> {
                override fun onStart() {
                    mView?.showLoading()
                }

                override fun onFinish() {
                    mView?.hideLoading()
                }

                override fun onSuccess(result: GetSwithAutoReloadResult) {
                    result.autoreload?.let { autoReloadData ->
                        mView?.displayAutoReloadActivationStatus(autoReloadData)
                    } ?: run { mView?.displayActivationFailurePage() }
                }

                override fun onFailure(cause: OpMpException) {
                    // "RJ" leads to the risk-reject result and "1002" to the limit state with
                    // false. Every other status shows the exception's default message.
                    when (cause.status) {
                        "RJ" -> mView?.onDisplayRiskRejectResult()
                        "1002" -> mView?.onLimit(false)
                        else -> {
                            mView?.displayErrorMessage(cause.defaultMsg)
                        }
                    }
                }
            })
    }
}
