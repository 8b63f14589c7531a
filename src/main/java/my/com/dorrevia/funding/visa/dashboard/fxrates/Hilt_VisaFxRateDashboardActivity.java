/*
 * Base class for VisaFxRateDashboardActivity that hooks it into Hilt's activity component. The
 * constructor registers a context-available listener that injects fields once through
 * VisaFxRateDashboardActivityEntryPoint. A lazily created ActivityComponentManager supplies the
 * component, and it also supplies the SavedStateHandleHolder, which is set up after onCreate and
 * cleared in onDestroy. The default ViewModel factory is replaced by Hilt's activity factory
 * wrapping the inherited one.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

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

public abstract class Hilt_VisaFxRateDashboardActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null when the application holds no Hilt component, and onDestroy skips clearing it in
   * that case.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

   Hilt_VisaFxRateDashboardActivity() {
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
      // Creation extras are set only when the holder reports itself invalid; a valid holder keeps
      // the extras it already has.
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
      ((VisaFxRateDashboardActivityEntryPoint) generatedComponent()).inject(((VisaFxRateDashboardActivity) UnsafeCasts.<VisaFxRateDashboardActivity>unsafeCast(this)));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, by which time the context-available listener has already
    // performed injection.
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
    // Double-checked locking: the first read avoids the lock once the manager exists, and the
    // recheck keeps creation to a single manager.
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
