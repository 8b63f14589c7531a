/*
 * Injects dependencies into an activity through Hilt and keeps its saved-state holder in step with
 * the activity lifecycle. The constructor registers a context-available listener that calls
 * inject(), which fetches the activity component through activityComponentManager() and casts it
 * to OrderSuccessActivityEntryPoint. The component manager is created lazily once and then shared
 * by generatedComponent(), componentManager() and initSavedStateHandleHolder(). onCreate sets up
 * the saved-state holder after super.onCreate, and onDestroy clears it.
 */
package my.com.dorrevia.transportation.common.ui.order.pay.success;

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

public abstract class Hilt_OrderSuccessActivity extends BaseActivity implements
        GeneratedComponentManagerHolder {
    /**
     * The lock for managing access to {@link #activityComponentManager()}
     */
    private final Object componentManagerLock = new Object();
    /**
     * Component manager for this {@link OrderSuccessActivity}.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * checks it before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set before the entry point is called, so a second inject() call, whether from the listener
     * or a subclass, does nothing.
     */
    private boolean injected = false;


    /**
     * Package-private, so only classes in this package can extend it; registering the listener
     * here, before any lifecycle callback, lets injection run as soon as the context exists.
     */
    Hilt_OrderSuccessActivity() {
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
        // The holder belongs to the activity component, which can only be reached when the
        // application exposes Hilt's component tree; otherwise no holder is kept.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            // When the holder reports itself invalid, it is given the activity's default
            // view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context-available listener has already
        // called inject().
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the inherited factory as its delegate rather than
        // replacing it outright.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component used to inject dependencies into this
     * {@link my.com.dorrevia.transportation.common.ui.order.pay.success.OrderSuccessActivity}.
     */
    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    /**
     * Creates the component manager used for injection into this activity.
     *
     * <p>Note: Do not call this directly.</p>
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the dependencies into this activity once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((OrderSuccessActivityEntryPoint) generatedComponent())
                    .inject(UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built manager, and the second check inside the lock stops a thread that lost the race
        // from creating a second one.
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
    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

}
