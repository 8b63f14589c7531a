/*
 * Binds the views of the activity_wear_unbind layout to typed fields, so callers reach them
 * without their own id lookups. A caller either passes a LayoutInflater to an inflate overload,
 * which builds the tree and hands its root to bind, or passes an existing root straight to bind.
 * bind looks up ten child views by id in a fixed order and builds the binding only when all ten
 * are found; otherwise it throws, naming the first id that was missing.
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

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.payment.R;

public final class ActivityWearUnbindBinding implements ViewBinding {
  /**
   * Top of the tree and the value of getRoot; bind casts the root it is given to ConstraintLayout,
   * so a root of any other type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnWearUnbind;

  @NonNull
  public final ConstraintLayout clBtnContainer;

  @NonNull
  public final ConstraintLayout clLimitPannel;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final FontTextView ftvDailyLimitDetail;

  @NonNull
  public final FontTextView ftvDailyLimitTitle;

  @NonNull
  public final FontTextView ftvLimitAvalid;

  @NonNull
  public final FontTextView ftvLimitDesc;

  @NonNull
  public final FontTextView ftvPerLimitDetail;

  @NonNull
  public final FontTextView ftvPerLimitTitle;

  /**
   * Private, so an instance only comes from bind, after every lookup has succeeded; each argument
   * is stored as given.
   */
  private ActivityWearUnbindBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnWearUnbind, @NonNull ConstraintLayout clBtnContainer,
      @NonNull ConstraintLayout clLimitPannel, @NonNull CommonTitleView commonTitleView,
      @NonNull FontTextView ftvDailyLimitDetail, @NonNull FontTextView ftvDailyLimitTitle,
      @NonNull FontTextView ftvLimitAvalid, @NonNull FontTextView ftvLimitDesc,
      @NonNull FontTextView ftvPerLimitDetail, @NonNull FontTextView ftvPerLimitTitle) {
    this.rootView = rootView;
    this.btnWearUnbind = btnWearUnbind;
    this.clBtnContainer = clBtnContainer;
    this.clLimitPannel = clLimitPannel;
    this.commonTitleView = commonTitleView;
    this.ftvDailyLimitDetail = ftvDailyLimitDetail;
    this.ftvDailyLimitTitle = ftvDailyLimitTitle;
    this.ftvLimitAvalid = ftvLimitAvalid;
    this.ftvLimitDesc = ftvLimitDesc;
    this.ftvPerLimitDetail = ftvPerLimitDetail;
    this.ftvPerLimitTitle = ftvPerLimitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no container to size against and
   * nothing is attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityWearUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent lets the inflater build layout params for the root. inflate is always called
   * with attach set to false because attaching would make it return the parent, while bind needs
   * the layout's own root.
   */
  @NonNull
  public static ActivityWearUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wear_unbind, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException on the next line,
    // so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before it runs, so after a failed lookup id still holds the id that
   * failed. For example, with cl_limit_pannel and ftv_limit_desc both absent, the search stops at
   * cl_limit_pannel, the third lookup, and only that id is reported.
   */
  @NonNull
  public static ActivityWearUnbindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to report it.
    int id;
    missingId: {
      id = R.id.btn_wear_unbind;
      CommentBottomButton btnWearUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnWearUnbind == null) {
        break missingId;
      }

      id = R.id.cl_btn_container;
      ConstraintLayout clBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBtnContainer == null) {
        break missingId;
      }

      id = R.id.cl_limit_pannel;
      ConstraintLayout clLimitPannel = ViewBindings.findChildViewById(rootView, id);
      if (clLimitPannel == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.ftv_daily_limit_detail;
      FontTextView ftvDailyLimitDetail = ViewBindings.findChildViewById(rootView, id);
      if (ftvDailyLimitDetail == null) {
        break missingId;
      }

      id = R.id.ftv_daily_limit_title;
      FontTextView ftvDailyLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvDailyLimitTitle == null) {
        break missingId;
      }

      id = R.id.ftv_limit_avalid;
      FontTextView ftvLimitAvalid = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitAvalid == null) {
        break missingId;
      }

      id = R.id.ftv_limit_desc;
      FontTextView ftvLimitDesc = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitDesc == null) {
        break missingId;
      }

      id = R.id.ftv_per_limit_detail;
      FontTextView ftvPerLimitDetail = ViewBindings.findChildViewById(rootView, id);
      if (ftvPerLimitDetail == null) {
        break missingId;
      }

      id = R.id.ftv_per_limit_title;
      FontTextView ftvPerLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvPerLimitTitle == null) {
        break missingId;
      }

      return new ActivityWearUnbindBinding((ConstraintLayout) rootView, btnWearUnbind,
          clBtnContainer, clLimitPannel, commonTitleView, ftvDailyLimitDetail, ftvDailyLimitTitle,
          ftvLimitAvalid, ftvLimitDesc, ftvPerLimitDetail, ftvPerLimitTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name, so the message
    // ends in, for example, id/btn_wear_unbind rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
