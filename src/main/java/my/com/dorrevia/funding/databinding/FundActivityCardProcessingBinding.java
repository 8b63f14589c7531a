/*
 * Binds the views of the card processing screen (a title bar, OK, tips and title texts and a
 * background image) to typed fields. inflate builds the tree from the
 * fund_activity_card_processing layout, optionally adds it to a parent, and passes the root to
 * bind. bind finds the five children by id in a fixed order and throws with the resource name of
 * the first one it cannot find. Otherwise it passes them to the private constructor, so every
 * field of a returned binding is non-null.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

/**
 * Processing card
 */
public final class FundActivityCardProcessingBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it comes from casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView ctvTitleLayout;

  @NonNull
  public final FontTextView ftvCardOk;

  @NonNull
  public final FontTextView ftvCardTips;

  @NonNull
  public final FontTextView ftvCardTitle;

  @NonNull
  public final ImageView ivBg;

  private FundActivityCardProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView ctvTitleLayout, @NonNull FontTextView ftvCardOk,
      @NonNull FontTextView ftvCardTips, @NonNull FontTextView ftvCardTitle,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ctvTitleLayout = ctvTitleLayout;
    this.ftvCardOk = ftvCardOk;
    this.ftvCardTips = ftvCardTips;
    this.ftvCardTitle = ftvCardTitle;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityCardProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCardProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view separately so that bind receives the inflated root rather
    // than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_activity_card_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityCardProcessingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup records its id first. For example, if ftv_card_tips is the first absent child,
    // ctv_title_layout and ftv_card_ok are found, the break happens with id equal to
    // R.id.ftv_card_tips, and the message names that entry.
    missingId: {
      id = R.id.ctv_title_layout;
      CommonTitleView ctvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitleLayout == null) {
        break missingId;
      }

      id = R.id.ftv_card_ok;
      FontTextView ftvCardOk = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardOk == null) {
        break missingId;
      }

      id = R.id.ftv_card_tips;
      FontTextView ftvCardTips = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardTips == null) {
        break missingId;
      }

      id = R.id.ftv_card_title;
      FontTextView ftvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardTitle == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though all five children were found.
      return new FundActivityCardProcessingBinding((ConstraintLayout) rootView, ctvTitleLayout,
          ftvCardOk, ftvCardTips, ftvCardTitle, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
