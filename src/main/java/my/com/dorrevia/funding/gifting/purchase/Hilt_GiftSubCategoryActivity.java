/*
 * Base class for GiftSubCategoryActivity that connects it to Hilt; inject casts this to that type.
 * The constructor's listener injects fields once a context exists. The component manager is built
 * lazily under double-checked locking, and view models come from Hilt's wrapping factory. The
 * saved-state holder is fetched in onCreate after the superclass call and cleared in onDestroy.
 */
package my.com.dorrevia.funding.gifting.purchase;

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

public abstract class Hilt_GiftSubCategoryActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so that the first, lock-free null check in activityComponentManager never
   * sees a partly constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before the injector call, so later context-available callbacks skip injection.
   */
  private boolean injected = false;

  Hilt_GiftSubCategoryActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fires from the androidx activity's onCreate chain, so fields are ready before code following
    // super.onCreate in the subclass.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  private void initSavedStateHandleHolder() {
    // The holder is only set when the application is a GeneratedComponentManager.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Extras are copied in only while the holder is invalid; otherwise its existing state is
      // left alone.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves view models registered in its key set and passes other requests to the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((GiftSubCategoryActivityInjector) generatedComponent())
              .injectGiftSubCategoryActivity((GiftSubCategoryActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate, by which point the listener has already performed injection.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null when the application is not a GeneratedComponentManager, so the guard
    // avoids clearing a missing holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Exposes the lazily created manager from activityComponentManager through the
   * GeneratedComponentManager type.
   */
  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }
}
