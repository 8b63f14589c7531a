package my.com.dorrevia.funding.reload.homeentry.verification.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import my.com.dorrevia.common.verify3ds.BaseVerify3dsActivity;

import r3.a_2;
import r3.i_2;

import u3.b_2;
import u3.c_2;
import u3.e_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AblReload3dsVerifyActivity extends BaseVerify3dsActivity implements c_2 {
    private volatile a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private i_2 savedStateHandleHolder;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_AblReload3dsVerifyActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires inside onCreate, before super.onCreate returns, so fields are set
        // before subclass setup.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AblReload3dsVerifyActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof b_2) {
            // Only reached when the application is a b_2; otherwise the holder stays null.
            i_2 holder = componentManagerInternal().b();
            this.savedStateHandleHolder = holder;
            if (holder.b()) {
                this.savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public b_2 componentManager() {
        return componentManagerInternal();
    }

    /**
     * Protected so a subclass can supply its own manager; called at most once per instance.
     */
    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Component-backed view models first, the superclass factory for every other class.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guards against a repeated context callback injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((AblReload3dsVerifyActivityInjector) generatedComponent()).inject((AblReload3dsVerifyActivity) e_2.a(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, because the component manager and injection must already be in
        // place.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        i_2 holder = this.savedStateHandleHolder;
        // Null when setup was skipped, so cleanup is optional.
        if (holder != null) {
            holder.a();
        }
    }

    public final a_2 componentManagerInternal() {
        // The volatile read plus a locked recheck ensures concurrent callers share one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
