/*
 * Connects LprAddVehicleActivity to Hilt dependency injection. It lazily creates one
 * ActivityComponentManager and injects the activity's fields from a context-available listener
 * registered at construction. It sets up the SavedStateHandleHolder in onCreate and clears it in
 * onDestroy. Every path to the component goes through componentManager(), so the first caller
 * among generatedComponent(), inject() and initSavedStateHandleHolder() causes the manager to be
 * created.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles;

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

/**
 * Base class of {@link LprAddVehicleActivity} that creates its component and injects it once a context is available.
 */
public abstract class Hilt_LprAddVehicleActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile, so the double-checked creation in componentManager() hands other threads a fully
   * built ActivityComponentManager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Private monitor for componentManager(), so outside code cannot contend on the same lock.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Flipped to true before the injection call, so inject() injects at most once per instance and
   * does not retry after a failure.
   */
  private boolean injected = false;

  /**
   * The listener is added in the constructor, so it is in place before onCreate.
   */
  Hilt_LprAddVehicleActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // In androidx activities this fires during super.onCreate, so the fields are injected
        // before a subclass's onCreate runs past its super call.
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Only when the application is a GeneratedComponentManager; otherwise savedStateHandleHolder stays null and
    // onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid; a holder that is already valid
      // keeps its current extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check avoids locking once the manager exists. The inner check, under the lock,
    // ensures that when two threads race, createComponentManager() runs only once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt ViewModels come from the Hilt factory; any others fall back to the superclass factory
    // passed here.
    return DefaultViewModelFactories.getActivityFactory(this,
      super.getDefaultViewModelProviderFactory());
  }

  /**
   * The cast to LprAddVehicleActivityEntryPoint works because that entry point is installed in the
   * activity component.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LprAddVehicleActivityEntryPoint)generatedComponent()
          ).injectLprAddVehicleActivity((LprAddVehicleActivity) UnsafeCasts.unsafeCast(this));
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
    // Null if the application is not a GeneratedComponentManager or onCreate did not finish.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
