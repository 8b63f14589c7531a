/*
 * Its component manager is created on first use under double-checked locking and serves
 * generatedComponent, the Hilt view-model factory and the saved-state holder. onCreate binds that
 * holder, filling its extras when it is invalid, but only if the application is a Hilt component
 * manager; onDestroy clears whatever was bound. inject casts this instance to
 * NearMeValleRiaListActivity, so that class must be the concrete subclass.
 */
package my.com.dorrevia.merchant.near_me.review.ui;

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
 * Injects NearMeValleRiaListActivity's fields, through its component, once the context is
 * available.
 */
public abstract class Hilt_NearMeValleRiaListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so a manager assigned inside the lock is seen fully built by readers outside it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps a repeated context callback from running injection a second time.
   */
  private boolean injected = false;

  Hilt_NearMeValleRiaListActivity() {
    // Registering in the constructor ensures the listener exists before the context is first made
    // available.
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

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Holder is left null for other applications, which makes onDestroy a no-op.
    if (getApplication() instanceof GeneratedComponentManager<?>) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Only an invalid holder is given this activity's default creation extras; a valid one keeps
      // its existing extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt factory builds annotated view models and delegates all others to the superclass
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Flag is set before the call, so nested injection requests are ignored.
      injected = true;
      ((NearMeValleRiaListActivityComponent) generatedComponent()).injectActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // By this point the context listener has already run inject.
    Hilt_NearMeValleRiaListActivity.this.initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skipped when no holder was bound in onCreate.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Lock only while the manager is missing; the recheck inside stops a second manager being
    // created.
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
