package my.com.dorrevia.payment.nearme;

import android.app.Activity;
import android.content.Intent;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import my.com.dorrevia.near_me.api.INMNavigation;
import my.com.dorrevia.payment.api.bean.PaySuccess;
import my.com.dorrevia.payment.api.constant.PaymentConstantKt;

/**
 * Near Me payment success page, opened by NMPaymentResultNavigator.navigateToNMPaymentSuccess with
 * the payment result under "Success_Parcelize", the key the payment success pages read.
 */
@AndroidEntryPoint
public class NearMeSuccessResultActivity extends Hilt_NearMeSuccessResultActivity {

    @Inject
    INMNavigation nmNavigation;

    public static void startSuccessResultActivity(Activity activity, PaySuccess successBean) {
        Intent intent = new Intent(activity, NearMeSuccessResultActivity.class);
        intent.putExtra(PaymentConstantKt.SUCCESS_PARCELIZE, successBean);
        activity.startActivity(intent);
    }
}
