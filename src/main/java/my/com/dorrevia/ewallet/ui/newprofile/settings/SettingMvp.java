/*
 * Declares the callbacks a settings screen view must provide, on top of the shared view and
 * risk-sync contracts: security-answer reset, face-verification toggle and popup, enrolment and
 * phone-change navigation, toasts, errors and a KYC prompt.
 */
package my.com.dorrevia.ewallet.ui.newprofile.settings;

import androidx.annotation.NonNull;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.mvp.RiskSyncMvp;

interface SettingMvp extends MvpView, RiskSyncMvp {

    void onResetSqa(String type);

    void onShowFaceVerificationToggle(boolean type);

    void navigateToEnroll();

    @Override
    public void onLimit();

    void showToast(String msg);

    public void onShowFaceActivatedPopup();
    void onToChangePhone(@NonNull String redirectUrl);

    void showCommonVerifyError();

    void allowFaceToggleClick();

    void alertToKyc();
}
