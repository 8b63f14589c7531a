/*
 * Connects AbsHomeConsolidatedFragment to Hilt. On attach it builds a wrapped context once, then
 * injects the fragment's members once through the fragment component. The component manager is
 * created lazily under a lock and supplies the component that inject casts to
 * AbsHomeConsolidatedFragmentInjector. getContext and onGetLayoutInflater hand out the wrapped
 * context, and the default view-model factory is swapped for Hilt's fragment factory. Both
 * onAttach overloads build the context first and then inject. The Activity overload also refuses a
 * reattach to a different activity.
 */
package my.com.dorrevia.payment.consolidated;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import my.com.dorrevia.common.view.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AbsHomeConsolidatedFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built from the host context on the first attach and then reused for the fragment's life. It
   * stays null until initializeComponentContext runs.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context at the same moment componentContext is built. While it is false,
   * getContext returns null once the fragment has no host context.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile, so the unlocked first check in componentManager sees a manager that another thread
   * has fully published.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets inject set members only once, even when both onAttach overloads run during one attach.
   */
  private boolean injected = false;

  Hilt_AbsHomeConsolidatedFragment(int layoutId) {
    super(layoutId);
  }

  Hilt_AbsHomeConsolidatedFragment() {
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper, and later attaches keep it. That kept wrapper is
    // what onAttach(Activity) compares against the new activity.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        // This second check inside the lock stops two threads that both saw null from each
        // creating their own manager.
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      }  
    return this.componentManager;
  }

  public Context getContext() {
    // With no host context and the fix enabled, null is returned instead of the wrapper kept from
    // an earlier attach.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null; 
    initializeComponentContext();
    return this.componentContext;
  }

  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate for Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection, so getContext already returns it while members are
    // being set.
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!this.injected) {
      // The flag is set before the injector call, so a later call from the other onAttach overload
      // does nothing.
      this.injected = true;
      ((AbsHomeConsolidatedFragmentInjector)generatedComponent()).injectAbsHomeConsolidatedFragment((AbsHomeConsolidatedFragment) UnsafeCasts.unsafeCast(this));
    } 
  }

  /**
   * If a wrapper already exists and FragmentComponentManager.d of it is not this activity, Preconditions.c gets false along with
   * the retained-fragment message.
   */
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Stays true on a first attach, when no wrapper exists yet, and on a reattach to the same
    // activity.
    boolean sameActivity = true;
    ContextWrapper contextWrapper = this.componentContext;
    if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity)
      sameActivity = false; 
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned onto the context from FragmentComponentManager.c, so this fragment's views inflate against
    // that context, not the host's.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
