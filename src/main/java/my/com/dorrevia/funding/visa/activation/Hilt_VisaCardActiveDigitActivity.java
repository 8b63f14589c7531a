/*
 * Injects VisaCardActiveDigitActivity by overriding the inject hook inherited from
 * AbsVisaCardPinActivity. The constructor registers a context-available listener that calls
 * inject, and inject obtains the component by casting this to GeneratedComponentManagerHolder.
 */
package my.com.dorrevia.funding.visa.activation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import my.com.dorrevia.funding.visa.pin.AbsVisaCardPinActivity;

public abstract class Hilt_VisaCardActiveDigitActivity extends AbsVisaCardPinActivity {
  /*package*/ Hilt_VisaCardActiveDigitActivity() {
    this._initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private boolean injected = false;
  @Override
  protected void inject() {
    // The casts need the runtime object to implement GeneratedComponentManagerHolder and to be a
    // VisaCardActiveDigitActivity; the flag keeps injection to one run even if the superclass also
    // calls inject.
    if (!injected) {
      injected = true;
      ((VisaCardActiveDigitComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDigitActivity((VisaCardActiveDigitActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
