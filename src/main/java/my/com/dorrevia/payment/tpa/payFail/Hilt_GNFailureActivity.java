/*
 * Prepares GNFailureActivity for field injection and for view models built through the activity's
 * component. The constructor registers a listener that calls inject() once the activity's context
 * is available, and inject() takes the component from the ActivityComponentManager. That manager
 * is built on first use and shared by generatedComponent(), componentManager() and the saved-state
 * lookup. onCreate runs the parent's creation before fetching the SavedStateHandleHolder, which
 * onDestroy clears.
 */
package my.com.dorrevia.payment.tpa.payFail;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base for GNFailureActivity: sets up field injection, the view-model factory
 * and saved-state handling.
 */
public abstract class Hilt_GNFailureActivity extends PaymentCommonPayFailureActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread that reads it outside the lock sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so later inject() calls do nothing and fields are injected at
   * most once.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_GNFailureActivity() {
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
   * Double-checked locking: the outer read skips the lock once a manager exists, and the inner
   * read stops two threads from each building one.
   */
  public final ActivityComponentManager getComponentManager() {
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
   * Reached only through getComponentManager, so it runs once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the same manager as getComponentManager, typed as GeneratedComponentManager.
   */
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the parent's default, so ViewModelProvider(this) can build the
    // activity's injected view models.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The cast to GNFailureActivity holds only when this object is of that class.
      injected = true;
      ((GNFailureActivityEntryPoint) generatedComponent()).injectIntoGNFailureActivity(((GNFailureActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    // The parent's creation finishes first, and the holder is set up only after it.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application is not a GeneratedComponentManager, hence the check.
    SavedStateHandleHolder localSavedState = savedStateHandleHolder;
    if (localSavedState != null) {
      localSavedState.clear();
    }
  }

  private void initSavedStateHandleHolder() {
    // Without a GeneratedComponentManager application there is no holder to set up.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    // Extras are supplied only when the holder reports itself invalid, so a holder that already
    // has them keeps them.
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }
}
