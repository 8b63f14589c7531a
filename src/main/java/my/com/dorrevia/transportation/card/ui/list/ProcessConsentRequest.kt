package my.com.dorrevia.transportation.card.ui.list

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.transportation.card.data.model.noAllConsent
import my.com.dorrevia.transportation.card.data.model.noPayDirectConsent
import my.com.dorrevia.transportation.card.data.model.noTngPlusConsent

/**
 * coroutineScope fails as a whole if either update throws, so consent is stored and views are
 * notified only after both succeed.
 */
suspend fun Ev2CardListPresenter.processConsentRequest(
    tngPlusConsentValue: String,
    onComplete: () -> Unit
) = coroutineScope {
    // Both consent updates run in parallel before the result is stored
    awaitAll(
        async { updateCardConsent() },
        async { updateTngPlusConsent(tngPlusConsentValue) }
    )
    cardStorage.setTngPlusConsent(tngPlusConsentValue)
    // View callbacks and onComplete run on the main dispatcher.
    withContext(Dispatchers.Main) {
        mView?.onUpdateCardConsentSuccess()
        mView?.onUpdateTngPlusConsentSuccess(tngPlusConsentValue)
        onComplete()
    }
}

/**
 * 处理同意请求：
 * 1. 获取当前同意状态
 * 2. 根据缺失的同意类型更新相应的同意
 */
internal suspend fun processConsentRequest(
    flow: ConsentDialogFlow,
    presenter: Ev2CardListPresenter,
    consentValue: String,
    onComplete: () -> Unit
) {
    // Only OpMpException is caught here; any other exception from the consent calls propagates to
    // the caller.
    try {
        val noConsent = flow.provideConsent()

        // Branches are checked in order, so when every consent is missing only the all-consent
        // path runs, never the single-consent ones.
        when {
            noAllConsent(noConsent) -> {
                // 所有同意均缺失：在子作用域中统一处理
                coroutineScope { runAllConsentScope(presenter, consentValue, onComplete) }
            }

            noPayDirectConsent(noConsent) -> {
                presenter.updateCardConsent()
                // 回到主线程通知完成
                withContext(Dispatchers.Main) {
                    completePayDirectConsent(presenter, onComplete)
                }
            }

            noTngPlusConsent(noConsent) -> {
                // 先更新远端，再持久化到本地
                presenter.updateTngPlusConsent(consentValue)
                // The local copy is written only after the remote update returns; if that call
                // throws, storage keeps its old value.
                presenter.cardStorage.setTngPlusConsent(consentValue)

                // Completion runs on the main thread because it reaches the view.
                withContext(Dispatchers.Main) {
                    completeTngPlusConsent(presenter, consentValue, onComplete)
                }
            }

            else -> {}
        }
    } catch (e: OpMpException) {
        // Failure reporting also switches to the main thread, matching the success paths.
        withContext(Dispatchers.Main) {
            reportConsentFailure(presenter)
        }
    }
}
