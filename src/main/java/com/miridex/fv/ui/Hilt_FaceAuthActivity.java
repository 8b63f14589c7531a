/*
 * Base activity that connects FaceAuthActivity to Hilt. It lazily builds a single
 * ActivityComponentManager, injects fields once when the context becomes available, and routes
 * default ViewModel creation through Hilt's factory. After onCreate it takes the
 * SavedStateHandleHolder from the component manager, and it clears that holder in onDestroy.
 * generatedComponent, componentManager and inject all go through componentManagerInternal, so they
 * share one component.
 */
package com.miridex.fv.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FaceAuthActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile lets the double-checked locking in componentManagerInternal see a fully built
     * manager from any thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject, so repeated calls from the listener or a subclass inject only once.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_FaceAuthActivity() {
        _initHiltInternal();
    }

    Hilt_FaceAuthActivity(int layoutId) {
        super(layoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Both constructors register this listener, and it fires during the activity's onCreate.
        // Fields are therefore injected before subclass code that runs after super.onCreate reads
        // them.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_FaceAuthActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager componentManagerInternal() {
        // The first check skips the lock once the manager is built; the second check, inside the
        // lock, stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Protected so a subclass can supply a different manager; componentManagerInternal calls it at
     * most once per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * If the application does not implement GeneratedComponentManager, this returns early and the holder stays null.
     * onDestroy checks for null to handle that case.
     */
    private void initSavedStateHandleHolder() {
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder holder = componentManagerInternal().getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        // Creation extras are passed to the holder only when it reports itself invalid; a valid
        // holder keeps what it already has.
        if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform's default factory, so ViewModels known to Hilt are built through the
        // component, with the default factory passed along as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point injection has run and the component manager
        // exists.
        initSavedStateHandleHolder();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the component is called, so a re-entrant inject call returns
            // immediately.
            this.injected = true;
            ((FaceAuthActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<FaceAuthActivity>unsafeCast(this));
        }
    }
}
