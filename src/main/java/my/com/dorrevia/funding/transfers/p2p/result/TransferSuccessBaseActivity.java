package my.com.dorrevia.funding.transfers.p2p.result;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.common.view.CommonPaySuccessActivity;

import r3.a_2;
import r3.i_2;

import u3.b_2;
import u3.c_2;
import u3.e_2;

// Injects the activity through Hilt as soon as its context is available
abstract class TransferSuccessBaseActivity extends CommonPaySuccessActivity implements c_2 {
    private volatile a_2 activityComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private i_2 savedStateHolder;

    TransferSuccessBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    inject();
                }
            });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof b_2) {
            savedStateHolder = getActivityComponentManager().b();
            if (savedStateHolder.b()) {
                savedStateHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public b_2 componentManager() {
        return getActivityComponentManager();
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guarded so injection happens once even if the context listener fires again.
        if (!injected) {
            injected = true;
            ((TransferSuccessInjector) generatedComponent()).inject((TransferSuccessActivity) e_2.a(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved-state holder is set up only after super.onCreate and only when the application
        // is a b_2. It is released in onDestroy.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.a();
        }
    }

    public final a_2 getActivityComponentManager() {
        // Double-checked locking. The field is volatile so a fully built manager is visible to
        // other threads.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }
}
