/*
 * Base activity that wires Hilt injection into DeviceScanConsentActivity. The constructor
 * registers a context-available listener whose inject call runs once, takes the component from a
 * lazily created ActivityComponentManager, and injects the subclass through the entry point.
 * onCreate fetches the SavedStateHandleHolder from the same manager and onDestroy clears it. The
 * default ViewModel factory is wrapped so Hilt view models can be built for this activity.
 */
package my.com.dorrevia.home.consent.ui;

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

public abstract class Hilt_DeviceScanConsentActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the double-checked creation in getActivityComponentManager publishes a fully
     * built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards inject so a second context-available callback does not inject the fields twice.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;
    Hilt_DeviceScanConsentActivity() {
        _initHiltInternal();
    }
    private void _initHiltInternal(){
        // The listener fires when the activity's context becomes available during creation, so
        // fields are injected before subclass code in onCreate reads them.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    private void initSavedStateHandleHolder(){
        // The holder is only created when the application is a GeneratedComponentManager. Otherwise it stays null and
        // onDestroy skips the cleanup call.
        if(getApplication() instanceof GeneratedComponentManager){
            savedStateHandleHolder = this.getActivityComponentManager().getSavedStateHandleHolder();
            // An invalid holder has no creation extras yet, so the activity's default extras are
            // supplied before any saved-state handle is read.
            if(savedStateHandleHolder.isInvalid()){
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
    public GeneratedComponentManager componentManager(){
        return getActivityComponentManager();
    }
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    @Override
    public final Object generatedComponent(){
        return getActivityComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        // Falls back to the superclass factory for view models that Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    protected void inject(){
        if(!this.injected){
            this.injected = true;
            ((DeviceScanConsentActivityEntryPoint)this.generatedComponent())
                    .injectDeviceScanConsentActivity((DeviceScanConsentActivity) UnsafeCasts.unsafeCast(this));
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
    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the manager
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public final ActivityComponentManager getActivityComponentManager(){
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
