/*
 * Adds one-time Hilt field injection to VisaCardSecuritySettingsActivity, on top of
 * AbsVisaCardDialogErrorActivity. The constructor registers a context-available listener that
 * calls inject(). inject() reads the component from the activity, cast to
 * GeneratedComponentManagerHolder, and passes the activity to the matching entry point.
 */
package my.com.dorrevia.funding.visa.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import my.com.dorrevia.funding.visa.view.AbsVisaCardDialogErrorActivity;

public abstract class Hilt_VisaCardSecuritySettingsActivity extends AbsVisaCardDialogErrorActivity {
    /**
     * Guards inject(), so the entry point runs at most once for each activity instance.
     */
    private boolean injected = false;

    Hilt_VisaCardSecuritySettingsActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_VisaCardSecuritySettingsActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Checked and set before injecting, so a repeated context callback leaves the injected
        // fields as they are.
        if (!this.injected) {
            this.injected = true;
            ((VisaCardSecuritySettingsActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVisaCardSecuritySettingsActivity((VisaCardSecuritySettingsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
