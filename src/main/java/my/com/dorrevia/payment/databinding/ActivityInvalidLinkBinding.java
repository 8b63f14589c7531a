/*
 * Binds the activity_invalid_link layout, whose ConstraintLayout root holds a CommentBottomButton
 * and an ImageTipsView; inflate creates the tree and bind checks that both children exist before
 * building the binding.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.ImageTipsView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.payment.R;

public final class ActivityInvalidLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnPrimary;

  @NonNull
  public final ImageTipsView imageTipsView;

  private ActivityInvalidLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnPrimary, @NonNull ImageTipsView imageTipsView) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.imageTipsView = imageTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvalidLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only for layout params during inflation; attaching happens
   * separately, and a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityInvalidLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invalid_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvalidLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run btn_primary first and then image_tips_view, so if both are missing the error
    // names btn_primary.
    missingId: {
      id = R.id.btn_primary;
      CommentBottomButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      // The id is found anywhere below the root, not only among direct children; if the id appears
      // twice, the first match in traversal order is used.
      id = R.id.image_tips_view;
      ImageTipsView imageTipsView = ViewBindings.findChildViewById(rootView, id);
      if (imageTipsView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a root that is not a
      // ConstraintLayout raises ClassCastException instead of the missing-view error.
      return new ActivityInvalidLinkBinding((ConstraintLayout) rootView, btnPrimary, imageTipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
