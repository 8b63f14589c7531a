/*
 * Binds a UserSecurityAuthenticationActivity, a BaseNetworkHandleActivity subclass, to Hilt's
 * activity component. A listener added in the constructor calls inject once a context is
 * available, which happens inside super.onCreate; inject reaches the component through
 * componentManager and passes the activity to UserSecurityAuthenticationActivityInjector. After
 * super.onCreate, the component manager's SavedStateHandleHolder gets default creation extras if
 * it reports itself invalid, and onDestroy clears it.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.common.view.network.BaseNetworkHandleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserSecurityAuthenticationActivity extends BaseNetworkHandleActivity implements GeneratedComponentManagerHolder {

  /**
   * Shared by generatedComponent and initSavedStateHandleHolder so both use one manager, created
   * at most once through componentManager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * One-shot guard: members are injected at most once per activity instance.
   */
  private boolean injected = false;

  Hilt_UserSecurityAuthenticationActivity() {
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
    // Called only from componentManager under the lock, so overriding it changes which manager the
    // whole class uses.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((UserSecurityAuthenticationActivityInjector) generatedComponent()).inject((UserSecurityAuthenticationActivity) UnsafeCasts
          .unsafeCast(this));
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
      // Extras are set only while the holder reports itself invalid, leaving a valid holder
      // untouched.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a Hilt component manager, since initSavedStateHandleHolder
    // then skips the assignment.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
