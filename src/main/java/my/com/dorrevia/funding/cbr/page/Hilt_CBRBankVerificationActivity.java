package my.com.dorrevia.funding.cbr.page;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.funding.cbr.common.viewmodel.CBRCommonModel;

import r3.a_2;
import r3.i_2;

import u3.b_2;
import u3.c_2;

/**
 * Base for the bank verification screen. It injects fields once a context is available and lazily
 * builds the component that performs the injection.
 */
public abstract class Hilt_CBRBankVerificationActivity<V extends CBRCommonModel> extends CBRCommonActivity<V> implements c_2 {
    private volatile a_2 componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stays true after the first injection, so repeated listener calls do not inject twice.
     */
    private boolean injected = false;
    private i_2 savedStateHandleHolder;

    Hilt_CBRBankVerificationActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Added in the constructor so fields are filled before any subclass onCreate body runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_CBRBankVerificationActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof b_2) {
            // Only done when the application implements b_2; in any other case the holder stays
            // null, and onDestroy checks for that.
            this.savedStateHandleHolder = componentManagerInternal().b();
            // pass the view model creation extras on to the saved state holder
            if (this.savedStateHandleHolder.b()) {
                this.savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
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

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Flipped before injecting, so re-entry or a later call returns without injecting.
            this.injected = true;
            ((CBRBankVerificationActivityEntryPoint) generatedComponent()).injectActivity((CBRBankVerificationActivity) u3.e_2.a(this));
        }
    }

    public final a_2 componentManagerInternal() {
        // Double-checked locking: the unlocked volatile read is the fast path, and the second
        // check under the lock keeps creation to one instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public b_2 componentManager() {
        return componentManagerInternal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read once into a local; the null check covers applications that are not b_2.
        i_2 savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps super's factory as the fallback inside the returned factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
