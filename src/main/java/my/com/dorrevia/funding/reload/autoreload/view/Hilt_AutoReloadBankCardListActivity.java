package my.com.dorrevia.funding.reload.autoreload.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.common.view.BaseActivity;

import r3.a_2;
import r3.i_2;

import u3.b_2;
import u3.c_2;
import u3.e_2;

/**
 * Base class that performs Hilt injection for AutoReloadBankCardListActivity. It also routes
 * view-model creation through Hilt's factory.
 */
public abstract class Hilt_AutoReloadBankCardListActivity extends BaseActivity implements c_2 {
  /**
   * Volatile so the double-checked creation in activityComponentManager() publishes a fully built
   * manager to other threads.
   */
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run once, however many times the context-available callback fires.
   */
  private boolean injected = false;

  /**
   * Stays null unless getApplication() is a b_2, so onDestroy must check for null.
   */
  private i_2 savedStateHandleHolder;

  /**
   * The listener is registered in the constructor so injection happens before onCreate runs.
   */
  Hilt_AutoReloadBankCardListActivity() {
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
   * Runs after super.onCreate so the default creation extras are available when they are passed
   * on.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = activityComponentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  public b_2 componentManager() {
    return activityComponentManager();
  }

  /**
   * Wraps the default factory so Hilt view models are built by Hilt, and other view models still
   * use the default factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The cast to AutoReloadBankCardListActivityComponent requires that entry point to be installed
   * where generatedComponent() comes from.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AutoReloadBankCardListActivityComponent) generatedComponent()).injectBankCardListActivity((AutoReloadBankCardListActivity) e_2.a(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    // super.onCreate has to come first; initSavedStateHandleHolder reads state that only exists
    // after it.
    super.onCreate(savedInstanceState);
    this.initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  /**
   * Double-checked locking. createComponentManager() runs at most once per instance, even with
   * concurrent callers.
   */
  public final a_2 activityComponentManager() {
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
