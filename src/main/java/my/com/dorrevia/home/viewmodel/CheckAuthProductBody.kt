/*
 * Picks how F2F pay starts from the home container. When isBScanCOpen is false, a PIN dialog is
 * shown. An empty verifyId shows the common error. Otherwise uapVerify runs on the IO dispatcher,
 * and its outcome either starts F2F pay or shows its error. Each path hides the loading before it
 * ends.
 */
package my.com.dorrevia.home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.pin.PinDialog
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.home.ui.IHomeContainer

/**
 * 判断是否需要内部的Zoloz验证，在进入F2F扫码之前需要对Zoloz进行验证
 */
internal suspend fun HomeListActivityViewModel.checkAuthProductBody(
    homeContainer: IHomeContainer,
    verifyId: String
) {
    val activity = homeContainer.activity
    // 检查是否可以满足2C扫码条件
    if (!DrabelioAmcsCenter.isBScanCOpen()) {
        // 隐藏进度loading
        homeContainer.hideLoading()

        // Each entered PIN is handed to newPinInputClick with the same container.
        PinDialog.newBuilder(homeContainer.activity)
            .setDimBackground(true)
            .setPinCallback { pin -> newPinInputClick(homeContainer, pin) }
            .show(homeContainer.activity)
        return
    }
    // verifyId为空
    if (verifyId.isEmpty()) {
        // 隐藏进度loading
        homeContainer.hideLoading()

        showError(activity, CommonMultiLangProvider().uapCommonErrorMsg)
        return
    }
    // hideLoading below runs only after uapVerify returns, whatever its outcome.
    val suspendCoroutineBean = withContext(Dispatchers.IO) {
        uapVerify(
            homeContainer.activity,
            verifyId
        )
    }
    // 隐藏进度loading
    homeContainer.hideLoading()

    if (suspendCoroutineBean.isSuccess) {
        // On success verifyId is passed with a null token id, the mirror of the PIN path.
        startF2FPaySwitchOn(verifyId, null)
    } else {
        // For a pay begun from the widget, the flag is cleared and finishAll is called on the
        // activity stack before the error is shown.
        if (isPayFromWidget()) {
            setPayFromWidget(false)
            ActivityStackManager.getInstance().finishAll()
        }
        showError(activity, suspendCoroutineBean.error)
    }
}
