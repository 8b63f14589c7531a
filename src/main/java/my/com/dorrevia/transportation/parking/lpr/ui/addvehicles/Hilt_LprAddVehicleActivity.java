package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.common.view.BaseActivity;

import r3.a_2;
import r3.i_2;

import u3.b_2;
import u3.c_2;
import u3.e_2;

/**
 * Base class of {@link LprAddVehicleActivity} that creates its component and injects it once a context is available.
 */
public abstract class Hilt_LprAddVehicleActivity extends BaseActivity implements c_2 {
  /**
   * volatile, so the double-checked creation in componentManager() hands other threads a fully
   * built a_2.
   */
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registers the listener in the constructor so injection runs once a context is attached, before
   * onCreate.
   */
  Hilt_LprAddVehicleActivity() {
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

  private i_2 savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Only when the application is a b_2; otherwise savedStateHandleHolder stays null and
    // onDestroy skips it.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = componentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final a_2 componentManager() {
    // The first check skips the lock once the field is set. The second, under the lock, keeps two
    // threads from each creating one.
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
    // Wraps the superclass factory, which stays the fallback for view models Hilt does not
    // provide.
    return DefaultViewModelFactories.getActivityFactory(this,
      super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the call, so a failing injection is never retried by a later listener call.
      injected = true;
      ((LprAddVehicleActivityEntryPoint)generatedComponent()
          ).injectLprAddVehicleActivity((LprAddVehicleActivity) e_2.a(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate; subclasses must call super or the holder is never set.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if the application is not a b_2 or onCreate did not finish.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
