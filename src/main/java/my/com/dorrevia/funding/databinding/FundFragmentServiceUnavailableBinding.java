/*
 * Turns the fund_fragment_service_unavailable layout into a typed object: a FrameLayout root and
 * its single required child, an ImageTipsView. inflate builds the tree and hands the root to bind.
 * bind either returns the binding or throws a NullPointerException naming the missing id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.ImageTipsView;

import my.com.dorrevia.funding.R;

public final class FundFragmentServiceUnavailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageTipsView imageTipsView;

  private FundFragmentServiceUnavailableBinding(@NonNull FrameLayout rootView,
      @NonNull ImageTipsView imageTipsView) {
    this.rootView = rootView;
    this.imageTipsView = imageTipsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below so that bind gets the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.fund_fragment_service_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentServiceUnavailableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This is the only required view, so this is the only id the exception below can report.
      id = R.id.image_tips_view;
      ImageTipsView imageTipsView = ViewBindings.findChildViewById(rootView, id);
      if (imageTipsView == null) {
        break missingId;
      }

      return new FundFragmentServiceUnavailableBinding((FrameLayout) rootView, imageTipsView);
    }
    // getResourceName turns the numeric id into its full resource name, ending in
    // id/image_tips_view, for the message. It throws Resources.NotFoundException if the id is not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
