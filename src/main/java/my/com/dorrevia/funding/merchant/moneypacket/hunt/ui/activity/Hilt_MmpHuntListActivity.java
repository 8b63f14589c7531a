package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import my.com.dorrevia.common.view.BaseActivity;

import r3.a_2;
import r3.i_2;

import u3.b_2;
import u3.c_2;
import u3.e_2;

public abstract class Hilt_MmpHuntListActivity extends BaseActivity implements c_2 {
  /**
   * Volatile so the unlocked first check in componentManagerInternal sees a fully built manager.
   */
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private i_2 savedStateHandleHolder;

  Hilt_MmpHuntListActivity() {
    _initHiltInternal();
  }

  public b_2 componentManager() {
    return componentManagerInternal();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Injection runs at most once, even if the context-available callback fires again.
    if (!injected) {
      injected = true;
      ((MmpHuntListActivityComponent) generatedComponent()).injectActivity((MmpHuntListActivity) e_2.a(this));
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
    // Null when the application is not a b_2, since the holder is then never set.
    if (savedStateHandleHolder != null ) {
      savedStateHandleHolder.a();
    }
  }

  public final a_2 componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = componentManagerInternal().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  private void _initHiltInternal() {
    // Fields are injected when the context becomes available, which happens inside super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {

        @Override
        public void onContextAvailable(Context context) {
          inject();

        }
      });
  }
}
