/*
 * Binds the fragment_home_consolidate_receive layout: a ConstraintLayout root holding a
 * CdpWrapView and a ComposeView. inflate builds the view tree and hands its root to bind. bind
 * resolves both children by id and throws if either is absent. The finished binding only caches
 * these references and holds no other state.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.payment.R;

public final class FragmentHomeConsolidateReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CdpWrapView cdpwrapTransferReceive;

  @NonNull
  public final ComposeView compseContainerReceive;

  private FragmentHomeConsolidateReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull CdpWrapView cdpwrapTransferReceive, @NonNull ComposeView compseContainerReceive) {
    this.rootView = rootView;
    this.cdpwrapTransferReceive = cdpwrapTransferReceive;
    this.compseContainerReceive = compseContainerReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeConsolidateReceiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeConsolidateReceiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_consolidate_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeConsolidateReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order and stop at the first null. If both children are absent, id
    // is left at cdpwrap_transfer_receive, so the exception names that view and the compose lookup
    // never runs.
    missingId: {
      id = R.id.cdpwrap_transfer_receive;
      CdpWrapView cdpwrapTransferReceive = ViewBindings.findChildViewById(rootView, id);
      if (cdpwrapTransferReceive == null) {
        break missingId;
      }

      id = R.id.compse_container_receive;
      ComposeView compseContainerReceive = ViewBindings.findChildViewById(rootView, id);
      if (compseContainerReceive == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new FragmentHomeConsolidateReceiveBinding((ConstraintLayout) rootView,
          cdpwrapTransferReceive, compseContainerReceive);
    }
    // getResourceName turns the integer id into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
