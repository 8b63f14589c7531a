/*
 * Base activity that wires Hilt field injection into UpdateAppActivity. The constructor registers
 * a context-available listener that injects fields once, through a component obtained from a
 * lazily created ActivityComponentManager. The saved-state holder is attached after super.onCreate
 * and cleared in onDestroy. The ViewModel factory is wrapped so Hilt can supply its ViewModels.
 */
package my.com.dorrevia.initialization;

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

public abstract class Hilt_UpdateAppActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Read outside the lock in lazyComponentManager, so volatile is needed for the write to be seen
   * safely by other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before the component call, so a repeat call to inject does nothing.
   */
  private boolean injected = false;

  Hilt_UpdateAppActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // This runs during ComponentActivity's onCreate, before the body of any subclass onCreate that
    // follows the super call.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Without a Hilt application the holder remains null, and onDestroy then does nothing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = ((ActivityComponentManager) lazyComponentManager()).getSavedStateHandleHolder();
      // Extras from the activity's default creation extras are supplied only to an invalid holder.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform factory: Hilt builds the ViewModels it knows, and any others fall back to
    // the given factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((UpdateAppActivityComponent) generatedComponent()).injectUpdateAppActivity(UnsafeCasts.<UpdateAppActivity>unsafeCast(this));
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
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Lazily initialize our {@link ActivityComponentManager}.
   */
  public final ActivityComponentManager lazyComponentManager() {
    // The fast path skips the lock once the manager exists; the second check under the lock keeps
    // creation to a single instance.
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
