/*
 * Supplies Hilt injection for NearMeSecondaryActivity as its base class. The constructor registers
 * a listener that calls inject once the activity has a context. inject casts the lazily built
 * activity component to NearMeSecondaryActivityEntryPoint and fills the subclass's fields.
 * onCreate then reads the saved-state holder from the same component manager, and onDestroy clears
 * it. The view-model factory is wrapped so that Hilt-keyed view models come from the component.
 */
package my.com.dorrevia.merchant.near_me.secondary;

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

public abstract class Hilt_NearMeSecondaryActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Built on first use by activityComponentManager; volatile, so a thread that reads it as
     * non-null also sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the entry point is called, so any repeated inject call does nothing.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_NearMeSecondaryActivity() {
        this.injected = false;
        // Registering here puts the listener in place before onCreate delivers the context, so
        // fields are set before subclass onCreate code runs.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_NearMeSecondaryActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Skipped unless the application implements GeneratedComponentManager. The holder then stays null, and onDestroy
        // allows for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                // Supplies the activity's default creation extras when the holder has no valid
                // ones, so view models can build their SavedStateHandle.
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    public ActivityComponentManager componentManager() {
        return activityComponentManager();
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        // Overridable, and called at most once per instance, by activityComponentManager.
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models registered in Hilt's key set are created through the activity component; any
        // other class falls back to the factory from super.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The cast holds because the generated activity component implements
            // NearMeSecondaryActivityEntryPoint.
            this.injected = true;
            ((NearMeSecondaryActivityEntryPoint) generatedComponent()).inject((NearMeSecondaryActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because the context listener, and with it inject, fires inside
        // it, so the component manager already exists when the holder is read.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
