/*
 * Adds Hilt member injection and the activity component manager to VisaCardCrossGoCreditActivity,
 * on top of BaseActivity. The constructor registers a context-available listener, so inject() runs
 * when the activity gets its context. inject() reaches the component through
 * componentManagerInternal(), which builds one ActivityComponentManager on first use. onCreate
 * then takes the SavedStateHandleHolder from that manager, and onDestroy clears it. The default
 * view-model factory is wrapped by Hilt's activity factory so that view models are created from
 * the component.
 */
package my.com.dorrevia.funding.visa.gocredit;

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

import my.com.dorrevia.common.view.BaseActivity;

public abstract class Hilt_VisaCardCrossGoCreditActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the null check outside the lock in componentManagerInternal sees a manager that
     * another thread fully built.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so a second context callback does not inject the fields again.
     */
    private boolean injected = false;
    /**
     * Stays null when the application holds no Hilt component, which is why onDestroy checks for
     * null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_VisaCardCrossGoCreditActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_VisaCardCrossGoCreditActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // If the application is not a GeneratedComponentManager, no holder is fetched and nothing
        // is cleared later.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
            // When the holder reports itself invalid, it is given the activity's default
            // view-model creation extras before any view model reads them.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInternal();
    }

    /**
     * Called only from componentManagerInternal, and at most once per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the fallback for view models that Hilt does not supply.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((VisaCardCrossGoCreditActivityInjector) generatedComponent()).injectVisaCardCrossGoCreditActivity((VisaCardCrossGoCreditActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the component manager and the creation extras are already
        // available.
        this.initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }

    }

    /**
     * Double-checked locking: the second null check inside the lock keeps two threads from each
     * creating a manager. Every call then returns the same instance.
     */
    public final ActivityComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
