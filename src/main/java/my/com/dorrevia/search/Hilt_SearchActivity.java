package my.com.dorrevia.search;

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

/**
 * Base for SearchActivity. It injects fields once, when a context first becomes available, and
 * builds a single component manager on first use.
 */
public abstract class Hilt_SearchActivity extends BaseActivity implements c_2 {
    private volatile a_2 componentManager;

    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private i_2 savedStateHandleHolder;

    Hilt_SearchActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injecting from this callback fills fields during super.onCreate, before any subclass
        // onCreate code runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder stays null unless the application is a b_2, which is why onDestroy checks for
        // null.
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = componentManagerInternal()
                    .b();
            // Hand the default creation extras to the holder only when it reports it needs them.
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public b_2 componentManager() {
        return componentManagerInternal();
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so later calls do nothing even if this one throws.
            injected = true;
            ((SearchActivityEntryPoint) generatedComponent()).injectSearchActivity((SearchActivity) u3.e_2.a(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    public final a_2 componentManagerInternal() {
        // Double-checked locking. The volatile read skips the lock once the manager is set, and
        // the inner check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
