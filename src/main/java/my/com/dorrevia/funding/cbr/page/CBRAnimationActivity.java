package my.com.dorrevia.funding.cbr.page;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRAnimationViewModel;
import my.com.dorrevia.funding.cbr.i18n.CBRAnimationI18n;

/**
 * Cross-border proxy resolution animation screen; DuitNowCBRNavigator.navigateToAnimation starts it
 * with the CBRProxySolutionBean under "data".
 */
@AndroidEntryPoint
public class CBRAnimationActivity extends Hilt_CBRAnimationActivity<CBRAnimationViewModel> {
    @Inject
    CBRAnimationI18n i18n;
}
