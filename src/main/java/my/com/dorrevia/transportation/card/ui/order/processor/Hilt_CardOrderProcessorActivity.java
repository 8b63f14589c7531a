/*
 * Base class that ties the processor activity to Hilt injection. The constructor registers a
 * context-available listener that calls inject(). inject() gets the activity component through the
 * lazily built ActivityComponentManager and passes the activity to CardOrderProcessorEntryPoint.
 * In onCreate the class takes the manager's SavedStateHandleHolder and gives it view model
 * creation extras, and onDestroy clears that same holder. View models come from a Hilt factory
 * wrapped around the superclass default.
 */
package my.com.dorrevia.transportation.card.ui.order.processor;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import my.com.dorrevia.common.view.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CardOrderProcessorActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread that reads this outside the lock in componentManager() still sees a
   * fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so that repeated context-available callbacks inject fields only once per
   * activity instance.
   */
  private boolean injected = false;

  Hilt_CardOrderProcessorActivity() {
    super();
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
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

  /**
   * Leaves savedStateHandleHolder null when the application does not host the components, and
   * onDestroy then skips clearing it.
   */
  private void initSavedStateHandleHolder() {
    // Only set up the holder when the application hosts the generated components.
    if (this.getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = ((ActivityComponentManager) componentManager()).getSavedStateHandleHolder();
      // Extras are given only while the holder reports itself invalid, and a holder that is
      // already valid is left as is.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Overridable hook; the default builds a manager bound to this activity, and only
   * componentManager() calls it.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Created lazily once, guarded by componentManagerLock.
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates the view models in its key set, and the superclass factory passed
    // here handles every other class.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the entry point is called, so a second call returns at once even if injection
      // is still running.
      injected = true;
      ((CardOrderProcessorEntryPoint) generatedComponent()).injectProcessorActivity((CardOrderProcessorActivity) UnsafeCasts.unsafeCast(this));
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
    // Null when the application is not a GeneratedComponentManager, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
