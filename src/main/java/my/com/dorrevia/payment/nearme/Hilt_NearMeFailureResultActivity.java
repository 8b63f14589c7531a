/*
 * Base for NearMeFailureResultActivity that wires it into Hilt. The constructor registers a
 * listener that calls inject once the activity's context is available. inject builds the activity
 * component lazily through componentManagerInternal, casts it to the entry point, and injects the
 * subclass. onCreate then fetches the SavedStateHandleHolder, and onDestroy clears it. The default
 * view model factory is wrapped so Hilt view models can be created.
 */
package my.com.dorrevia.payment.nearme;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.payment.tpa.payFail.PaymentCommonPayFailureActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NearMeFailureResultActivity extends PaymentCommonPayFailureActivity implements GeneratedComponentManagerHolder {
  Hilt_NearMeFailureResultActivity() {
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

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run at most once; later calls, such as from a subclass override, do nothing.
   */
  private boolean injected = false;
  protected void inject() {
    if (!injected) {
      injected = true;
      NearMeFailureResultActivityEntryPoint injector = ((NearMeFailureResultActivityEntryPoint) generatedComponent());

      // The cast assumes this instance is a NearMeFailureResultActivity; any other subclass would
      // fail here with ClassCastException.
      injector.injectNearMeFailureResultActivity((NearMeFailureResultActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // The holder is fetched only when the Application is a Hilt component manager; otherwise it
    // stays null, which onDestroy checks for.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      this.savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
      // If the holder has no valid extras yet, it is seeded with this activity's default view
      // model creation extras.
      if (this.savedStateHandleHolder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
        // Clear the saved state handle holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Called only once, on first access in componentManagerInternal; a subclass can override it to
   * supply a different manager.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * Double-checked locking: the volatile field lets threads see a fully built manager, and the
   * lock ensures only one is created.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, so Hilt view models come from the component and the rest fall
    // back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the same lazily created manager as componentManagerInternal, typed as
   * GeneratedComponentManager.
   */
  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }
}
