/*
 * Binds the user_activity_ready_recovery layout to typed fields for its two bottom buttons and its
 * image tips view. inflate hands the inflated root to bind, which looks up all three children by
 * ID. bind builds the binding only if every one is found, and otherwise throws with the missing
 * ID's name.
 */
package my.com.dorrevia.user.databinding;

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
import my.com.dorrevia.user.R;

public final class UserActivityReadyRecoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same button type as btnRecoverNow; the two are told apart only by their layout IDs.
   */
  @NonNull
  public final CommentBottomButton btnCancel;

  @NonNull
  public final CommentBottomButton btnRecoverNow;

  @NonNull
  public final ImageTipsView imageTipsView;

  private UserActivityReadyRecoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnCancel, @NonNull CommentBottomButton btnRecoverNow,
      @NonNull ImageTipsView imageTipsView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRecoverNow = btnRecoverNow;
    this.imageTipsView = imageTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityReadyRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityReadyRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.user_activity_ready_recovery, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityReadyRecoveryBinding bind(@NonNull View rootView) {
    int id;
    // The ID is set before each lookup, and a null result breaks out of this block. Example: with
    // image_tips_view absent, id ends as R.id.image_tips_view and the exception names it.
    missingId: {
      id = R.id.btn_cancel;
      CommentBottomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_recover_now;
      CommentBottomButton btnRecoverNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverNow == null) {
        break missingId;
      }

      id = R.id.image_tips_view;
      ImageTipsView imageTipsView = ViewBindings.findChildViewById(rootView, id);
      if (imageTipsView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout.
      return new UserActivityReadyRecoveryBinding((ConstraintLayout) rootView, btnCancel,
          btnRecoverNow, imageTipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
