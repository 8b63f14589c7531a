/*
 * Base activity that injects FundAutoReloadActivity through Hilt. Its constructor registers a
 * context-available listener that calls inject, and inject acts only once, casting the lazily
 * built activity component to FundAutoReloadActivityComponent. onCreate fetches the saved-state
 * holder from that component manager after super.onCreate, and onDestroy clears it. View models
 * are created by Hilt's activity factory layered over the superclass factory.
 */
package my.com.dorrevia.funding.reload.autoreload.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.common.view.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FundAutoReloadActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Made lazily by activityComponentManager with double-checked locking; volatile so a thread
   * reading outside the lock sees a complete manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Turned true before the injection call, so any later call to inject is a no-op.
   */
  private boolean injected = false;

  /**
   * Non-null only when the application is a GeneratedComponentManager, which is why onDestroy checks for null.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_FundAutoReloadActivity() {
    this._initHiltInternal();
  }

  private void _initHiltInternal() {
    // Register an OnContextAvailableListener to inject the activity eagerly.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Does nothing when the application is not a GeneratedComponentManager, and the holder then stays null.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives extras from getDefaultViewModelCreationExtras; a valid one
      // keeps its current extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  /**
   * Runs at most once per instance, inside the lock in activityComponentManager; protected so a
   * subclass can return another manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory receives the superclass factory as the delegate it falls back to.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FundAutoReloadActivityComponent) generatedComponent()).injectFundAutoReloadActivity((FundAutoReloadActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    // The holder is fetched only after the base activity's onCreate has finished.
    super.onCreate(savedInstanceState);
    this.initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    // The first null check skips locking once a manager exists; the second, inside the lock,
    // prevents two threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
