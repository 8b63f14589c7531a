/*
 * Base for NearMeReviewDetailDialogFragment that connects Hilt injection to the dialog fragment's
 * lifecycle. Either attach callback wraps the host context once, then fills the fragment's fields
 * through the NearMeReviewDetailDialogFragmentComponent entry point. A lazily built component
 * manager supplies generatedComponent, the view-model factory and the inflater's wrapper. inject
 * casts this instance to NearMeReviewDetailDialogFragment, so that class must be the subclass.
 */
package my.com.dorrevia.merchant.near_me.review.ui;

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

public abstract class Hilt_NearMeReviewDetailDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper handed out by getContext; created on the first attach and kept for the life of the
   * instance.
   */
  private ContextWrapper componentContext;

  /**
   * When true, getContext returns the old wrapper even after the host context becomes null.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the double-checked creation below is visible to every thread once assigned.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops repeated or overlapping attach callbacks from injecting the fields more than once.
   */
  private boolean injected = false;

  Hilt_NearMeReviewDetailDialogFragment(int mContentLayoutId) {
    super(mContentLayoutId);
  }

  /**
   * Does nothing once a wrapper exists, so the first host's context and flag stay in use.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // No host and the fix enabled gives null, instead of a wrapper around a departed host.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt factory creates annotated view models and falls back to the superclass factory for
    // the rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Flag set first, so a nested call during injection returns without injecting again.
      injected = true;
      ((NearMeReviewDetailDialogFragmentComponent) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this dialog resolve the fragment's component through the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The first check avoids locking on later calls; the second, under the lock, stops two threads
    // each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

   Hilt_NearMeReviewDetailDialogFragment() {
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // A previously wrapped context must lead back to this same activity; attaching to another one
    // fails here.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
