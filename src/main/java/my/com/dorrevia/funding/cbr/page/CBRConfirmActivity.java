package my.com.dorrevia.funding.cbr.page;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRConfirmViewModel;
import my.com.dorrevia.funding.cbr.i18n.CBRTransferI18n;
import my.com.dorrevia.funding.cbr.tracker.CBRConfrimTracker;

/**
 * Cross-border transfer confirm screen; DuitNowCBRNavigator.navigateToConfirmActivity starts it with
 * the CbrConfrimBean under "data".
 */
@AndroidEntryPoint
public class CBRConfirmActivity extends Hilt_CBRConfirmActivity<CBRConfirmViewModel> {
    @Inject
    CBRTransferI18n i18n;

    @Inject
    CBRConfrimTracker tracker;
}
