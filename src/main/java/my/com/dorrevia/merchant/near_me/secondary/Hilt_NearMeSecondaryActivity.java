package my.com.dorrevia.merchant.near_me.secondary;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import my.com.dorrevia.common.view.BaseActivity;

import r3.a_2;
import r3.i_2;

import u3.b_2;
import u3.c_2;
import u3.e_2;

/**
 * Injects NearMeSecondaryActivity's fields during onCreate. Subclasses must call super.onCreate,
 * or no injection or holder setup happens.
 */
public abstract class Hilt_NearMeSecondaryActivity extends BaseActivity implements c_2 {
    private volatile a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected;
    private i_2 savedStateHandleHolder;

    Hilt_NearMeSecondaryActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for the context, which becomes available inside
        // ComponentActivity.onCreate. Fields are still unset while the constructor runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_NearMeSecondaryActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Skipped unless the application implements b_2. The holder then stays null, and onDestroy
        // allows for that.
        if (getApplication() instanceof b_2) {
            this.savedStateHandleHolder = activityComponentManager().b();
            if (this.savedStateHandleHolder.b()) {
                this.savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    public b_2 componentManager() {
        return activityComponentManager();
    }

    public final a_2 activityComponentManager() {
        // Double-checked locking on the volatile field. Racing threads still create only one
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Makes injection happen at most once per instance, even if the listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((NearMeSecondaryActivityEntryPoint) generatedComponent()).inject((NearMeSecondaryActivity) e_2.a(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because the context listener (and so injection) fires inside
        // super.onCreate.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        i_2 savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when the application check failed or onCreate never ran.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
