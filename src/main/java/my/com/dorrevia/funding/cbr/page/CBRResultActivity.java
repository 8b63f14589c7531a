package my.com.dorrevia.funding.cbr.page;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator;
import my.com.dorrevia.funding.cbr.i18n.CBRResultI18n;
import my.com.dorrevia.funding.cbr.tracker.CBRResultTracker;

/**
 * Cross-border transfer result screen; DuitNowCBRNavigator.navigateToResultAcitivity starts it with
 * the CbrConfrimBean under "data".
 */
@AndroidEntryPoint
public class CBRResultActivity extends Hilt_CBRResultActivity {
    @Inject
    CBRResultI18n i18n;

    @Inject
    DuitNowCBRNavigator navigate;

    @Inject
    CBRResultTracker tracker;
}
