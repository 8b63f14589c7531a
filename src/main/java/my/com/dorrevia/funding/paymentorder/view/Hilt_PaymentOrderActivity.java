/*
 * Base class for PaymentOrderActivity that injects its fields through the Hilt activity component.
 * The constructor registers a context-available listener that calls inject, which fetches the
 * component from a lazily built ActivityComponentManager and casts it to
 * PaymentOrderActivityEntryPoint. After super.onCreate, the SavedStateHandleHolder is taken from
 * that manager and given creation extras if needed, and onDestroy clears it. The default view
 * model factory is wrapped by Hilt's activity factory so Hilt view models resolve through the
 * component.
 */
package my.com.dorrevia.funding.paymentorder.view;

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
import dagger.hilt.internal.UnsafeCasts;
public abstract class Hilt_PaymentOrderActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject so a second context-available callback does not inject the activity again.
     */
    private boolean injected = false;

    /**
     * Set in onCreate and cleared in onDestroy; stays null when the application is not a
     * GeneratedComponentManager.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_PaymentOrderActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Runs only when the application is a GeneratedComponentManager; otherwise the holder stays null and onDestroy
        // skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManagerInternal().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // Gives the holder the default view model creation extras only while it reports
                // itself invalid.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Volatile so the unlocked first null check in getComponentManagerInternal sees a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    public final ActivityComponentManager getComponentManagerInternal() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once per activity, from inside the lock; overriding it changes which manager
     * supplies the component.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManagerInternal();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((PaymentOrderActivityEntryPoint) this.generatedComponent()).inject((PaymentOrderActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the holder is set up once the activity's own creation has
        // finished.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application was not a GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }


}
