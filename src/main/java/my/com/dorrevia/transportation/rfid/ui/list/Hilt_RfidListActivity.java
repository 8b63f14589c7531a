/*
 * Base activity for RfidListActivity that hooks Hilt field injection and saved-state support into
 * the Android lifecycle. The constructor registers a context-available listener, so inject() runs
 * once the activity has a context during creation. inject() gets the activity component from a
 * lazily created ActivityComponentManager and passes the activity to RfidListEntryPoint. onCreate
 * takes the SavedStateHandleHolder from that same manager and onDestroy clears it. The default
 * ViewModel factory is routed through Hilt, so ViewModels created for this activity can receive
 * their dependencies.
 */
package my.com.dorrevia.transportation.rfid.ui.list;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import my.com.dorrevia.common.view.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * RfidListActivity 的父类
 * <p>
 * 用于代码注入和管理页面状态
 */
public abstract class Hilt_RfidListActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Created at most once by componentManagerInternal; volatile so that the unlocked first null
     * check sees a fully built manager written by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Private monitor used only for the double-checked creation of componentManager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Set only in onCreate when the application is a GeneratedComponentManager; it stays null
     * otherwise, which is why onDestroy checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Makes inject() run its body once; later calls see true and do nothing.
     */
    private boolean injected = false;

    Hilt_RfidListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available, so injection is not missed.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only an application that holds a Hilt component can supply the holder; for any other
        // application the field stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
            // Creation extras are given only when the holder reports itself invalid; a valid
            // holder is left unchanged.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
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
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * Double-checked locking: the first read skips the lock once the manager exists, and the
     * second read stops two racing threads from each creating one.
     */
    public final ActivityComponentManager componentManagerInternal() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a nested call made during injection returns at
            // once.
            injected = true;
            // The activity-scoped component is cast to the entry point to reach its typed inject
            // method.
            RfidListEntryPoint entryPoint = (RfidListEntryPoint) generatedComponent();
            entryPoint.inject((RfidListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the superclass factory and keeps it as the delegate for ViewModels it does
        // not handle itself.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
