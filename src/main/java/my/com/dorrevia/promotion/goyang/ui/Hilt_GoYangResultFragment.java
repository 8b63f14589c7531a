/*
 * Gives GoYangResultFragment its Hilt component. A lazily created FragmentComponentManager builds
 * the component. Both onAttach overloads wrap the host context and then inject through
 * GoyangResultDialogEntryPoint. The wrapped context is what getContext returns and what the layout
 * inflater is cloned with, so views inflated by the fragment see the fragment's component. The
 * default view-model factory is wrapped so that Hilt view models resolve for this fragment.
 */
package my.com.dorrevia.promotion.goyang.ui;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import my.com.dorrevia.common.view.BaseFragment;

/**
 * Hilt base for GoYangResultFragment. Members are injected on the first attach, and only once per instance.
 */
public abstract class Hilt_GoYangResultFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once, on the first attach or the first getContext with a live host, and never reset
   * afterwards. That is why onAttach(Activity) rejects a later attach to a different activity.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_GoYangResultFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  Hilt_GoYangResultFragment() {
    super();
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, like a plain fragment. If the flag read from the
    // host turned that behaviour off, the call falls through to the stored wrapper instead, even
    // after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the host context once, together with the wrapper, and is never read
      // again.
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

  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field, so concurrent first callers all share one
    // FragmentComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injection runs only after the wrapper exists. The platform's onAttach(Context) also calls
    // the deprecated onAttach(Activity) when there is a host activity, so inject() runs twice per
    // attach. The injected flag makes the second call do nothing.
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A stored wrapper belongs to the first host activity. Attaching to another activity fails
    // this check, because the members were injected from the first activity's component and are
    // not injected again.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned rather than changed in place, so only inflation through this fragment
    // gets the component-bearing context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a second or re-entrant attach never injects again. The
      // cast needs the generated component to implement GoyangResultDialogEntryPoint.
      injected = true;
      ((GoyangResultDialogEntryPoint) generatedComponent()).injectGoYangResultFragment(UnsafeCasts.<GoYangResultFragment>unsafeCast(this));
    }
  }
}
