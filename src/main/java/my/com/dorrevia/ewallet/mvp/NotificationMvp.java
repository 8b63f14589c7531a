/*
 * View callbacks for the notification area: linked-card count with an email flag, low balance,
 * auto reload, eKYC, pending payment, guide and removal notices. Card-size accessors and several
 * dialog-control calls are declared too.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.ui.home.bean.NotificationBean;

import org.json.JSONException;

public interface NotificationMvp extends MvpView {

    void onCardLinkedQuantitySuccess(String number, boolean hasEmail) throws JSONException;

    /**
     * 余额不足
     */
    void onNotificationLowBalance(String currentBalance) throws JSONException;

    /**
     * 自动充值
     */
    void onNotificationAutoReload(String cardNo, boolean isEmail) throws JSONException;

    /**
     * EKYC
     */
    void onNotificationEKYC(String email, boolean isBind);

    void onPendingPayment(String payAmount);

    /**
     * Redeclares MvpView's onError with the same signature, adding nothing new.
     */
    @Override
    void onError(String errorMessage);

    int getCardSize();

    void setCardSize(int size);

    /**
     * Takes a userId String, unlike setCardSize, which takes an int count.
     */
    void cardSize(String userId);

    void checkCDDStatusFinish();

    void updateEkycImage(NotificationBean notificationBean);

    void dismissCddDialog();

    void callBackEKYCCddDialog();

    void onPPUGuideSuccess(String qrcode);

    void onRemoveNotification(String id);
}
