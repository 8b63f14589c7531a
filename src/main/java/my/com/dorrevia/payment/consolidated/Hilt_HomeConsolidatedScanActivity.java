/*
 * Connects HomeConsolidatedScanActivity to Hilt. A context-available listener added in the
 * constructor injects members once through HomeConsolidatedScanActivityInjector. After
 * super.onCreate, the saved-state holder is taken from the lazily built activity component
 * manager. onDestroy clears that holder. View models come from Hilt's activity factory, which
 * delegates to the superclass factory.
 */
package my.com.dorrevia.payment.consolidated;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import my.com.dorrevia.common.view.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeConsolidatedScanActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null check in componentManager sees a fully published manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets inject set the activity's members only once.
   */
  private boolean injected = false;

  /**
   * Set in onCreate and cleared in onDestroy.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_HomeConsolidatedScanActivity() {
    // The listener is registered in the constructor, so it is in place before the activity first
    // receives a context.
    this._initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
          public void onContextAvailable(Context context) {
            // Injection runs when the activity's context becomes available.
            Hilt_HomeConsolidatedScanActivity.this.inject();
          }
        });
  }

  /**
   * This runs only when the Application implements GeneratedComponentManager; otherwise the holder stays null. The
   * creation extras are passed only when isInvalid() returns true.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (this.savedStateHandleHolder.isInvalid())
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    } 
  }

  public final Object generatedComponent() {
    // Also makes sure the component manager exists, because componentManager creates it on first
    // use.
    return componentManager().generatedComponent();
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        // The inner check under the lock keeps racing threads from building two managers.
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      }  
    return this.componentManager;
  }

  @CallSuper
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Runs after super.onCreate, so the component manager can be asked for the holder.
    initSavedStateHandleHolder();
  }

  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate for Hilt's activity factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The holder is null if the Application is not a GeneratedComponentManager or onCreate never got that far, hence the
   * check.
   */
  protected void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
    if (savedStateHandleHolder != null)
      savedStateHandleHolder.clear();
  }

  protected void inject() {
    if (!this.injected) {
      // The flag is set before the injector call, so any repeat call does nothing.
      this.injected = true;
      ((HomeConsolidatedScanActivityInjector)generatedComponent()).injectHomeConsolidatedScanActivity((HomeConsolidatedScanActivity) UnsafeCasts.unsafeCast(this));
    } 
  }
}
