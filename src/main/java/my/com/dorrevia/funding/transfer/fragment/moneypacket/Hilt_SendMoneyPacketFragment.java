/*
 * Wires the send-money-packet fragment into Dagger Hilt. Each onAttach overload wraps the host
 * context and then injects fields once through SendMoneyPacketFragmentEntryPoint. The entry point
 * comes from a fragment component that getComponentManager creates on first use. getContext and
 * onGetLayoutInflater supply wrapped contexts, and ViewModels are built by the Hilt fragment
 * factory, falling back to the base factory. Subclasses choose between a constructor taking a
 * layout id and a no-argument one.
 */
package my.com.dorrevia.funding.transfer.fragment.moneypacket;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import my.com.dorrevia.common.view.BaseFragment;

public abstract class Hilt_SendMoneyPacketFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  // Created lazily in getComponentManager().
  private volatile FragmentComponentManager componentManager;

  /**
   * Created on the first attach and reused for the life of the instance; getContext returns it
   * instead of the host context.
   */
  private ContextWrapper componentContext;

  /**
   * Read with the wrapper from the host context; when true, getContext still returns the wrapper
   * after the host is gone.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the entry point call, so the second of the two onAttach overloads does not inject
   * again.
   */
  private boolean injected = false;

  /**
   * Hands the content layout id to BaseFragment.
   */
  Hilt_SendMoneyPacketFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Initializes the fragment context if it has not yet been initialized.
   */
  private void initializeComponentContext() {
    // The null check makes wrapper creation and the flag read happen once per instance.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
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

  @Nullable
  @Override
  public Context getContext() {
    // A hostless fragment answers null while the flag is false. With the flag true, the earlier
    // wrapper keeps being returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public  ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Injects this fragment's fields through the component's entry point.
      ((SendMoneyPacketFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The activity found behind the stored wrapper has to be the one now attaching; otherwise the
    // state check throws, instead of keeping a wrapper bound to a different activity.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull final Context context) {
    // This overload skips the activity comparison; it is done only when the Activity overload
    // runs.
    super.onAttach(context);

    initializeComponentContext();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the base inflater's context means views inflated for this fragment are bound to its
    // component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    // The unlocked check returns fast once the manager exists; the locked recheck keeps concurrent
    // first calls from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Used by subclasses that give no layout id.
   */
  Hilt_SendMoneyPacketFragment() {
    super();
  }
}
