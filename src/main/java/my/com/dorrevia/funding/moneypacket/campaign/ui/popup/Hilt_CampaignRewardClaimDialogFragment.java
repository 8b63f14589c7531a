/*
 * Connects CampaignRewardClaimDialogFragment to Hilt's fragment component. Each onAttach overload
 * builds a component-aware ContextWrapper around the host context, then calls inject(). inject()
 * casts the lazily created component to the fragment's injector interface, at most once.
 * getContext and onGetLayoutInflater hand out that wrapper, so lookups and inflated views see the
 * fragment's component, and the ViewModel factory is wrapped the same way. The Activity overload
 * also refuses a reattach to a different activity.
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

public abstract class Hilt_CampaignRewardClaimDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Read from the host context when the wrapper is built. While it is false, getContext returns
   * null whenever the fragment has no host context.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Null until the first attach, then kept for the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  Hilt_CampaignRewardClaimDialogFragment() {
    super();
  }

  Hilt_CampaignRewardClaimDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds the wrapper and reads the flag, both from the same host context;
   * later attaches reuse them.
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
    // Before the first attach the flag is still false, so a null host context gives null here.
    // After a detach, the old wrapper is returned only if the flag was read as true.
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
   * Both onAttach overloads call this, and a fragment may attach more than once, so the flag keeps
   * injection to a single pass.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CampaignRewardClaimDialogFragment_GeneratedInjector) generatedComponent()).injectCampaignRewardClaimDialogFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Passes on the first attach, when no wrapper exists. Later it throws IllegalStateException if
    // the existing wrapper belongs to a different activity than the one now attaching.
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
    // Cloning the inflater around a wrapper makes views inflated for this fragment resolve the
    // fragment's component rather than only the activity's.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Double-checked locking on a volatile field: the lock is taken only while no manager exists,
   * and the inner check keeps racing threads from creating two.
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
