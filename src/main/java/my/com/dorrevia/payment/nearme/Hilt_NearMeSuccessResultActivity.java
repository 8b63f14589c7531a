/*
 * Injects NearMeSuccessResultActivity once its context is available. inject overrides the
 * superclass method and guards itself with a flag so it runs only once. This class does not hold a
 * component manager, so the runtime object must implement GeneratedComponentManagerHolder, or the
 * cast throws ClassCastException.
 */
package my.com.dorrevia.payment.nearme;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import my.com.dorrevia.payment.tpa.PaymentCommonPaySuccessActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NearMeSuccessResultActivity extends PaymentCommonPaySuccessActivity {
  Hilt_NearMeSuccessResultActivity() {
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

  private boolean injected = false;
  @Override
  protected void inject() {
    // The flag is set before injecting, so a repeated or re-entrant call returns without injecting
    // twice.
    if (!injected) {
      injected = true;
      // This class does not implement GeneratedComponentManagerHolder itself, so the component is reached through
      // UnsafeCasts.unsafeCast(this) cast to GeneratedComponentManagerHolder.
      NearMeSuccessResultActivityEntryPoint injector = ((NearMeSuccessResultActivityEntryPoint) ((GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent());

      injector.injectNearMeSuccessResultActivity((NearMeSuccessResultActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

    }
  }
}
