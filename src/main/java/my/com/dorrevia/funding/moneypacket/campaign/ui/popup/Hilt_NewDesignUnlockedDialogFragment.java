/*
 * Links NewDesignUnlockedDialogFragment to Hilt's fragment component. On attach it wraps the host
 * context in a component-aware ContextWrapper and injects the fragment through its injector
 * interface, taken from a lazily built FragmentComponentManager. getContext and the layout
 * inflater return or use that wrapper, so inflated views and context lookups reach this fragment's
 * component. The ViewModel factory is wrapped to use Hilt. A fragment reattached to another
 * activity is rejected.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.popup;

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

import my.com.dorrevia.common.view.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewDesignUnlockedDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays false until the wrapper is first built. While false, getContext reports null whenever
   * the fragment has no host context.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Built on first attach from the host context and reused after that.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  Hilt_NewDesignUnlockedDialogFragment() {
    super();
  }

  Hilt_NewDesignUnlockedDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Guarded so the wrapper and flag come from the first host context only; repeat calls do
   * nothing.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Example: detached with the flag false returns null. With the flag true, the wrapper from the
    // earlier attach is returned even though the host context is gone.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Reached from both onAttach overloads and from any repeated attach; the flag is set before the
   * injector call, so the fields are written once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NewDesignUnlockedDialogFragment_GeneratedInjector) generatedComponent()).injectNewDesignUnlockedDialogFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // No wrapper yet means a first attach, so the check passes. Otherwise the wrapper's activity
    // must be this activity, or an IllegalStateException is thrown.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see a context wrapper tied to the fragment, so they can
    // reach its component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Lazily creates the manager once; the unlocked check keeps later calls cheap, and the locked
   * recheck stops a second manager being built.
   */
  public final FragmentComponentManager getComponentManager() {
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
