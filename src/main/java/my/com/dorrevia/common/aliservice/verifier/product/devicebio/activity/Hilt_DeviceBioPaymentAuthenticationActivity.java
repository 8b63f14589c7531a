/*
 * Wires Hilt injection into the device-bio payment authentication activity. The constructor
 * registers a context-available listener, which ComponentActivity fires during onCreate, so inject
 * runs during creation by casting the activity component to DeviceBioActivityEntryPoint.
 * componentManagerInternal builds one ActivityComponentManager on first use and shares it with
 * generatedComponent, componentManager and the saved-state setup in onCreate, whose holder
 * onDestroy clears. ViewModels are created through Hilt's activity-level factory.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity;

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

public abstract class Hilt_DeviceBioPaymentAuthenticationActivity extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * volatile so the double-checked read in componentManagerInternal sees a fully built manager
     * from any thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set before injecting, so any later inject call does nothing.
     */
    private boolean injected = false;

    Hilt_DeviceBioPaymentAuthenticationActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Only acts when the Application is a Hilt component holder; when the holder reports
     * isInvalid, it receives the activity's default ViewModel creation extras.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag flips before injectActivity runs, so a repeated call, even one made during
     * injection, never injects twice.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DeviceBioActivityEntryPoint) generatedComponent()).injectActivity(
                    UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the component manager and the default creation extras, so it runs after
        // super.onCreate; onDestroy clears what it stores.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when the Application is not a component holder, because
        // initSavedStateHandleHolder then assigns nothing.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    // Created lazily with double-checked locking.
    public final ActivityComponentManager componentManagerInternal() {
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
        // Wraps the superclass factory with Hilt's activity-level factory.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
