/*
 * Gives P2PListActivity its activity component. The component manager is built lazily, the
 * constructor registers a context listener that injects the activity exactly once, and onCreate
 * and onDestroy set up and release the saved-state holder used by its view models. Because the
 * listener fires within the ComponentActivity onCreate chain, injected members are ready before
 * FavouriteRecentActivity's onCreate body continues.
 */
package my.com.dorrevia.funding.transfers.favourite;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean;

/**
 * Hilt base of P2PListActivity: injects it through FavouriteEditActivityInjector when its context is available and serves
 * its view models from the activity component.
 */
public abstract class Hilt_P2PListActivity extends FavouriteRecentActivity<TransferContactSelectionBean>
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_P2PListActivity() {
    super();
    // Registering in the constructor guarantees the listener exists before the context-available
    // event during onCreate.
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

  private void initSavedStateHandleHolder() {
    // Only an application that holds a Hilt component gets a holder; without one the field stays
    // null, which onDestroy checks for.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // The creation extras are supplied only if the holder is still invalid; a holder that
      // already has them keeps them.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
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
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile field lets callers skip the lock once set; the second null check under the lock
    // keeps a race from producing two managers.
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
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Set before injecting so a repeated context callback does nothing.
    if (!injected) {
      injected = true;
      ((FavouriteEditActivityInjector) generatedComponent()).injectIntoP2PListActivity(UnsafeCasts.<P2PListActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The returned factory builds the page's view models, such as CommonFavouriteViewModel, from
    // the activity component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
