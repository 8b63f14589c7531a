package my.com.dorrevia.funding.cbr.page;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.balances.SelectBalanceAccountPopupFragment;
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator;
import my.com.dorrevia.funding.cbr.i18n.CBREditI18n;
import my.com.dorrevia.funding.cbr.tracker.CBREditTracker;

/**
 * Cross-border amount edit screen; DuitNowCBRNavigator.navigateToCBREditActivity starts it with the
 * CbrConfrimBean under "data".
 */
@AndroidEntryPoint
public class CBREditActivity extends Hilt_CBREditActivity {
    @Inject
    CBREditI18n i18n;

    @Inject
    DuitNowCBRNavigator navigator;

    @Inject
    SelectBalanceAccountPopupFragment reloadFragment;

    @Inject
    CBREditTracker tracker;
}
