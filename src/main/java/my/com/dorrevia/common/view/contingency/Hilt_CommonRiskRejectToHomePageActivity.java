/*
 * Hilt base for CommonRiskRejectToHomePageActivity, sitting between it and
 * SingleButtonImgActivity. The constructor registers a context-available listener that calls
 * inject. inject casts the activity component to CommonRiskRejectToHomePageActivityComponent and
 * injects the subclass once. One ActivityComponentManager, built lazily, backs generatedComponent,
 * componentManager and the saved-state holder. onCreate fetches the SavedStateHandleHolder after
 * the superclass has run, and onDestroy clears it if one was obtained.
 */
package my.com.dorrevia.common.view.contingency;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CommonRiskRejectToHomePageActivity extends SingleButtonImgActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in activityComponentManager hands a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the component call, so inject does its work at most once however often the
     * context listener fires.
     */
    private boolean injected = false;

    Hilt_CommonRiskRejectToHomePageActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CommonRiskRejectToHomePageActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // When the application holds no component manager, the holder stays null and onDestroy
        // skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder b = activityComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = b;
            if (b.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models come from Hilt's activity factory, which is given the inherited factory as
        // its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CommonRiskRejectToHomePageActivityComponent) generatedComponent()).inject((CommonRiskRejectToHomePageActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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

    public final ActivityComponentManager activityComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check inside the lock stops two racing first callers from each
                // building a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
