/*
 * Keeps typed references to the views of the common_dialog_device_bio_locked layout, so callers
 * reach its button, indicator and step texts, tips image and step wrappers without looking them up
 * themselves. Both inflate overloads build the tree from that layout resource and pass its root to
 * bind. bind finds each required child by id and stops at the first one that is absent. Once
 * built, an instance only holds these views, and getRoot returns the top-level ConstraintLayout.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.ImageTipsView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;

public final class CommonDialogDeviceBioLockedBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is private and typed as ConstraintLayout so getRoot can
   * return it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnPrimary;

  @NonNull
  public final FontTextView ftvIndicator1;

  @NonNull
  public final FontTextView ftvIndicator2;

  @NonNull
  public final FontTextView ftvStep1;

  @NonNull
  public final FontTextView ftvStep2;

  @NonNull
  public final ImageTipsView imageTipsView;

  @NonNull
  public final LinearLayout llStep1Wrapper;

  @NonNull
  public final LinearLayout llStep2Wrapper;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked are
   * non-null.
   */
  private CommonDialogDeviceBioLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnPrimary, @NonNull FontTextView ftvIndicator1,
      @NonNull FontTextView ftvIndicator2, @NonNull FontTextView ftvStep1,
      @NonNull FontTextView ftvStep2, @NonNull ImageTipsView imageTipsView,
      @NonNull LinearLayout llStep1Wrapper, @NonNull LinearLayout llStep2Wrapper) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.ftvIndicator1 = ftvIndicator1;
    this.ftvIndicator2 = ftvIndicator2;
    this.ftvStep1 = ftvStep1;
    this.ftvStep2 = ftvStep2;
    this.imageTipsView = imageTipsView;
    this.llStep1Wrapper = llStep1Wrapper;
    this.llStep2Wrapper = llStep2Wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogDeviceBioLockedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogDeviceBioLockedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is requested. With attachment it
    // would return the parent instead of the layout's own root, and bind needs that root. The
    // parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.common_dialog_device_bio_locked, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so parent must be non-null whenever
      // attachToParent is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogDeviceBioLockedBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be reported by its resource name.
    int id;
    // Each step sets id before searching, so breaking out leaves id naming the first view not
    // found, and later ids are not checked. For example, if ftv_step1 is absent, the three earlier
    // lookups succeed, id holds R.id.ftv_step1, and the block is left there.
    missingId: {
      id = R.id.btn_primary;
      CommentBottomButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.ftv_indicator1;
      FontTextView ftvIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (ftvIndicator1 == null) {
        break missingId;
      }

      id = R.id.ftv_indicator2;
      FontTextView ftvIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (ftvIndicator2 == null) {
        break missingId;
      }

      id = R.id.ftv_step1;
      FontTextView ftvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ftvStep1 == null) {
        break missingId;
      }

      id = R.id.ftv_step2;
      FontTextView ftvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ftvStep2 == null) {
        break missingId;
      }

      id = R.id.image_tips_view;
      ImageTipsView imageTipsView = ViewBindings.findChildViewById(rootView, id);
      if (imageTipsView == null) {
        break missingId;
      }

      id = R.id.ll_step1_wrapper;
      LinearLayout llStep1Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (llStep1Wrapper == null) {
        break missingId;
      }

      id = R.id.ll_step2_wrapper;
      LinearLayout llStep2Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (llStep2Wrapper == null) {
        break missingId;
      }

      // Reached only when all eight children exist. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new CommonDialogDeviceBioLockedBinding((ConstraintLayout) rootView, btnPrimary,
          ftvIndicator1, ftvIndicator2, ftvStep1, ftvStep2, imageTipsView, llStep1Wrapper,
          llStep2Wrapper);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message ends in id/ftv_step1 for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
