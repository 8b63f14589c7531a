/*
 * Gives VisaCardFailedActivity its Hilt injection. A listener registered in the constructor runs
 * inject() once when the context becomes available, and inject() fills the activity's injected
 * fields, such as navigator and failedProvider, through VisaCardFailedActivityComponent.
 * generatedComponent() draws on an ActivityComponentManager that componentManager() builds lazily
 * under a lock. onCreate attaches a SavedStateHandleHolder when the application is a
 * GeneratedComponentManager, and onDestroy clears it.
 */
package my.com.dorrevia.funding.visa.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import my.com.dorrevia.common.view.BaseActivity;

public abstract class Hilt_VisaCardFailedActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  // Generated componentManager
  private volatile ActivityComponentManager componentManager;

  /**
   * Used only by componentManager(), so creating the manager contends with no other lock on the
   * activity.
   */
  private final Object componentManagerLock = new Object();

  /*package*/ Hilt_VisaCardFailedActivity() {
    this._initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fires during ComponentActivity.onCreate, before VisaCardFailedActivity's own onCreate body
    // reads failedProvider and navigator.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked: the volatile field lets threads see a fully built manager without locking,
    // and the inner check keeps it to a single instance.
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
   * Creates the component manager. This method can be overridden to return a different component manager if an
   * Activity wants to use a custom version of a ActivityComponentManager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private SavedStateHandleHolder savedStateHandleHolder;
  private void initSavedStateHandleHolder() {
    // The holder is only looked up under a Hilt application; otherwise it stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // A holder with no valid extras gets this activity's default view model creation extras.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private boolean injected = false;
  protected void inject() {
    // Guards against injecting twice if the callback fires more than once.
    if (!injected) {
      injected = true;
      ((VisaCardFailedActivityComponent) generatedComponent()).injectIntoVisaCardFailedActivity((VisaCardFailedActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate so the component manager used here already exists from
    // injection.
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models annotated for Hilt come from Hilt; any other falls back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onDestroy(
  ) {
      super.onDestroy();
      // Null whenever the application was not a GeneratedComponentManager in onCreate.
      if (savedStateHandleHolder != null) {
        savedStateHandleHolder.clear();
      }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
