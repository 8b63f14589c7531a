/*
 * Adds Hilt dependency injection to TransferWalletFragment. It builds one FragmentComponentManager
 * lazily and wraps the fragment's context so that component lookups resolve through it. Fields are
 * injected once, when the fragment is attached. Both onAttach overloads create the context wrapper
 * before calling inject, so the wrapper exists before getContext or an inflater returns it.
 * getDefaultViewModelProviderFactory and onGetLayoutInflater send ViewModels and inflated views
 * through the same component.
 */
package my.com.dorrevia.funding.transfers.p2p;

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

import my.com.dorrevia.common.view.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TransferWalletFragment extends BaseFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Read from the host context when the wrapper is first built. While false, getContext returns
   * null whenever the base fragment has no context.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile is required for the double-checked locking in componentManager, so a thread that
   * skips the lock still sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call and never reset, so later attach cycles skip field injection.
   */
  private boolean injected = false;

  Hilt_TransferWalletFragment(int layoutId) {
    super(layoutId);
  }

  private ContextWrapper componentContext;

  /**
   * Builds the wrapper only once; every later attach keeps the first wrapper.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer test avoids locking after the first call. The inner test stops two threads that
    // both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null, so with the fix enabled this returns null
    // instead of the wrapper from the old attach.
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
   * The cast to TransferWalletFragment holds only when this instance is that subclass.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TransferWalletFragmentEntryPoint) this.generatedComponent())
          .injectTransferWalletFragment((TransferWalletFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater gives views inflated here a context that can reach the fragment
    // component.
    return baseLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  Hilt_TransferWalletFragment() {
    super();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Copied before initializeComponentContext runs, so the check sees the wrapper from any
    // earlier attach.
    ContextWrapper componentContext = this.componentContext;
    // A retained fragment re-attached to another activity would keep a stale component context.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
      "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
