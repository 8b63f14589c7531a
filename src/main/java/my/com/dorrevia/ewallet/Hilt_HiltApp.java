package my.com.dorrevia.ewallet;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the application. HiltApp extends it, and it extends the legacy application App, so
 * the one Application object of the process is at once the App that App.getInstance() hands out
 * and the holder of the app-wide component.
 */
public abstract class Hilt_HiltApp extends App implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The component is built on first use, from this application as the ApplicationContextModule.
   * Every Hilt_* activity base reaches it through getApplication(), so it lives as long as the
   * process.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerEwalletComponent.builder()
          .appModule(new ApplicationContextModule(Hilt_HiltApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Members are injected before super.onCreate(), so App's start already sees them.
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag stops a second onCreate call from injecting twice.
    if (!injected) {
      injected = true;
      ((HiltAppEntryPoint) generatedComponent()).injectApp(UnsafeCasts.<HiltApp>unsafeCast(this));
    }
  }
}
