/*
 * Package-private base activity that injects TpaPaymentActivity's fields. The constructor
 * registers a context-available listener that calls inject. inject casts the lazily built activity
 * component to TpaPaymentActivityEntryPoint and runs injectMembers once per instance. onCreate
 * binds the SavedStateHandleHolder when the Application is a Hilt component manager, and onDestroy
 * clears it. ViewModels are created through Hilt's activity factory wrapped around the superclass
 * factory.
 */
package my.com.dorrevia.payment.tpa.old;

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

abstract class Hilt_TpaPaymentActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Marked volatile so that the unlocked null check in componentManager observes a completely
   * constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set once inject has run, so repeated calls do nothing.
   */
  private boolean injected = false;

  Hilt_TpaPaymentActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires during ComponentActivity.onCreate, so the fields are injected before
    // subclass code that follows super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Without a Hilt application the holder is never assigned, which is why onDestroy checks it
    // for null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Default creation extras are copied in only while the holder is invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The first null check avoids locking after creation; the second, under the lock, keeps two
   * racing threads from building two managers.
   */
  public final ActivityComponentManager componentManager() {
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
   * Creates the ActivityComponentManager.
   *
   * <p> Override this method to return custom {@link ActivityComponentManager} instances.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is raised before injecting, and the cast presumes the runtime class is
      // TpaPaymentActivity.
      injected = true;
      ((TpaPaymentActivityEntryPoint) generatedComponent()).injectMembers(UnsafeCasts.<TpaPaymentActivity>unsafeCast(this));
    }
  }
  /**
   * Any override has to call super.onCreate, since the holder is initialised here after the
   * superclass onCreate.
   */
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
}
