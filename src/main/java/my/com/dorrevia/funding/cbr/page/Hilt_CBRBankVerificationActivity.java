/*
 * Hilt base class for CBRBankVerificationActivity, sitting under CBRCommonActivity<V>. Injection
 * is tied to context availability: the constructor adds a listener that calls inject(), which
 * fetches the activity component from a lazily created ActivityComponentManager and passes the
 * activity to CBRBankVerificationActivityEntryPoint at most once. onCreate then attaches the
 * manager's SavedStateHandleHolder, onDestroy releases it, and the default view model factory is
 * replaced by Hilt's wrapper.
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

public abstract class Hilt_CBRBankVerificationActivity<V extends CBRCommonModel> extends CBRCommonActivity<V> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_CBRBankVerificationActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_CBRBankVerificationActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Only done when the application implements GeneratedComponentManager; in any other case the holder stays
            // null, and onDestroy checks for that.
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
        // Overridable factory; componentManagerInternal calls it at most once per instance, only
        // while the field is still null under the lock.
        initSavedStateHandleHolder();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Checked and set without locking; once true, later calls from the listener or a subclass
        // do nothing.
        if (!this.injected) {
            this.injected = true;
            ((CBRBankVerificationActivityEntryPoint) generatedComponent()).injectActivity((CBRBankVerificationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // Read once into a local; the null check covers applications that are not GeneratedComponentManager.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Passes the superclass factory to Hilt's activity factory, which uses it for view models Hilt
     * does not provide.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
