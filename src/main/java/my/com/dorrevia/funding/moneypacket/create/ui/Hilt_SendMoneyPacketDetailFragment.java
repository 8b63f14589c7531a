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
import dagger.hilt.android.internal.lifecycle.a_2;

import my.com.dorrevia.common.view.network.BaseNetworkHandleFragment;

import u3.b_2;
import u3.c_2;
import u3.d_2;
import u3.e_2;

import r3.f_2;

/**
 * inject() casts this to SendMoneyPacketDetailFragment, so any other subclass fails with a
 * ClassCastException.
 */
public abstract class Hilt_SendMoneyPacketDetailFragment extends BaseNetworkHandleFragment implements c_2 {
    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    private volatile f_2 componentManager;

    private boolean disableGetContextFix;

    private boolean injected = false;

    Hilt_SendMoneyPacketDetailFragment() {
        super();
    }

    Hilt_SendMoneyPacketDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Built only once; componentContext is never reset, so later attaches keep the first
        // wrapper.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            // Read from the same context; it decides whether getContext() keeps returning the
            // wrapper after detach.
            disableGetContextFix = FragmentGetContextFix.a(super.getContext());
        }
    }

    public b_2 componentManager() {
        return getOrCreateComponentManager();
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override()
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public final f_2 getOrCreateComponentManager() {
        // Double-checked locking on a volatile field, so the manager is created at most once
        // across threads.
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
        // The flag starts false, so a fragment that was never attached always gets null. Once set,
        // the old wrapper is returned even while detached.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag makes repeat calls no-ops, so fields are injected once per instance.
        if (!injected) {
            injected = true;
            ((SendMoneyPacketDetailFragmentEntryPoint) generatedComponent()).inject((SendMoneyPacketDetailFragment) e_2.a(this));
        }
    }

    @CallSuper()
    @Override()
    public void onAttach(Context context) {
        // super.onAttach(context) may also call the Activity overload; the null check and the
        // injected flag make the repeat harmless.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @CallSuper()
    @MainThread()
    @Override()
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached to a different activity than the one its kept
        // wrapper was built for.
        d_2.c(componentContext == null || f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override()
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater, so views inflated by this fragment get the context from f_2.c
        // instead of the host's.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
