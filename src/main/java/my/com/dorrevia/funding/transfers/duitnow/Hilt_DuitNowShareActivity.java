/*
 * Hilt base activity for DuitNowShareActivity. A context-available listener registered in the
 * constructor injects the activity once through DuitNowShareActivityEntryPoint. The component
 * manager that supplies the component is built lazily under a lock. After super.onCreate, the
 * manager's SavedStateHandleHolder receives the default creation extras if it is invalid, and
 * onDestroy clears the holder. The view-model factory is wrapped for Hilt view models.
 */
package my.com.dorrevia.funding.transfers.duitnow;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import my.com.dorrevia.common.view.BaseActivity;

public abstract class Hilt_DuitNowShareActivity extends BaseActivity
  implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  /**
   * Package-private, so DuitNowShareActivity must live in this package. Registering here, before
   * any lifecycle callback, makes injection precede the subclass's own onCreate code.
   */
  Hilt_DuitNowShareActivity() {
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
   * Does nothing unless the application is a GeneratedComponentManager, which leaves the holder
   * null for onDestroy's check.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager_2().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return componentManager_2();
  }

  /**
   * Creates the component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    // The holder is cleared only if initSavedStateHandleHolder assigned it.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the manager on first use with a double-checked lock on the volatile field, so
   * concurrent first calls share a single manager.
   */
  public final ActivityComponentManager componentManager_2() {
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
   * Setting the flag before the cast and call makes any later invocation skip injection.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DuitNowShareActivityEntryPoint) generatedComponent()).injectDuitNowShareActivity(UnsafeCasts.<DuitNowShareActivity>unsafeCast(this));
    }
  }
}
