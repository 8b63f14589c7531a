/*
 * Base for the transfer success activity that connects it to Hilt. The constructor registers a
 * context-available callback that performs field injection once. The activity component manager is
 * created lazily under a lock and supplies the component and the saved-state holder. The default
 * ViewModel factory is wrapped with Hilt's activity factory, and the saved-state holder is
 * prepared in onCreate and cleared in onDestroy.
 */
package my.com.dorrevia.funding.transfers.p2p.result;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.common.view.CommonPaySuccessActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
// Injects the activity through Hilt as soon as its context is available
abstract class TransferSuccessBaseActivity extends CommonPaySuccessActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked read in getActivityComponentManager sees a fully built
     * manager.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject so its body runs at most once per instance.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHolder;

    TransferSuccessBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered from the constructor, so injection happens when the context becomes
        // available, before the subclass's onCreate code runs.
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    inject();
                }
            });
    }

    private void initSavedStateHandleHolder() {
        // When the holder is invalid, it is given the activity's default ViewModel creation
        // extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = getActivityComponentManager().getSavedStateHandleHolder();
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return getActivityComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModelProvider(this) in the subclass goes through
        // Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Casts the component to TransferSuccessInjector and injects the concrete
     * TransferSuccessActivity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TransferSuccessInjector) generatedComponent()).inject((TransferSuccessActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved-state holder is set up only after super.onCreate and only when the application
        // is a GeneratedComponentManager. It is released in onDestroy.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    /**
     * Uses double-checked locking on componentLock, so at most one manager is created even under
     * concurrent first calls.
     */
    public final ActivityComponentManager getActivityComponentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }
}
