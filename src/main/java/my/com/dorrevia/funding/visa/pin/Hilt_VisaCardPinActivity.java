/*
 * Adds one-time Hilt field injection to VisaCardPinActivity, on top of AbsVisaCardPinActivity. The
 * constructor registers a listener so that inject() runs when the context becomes available. This
 * class keeps no component manager of its own, so inject() gets the component from the activity
 * itself, cast to GeneratedComponentManagerHolder.
 */
package my.com.dorrevia.funding.visa.pin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VisaCardPinActivity extends AbsVisaCardPinActivity {
    private boolean injected = false;

    Hilt_VisaCardPinActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_VisaCardPinActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag turns every later call into a no-op, so fields set before that point are not
        // overwritten.
        if (!this.injected) {
            this.injected = true;
            ((VisaCardPinActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVisaCardPinActivity((VisaCardPinActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
