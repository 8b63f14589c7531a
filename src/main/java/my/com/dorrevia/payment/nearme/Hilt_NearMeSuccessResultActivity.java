package my.com.dorrevia.payment.nearme;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import my.com.dorrevia.payment.tpa.PaymentCommonPaySuccessActivity;

import u3.c_2;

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
  /**
   * Overrides the superclass's inject. The flag keeps it to a single run even if it is called
   * again.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // This class does not implement c_2 itself, so the component is reached through
      // u3.e_2.a(this) cast to c_2.
      NearMeSuccessResultActivityEntryPoint injector = ((NearMeSuccessResultActivityEntryPoint) ((c_2) u3.e_2.a(this)).generatedComponent());

      injector.injectNearMeSuccessResultActivity((NearMeSuccessResultActivity) u3.e_2.a(this));

    }
  }
}
