/*
 * Wires the activity into Hilt. The constructor's context listener triggers inject(), which casts
 * the component obtained through componentManager() to UserPinResetActivityInjector and passes it
 * the subclass instance. A single ActivityComponentManager is created lazily under a lock. That
 * manager is shared by generatedComponent() and by the saved-state setup, which assigns the
 * SavedStateHandleHolder in onCreate and clears it in onDestroy.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.common.view.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for UserPinResetActivity. It holds the activity's component and injects its fields
 * once, as soon as a context is available.
 */
public abstract class Hilt_UserPinResetActivity extends BaseActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile, so a thread that reads a non-null value also sees the manager fully built by
   * createComponentManager().
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set once and never reset, so the injector runs a single time even if inject() is called again.
   */
  private boolean injected = false;

  Hilt_UserPinResetActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(android.content.Context context) {
        inject();
      }
    });
  }

  /**
   * The unlocked first check makes repeat calls cheap. The locked second check keeps two threads
   * that both saw null from building two managers.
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
   * Creates a new component manager instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels known to Hilt come from Hilt's factory, and the superclass factory handles the
    // rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((UserPinResetActivityInjector) generatedComponent()).inject(UnsafeCasts.<UserPinResetActivity>unsafeCast(this));
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @androidx.annotation.CallSuper
  @Override
  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }
  
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // Extras are set only when the holder reports itself invalid, so a holder that already has
        // its extras keeps them.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      // The holder is null when the Application is not a Hilt component holder, because onCreate
      // skips the assignment then.
      savedStateHandleHolder.clear();
    }
  }
}
