/*
 * Base for the scan copy-content activity that connects it to Hilt. A listener added in the
 * constructor runs inject when the context is available, and inject uses the lazily created
 * ActivityComponentManager to inject the activity through ScanCopyContentEntryPoint. onCreate
 * binds the manager's SavedStateHandleHolder and onDestroy clears it.
 * getDefaultViewModelProviderFactory hands ViewModel creation to Hilt's activity factory.
 */
package my.com.dorrevia.payment.extendqr;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import my.com.dorrevia.common.view.BaseActivity;

public abstract class Hilt_ScanCopyContentActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile is needed for the lock-free fast path in getComponentManager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures repeated inject calls inject the activity only once.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_ScanCopyContentActivity() {
    // Registering here makes injection happen as soon as a context exists, before the activity's
    // creation code uses injected fields.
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

  /**
   * The first caller builds the manager under the lock; later callers return it without locking.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook; getComponentManager calls it at most once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the superclass factory for ViewModels Hilt does not key.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set ahead of the injection call, so a failed injection is not attempted again.
      injected = true;
      ((ScanCopyContentEntryPoint) generatedComponent()).injectActivity(((ScanCopyContentActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Local copy so one read serves both the null check and the clear; null means setup returned
    // early.
    SavedStateHandleHolder localSavedState = savedStateHandleHolder;
    if (localSavedState != null) {
      localSavedState.clear();
    }
  }

  private void initSavedStateHandleHolder() {
    // Holder setup needs an application that is a GeneratedComponentManager; otherwise it is skipped.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    // A valid holder keeps its extras; an invalid one gets the activity's default ViewModel
    // creation extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }
}
