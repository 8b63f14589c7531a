/*
 * Binds the card success page layout, a ConstraintLayout root with four text views and a
 * background image, to typed final fields. inflate inflates the layout without attaching it, adds
 * it to the parent only when asked, and then calls bind. bind resolves the ids in a fixed order,
 * throws NullPointerException naming the first absent id, and otherwise returns a holder whose
 * fields never change.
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

import my.com.dorrevia.funding.R;

/**
 * The ftvCardTips, ftvCardTitle and ivBg fields use the same ids as the card status binding. Each
 * binding searches only below its own root, so there is no conflict.
 */
public final class FundActivityCardSuccesssPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvCardDone;

  @NonNull
  public final FontTextView ftvCardHints;

  @NonNull
  public final FontTextView ftvCardTips;

  @NonNull
  public final FontTextView ftvCardTitle;

  @NonNull
  public final ImageView ivBg;

  private FundActivityCardSuccesssPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvCardDone, @NonNull FontTextView ftvCardHints,
      @NonNull FontTextView ftvCardTips, @NonNull FontTextView ftvCardTitle, @NonNull ImageView ivBg
      ) {
    this.rootView = rootView;
    this.ftvCardDone = ftvCardDone;
    this.ftvCardHints = ftvCardHints;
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
  public static FundActivityCardSuccesssPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCardSuccesssPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the manual addView below keeps the returned root
    // equal to the layout's own root, and it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fund_activity_card_successs_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityCardSuccesssPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Checks run in this order, so when several views are absent the message names the earliest
      // one; for example, ftv_card_hints is reported before iv_bg.
      id = R.id.ftv_card_done;
      FontTextView ftvCardDone = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardDone == null) {
        break missingId;
      }

      id = R.id.ftv_card_hints;
      FontTextView ftvCardHints = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardHints == null) {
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

      // Reached only when all five lookups succeed; the root must also be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new FundActivityCardSuccesssPageBinding((ConstraintLayout) rootView, ftvCardDone,
          ftvCardHints, ftvCardTips, ftvCardTitle, ivBg);
    }
    // The id still holds the failing value, and its full resource name goes into the unchecked
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
