/*
 * Binds the common_dialog_image_tips layout, exposing a primary button, a secondary button and an
 * image tips view. The inflate overloads inflate the layout and hand the root to bind. bind finds
 * the three children in order, throws on the first one missing, and otherwise stores them with the
 * ConstraintLayout root returned by getRoot.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.ImageTipsView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;

public final class CommonDialogImageTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnPrimary;

  @NonNull
  public final CommentBottomButton btnSecondary;

  @NonNull
  public final ImageTipsView imageTipsView;

  private CommonDialogImageTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnPrimary, @NonNull CommentBottomButton btnSecondary,
      @NonNull ImageTipsView imageTipsView) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.imageTipsView = imageTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogImageTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortened overload inflates with no parent, so nothing is attached and the root has no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogImageTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view returned is the layout root bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.common_dialog_image_tips, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogImageTipsBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be reported by its resource name.
    int id;
    // Each step assigns id first, so a break reports the view that failed. If btn_primary exists
    // but btn_secondary does not, the message names btn_secondary and image_tips_view is not
    // searched.
    missingId: {
      id = R.id.btn_primary;
      CommentBottomButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      CommentBottomButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.image_tips_view;
      ImageTipsView imageTipsView = ViewBindings.findChildViewById(rootView, id);
      if (imageTipsView == null) {
        break missingId;
      }

      // All three children exist here. The cast requires a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new CommonDialogImageTipsBinding((ConstraintLayout) rootView, btnPrimary,
          btnSecondary, imageTipsView);
    }
    // getResourceName gives the package:id/entry form, which is joined to the message text before
    // throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
