/*
 * Hilt base for GiftSelectContactActivity that owns the activity's component and injects its
 * fields. The constructor registers a context-available listener that calls inject, which casts
 * the lazily created component to GiftSelectContactEntryPoint and passes the activity in. After
 * super.onCreate, the saved-state holder is taken from the component, and onDestroy clears it. The
 * ViewModel factory is wrapped by Hilt's activity factory, so injected ViewModels can be built.
 */
package my.com.dorrevia.funding.gifting;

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

public abstract class Hilt_GiftSelectContactActivity extends BaseActivity implements
    GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first check in lazyComponentManager sees a manager only once it is
   * fully built; componentManagerLock guarantees that only one is created.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_GiftSelectContactActivity() {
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

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager<?> componentManager() {
    return lazyComponentManager();
  }

  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initSavedStateHandleHolder() {
    // Runs only when the application is a Hilt component manager; otherwise the field stays null
    // and onDestroy skips clear. An invalid holder is given this activity's default ViewModel
    // creation extras.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHandleHolder = this.lazyComponentManager().getSavedStateHandleHolder();
      if (this.savedStateHandleHolder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initSavedStateHandleHolder();
  }

  protected void inject() {
    // Set before injecting, so later calls from the listener or a subclass do nothing and fields
    // are injected once per instance.
    if (!injected) {
      injected = true;
      ((GiftSelectContactEntryPoint) generatedComponent())
          .injectGiftSelectContact((GiftSelectContactActivity) UnsafeCasts.unsafeCast(this));
    }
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
