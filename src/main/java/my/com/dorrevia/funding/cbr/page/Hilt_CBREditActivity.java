/*
 * Hilt base class for CBREditActivity; unlike the CBRCommonActivity-based ones it extends
 * BaseActivity directly and takes no view model type parameter. Its constructor registers a
 * context-available listener that calls inject(), which obtains the component from a lazily
 * created ActivityComponentManager and injects CBREditActivity through CBREditActivityEntryPoint
 * once. onCreate picks up the SavedStateHandleHolder after super.onCreate, and onDestroy clears
 * it.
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

public abstract class Hilt_CBREditActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Lazily created; read without the lock on the fast path, which is why it is volatile.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private constructor; its only setup is registering the injection listener.
     */
    Hilt_CBREditActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_CBREditActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Only when the application is a GeneratedComponentManager; otherwise the holder stays null and onDestroy
            // leaves it alone.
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
        // Called after super.onCreate, which has already run the context listener and thus inject.
        initSavedStateHandleHolder();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag is flipped before the entry point call, so the activity's i18n, navigator,
     * reloadFragment and tracker fields are injected only once.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CBREditActivityEntryPoint) generatedComponent()).injectActivity((CBREditActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // createComponentManager is called only here, under the lock and after a
                    // second null check.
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
        // Local copy so the null check and clear act on the same reference.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's factory as the delegate for view models it
        // does not create.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
