/*
 * Generic base that wires ReloadSuccessActivity into Hilt. One lazily created
 * ActivityComponentManager per instance backs the component lookups and the saved-state setup.
 * Members are injected once, through ReloadSuccessActivityInjector, when the context becomes
 * available. Default view models go through Hilt's activity factory, and the
 * SavedStateHandleHolder fetched in onCreate is cleared in onDestroy.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ReloadSuccessActivity<T extends AbsResultModel> extends BaseReloadResultActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked read in componentManagerInternal sees a manager that another thread
     * has fully built.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that member injection happens at most once per instance.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The constructor is package-private, so only classes in this package can extend this base.
     * Registering the listener here puts it in place before onCreate dispatches context
     * availability.
     */
    Hilt_ReloadSuccessActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ReloadSuccessActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // When the application is not a GeneratedComponentManager, the holder stays null and onDestroy skips its
        // cleanup.
        if (getApplication() instanceof GeneratedComponentManager) {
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
     * Overridable hook for subclasses; componentManagerInternal calls it at most once per
     * instance.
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
        // View models keyed in Hilt's map are built by Hilt's factory; all others fall back to the
        // factory returned by the superclass.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting. The cast holds because the generated activity
            // component implements the entry point installed in ActivityComponent.
            this.injected = true;
            ((ReloadSuccessActivityInjector) generatedComponent()).inject((ReloadSuccessActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calling super first lets the context listener inject members before the saved-state
        // holder is looked up.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager componentManagerInternal() {
        // Double-checked locking: the first caller creates the manager under the lock, and a
        // racing caller rechecks inside the lock and reuses that same instance.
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
