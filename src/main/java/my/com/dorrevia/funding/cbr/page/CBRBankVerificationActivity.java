package my.com.dorrevia.funding.cbr.page;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.cbr.common.viewmodel.BankVerificationViewModel;
import my.com.dorrevia.funding.cbr.i18n.CBRBankVeriyI18n;
import my.com.dorrevia.funding.cbr.tracker.CBRBankVerificationTracker;

/**
 * Cross-border bank account verification screen; DuitNowCBRNavigator.navigateToBankVerify starts it
 * with the CBRBankVerifyBean under "data".
 */
@AndroidEntryPoint
public class CBRBankVerificationActivity extends Hilt_CBRBankVerificationActivity<BankVerificationViewModel> {
    @Inject
    CBRBankVeriyI18n i18n;

    @Inject
    CBRBankVerificationTracker tracker;
}
