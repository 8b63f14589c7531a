/*
 * Base fragment that injects AutoReloadInfoFragment through Hilt when it is attached. Both
 * onAttach overloads build a wrapped component context once and then call inject, which runs at
 * most once and casts the lazily created fragment component to AutoReloadInfoFragmentComponent.
 * getContext hands out that wrapper instead of the host context, and onGetLayoutInflater clones
 * the inflater onto a fresh wrapper. View models come from Hilt's fragment factory, which wraps
 * the superclass factory.
 */
package my.com.dorrevia.funding.reload.autoreload.view;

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

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AutoReloadInfoFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by fragmentComponentManager with double-checked locking; volatile so the
   * finished manager is visible to threads that skip the lock.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Built once by initializeComponentContext and never cleared afterwards, so later calls keep
   * returning the same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is built; while it is false, getContext returns
   * null whenever the fragment has no host context.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AutoReloadInfoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  /**
   * This is a generated override
   */
  @Override
  public Context getContext() {
    // Example: before attach, super.getContext() is null and the flag is false, so null is
    // returned rather than a wrapper; with the flag true the call falls through to
    // initializeComponentContext and returns componentContext.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes repeated calls from both attach overloads harmless: only the first one
    // injects.
    if (!injected) {
      injected = true;
      ((AutoReloadInfoFragmentComponent) generatedComponent()).injectInfoFragment((AutoReloadInfoFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * This is a generated override
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the Activity overload already ran during super.onAttach, both of these calls find their
    // work done and do nothing more.
    initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clones the inflater with a context from FragmentComponentManager.c, so views inflated here get that context
    // instead of the plain host one.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // The first null check avoids the lock once the manager exists; the second, inside the lock,
    // keeps two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_AutoReloadInfoFragment() {
  }

  /**
   * This is a generated override
   */
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeComponentContext runs, so null here means no earlier attach has
    // built a wrapper.
    ContextWrapper wrappedContext = componentContext;
    // A second attach passes only if FragmentComponentManager.d of the existing wrapper is this same activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Builds the wrapper from super.getContext() only on the first attach; later attaches keep the
    // original wrapper, which the check above ties to the same activity.
    initializeComponentContext();
    this.inject();
  }
}
