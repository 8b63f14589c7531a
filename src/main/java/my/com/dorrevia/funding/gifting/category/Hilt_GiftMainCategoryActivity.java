/*
 * Hilt base for GiftMainCategoryActivity: it creates the activity component on first use and
 * injects the activity through GiftMainCategoryEntryPoint. The constructor registers a listener,
 * so inject runs as soon as a context is available. After super.onCreate, the saved-state holder
 * is fetched from the component and primed with creation extras, and onDestroy clears it.
 * getDefaultViewModelProviderFactory wraps the default factory with Hilt's activity factory.
 */
package my.com.dorrevia.funding.gifting.category;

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

public abstract class Hilt_GiftMainCategoryActivity extends BaseActivity implements
    GeneratedComponentManagerHolder {
  /**
   * Created lazily under componentManagerLock; volatile so the unlocked first check sees a manager
   * only after it is fully built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_GiftMainCategoryActivity() {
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
    // Runs only for an application that is a Hilt component manager; otherwise the field stays
    // null and onDestroy skips clear. An invalid holder is given this activity's default creation
    // extras.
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
    if (!injected) {
      // Set before injecting, so repeat calls from the listener or a subclass do nothing.
      injected = true;
      ((GiftMainCategoryEntryPoint) generatedComponent())
          .injectGiftMainCategory((GiftMainCategoryActivity) UnsafeCasts.unsafeCast(this));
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
