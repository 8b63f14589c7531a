/*
 * Static setter for the navigator field declared on CBRCommonActivity, the superclass shared by
 * Hilt_CBRAnimationActivity, Hilt_CBRBankVerificationActivity and Hilt_CBRConfirmActivity. The
 * method is generic over the view model type, so one setter serves every CBRCommonActivity<V>.
 */
package my.com.dorrevia.funding.cbr.page;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator;
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRCommonModel;

@DaggerGenerated
@QualifierMetadata
public final class CBRCommonActivityMembersInjector<V extends CBRCommonModel> {
    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBRCommonActivity.navigator")
    public static <V extends CBRCommonModel> void injectNavigator(CBRCommonActivity<V> activity, DuitNowCBRNavigator navigator) {
        activity.navigator = navigator;
    }
}
