/*
 * Injects ReloadAddCardActivity once its context is available and keeps its SavedStateHandleHolder
 * for the activity's lifetime. The constructor's listener calls inject, which gets the component
 * from activityComponentManager and passes the activity to
 * ReloadAddCardActivity_GeneratedInjector. The manager is built lazily under a lock, and the
 * injected flag limits injection to one call. onCreate fetches the holder after super.onCreate,
 * and onDestroy clears it if present.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui;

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

/**
 * Base class that performs Hilt injection for ReloadAddCardActivity. It also routes
 * view-model creation through Hilt's factory.
 */
public abstract class Hilt_ReloadAddCardActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked lock in activityComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so later context-available events leave the fields as they are.
   */
  private boolean injected = false;

  /**
   * Stays null unless getApplication() is a GeneratedComponentManager, so onDestroy must check for null.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_ReloadAddCardActivity() {
    // Registering in the constructor means injection happens when ComponentActivity dispatches
    // context availability at the start of onCreate, before subclass code uses injected fields.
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

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // A holder marked invalid gets this activity's default creation extras, so
      // SavedStateHandle-backed ViewModels have them.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    // generatedComponent, componentManager() and initSavedStateHandleHolder all reach the same
    // lazily created manager through activityComponentManager.
    return activityComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The cast to ReloadAddCardActivity_GeneratedInjector requires that entry point to be installed
   * where generatedComponent() comes from.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ReloadAddCardActivity_GeneratedInjector) generatedComponent()).injectIntoReloadAddCardActivity((ReloadAddCardActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, so injection has already run through the listener and the
    // creation extras are ready.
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
    if (componentManager == null) {
      // The second null check under the lock stops two threads that both saw null from creating
      // separate managers.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
