package my.com.dorrevia.funding.gifting.purchase;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for GiftSubCategoryActivity; inject() casts this to that class, so only it may extend this.
 */
public abstract class Hilt_GiftSubCategoryActivity extends BaseActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private i_2 savedStateHandleHolder;

  private boolean injected = false;

  Hilt_GiftSubCategoryActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Members are injected once the context is available, during onCreate, before code after
    // super.onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final a_2 activityComponentManager() {
    // The volatile field and the re-check inside the lock stop two threads from each creating a
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  private void initSavedStateHandleHolder() {
    // The holder is only set when the application is a b_2.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = activityComponentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Flag goes up first, so a second callback skips injection.
      injected = true;
      ((GiftSubCategoryActivityInjector) generatedComponent())
              .injectGiftSubCategoryActivity((GiftSubCategoryActivity) e_2.a(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs super.onCreate first, which has already triggered injection.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null if onCreate skipped it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  public b_2 componentManager() {
    return activityComponentManager();
  }
}
