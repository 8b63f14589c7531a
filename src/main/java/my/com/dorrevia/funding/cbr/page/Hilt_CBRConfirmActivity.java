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
 * Base for the confirm screen. It injects its fields once the context exists and owns the lazily
 * created component manager.
 */
public abstract class Hilt_CBRConfirmActivity<V extends CBRCommonModel> extends CBRCommonActivity<V> implements c_2 {
    private volatile a_2 componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stays true after the first injection, so inject() never writes the fields twice.
     */
    private boolean injected = false;
    private i_2 savedStateHandleHolder;

    Hilt_CBRConfirmActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Hooked up in the constructor so injection comes before the subclass's own onCreate work.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_CBRConfirmActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof b_2) {
            // Skipped unless the application is a b_2, which leaves the holder null for onDestroy
            // to skip.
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
            // Set first, so a re-entrant or repeated call returns without injecting.
            this.injected = true;
            ((CBRConfirmActivityEntryPoint) generatedComponent()).injectActivity((CBRConfirmActivity) u3.e_2.a(this));
        }
    }

    public final a_2 componentManagerInternal() {
        // Double-checked locking: the volatile field makes the unlocked read valid, and the lock
        // makes createComponentManager run once.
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
        // A local copy, so the null check and the call see one value.
        i_2 savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to super's factory for anything the wrapper does not supply itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
