/*
 * Wires the send-money-packet activity into Dagger Hilt. The constructor registers a
 * context-available listener, and that listener injects fields once through
 * SendMoneyPacketActivityInjector. The injector is obtained from an activity component that
 * getComponentManager creates lazily under a lock. onCreate fetches the SavedStateHandleHolder
 * from that manager, but only when the application is a GeneratedComponentManager; onDestroy
 * clears the holder. ViewModels come from the Hilt activity factory.
 */
package my.com.dorrevia.funding.transfer.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import my.com.dorrevia.common.view.BaseActivity;

public abstract class Hilt_SendMoneyPacketActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Lock object used only by getComponentManager, so the manager is created once even when threads
   * race.
   */
  private final Object componentManagerLock = new Object();

  /**
   * volatile, so a thread reading it outside the lock in getComponentManager sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
   * checks it before clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set to true before the entry point call, so any later inject call does nothing.
   */
  private boolean injected = false;

  Hilt_SendMoneyPacketActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is tied to context availability rather than to onCreate, so injected fields are
    // already set when subclass code after super.onCreate runs.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(@NonNull final Context context) {
            inject();
          }
        });
  }

  /**
   * This is used to enable the {@link androidx.lifecycle.SavedStateHandle} from a {@link
   * androidx.lifecycle.ViewModel}.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are supplied only to an invalid holder; a holder that is already valid keeps the
      // extras it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public  ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed in as the fallback the Hilt factory delegates to.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Injects this activity's fields through the component's entry point.
      ((SendMoneyPacketActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the component manager is built by then.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // The first check skips the lock once the manager exists. The second check, inside the lock,
    // stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
