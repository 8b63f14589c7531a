/*
 * Builds one ActivityComponentManager per activity on first use and injects the activity from its
 * component. The constructor registers a context-available listener, so injection runs when the
 * context is attached, early in onCreate, before subclass code uses injected fields. The injected
 * flag keeps injection to a single run. onCreate then takes the saved-state holder from the
 * component manager, and onDestroy clears it. View models come from Hilt's activity factory, which
 * wraps the superclass factory.
 */
package my.com.dorrevia.funding.transfers;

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

/**
 * Hilt base class of {@link TransferReceiveActivity}: injects it through
 * TransferReceiveActivityEntryPoint once a context is available.
 */
public abstract class Hilt_TransferReceiveActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in componentManagerInternal hands the built manager
     * to other threads in full.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    /**
     * Provides the component managed by this base class.
     */
    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    /**
     * Return the componentManager attached to this interface.
     */
    public GeneratedComponentManager componentManager() {
        return componentManagerInternal() ;
    }

    public final ActivityComponentManager componentManagerInternal() {
        // The first check skips the lock once the manager exists; the second, taken under the
        // lock, stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component manager. Override this if you need a custom component manager. */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    Hilt_TransferReceiveActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so it is in place before the first context is attached;
        // the component can only be reached once a context exists.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed along and still serves view models that Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /** Injects the activity. */
    protected void inject() {
        if (!injected) {
            // Set before the entry-point call, so a repeated context-available event cannot inject
            // a second time.
            injected = true;
            ((TransferReceiveActivityEntryPoint) generatedComponent()).injectIntoTransferReceiveActivity((TransferReceiveActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has already injected the
        // activity.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null if the application is not a GeneratedComponentManager or onCreate never ran.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /** Retrieves the saved state holder from the component. */
    private void initSavedStateHandleHolder() {
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
        // An invalid holder is given the default view-model creation extras, so saved-state
        // handles can be built from them.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
}
