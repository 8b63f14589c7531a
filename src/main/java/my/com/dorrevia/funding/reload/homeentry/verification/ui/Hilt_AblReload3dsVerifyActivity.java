/*
 * Hilt base for AblReload3dsVerifyActivity, layered over BaseVerify3dsActivity. It builds one
 * ActivityComponentManager per instance, lazily and under a lock. Members are injected a single
 * time via AblReload3dsVerifyActivityInjector once the context is available. View model creation
 * is sent through Hilt's activity factory, and the saved-state holder taken in onCreate is
 * released in onDestroy.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import my.com.dorrevia.common.verify3ds.BaseVerify3dsActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AblReload3dsVerifyActivity extends BaseVerify3dsActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile because componentManagerInternal reads it outside the lock and must not see a
     * partly built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set on the first inject call, so any later calls do nothing.
     */
    private boolean injected = false;
    /**
     * Null until onCreate, and it stays null when the application is not a
     * GeneratedComponentManager.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Only same-package classes can call this constructor. The listener registered here fires from
     * onCreate, so fields are set before subclass code after super.onCreate runs.
     */
    Hilt_AblReload3dsVerifyActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AblReload3dsVerifyActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Only reached when the application is a GeneratedComponentManager; otherwise the holder stays null.
            SavedStateHandleHolder holder = componentManagerInternal().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * Subclasses may override this to supply another manager; it runs once, inside the lock.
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
        // The superclass factory is passed as the delegate for view models that Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Setting the flag first keeps a re-entrant call from injecting twice. The cast works
            // because the activity component implements the entry point installed there.
            this.injected = true;
            ((AblReload3dsVerifyActivityInjector) generatedComponent()).inject((AblReload3dsVerifyActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Super must run first, because injection happens inside it via the context listener,
        // before the holder is set up.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        // Clears the holder only after the superclass has finished its own destroy work.
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager componentManagerInternal() {
        // Checked once without the lock and again inside it, so at most one manager is created
        // even when two threads call at the same time.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
