/*
 * Keeps a Purchase, a billing object and a Context from its constructor and listens for product
 * detail responses.
 */
package io.branch.referral;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.List;

public final class e_2 implements ProductDetailsResponseListener {
   public final Purchase a;
   public final BillingGooglePlay b;
   public final Context c;

   public e_2(Purchase a, BillingGooglePlay b, Context c) {
      this.a = a;
      this.b = b;
      this.c = c;
   }

   /**
    * Nothing happens on a response; the result, the product list and the three stored fields go
    * unused in this callback.
    */
   @Override
   public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List<ProductDetails> purchaseList) {
   }
}
