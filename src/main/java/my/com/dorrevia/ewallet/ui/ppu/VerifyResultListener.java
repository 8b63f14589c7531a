/*
 * Ends the loading state on every verification action or result. Only when the result code is 1000
 * does it retry payWithNewCard with the stored card bean; any other code just hides loading.
 */
package my.com.dorrevia.ewallet.ui.ppu;

import my.com.dorrevia.common.aliservice.verifier.VerifyAction;
import my.com.dorrevia.common.aliservice.verifier.VerifyListener;
import my.com.dorrevia.common.aliservice.verifier.VerifyResult;

import org.jetbrains.annotations.NotNull;

class VerifyResultListener implements VerifyListener {

    final TopUpPayCallback callback;

    VerifyResultListener(TopUpPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(@NotNull VerifyAction action) {
        // 不管是哪个Action事件，将当前Loading关闭即可
        callback.activity.hideLoading();
    }

    @Override
    public void onResult(@NotNull VerifyResult result) {
        // 先隐藏loading
        callback.activity.hideLoading();
        // 1000 表示验证通过
        if (result.getResult() == 1000) {
            // Reuses the bean and activity held by the top-up callback, passing true.
            callback.activity.payWithNewCard(callback.bean, true);
        }
    }
}
