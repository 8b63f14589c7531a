/*
 * Base class for VisaCardDashBoardActivity that injects its fields once, as soon as a context is
 * available, through VisaCardDashBoardActivityEntryPoint. It overrides its parent's inject() and
 * gets the component from the activity itself, cast to GeneratedComponentManagerHolder.
 */
package my.com.dorrevia.funding.visa.dashboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import my.com.dorrevia.funding.visa.view.AbsVisaCardDialogErrorActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VisaCardDashBoardActivity extends AbsVisaCardDialogErrorActivity {
  private boolean injected = false;

   Hilt_VisaCardDashBoardActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Later calls return at once, so the fields are set only once for each instance.
    if (!injected) {
      injected = true;
      ((VisaCardDashBoardActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<VisaCardDashBoardActivity>unsafeCast(this)).generatedComponent()).inject(((VisaCardDashBoardActivity) UnsafeCasts.<VisaCardDashBoardActivity>unsafeCast(this)));
    }
  }
}
