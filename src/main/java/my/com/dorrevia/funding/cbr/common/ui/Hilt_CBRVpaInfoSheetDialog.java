/*
 * Hooks CBRVpaInfoSheetDialog, a sheet built on AbsCbrInfoBottomSheet, into Hilt. Its onAttach
 * overloads wrap the host context once and then inject the dialog's members through the component
 * that fragmentComponentManager builds on first use. The injected flag keeps that to one pass per
 * instance, even though both overloads run. getContext, the layout inflater and the view-model
 * factory all route through Hilt from then on.
 */
package my.com.dorrevia.funding.cbr.common.ui;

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

/**
 * Base class that performs Hilt injection for CBRVpaInfoSheetDialog and gives it a wrapped
 * context and layout inflater.
 */
public abstract class Hilt_CBRVpaInfoSheetDialog extends AbsCbrInfoBottomSheet implements GeneratedComponentManagerHolder {
  /**
   * Written once by fragmentComponentManager; volatile so the unlocked first read there is sound.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * The context getContext returns; the re-attach check in onAttach(Activity) compares its
   * activity with the new one.
   */
  private ContextWrapper componentContext;

  /**
   * When true, a detached fragment still returns the kept wrapper from getContext instead of null.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Plain boolean, set before the entry point is called; both onAttach overloads run on the main
   * thread.
   */
  private boolean injected = false;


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
    // The null test uses the real host context, not the wrapper, so detaching is seen even though
    // the wrapper stays set.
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

  /**
   * Marks itself done before calling the entry point, so a call made while injecting does not
   * inject again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CBRVpaInfoSheetDialogEntryPoint) generatedComponent()).injectCBRVpaInfoSheetDialogMembers((CBRVpaInfoSheetDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * This is a generated override
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Wrapping before injecting means getContext already returns the wrapper while members are
    // injected.
    super.onAttach(context);
    initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The cloned inflater carries the context from FragmentComponentManager.c into views inflated for this fragment.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check under the lock stops a thread that lost the race from making
        // another manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_CBRVpaInfoSheetDialog() {
  }

  /**
   * This is a generated override
   */
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A re-attach is accepted only when FragmentComponentManager.d of the earlier wrapper is the same activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    this.inject();
  }
}
