/*
 * Receives Google Play Billing purchase updates as a listener, but its callback body is empty, so
 * updates are ignored.
 */
package io.branch.referral;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class c_2 implements PurchasesUpdatedListener {
   @Override
   public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
   }
}
