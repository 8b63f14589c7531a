/*
 * Gives typed, final references to the eight required views of the
 * fund_activity_biz_trader_result_success layout, whose root is a ConstraintLayout. Both inflate
 * overloads build the view tree from that layout and hand its root to bind. bind finds each view
 * by id under that root and calls the private constructor only when every lookup succeeds. A
 * missing view ends bind with a NullPointerException naming its id, so a caller gets either a
 * complete holder or none.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundActivityBizTraderResultSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnDone;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final FontTextView ftvTitle2;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout lytConstraint;

  @NonNull
  public final RecyclerView rvPayDetail;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final FontTextView tvNote;

  private FundActivityBizTraderResultSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnDone, @NonNull FontTextView ftvTitle, @NonNull FontTextView ftvTitle2,
      @NonNull ImageView ivBg, @NonNull ConstraintLayout lytConstraint,
      @NonNull RecyclerView rvPayDetail, @NonNull ScrollView scrollLayout,
      @NonNull FontTextView tvNote) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ftvTitle = ftvTitle;
    this.ftvTitle2 = ftvTitle2;
    this.ivBg = ivBg;
    this.lytConstraint = lytConstraint;
    this.rvPayDetail = rvPayDetail;
    this.scrollLayout = scrollLayout;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityBizTraderResultSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityBizTraderResultSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so parent only supplies
    // layout params and the returned view is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fund_activity_biz_trader_result_success, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView above, so a root missing a required view is already attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FundActivityBizTraderResultSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this fixed order and stop at the first null: with both ftv_title and
      // tv_note absent, only ftv_title is reported.
      id = R.id.btn_done;
      TButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.ftv_title_2;
      FontTextView ftvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle2 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lyt_constraint;
      ConstraintLayout lytConstraint = ViewBindings.findChildViewById(rootView, id);
      if (lytConstraint == null) {
        break missingId;
      }

      id = R.id.rv_pay_detail;
      RecyclerView rvPayDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPayDetail == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_note;
      FontTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast then needs the root passed to bind
      // to be a ConstraintLayout, or a ClassCastException follows.
      return new FundActivityBizTraderResultSuccessBinding((ConstraintLayout) rootView, btnDone,
          ftvTitle, ftvTitle2, ivBg, lytConstraint, rvPayDetail, scrollLayout, tvNote);
    }
    // Reached only by a break, so id is the first missing view's id, which getResourceName turns
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
