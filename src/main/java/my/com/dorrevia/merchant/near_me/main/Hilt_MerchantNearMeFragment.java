/*
 * Base for MerchantNearMeFragment that ties Hilt injection to the fragment lifecycle. On attach it
 * wraps the host context once, then injects the fragment's fields through the
 * MerchantNearMeFragmentComponent entry point. The component manager is created lazily under
 * double-checked locking and backs generatedComponent, the view-model factory and the inflater's
 * wrapped context. inject casts this instance to MerchantNearMeFragment, so only that class should
 * extend it.
 */
package my.com.dorrevia.merchant.near_me.main;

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

public abstract class Hilt_MerchantNearMeFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper returned by getContext; built on the first attach and never reset afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Read when the context is wrapped; when true, getContext keeps returning the old wrapper after
   * the host is gone.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the lazy creation in getComponentManager publishes a fully built manager to other
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps fields from being set twice.
   */
  private boolean injected = false;

  Hilt_MerchantNearMeFragment(int mContentLayoutId) {
    super(mContentLayoutId);
  }

  /**
   * Only the first call wraps; later attaches reuse that wrapper and flag.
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
    // With no host context and the fix on, the result is null, so callers see no stale context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment factory builds Hilt view models and delegates to the superclass factory
    // otherwise.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested call cannot inject again.
      injected = true;
      ((MerchantNearMeFragmentComponent) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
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
    // Views inflated by this fragment get a context that resolves to the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The unlocked check skips the lock once a manager exists; the locked recheck stops two
    // threads creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

   Hilt_MerchantNearMeFragment() {
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // A wrapper from an earlier attach must resolve to the same activity; otherwise injected
    // objects would belong to the old activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
