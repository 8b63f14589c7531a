package my.com.dorrevia.payment.nearme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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

    /** Done and back lead to the voucher's order in Near Me, over the pages the purchase opened. */
    @Override
    protected void closePage() {
        Bundle order = new Bundle();
        order.putString(INMNavigation.EXTRA_BUNDLE_PARAM_ORDER_ID, extractSuccessBean().voucherOrderId);
        order.putString(INMNavigation.PAGE_EXTRA_BUNDLE_CLEAR_STACK, "true");
        Bundle bundle = new Bundle();
        bundle.putString(INMNavigation.PAGE_PARAM, "orderDetail");
        bundle.putBundle(INMNavigation.EXTRA_BUNDLE, order);
        nmNavigation.navigateToNearMe(this, bundle);
        finish();
    }

    public static void startSuccessResultActivity(Activity activity, PaySuccess successBean) {
        Intent intent = new Intent(activity, NearMeSuccessResultActivity.class);
        intent.putExtra(PaymentConstantKt.SUCCESS_PARCELIZE, successBean);
        activity.startActivity(intent);
    }
}
