/*
 * Hilt base class that CBRConfirmActivity extends, inserted below CBRCommonActivity<V>. A listener
 * added in the constructor triggers inject() when the activity receives its context; inject
 * obtains the component via componentManagerInternal, which creates the ActivityComponentManager
 * once, and injects through CBRConfirmActivityEntryPoint. The saved-state holder is read after
 * super.onCreate and cleared after super.onDestroy.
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

public abstract class Hilt_CBRConfirmActivity<V extends CBRCommonModel> extends CBRCommonActivity<V> implements GeneratedComponentManagerHolder {
    /**
     * Null until the first componentManagerInternal call; volatile makes the unlocked first check
     * read the latest write.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_CBRConfirmActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered from the constructor so it is in place before the activity's first onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_CBRConfirmActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Skipped unless the application is a GeneratedComponentManager, which leaves the holder null for onDestroy
            // to skip.
            this.savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
            // pass the view model creation extras on to the saved state holder
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Component for this activity, created by the manager on first request; inject casts it to
     * reach the entry point.
     */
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

    /**
     * Idempotent: the flag is set before injecting, so the field assignments happen once even if
     * inject is invoked again.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CBRConfirmActivityEntryPoint) generatedComponent()).injectActivity((CBRConfirmActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager componentManagerInternal() {
        // Fast path skips the lock once the manager exists; the lock is taken only on the first
        // calls.
        if (this.componentManager == null) {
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

    /**
     * Hilt's factory wraps the superclass one, which stays the fallback for view models Hilt does
     * not create.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
