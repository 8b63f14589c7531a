/*
 * Gives typed access to the views of the fund_layout_visa_dashboard_item_coachmark layout. That
 * covers nineteen child views found by ID, plus the root itself exposed under a second field.
 * inflate builds the tree and passes its root to bind. bind casts the root first, then checks each
 * child ID in a fixed order, and builds the object only when all are present. Otherwise it reports
 * the first absent ID. Every field is final and non-null once the object exists.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundLayoutVisaDashboardItemCoachmarkBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, not a child lookup. bind assigns the cast root to it, so
   * coachMarkItem and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout coachMarkItem;

  @NonNull
  public final FrameLayout flTextContainer;

  @NonNull
  public final FontTextView ftvActiveCoachMarkItem;

  @NonNull
  public final FontTextView ftvBtnOk;

  @NonNull
  public final FontTextView ftvCardDetailContent;

  @NonNull
  public final FontTextView ftvCardStateContent;

  @NonNull
  public final FontTextView ftvCoachMarkDetailOld;

  @NonNull
  public final FontTextView ftvGuideMessage;

  @NonNull
  public final FontTextView ftvGuideTitle;

  @NonNull
  public final ImageView ivCardDetailIcon;

  @NonNull
  public final ImageView ivCardStateIcon;

  @NonNull
  public final ImageView ivTourArrow;

  @NonNull
  public final LinearLayout llCardDetailWrapper;

  @NonNull
  public final LinearLayout llCardStateIsland;

  @NonNull
  public final LinearLayout llCardStateWrapper;

  /**
   * Typed as RelativeLayout, matching the view bind finds under ll_coach_mark_detail_old. Code
   * that treats it as any other layout type will not compile against this field.
   */
  @NonNull
  public final RelativeLayout llCoachMarkDetailOld;

  @NonNull
  public final RelativeLayout rlCardDetailCoachmark;

  @NonNull
  public final RelativeLayout rlCardStateCoachmark;

  @NonNull
  public final RelativeLayout rlCoachMarkButton;

  /**
   * Found as a child ConstraintLayout under tip_view. It is a separate view from the root, even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout tipView;

  /**
   * Takes the root plus twenty views, many of them FontTextView, ImageView or RelativeLayout. The
   * argument order in bind must match this parameter order exactly. A swap between two views of
   * the same type compiles but binds the wrong view to a field.
   */
  private FundLayoutVisaDashboardItemCoachmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coachMarkItem, @NonNull FrameLayout flTextContainer,
      @NonNull FontTextView ftvActiveCoachMarkItem, @NonNull FontTextView ftvBtnOk,
      @NonNull FontTextView ftvCardDetailContent, @NonNull FontTextView ftvCardStateContent,
      @NonNull FontTextView ftvCoachMarkDetailOld, @NonNull FontTextView ftvGuideMessage,
      @NonNull FontTextView ftvGuideTitle, @NonNull ImageView ivCardDetailIcon,
      @NonNull ImageView ivCardStateIcon, @NonNull ImageView ivTourArrow,
      @NonNull LinearLayout llCardDetailWrapper, @NonNull LinearLayout llCardStateIsland,
      @NonNull LinearLayout llCardStateWrapper, @NonNull RelativeLayout llCoachMarkDetailOld,
      @NonNull RelativeLayout rlCardDetailCoachmark, @NonNull RelativeLayout rlCardStateCoachmark,
      @NonNull RelativeLayout rlCoachMarkButton, @NonNull ConstraintLayout tipView) {
    this.rootView = rootView;
    this.coachMarkItem = coachMarkItem;
    this.flTextContainer = flTextContainer;
    this.ftvActiveCoachMarkItem = ftvActiveCoachMarkItem;
    this.ftvBtnOk = ftvBtnOk;
    this.ftvCardDetailContent = ftvCardDetailContent;
    this.ftvCardStateContent = ftvCardStateContent;
    this.ftvCoachMarkDetailOld = ftvCoachMarkDetailOld;
    this.ftvGuideMessage = ftvGuideMessage;
    this.ftvGuideTitle = ftvGuideTitle;
    this.ivCardDetailIcon = ivCardDetailIcon;
    this.ivCardStateIcon = ivCardStateIcon;
    this.ivTourArrow = ivTourArrow;
    this.llCardDetailWrapper = llCardDetailWrapper;
    this.llCardStateIsland = llCardStateIsland;
    this.llCardStateWrapper = llCardStateWrapper;
    this.llCoachMarkDetailOld = llCoachMarkDetailOld;
    this.rlCardDetailCoachmark = rlCardDetailCoachmark;
    this.rlCardStateCoachmark = rlCardStateCoachmark;
    this.rlCoachMarkButton = rlCoachMarkButton;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutVisaDashboardItemCoachmarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is built without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutVisaDashboardItemCoachmarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it. Attachment is left to
    // addView below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fund_layout_visa_dashboard_item_coachmark, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutVisaDashboardItemCoachmarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException ahead of every missing-ID check, unlike files where the cast comes
      // last.
      ConstraintLayout coachMarkItem = (ConstraintLayout) rootView;

      // From here, each step sets id before its lookup, so any break leaves id at the first child
      // not found. For example, if fl_text_container is present but ftv_active_coach_mark_item is
      // absent, id holds R.id.ftv_active_coach_mark_item.
      id = R.id.fl_text_container;
      FrameLayout flTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTextContainer == null) {
        break missingId;
      }

      id = R.id.ftv_active_coach_mark_item;
      FontTextView ftvActiveCoachMarkItem = ViewBindings.findChildViewById(rootView, id);
      if (ftvActiveCoachMarkItem == null) {
        break missingId;
      }

      id = R.id.ftv_btn_ok;
      FontTextView ftvBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (ftvBtnOk == null) {
        break missingId;
      }

      id = R.id.ftv_card_detail_content;
      FontTextView ftvCardDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardDetailContent == null) {
        break missingId;
      }

      id = R.id.ftv_card_state_content;
      FontTextView ftvCardStateContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardStateContent == null) {
        break missingId;
      }

      id = R.id.ftv_coach_mark_detail_old;
      FontTextView ftvCoachMarkDetailOld = ViewBindings.findChildViewById(rootView, id);
      if (ftvCoachMarkDetailOld == null) {
        break missingId;
      }

      id = R.id.ftv_guide_message;
      FontTextView ftvGuideMessage = ViewBindings.findChildViewById(rootView, id);
      if (ftvGuideMessage == null) {
        break missingId;
      }

      id = R.id.ftv_guide_title;
      FontTextView ftvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvGuideTitle == null) {
        break missingId;
      }

      id = R.id.iv_card_detail_icon;
      ImageView ivCardDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDetailIcon == null) {
        break missingId;
      }

      id = R.id.iv_card_state_icon;
      ImageView ivCardStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardStateIcon == null) {
        break missingId;
      }

      id = R.id.iv_tour_arrow;
      ImageView ivTourArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTourArrow == null) {
        break missingId;
      }

      id = R.id.ll_card_detail_wrapper;
      LinearLayout llCardDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailWrapper == null) {
        break missingId;
      }

      id = R.id.ll_card_state_island;
      LinearLayout llCardStateIsland = ViewBindings.findChildViewById(rootView, id);
      if (llCardStateIsland == null) {
        break missingId;
      }

      id = R.id.ll_card_state_wrapper;
      LinearLayout llCardStateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llCardStateWrapper == null) {
        break missingId;
      }

      id = R.id.ll_coach_mark_detail_old;
      RelativeLayout llCoachMarkDetailOld = ViewBindings.findChildViewById(rootView, id);
      if (llCoachMarkDetailOld == null) {
        break missingId;
      }

      id = R.id.rl_card_detail_coachmark;
      RelativeLayout rlCardDetailCoachmark = ViewBindings.findChildViewById(rootView, id);
      if (rlCardDetailCoachmark == null) {
        break missingId;
      }

      id = R.id.rl_card_state_coachmark;
      RelativeLayout rlCardStateCoachmark = ViewBindings.findChildViewById(rootView, id);
      if (rlCardStateCoachmark == null) {
        break missingId;
      }

      id = R.id.rl_coach_mark_button;
      RelativeLayout rlCoachMarkButton = ViewBindings.findChildViewById(rootView, id);
      if (rlCoachMarkButton == null) {
        break missingId;
      }

      // tip_view is the last check. If every earlier view is found and only this one is absent,
      // the exception names tip_view.
      id = R.id.tip_view;
      ConstraintLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // rootView is cast again here and fills both the rootView and coachMarkItem parameters, so
      // the two fields hold one view.
      return new FundLayoutVisaDashboardItemCoachmarkBinding((ConstraintLayout) rootView,
          coachMarkItem, flTextContainer, ftvActiveCoachMarkItem, ftvBtnOk, ftvCardDetailContent,
          ftvCardStateContent, ftvCoachMarkDetailOld, ftvGuideMessage, ftvGuideTitle,
          ivCardDetailIcon, ivCardStateIcon, ivTourArrow, llCardDetailWrapper, llCardStateIsland,
          llCardStateWrapper, llCoachMarkDetailOld, rlCardDetailCoachmark, rlCardStateCoachmark,
          rlCoachMarkButton, tipView);
    }
    // getResourceName turns the stored numeric ID into its resource name for the message. Failures
    // surface to callers as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
