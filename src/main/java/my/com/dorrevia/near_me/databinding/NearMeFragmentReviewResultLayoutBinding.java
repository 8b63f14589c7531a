/*
 * Binds the review-result layout to typed fields. The layout's ConstraintLayout root holds a close
 * text button, a tips image, a title, a try button and a shadow view. Callers either inflate the
 * layout through inflate or pass an already inflated root to bind. bind resolves each child by ID
 * once, and the fields of the returned object then stay fixed to those views.
 */
package my.com.dorrevia.near_me.databinding;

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

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.near_me.R;

public final class NearMeFragmentReviewResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView reviewSuccessCloseBtn;

  @NonNull
  public final ImageTipsView reviewSuccessImage;

  @NonNull
  public final FontTextView reviewSuccessTitle;

  @NonNull
  public final CommentBottomButton reviewSuccessTryBtn;

  @NonNull
  public final View shadow;

  private NearMeFragmentReviewResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView reviewSuccessCloseBtn, @NonNull ImageTipsView reviewSuccessImage,
      @NonNull FontTextView reviewSuccessTitle, @NonNull CommentBottomButton reviewSuccessTryBtn,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.reviewSuccessCloseBtn = reviewSuccessCloseBtn;
    this.reviewSuccessImage = reviewSuccessImage;
    this.reviewSuccessTitle = reviewSuccessTitle;
    this.reviewSuccessTryBtn = reviewSuccessTryBtn;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearMeFragmentReviewResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearMeFragmentReviewResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false, so parent only supplies layout parameters
    // here. The root is then added by hand, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.near_me_fragment_review_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearMeFragmentReviewResultLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID before the lookup. If a view is absent, the break leaves id naming
    // that first missing view and skips every later lookup. For example, a missing title leaves id
    // as R.id.reviewSuccessTitle, and the try button is never searched.
    missingId: {
      id = R.id.reviewSuccessCloseBtn;
      FontTextView reviewSuccessCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewSuccessCloseBtn == null) {
        break missingId;
      }

      id = R.id.reviewSuccessImage;
      ImageTipsView reviewSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewSuccessImage == null) {
        break missingId;
      }

      id = R.id.reviewSuccessTitle;
      FontTextView reviewSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewSuccessTitle == null) {
        break missingId;
      }

      id = R.id.reviewSuccessTryBtn;
      CommentBottomButton reviewSuccessTryBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewSuccessTryBtn == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's ConstraintLayout root; any other root type
      // throws ClassCastException.
      return new NearMeFragmentReviewResultLayoutBinding((ConstraintLayout) rootView,
          reviewSuccessCloseBtn, reviewSuccessImage, reviewSuccessTitle, reviewSuccessTryBtn,
          shadow);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
