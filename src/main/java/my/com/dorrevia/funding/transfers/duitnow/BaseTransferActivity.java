/*
 * Hilt base activity for TransferDuitnowInputAmountActivity. A context-available listener injects
 * the activity through TransferDuitnowInputAmountActivityEntryPoint; it fires during
 * super.onCreate, before initSavedStateHandleHolder runs. The ActivityComponentManager behind both
 * steps is built lazily under a lock. onCreate links the manager's SavedStateHandleHolder to the
 * default view-model creation extras, onDestroy clears it, and the view-model factory is wrapped
 * so Hilt view models resolve for this activity.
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

/**
 * Hilt base class of {@link TransferDuitnowInputAmountActivity}.
 */
 abstract class BaseTransferActivity extends BaseActivity
  implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  /**
   * The constructor is package-private, so only classes in this package can extend the activity.
   * The listener is registered here so it exists before the framework dispatches context
   * availability.
   */
  BaseTransferActivity() {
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
   * Runs only when the application is a GeneratedComponentManager; otherwise the holder stays null
   * and onDestroy skips clear. Extras are set only when the holder reports itself invalid.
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

  @CallSuper
  @Override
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the volatile read lets later calls skip the lock, and the second null
   * check inside the lock stops two threads from each creating a manager. createComponentManager
   * therefore runs at most once per instance.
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
   * The flag turns every call after the first into a no-op, so the fields are injected once per
   * instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TransferDuitnowInputAmountActivityEntryPoint) generatedComponent()).injectTransferDuitnowInputAmountActivity(UnsafeCasts.<TransferDuitnowInputAmountActivity>unsafeCast(this));
    }
  }
}
