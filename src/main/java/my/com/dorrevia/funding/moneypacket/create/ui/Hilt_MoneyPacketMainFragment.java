/*
 * Hooks MoneyPacketMainFragment into Hilt's fragment component. Either onAttach overload first
 * builds a wrapped context once through initializeComponentContext. It then calls inject, which
 * builds a FragmentComponentManager on first use, casts its component to
 * MoneyPacketMainFragmentEntryPoint and injects the fragment once. getContext and
 * onGetLayoutInflater hand out the wrapped context instead of the bare host context.
 * getDefaultViewModelProviderFactory sends view model creation through Hilt's fragment factory.
 * The wrapper and the injected flag last for the whole instance, so a single instance is expected
 * to attach to one activity only.
 */
package my.com.dorrevia.funding.moneypacket.create.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import my.com.dorrevia.common.view.network.BaseNetworkHandleFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_MoneyPacketMainFragment extends BaseNetworkHandleFragment implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();

    /**
     * Created on the first attach and never reset, which lets the check in onAttach(Activity)
     * catch a later attach to a different activity.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    /**
     * Read from FragmentGetContextFix when the wrapper is built; while false, getContext returns
     * null whenever the parent has no context.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    Hilt_MoneyPacketMainFragment() {
        super();
    }

    /**
     * contentLayoutId goes straight to BaseNetworkHandleFragment.
     */
    Hilt_MoneyPacketMainFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper; a second attach to the same activity reuses it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override()
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the inner null test stops two threads that both saw null from
     * building two managers.
     */
    public final FragmentComponentManager getOrCreateComponentManager() {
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
    public Context getContext() {
        // A detached fragment, where super.getContext() is null, returns null while the fix is on;
        // with the fix disabled it falls through and returns the wrapper kept from the earlier
        // attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Setting the flag first means that the second onAttach overload, or any re-entrant call,
        // skips injection.
        if (!injected) {
            injected = true;
            ((MoneyPacketMainFragmentEntryPoint) generatedComponent()).inject((MoneyPacketMainFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper()
    @Override()
    public void onAttach(Context context) {
        // super.onAttach(context) may itself call onAttach(Activity). That path then builds the
        // wrapper and injects first, and the two calls here find the work already done.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @CallSuper()
    @MainThread()
    @Override()
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach, when there is no wrapper yet, or when the stored
        // wrapper resolves to the same activity; it fails when a kept instance is attached to a
        // new activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override()
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Starts from the parent's inflater so that its configuration carries over to the clone.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater, so views inflated by this fragment get the context from FragmentComponentManager.c
        // instead of the host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
