package my.com.dorrevia.funding.cbr.page;

import javax.inject.Inject;

import my.com.dorrevia.common.view.BaseActivity;
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator;
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRCommonModel;

/**
 * Base of the cross-border screens driven by a {@link CBRCommonModel} (animation, bank
 * verification, confirm); it holds the navigator the component injects into all of them.
 */
public abstract class CBRCommonActivity<V extends CBRCommonModel> extends BaseActivity {
    @Inject
    DuitNowCBRNavigator navigator;
}
