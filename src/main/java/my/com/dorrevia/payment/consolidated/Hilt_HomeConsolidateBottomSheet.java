/*
 * Connects HomeConsolidateBottomSheet to Hilt in the same way as the fragment base. On attach it
 * creates one wrapped context and then injects members once through
 * HomeConsolidateBottomSheetEntryPoint. The fragment component manager is created lazily with
 * double-checked locking, and generatedComponent reads its component from it. getContext and the
 * layout inflater hand out the wrapped context, and view models come from Hilt's fragment factory.
 * A second attach to another activity fails the state check.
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

import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeConsolidateBottomSheet extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach, then fixed. Later attaches and getContext calls reuse this same
   * wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Captured from the host context together with the wrapper. It decides whether getContext may
   * return the wrapper once the host context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile, so a thread that skips the lock still sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays true after the first inject, because the Context and Activity attach callbacks both call
   * inject.
   */
  private boolean injected = false;

  Hilt_HomeConsolidateBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  Hilt_HomeConsolidateBottomSheet() {
  }

  private void initializeComponentContext() {
    // Guarded so a reattach does not replace the wrapper that onAttach(Activity) checks the new
    // activity against.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        // Checked again under the lock, so two threads that both saw null create only one manager
        // between them.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  public Context getContext() {
    // Once detached, with the fix not disabled, the sheet reports no context instead of a stale
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    } else {
      initializeComponentContext();
      return componentContext;
    }
  }

  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory gets the superclass factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context wrapper must exist before injection so that getContext returns it to the
    // injected code.
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      // Set before calling the entry point, so any repeated call returns straight away.
      injected = true;
      ((HomeConsolidateBottomSheetEntryPoint)generatedComponent()).injectHomeConsolidateBottomSheet((HomeConsolidateBottomSheet) UnsafeCasts.unsafeCast(this));
    }

  }

  /**
   * If a wrapper exists and FragmentComponentManager.d of it differs from this activity, Preconditions.c receives false with the
   * retained-fragment message.
   */
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean sameActivity;
    // A wrapper whose activity differs from the new one means this instance outlived its first
    // host.
    if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
      sameActivity = false;
    } else {
      sameActivity = true;
    }

    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this sheet use the context from FragmentComponentManager.c instead of the host's.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
