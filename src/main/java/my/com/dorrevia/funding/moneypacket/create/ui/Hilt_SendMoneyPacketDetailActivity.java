/*
 * Connects SendMoneyPacketDetailActivity, which extends BaseActivity directly, to Hilt's activity
 * component. The constructor's context-available listener calls inject. inject lazily creates the
 * ActivityComponentManager, casts the component to SendMoneyPacketDetailActivityInjector and
 * injects this activity once. onCreate fetches a SavedStateHandleHolder from the same manager, and
 * onDestroy clears it. View models for this activity come from Hilt's factory, wrapped around
 * BaseActivity's factory.
 */
package my.com.dorrevia.funding.moneypacket.create.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import my.com.dorrevia.common.view.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SendMoneyPacketDetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Monitor that belongs to this instance and guards nothing but the lazy creation of
     * componentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * volatile so the unlocked read in getOrCreateComponentManager never sees a partly built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Changes from false to true on the first inject call and never goes back, so injection
     * happens at most once.
     */
    private boolean injected = false;

    Hilt_SendMoneyPacketDetailActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Fires during activity creation, before this class's onCreate returns from its
                // super call, so injected members are ready for subclass code that follows.
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Skipped unless the application implements GeneratedComponentManager; the holder then stays null and onDestroy
        // does nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Reuses the component manager already built during injection.
            savedStateHandleHolder = getOrCreateComponentManager().getSavedStateHandleHolder();
            // An invalid holder has no extras yet and receives the activity's default creation
            // extras; a valid holder keeps the extras it has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override()
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    /**
     * The outer test avoids locking once the manager exists, and the inner test makes sure a
     * thread that waited on the lock does not replace a manager another thread just created.
     */
    public final ActivityComponentManager getOrCreateComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // BaseActivity's own factory becomes the fallback inside Hilt's activity factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injection starts, so a re-entrant call returns without injecting
        // twice.
        if (!injected) {
            injected = true;
            ((SendMoneyPacketDetailActivityInjector) generatedComponent()).inject((SendMoneyPacketDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper()
    @Override()
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate runs first, and injection from the listener is complete before the
        // holder is set up.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override()
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager, so there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
