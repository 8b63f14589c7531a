package my.com.dorrevia.home.consent.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.common.view.BaseActivity;

import r3.a_2;
import r3.i_2;

import u3.b_2;
import u3.c_2;
import u3.e_2;

/**
 * Hilt base class for DeviceScanConsentActivity. Field injection runs at most once per instance,
 * when a context first becomes available.
 */
public abstract class Hilt_DeviceScanConsentActivity extends BaseActivity implements c_2 {
    private final Object componentManagerLock = new Object();
    private volatile a_2 componentManager;
    private boolean injected = false;
    private i_2 savedStateHandleHolder;
    Hilt_DeviceScanConsentActivity() {
        _initHiltInternal();
    }
    private void _initHiltInternal(){
        // Injection runs from the context-available callback, which fires inside super.onCreate,
        // so subclass code after super.onCreate already sees injected fields.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    private void initSavedStateHandleHolder(){
        // The holder is only created when the application is a b_2. Otherwise it stays null and
        // onDestroy skips the cleanup call.
        if(getApplication() instanceof b_2){
            savedStateHandleHolder = this.getActivityComponentManager().b();
            if(savedStateHandleHolder.b()){
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }
    public b_2 componentManager(){
        return getActivityComponentManager();
    }
    protected a_2 createComponentManager() {
        return new a_2(this);
    }
    @Override
    public final Object generatedComponent(){
        return getActivityComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    protected void inject(){
        // The flag turns repeated calls into no-ops, so the entry point is never invoked twice for
        // one activity.
        if(!this.injected){
            this.injected = true;
            ((DeviceScanConsentActivityEntryPoint)this.generatedComponent())
                    .injectDeviceScanConsentActivity((DeviceScanConsentActivity) e_2.a(this));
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
    public final a_2 getActivityComponentManager(){
        // Double-checked locking: the volatile field lets other threads see the manager only after
        // it is fully built, and the lock ensures only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
