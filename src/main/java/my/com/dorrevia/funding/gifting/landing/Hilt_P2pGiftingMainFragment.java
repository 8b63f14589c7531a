/*
 * The wrapped context is built lazily from the host's context and returned by getContext. The
 * layout inflater also uses a wrapped context, so views inflated here are tied to the fragment's
 * component. Injection happens once, from whichever onAttach overload runs first, through a
 * FragmentComponentManager created lazily under a lock. ViewModel creation is routed through
 * Hilt's fragment factory.
 */
package my.com.dorrevia.funding.gifting.landing;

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
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import my.com.dorrevia.common.view.BaseFragment;

/**
 * Wraps the fragment's context and injects P2pGiftingMainFragment through
 * GiftLandingFragmentEntryPoint on attach.
 */
public abstract class Hilt_P2pGiftingMainFragment extends BaseFragment
  implements GeneratedComponentManagerHolder {
  /**
   * Built once on first attach and kept, so later getContext calls return this same wrapper.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read from the same host context when the wrapper is built; it decides what getContext returns
   * after detach.
   */
  private boolean disableGetContextFix;

  /**
   * Guards inject so member injection runs once, even though both onAttach overloads call it.
   */
  private boolean injected = false;

  Hilt_P2pGiftingMainFragment(int res) {
    super(res);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return componentManager_2();
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With the flag false this returns null.
    // With it true, the cached wrapper is returned, because initializeComponentContext does
    // nothing once componentContext is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager_2() {
    // Double-checked locking so the manager is created at most once, and the lock is skipped
    // afterwards.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant inject() does not inject twice.
      injected = true;
      ((GiftLandingFragmentEntryPoint) generatedComponent()).injectP2pGiftingMainFragment(UnsafeCasts.<P2pGiftingMainFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity, so the
    // overload below has usually wrapped and injected already, and the next two calls then do
    // nothing.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-wrapped context so views inflated for this fragment are
    // tied to its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_P2pGiftingMainFragment() {
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes if nothing is wrapped yet or the wrapper's activity is this one; a fragment
    // reattached to a different activity, as a retained one would be, fails here.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    inject();
  }
}
