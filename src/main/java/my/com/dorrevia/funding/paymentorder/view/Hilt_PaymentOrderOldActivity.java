/*
 * Base class for PaymentOrderOldActivity that injects its fields through the Hilt activity
 * component. The constructor registers a context-available listener that calls inject, which
 * fetches the component from a lazily built ActivityComponentManager and casts it to
 * PaymentOrderOldActivityEntryPoint. After super.onCreate, the SavedStateHandleHolder is taken
 * from that manager and given creation extras if needed, and onDestroy clears it. The default view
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
public abstract class Hilt_PaymentOrderOldActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject so a second context-available callback does not inject the activity again.
     */
    private boolean injected = false;

    Hilt_PaymentOrderOldActivity() {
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
            ((PaymentOrderOldActivityEntryPoint) this.generatedComponent()).inject((PaymentOrderOldActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    /**
     * Set in onCreate and cleared in onDestroy; may stay null, which onDestroy checks for.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    private void initSavedStateHandleHolder() {
        // Skipped unless the application is a GeneratedComponentManager, leaving savedStateHandleHolder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManagerInternal().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // Gives the holder the default view model creation extras only while it reports
                // itself invalid.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
