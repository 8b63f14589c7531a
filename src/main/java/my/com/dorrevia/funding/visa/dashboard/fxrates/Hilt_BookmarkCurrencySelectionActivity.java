/*
 * Base class for BookmarkCurrencySelectionActivity that connects it to Hilt's activity component.
 * A listener added in the constructor runs a one-time field injection through
 * BookmarkCurrencySelectionActivityEntryPoint once a context is available. The component manager
 * is built lazily and shared by generatedComponent(), componentManager() and
 * initSavedStateHandleHolder(). onCreate fetches the manager's SavedStateHandleHolder and gives it
 * creation extras if it needs them, and onDestroy clears it; the default ViewModel factory is
 * wrapped with Hilt's activity factory.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.common.view.BaseSelectionActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BookmarkCurrencySelectionActivity extends BaseSelectionActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Assigned in onCreate only when the application holds a Hilt component; otherwise it stays
   * null, which onDestroy checks for.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

   Hilt_BookmarkCurrencySelectionActivity() {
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

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = lookupComponentManager().getSavedStateHandleHolder();
      // An invalid holder has no creation extras yet, so it is given this activity's default
      // ViewModel creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return lookupComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lookupComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BookmarkCurrencySelectionActivityEntryPoint) generatedComponent()).inject(((BookmarkCurrencySelectionActivity) UnsafeCasts.<BookmarkCurrencySelectionActivity>unsafeCast(this)));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has already run by this point, because the context-available listener fires inside
    // super.onCreate.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager lookupComponentManager() {
    // The volatile field lets later calls skip the lock, and the second null check inside the lock
    // stops two threads from each creating a manager.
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
