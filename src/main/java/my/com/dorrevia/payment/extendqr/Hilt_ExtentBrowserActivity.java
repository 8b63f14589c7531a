/*
 * Base for the extended browser activity that hooks it into Hilt. The constructor queues a
 * context-available listener that calls inject, and inject casts the lazily built activity
 * component to ExtentBrowserEntryPoint to inject the activity. onCreate fetches the
 * SavedStateHandleHolder from the same component manager, and onDestroy clears it. The default
 * ViewModel factory is routed through Hilt's activity factory.
 */
package my.com.dorrevia.payment.extendqr;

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

import my.com.dorrevia.common.view.BaseActivity;

public abstract class Hilt_ExtentBrowserActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile lets getComponentManager read the field without locking and still see a complete
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guard that limits the component's injection to a single run.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_ExtentBrowserActivity() {
    // Queues injection for when the context becomes available, before the activity's own creation
    // logic runs.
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
   * Checks once without the lock and again inside it, so at most one manager is ever created even
   * under concurrent first calls.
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory delegates to the superclass factory for ViewModels it has no key for.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so an exception during injection leaves the activity uninjected
      // on later calls.
      injected = true;
      ((ExtentBrowserEntryPoint) generatedComponent()).injectActivity(((ExtentBrowserActivity) UnsafeCasts.unsafeCast(this)));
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
    // Copied to a local so the check and the clear act on one value; it is null when holder setup
    // was skipped.
    SavedStateHandleHolder localSavedState = savedStateHandleHolder;
    if (localSavedState != null) {
      localSavedState.clear();
    }
  }

  private void initSavedStateHandleHolder() {
    // When the application is not a GeneratedComponentManager, the holder is left null.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    // Only an invalid holder gets the activity's default creation extras; a valid one keeps its
    // own.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }
}
