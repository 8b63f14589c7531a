/*
 * Base class of GNTpaPaymentSucceedActivity that fills its @Inject fields from the activity's Hilt
 * component. The constructor only registers a listener, and the injection runs once the activity's
 * context becomes available, so the fields are set before the activity's own onCreate code uses
 * them.
 */
package my.com.dorrevia.payment.gn;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import my.com.dorrevia.payment.tpa.PaymentCommonPaySuccessActivity;


import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_GNTpaPaymentSucceedActivity extends PaymentCommonPaySuccessActivity {
  Hilt_GNTpaPaymentSucceedActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Set before injecting, so repeated inject() calls inject only once per instance.
   */
  private boolean injected = false;
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // This class does not implement GeneratedComponentManagerHolder itself, so the component is
      // reached through this activity cast to GeneratedComponentManagerHolder.
      GNTpaPaymentSucceedActivityEntryPoint injector = ((GNTpaPaymentSucceedActivityEntryPoint) ((GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent());

      // Hands this instance, as the subclass, to the entry point, which sets its fields.
      injector.injectIntoGNTpaPaymentSucceedActivity((GNTpaPaymentSucceedActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

    }
  }
}
