/*
 * Holds a billing object, a Context and a Purchase, set in the constructor, and serves as a
 * listener for product detail responses.
 */
package io.branch.referral;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.List;

public final class d_2 implements ProductDetailsResponseListener {
   public final BillingGooglePlay a;
   public final Context b;
   public final Purchase c;

   public d_2(BillingGooglePlay a, Context b, Purchase c) {
      this.a = a;
      this.b = b;
      this.c = c;
   }

   /**
    * The callback body is empty, so the billing result and product list are ignored, and none of
    * the stored fields is read here.
    */
   @Override
   public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
   }
}
