package my.com.dorrevia.home.ui;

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

public abstract class Hilt_HomeListActivity extends BaseActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Injection is tied to context availability, so fields are already set during super.onCreate,
   * before any subclass onCreate code runs.
   */
  Hilt_HomeListActivity() {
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
    // If the application is not a b_2, the holder stays null and onDestroy skips its cleanup.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = componentManagerInternal().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  public final a_2 componentManagerInternal() {
    // Double-checked locking on a volatile field, so only one a_2 is created even with concurrent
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

  public b_2 componentManager() {
    return componentManagerInternal();
  }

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
      savedStateHandleHolder.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform default factory so Hilt ViewModels resolve for this activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag stops a repeated context callback from injecting twice.
    if (!injected) {
      injected = true;
      ((HomeListActivityComponent) generatedComponent()).inject((HomeListActivity) e_2.a(this));
    }
  }
}
