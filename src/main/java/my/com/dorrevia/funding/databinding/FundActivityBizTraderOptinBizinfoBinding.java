/*
 * Binds the fund_activity_biz_trader_optin_bizinfo layout, holding its root and eleven named
 * children in final fields. inflate creates the tree and delegates to bind; bind is also usable on
 * a tree inflated elsewhere. bind checks the children in a fixed order, and only when all eleven
 * are present does it construct the binding. A missing child ends construction with an exception
 * naming the first absent id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityBizTraderOptinBizinfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; stored already cast, so callers get the ConstraintLayout type without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once from bind's lookups and is never null, since a
   * binding is built only after every lookup succeeded.
   */
  @NonNull
  public final DropDown dropdownIdBusinessIndustry;

  @NonNull
  public final DropDown dropdownIdBusinessType;

  @NonNull
  public final ImageView fundBizTraderImage;

  @NonNull
  public final LinearLayout fundBizTraderLytHeader;

  @NonNull
  public final TButton fundBizTraderOptinBtnSkip;

  @NonNull
  public final TButton fundBizTraderOptinBtnSubmit;

  @NonNull
  public final LinearLayout fundBizTraderOptinLytTerms;

  @NonNull
  public final FontTextView fundBizTraderOptinTerms;

  @NonNull
  public final FontTextView fundBizTraderTxtSubHeader;

  @NonNull
  public final ScrollView fundScrollview;

  @NonNull
  public final CommonTitleView titleView;

  /**
   * Private, so bind is the sole caller and the argument order must match the order bind passes
   * them in.
   */
  private FundActivityBizTraderOptinBizinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropDown dropdownIdBusinessIndustry, @NonNull DropDown dropdownIdBusinessType,
      @NonNull ImageView fundBizTraderImage, @NonNull LinearLayout fundBizTraderLytHeader,
      @NonNull TButton fundBizTraderOptinBtnSkip, @NonNull TButton fundBizTraderOptinBtnSubmit,
      @NonNull LinearLayout fundBizTraderOptinLytTerms,
      @NonNull FontTextView fundBizTraderOptinTerms,
      @NonNull FontTextView fundBizTraderTxtSubHeader, @NonNull ScrollView fundScrollview,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.dropdownIdBusinessIndustry = dropdownIdBusinessIndustry;
    this.dropdownIdBusinessType = dropdownIdBusinessType;
    this.fundBizTraderImage = fundBizTraderImage;
    this.fundBizTraderLytHeader = fundBizTraderLytHeader;
    this.fundBizTraderOptinBtnSkip = fundBizTraderOptinBtnSkip;
    this.fundBizTraderOptinBtnSubmit = fundBizTraderOptinBtnSubmit;
    this.fundBizTraderOptinLytTerms = fundBizTraderOptinLytTerms;
    this.fundBizTraderOptinTerms = fundBizTraderOptinTerms;
    this.fundBizTraderTxtSubHeader = fundBizTraderTxtSubHeader;
    this.fundScrollview = fundScrollview;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityBizTraderOptinBizinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityBizTraderOptinBizinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, while the parent still supplies
    // layout params; addView below then does the attaching.
    View root = inflater.inflate(R.layout.fund_activity_biz_trader_optin_bizinfo, parent, false);
    // A true flag with a null parent would call addView on null, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityBizTraderOptinBizinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: if both dropdowns, the image and the header are found but
    // fund_biz_trader_optin_btn_skip is not, the block is left with id set to that button's id,
    // and the remaining six lookups are skipped.
    missingId: {
      id = R.id.dropdown_id_business_industry;
      DropDown dropdownIdBusinessIndustry = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIdBusinessIndustry == null) {
        break missingId;
      }

      id = R.id.dropdown_id_business_type;
      DropDown dropdownIdBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIdBusinessType == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_image;
      ImageView fundBizTraderImage = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderImage == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_lyt_header;
      LinearLayout fundBizTraderLytHeader = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderLytHeader == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_optin_btn_skip;
      TButton fundBizTraderOptinBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderOptinBtnSkip == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_optin_btn_submit;
      TButton fundBizTraderOptinBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderOptinBtnSubmit == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_optin_lyt_terms;
      LinearLayout fundBizTraderOptinLytTerms = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderOptinLytTerms == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_optin_terms;
      FontTextView fundBizTraderOptinTerms = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderOptinTerms == null) {
        break missingId;
      }

      id = R.id.fund_biz_trader_txt_sub_header;
      FontTextView fundBizTraderTxtSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (fundBizTraderTxtSubHeader == null) {
        break missingId;
      }

      id = R.id.fund_scrollview;
      ScrollView fundScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fundScrollview == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another class fails with
      // ClassCastException after all lookups have passed.
      return new FundActivityBizTraderOptinBizinfoBinding((ConstraintLayout) rootView,
          dropdownIdBusinessIndustry, dropdownIdBusinessType, fundBizTraderImage,
          fundBizTraderLytHeader, fundBizTraderOptinBtnSkip, fundBizTraderOptinBtnSubmit,
          fundBizTraderOptinLytTerms, fundBizTraderOptinTerms, fundBizTraderTxtSubHeader,
          fundScrollview, titleView);
    }
    // Runs only after a break; the int id becomes a package:type/entry string, so the message
    // names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception instead of a null return means every binding this method returns is complete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
