/*
 * Binds the fragment_how_to_recieve layout, rooted in a ConstraintLayout, to final references for
 * its share button, text views, card, images, spacer-like Views, a NestedScrollView and a
 * ComposeView. The inflate overloads inflate the layout and hand the root to bind. bind looks up
 * each child under the root and builds the instance through the private constructor only when none
 * is missing. Every public field comes from a child lookup, so the root itself is reachable only
 * through getRoot.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FragmentHowToRecieveBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind, kept private and exposed only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnDuitnowShare;

  @NonNull
  public final FontTextView duitNowBottomText;

  @NonNull
  public final FontTextView duitNowDescribe;

  @NonNull
  public final CardView fundCdSelectAmountReload;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgDuitnowAccountNumber;

  @NonNull
  public final ImageView ivDigit1;

  @NonNull
  public final ImageView ivPic1;

  @NonNull
  public final ImageView ivPic3;

  /**
   * Found by its own ID under the root, so it is a different view from the ConstraintLayout root.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * A Compose host placed inside this view layout. The binding only holds the reference and sets
   * no content on it.
   */
  @NonNull
  public final ComposeView toastTransfer;

  @NonNull
  public final FontTextView tvContent1;

  @NonNull
  public final FontTextView tvContent2;

  @NonNull
  public final FontTextView tvContent3;

  @NonNull
  public final FontTextView tvDuitnowId;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null. It stores each argument unchanged.
   */
  private FragmentHowToRecieveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnDuitnowShare, @NonNull FontTextView duitNowBottomText,
      @NonNull FontTextView duitNowDescribe, @NonNull CardView fundCdSelectAmountReload,
      @NonNull ImageView imgCopy, @NonNull ImageView imgDuitnowAccountNumber,
      @NonNull ImageView ivDigit1, @NonNull ImageView ivPic1, @NonNull ImageView ivPic3,
      @NonNull NestedScrollView nsvContent, @NonNull ComposeView toastTransfer,
      @NonNull FontTextView tvContent1, @NonNull FontTextView tvContent2,
      @NonNull FontTextView tvContent3, @NonNull FontTextView tvDuitnowId, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.btnDuitnowShare = btnDuitnowShare;
    this.duitNowBottomText = duitNowBottomText;
    this.duitNowDescribe = duitNowDescribe;
    this.fundCdSelectAmountReload = fundCdSelectAmountReload;
    this.imgCopy = imgCopy;
    this.imgDuitnowAccountNumber = imgDuitnowAccountNumber;
    this.ivDigit1 = ivDigit1;
    this.ivPic1 = ivPic1;
    this.ivPic3 = ivPic3;
    this.nsvContent = nsvContent;
    this.toastTransfer = toastTransfer;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvDuitnowId = tvDuitnowId;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowToRecieveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowToRecieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this call returns the inflated root rather than parent. Parent
    // is passed only so the inflater can build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_how_to_recieve, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it. The
    // view is added before bind runs, so if bind throws, the view remains in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowToRecieveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each step assigns id before its search. A break therefore leaves id naming the child that
    // was not found, and a completed block returns before the failure code is reached.
    missingId: {
      // The order of the lookups below decides which ID is reported when several children are
      // missing at once.
      id = R.id.btn_duitnow_share;
      TButton btnDuitnowShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDuitnowShare == null) {
        break missingId;
      }

      id = R.id.duit_now_bottom_text;
      FontTextView duitNowBottomText = ViewBindings.findChildViewById(rootView, id);
      if (duitNowBottomText == null) {
        break missingId;
      }

      id = R.id.duit_now_describe;
      FontTextView duitNowDescribe = ViewBindings.findChildViewById(rootView, id);
      if (duitNowDescribe == null) {
        break missingId;
      }

      id = R.id.fund_cd_select_amount_reload;
      CardView fundCdSelectAmountReload = ViewBindings.findChildViewById(rootView, id);
      if (fundCdSelectAmountReload == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.img_duitnow_account_number;
      ImageView imgDuitnowAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgDuitnowAccountNumber == null) {
        break missingId;
      }

      id = R.id.iv_digit_1;
      ImageView ivDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDigit1 == null) {
        break missingId;
      }

      id = R.id.iv_pic_1;
      ImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.iv_pic_3;
      ImageView ivPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3 == null) {
        break missingId;
      }

      // Looked up like any other child. A nsv_content that is missing fails the bind, just as a
      // missing text or image view does.
      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.toast_transfer;
      ComposeView toastTransfer = ViewBindings.findChildViewById(rootView, id);
      if (toastTransfer == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      FontTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      FontTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      FontTextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_duitnow_id;
      FontTextView tvDuitnowId = ViewBindings.findChildViewById(rootView, id);
      if (tvDuitnowId == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all the lookups above succeeded. The root is cast only now, so a root of
      // the wrong type surfaces as ClassCastException after every child was found.
      return new FragmentHowToRecieveBinding((ConstraintLayout) rootView, btnDuitnowShare,
          duitNowBottomText, duitNowDescribe, fundCdSelectAmountReload, imgCopy,
          imgDuitnowAccountNumber, ivDigit1, ivPic1, ivPic3, nsvContent, toastTransfer, tvContent1,
          tvContent2, tvContent3, tvDuitnowId, view1, view2, view3);
    }
    // getResourceName gives the package:type/entry form. For example, if both tv_content_2 and
    // view_3 are absent, the search stops at tv_content_2, so only the name ending in
    // id/tv_content_2 appears.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception instead of a binding with null fields, so each public field
    // can be used without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
