/*
 * Hilt base class between CBRAnimationActivity and CBRCommonActivity<V>. The constructor registers
 * a context-available listener, so inject() runs while super.onCreate dispatches context
 * availability; inject builds the component through the lazily created ActivityComponentManager
 * and hands the activity to CBRAnimationActivityEntryPoint. After super.onCreate the
 * SavedStateHandleHolder is fetched from the same manager, onDestroy clears it, and view model
 * creation goes through Hilt's activity factory.
 */
package my.com.dorrevia.funding.cbr.page;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.funding.cbr.common.viewmodel.CBRCommonModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_CBRAnimationActivity<V extends CBRCommonModel> extends CBRCommonActivity<V> implements GeneratedComponentManagerHolder {
    /**
     * Built on first use by componentManagerInternal; volatile so the double-checked read outside
     * the lock sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the entry point call in inject, so a second call returns at once instead of
     * injecting again.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so only classes in this package can extend it; the listener is registered
     * here because it must exist before onCreate dispatches context availability.
     */
    Hilt_CBRAnimationActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_CBRAnimationActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Only reached when the application is a GeneratedComponentManager; otherwise the holder stays null and
            // onDestroy skips it.
            this.savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
            // pass the view model creation extras on to the saved state holder
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Flag first, then injection; UnsafeCasts.unsafeCast below is just an unchecked cast so
        // this base can be passed where CBRAnimationActivity is expected.
        if (!this.injected) {
            this.injected = true;
            ((CBRAnimationActivityEntryPoint) generatedComponent()).injectActivity((CBRAnimationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            // The second null check inside the lock keeps two threads that both saw null from
            // creating two managers.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
