/*
 * Binds the activity_sync_contact layout, whose root is itself a FragmentContainerView and the
 * only view exposed. bind does no child lookups; it checks the root for null and then casts it.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.funding.R;

public final class ActivitySyncContactBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivitySyncContactBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sync_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncContactBinding bind(@NonNull View rootView) {
    // An explicit guard for callers that pass null despite the @NonNull annotation; the exception
    // message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // navHostFragment is the root itself, so both fields refer to one object. A root of any other
    // type throws ClassCastException here.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new ActivitySyncContactBinding((FragmentContainerView) rootView, navHostFragment);
  }
}
