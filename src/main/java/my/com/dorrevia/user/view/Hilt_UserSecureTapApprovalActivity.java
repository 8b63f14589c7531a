/*
 * Hilt base for the secure-tap approval activity that injects the activity's fields once. It does
 * this when the context first becomes available, by casting itself to a component holder and
 * handing itself to the generated injector.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserSecureTapApprovalActivity extends UserAbsTotpActivity {

  private boolean injected = false;

  Hilt_UserSecureTapApprovalActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(android.content.Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes repeated calls, from the listener or an override, inject only once.
    if (!injected) {
      injected = true;
      ((UserSecureTapApprovalActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts
          .unsafeCast(this)).generatedComponent()).inject((UserSecureTapApprovalActivity) UnsafeCasts
              .unsafeCast(this));
    }
  }
}
