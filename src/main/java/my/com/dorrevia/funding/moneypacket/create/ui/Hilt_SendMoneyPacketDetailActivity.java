package my.com.dorrevia.funding.moneypacket.create.ui;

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
 * inject() casts this to SendMoneyPacketDetailActivity, so any other subclass fails with a
 * ClassCastException on first injection.
 */
public abstract class Hilt_SendMoneyPacketDetailActivity extends BaseActivity implements c_2 {
    private final Object componentManagerLock = new Object();

    private volatile a_2 componentManager;

    private i_2 savedStateHandleHolder;

    private boolean injected = false;

    Hilt_SendMoneyPacketDetailActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires inside the base onCreate, so injected fields are ready once
        // super.onCreate returns in the subclass.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Skipped unless the application implements b_2; the holder then stays null and onDestroy
        // does nothing.
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = getOrCreateComponentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public b_2 componentManager() {
        return getOrCreateComponentManager();
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override()
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public final a_2 getOrCreateComponentManager() {
        // Double-checked locking: the volatile field makes one thread's instance visible to
        // others, so the manager is created at most once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag makes repeat calls no-ops, so fields are injected once per instance.
        if (!injected) {
            injected = true;
            ((SendMoneyPacketDetailActivity_GeneratedInjector) generatedComponent()).injectSendMoneyPacketDetailActivity((SendMoneyPacketDetailActivity) e_2.a(this));
        }
    }

    @CallSuper()
    @Override()
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when injection has already happened through the context
        // listener.
        initSavedStateHandleHolder();
    }

    @Override()
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a b_2, so there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
