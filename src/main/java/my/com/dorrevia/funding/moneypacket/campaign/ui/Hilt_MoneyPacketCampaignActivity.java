/*
 * Hooks MoneyPacketCampaignActivity into Hilt's activity component. The constructor registers a
 * context-available listener, so inject() runs when the activity gains its context. inject() takes
 * the component from a lazily created ActivityComponentManager and hands the activity to its
 * injector entry point. After super.onCreate, the same manager supplies a SavedStateHandleHolder,
 * which onDestroy clears. The default ViewModel factory is wrapped so Hilt can build view models
 * for this activity.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui;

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

public abstract class Hilt_MoneyPacketCampaignActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so that a manager built under the lock in getComponentManager is seen fully built by
   * threads that skip the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector is called, so a repeated context-available callback injects nothing
   * more.
   */
  private boolean injected = false;

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  Hilt_MoneyPacketCampaignActivity() {
    super();
    _initHiltInternal();
  }

  private void initSavedStateHandleHolder() {
    // Only an application that holds a Hilt component can supply the holder; otherwise the field
    // stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // A holder reported invalid gets the activity's default creation extras before any view
      // model relies on it.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MoneyPacketCampaignActivity_GeneratedInjector) generatedComponent()).injectMoneyPacketCampaignActivity(UnsafeCasts.unsafeCast(this));
    }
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
    // Null when the application is not a component manager, so the clear call is guarded.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }


  /**
   * Double-checked locking: the outer check avoids locking once the manager exists, and the inner
   * check stops two threads that raced past the first one from each creating a manager.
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
}
