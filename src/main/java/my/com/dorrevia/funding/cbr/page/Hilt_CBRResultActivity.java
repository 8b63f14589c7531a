/*
 * Hilt base class for CBRResultActivity, extending BaseActivity directly rather than
 * CBRCommonActivity. Injection runs from a context-available listener added in the constructor:
 * inject() gets the activity component through componentManagerInternal, which builds the
 * ActivityComponentManager on first use under a lock, and passes the activity to
 * CBRResultActivityEntryPoint once. The SavedStateHandleHolder is fetched after super.onCreate and
 * cleared in onDestroy; view models default to Hilt's activity factory.
 */
package my.com.dorrevia.funding.cbr.page;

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

public abstract class Hilt_CBRResultActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Double-checked lazy field; volatile lets the unlocked null check see a manager created on
     * another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Stays null until onCreate stores the manager's holder.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_CBRResultActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                // Fires when the activity's context becomes available, which happens inside
                // super.onCreate.
                Hilt_CBRResultActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Only for a GeneratedComponentManager application; otherwise no holder is kept and onDestroy skips the
            // call.
            this.savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
            // pass the view model creation extras on to the saved state holder
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the activity component, creating the manager first if needed; inject casts this
     * result to the entry point.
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

    /**
     * Protected so a subclass can supply another manager; it is called at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Checked and set ahead of the entry point call, so repeated inject calls are no-ops.
        if (!this.injected) {
            this.injected = true;
            ((CBRResultActivityEntryPoint) generatedComponent()).injectActivity((CBRResultActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager componentManagerInternal() {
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
        // Null when the application was not a GeneratedComponentManager.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Wraps the superclass factory, which Hilt's activity factory keeps as its delegate.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
