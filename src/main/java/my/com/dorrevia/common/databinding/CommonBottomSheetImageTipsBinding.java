/*
 * Gives typed access to the views of the common_bottom_sheet_image_tips layout. The inflate
 * overloads create the tree and pass its root to bind. bind resolves four children by ID in a
 * fixed order and throws naming the first one that is missing. The result holds only these view
 * references.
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

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.ImageTipsView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;

public final class CommonBottomSheetImageTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnPrimary;

  @NonNull
  public final FontTextView btnSecondary;

  @NonNull
  public final ImageTipsView imageTipsView;

  /**
   * Declared as a plain View, so whatever class the layout uses for this ID is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; bind calls it only after all four lookups have returned non-null views.
   */
  private CommonBottomSheetImageTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnPrimary, @NonNull FontTextView btnSecondary,
      @NonNull ImageTipsView imageTipsView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.imageTipsView = imageTipsView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottomSheetImageTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached nowhere and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBottomSheetImageTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the code below, so the
    // value passed to bind is always the layout root, not the parent.
    View root = inflater.inflate(R.layout.common_bottom_sheet_image_tips, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottomSheetImageTipsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block; id is set before each lookup so it
    // names the view that failed.
    missingId: {
      id = R.id.btn_primary;
      // Cast to CommentBottomButton on assignment, so a different view class under this ID throws
      // ClassCastException instead of taking the missing-ID path.
      CommentBottomButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      FontTextView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.image_tips_view;
      ImageTipsView imageTipsView = ViewBindings.findChildViewById(rootView, id);
      if (imageTipsView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CommonBottomSheetImageTipsBinding((ConstraintLayout) rootView, btnPrimary,
          btnSecondary, imageTipsView, viewLine);
    }
    // If only view_line is absent, the first three lookups succeed, id stays at R.id.view_line,
    // and the message ends with package:id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
