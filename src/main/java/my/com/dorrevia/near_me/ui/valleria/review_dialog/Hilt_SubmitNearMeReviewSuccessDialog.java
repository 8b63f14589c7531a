/*
 * Brings Hilt injection to the submit-success sheet, which extends BaseBottomSheetDialogFragment.
 * Attaching wraps the host context in a FragmentComponentManager wrapper and injects the
 * SubmitNearMeReviewSuccessDialog subclass once through its entry point. getContext, the layout
 * inflater and the view-model factory all route through that wrapper and component. The component
 * manager is made lazily and shared.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog;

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

import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SubmitNearMeReviewSuccessDialog extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  /**
   * Passes the content layout id up to BaseBottomSheetDialogFragment; the no-argument constructor
   * further down is the other way to build the base.
   */
  Hilt_SubmitNearMeReviewSuccessDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The null check keeps the first wrapper, so later calls from getContext or the second
      // onAttach reuse it.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read once, together with the wrapper, and decides what getContext returns
      // after detach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public Context getContext() {
    // super.getContext() is null once detached; unless the fix is disabled, callers then get null
    // rather than the kept wrapper.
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
    // Both onAttach overloads can run for one attach, so this flag keeps injection to a single
    // pass.
    if (!injected) {
      injected = true;
      // The cast holds only if this component declares SubmitNearMeReviewSuccessDialogEntryPoint.
      SubmitNearMeReviewSuccessDialogEntryPoint injector = ((SubmitNearMeReviewSuccessDialogEntryPoint) generatedComponent());
      // The unchecked cast assumes this instance is a SubmitNearMeReviewSuccessDialog, the type
      // the entry point injects.
      SubmitNearMeReviewSuccessDialog submitNearMeReviewSuccessDialog = (SubmitNearMeReviewSuccessDialog) UnsafeCasts.unsafeCast(this);
      injector.injectSubmitNearMeReviewSuccessDialog(submitNearMeReviewSuccessDialog);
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManagerInternal() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second check stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_SubmitNearMeReviewSuccessDialog() {
    super();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = this.componentContext;
    // Fails when the kept wrapper belongs to a different activity than the one now attaching.
    Preconditions.checkState(
        wrappedActivityContext == null
            || FragmentComponentManager.findActivity(wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
