/*
 * Hilt base class for HomePromotionBannerActivity that injects its fields and sets up ViewModel
 * creation and saved-state handling. A context-available listener registered in the constructor
 * calls inject(). inject() gets the component from the lazily built ActivityComponentManager,
 * casts it to HomePromotionBannerComponent, and injects the activity a single time. onCreate
 * prepares the SavedStateHandleHolder after super.onCreate, onDestroy clears it, and the
 * overridden factory lets Hilt create its registered ViewModels.
 */
package my.com.dorrevia.home.ui.banner;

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

public abstract class Hilt_HomePromotionBannerActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Built lazily by componentManagerInternal() and reused afterwards, so injection and saved-state
   * setup work against one component manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures inject() performs injection at most once per activity instance, however often it is
   * called.
   */
  private boolean injected = false;

  Hilt_HomePromotionBannerActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Deferring injection to this callback means the activity is attached to its application when
    // the component is first requested.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // If the application is not a GeneratedComponentManager, the holder stays null and onDestroy skips its cleanup.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
      // Creation extras are supplied only when the holder is invalid, so extras already held are
      // not replaced.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManagerInternal() {
    // Double-checked locking on a volatile field, so only one ActivityComponentManager is created even with concurrent
    // callers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Ordered after super.onCreate so the application and the default ViewModel creation extras
    // are ready for the holder setup.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skipped when the holder was never set, either because the application is not a
    // GeneratedComponentManager or because onCreate did not run.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory: classes in Hilt's ViewModel key set are built by Hilt, and
    // every other class goes to the wrapped factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Setting the flag first makes any re-entrant call a no-op. The downcast succeeds only when
    // this object is actually a HomePromotionBannerActivity.
    if (!injected) {
      injected = true;
      ((HomePromotionBannerComponent) generatedComponent()).inject((HomePromotionBannerActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
