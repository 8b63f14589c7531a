/*
 * Gives typed access to the seventeen required child views of the fragment_mobile_number layout.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each child
 * id in a fixed order, and only when all of them are found does it call the private constructor.
 * The first missing id stops the lookups with a NullPointerException that names that resource, so
 * an instance's fields and getRoot always come from one view tree.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FragmentMobileNumberBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which narrows the ViewBinding return type from View
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor runs only after every lookup in bind has succeeded, so none of these final
   * fields is null on any instance.
   */
  @NonNull
  public final ConstraintLayout clCardItemView;

  @NonNull
  public final ConstraintLayout clDuitNowInfo;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivIconCopy;

  @NonNull
  public final ImageView ivIconMobileNo;

  @NonNull
  public final ImageView ivPartnerLogo;

  @NonNull
  public final LinearLayout llDuitLinkMobileNo;

  @NonNull
  public final LinearLayout llDuitNowInfo;

  @NonNull
  public final LinearLayout llDuitnowContent;

  @NonNull
  public final ComposeView optionsToast;

  @NonNull
  public final FontTextView tvDuitnowContent;

  @NonNull
  public final FontTextView tvDuitnowMobile;

  @NonNull
  public final FontTextView tvHeaderTitle;

  @NonNull
  public final FontTextView tvLinkMobileNoTitle;

  @NonNull
  public final FontTextView tvLinkNow;

  @NonNull
  public final FontTextView tvPartnerName;

  @NonNull
  public final FontTextView tvReceiveMoney;

  /**
   * Private, so bind is the only way to get an instance. The constructor only stores references
   * and checks nothing itself.
   */
  private FragmentMobileNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardItemView, @NonNull ConstraintLayout clDuitNowInfo,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivIconCopy,
      @NonNull ImageView ivIconMobileNo, @NonNull ImageView ivPartnerLogo,
      @NonNull LinearLayout llDuitLinkMobileNo, @NonNull LinearLayout llDuitNowInfo,
      @NonNull LinearLayout llDuitnowContent, @NonNull ComposeView optionsToast,
      @NonNull FontTextView tvDuitnowContent, @NonNull FontTextView tvDuitnowMobile,
      @NonNull FontTextView tvHeaderTitle, @NonNull FontTextView tvLinkMobileNoTitle,
      @NonNull FontTextView tvLinkNow, @NonNull FontTextView tvPartnerName,
      @NonNull FontTextView tvReceiveMoney) {
    this.rootView = rootView;
    this.clCardItemView = clCardItemView;
    this.clDuitNowInfo = clDuitNowInfo;
    this.ivArrowRight = ivArrowRight;
    this.ivIconCopy = ivIconCopy;
    this.ivIconMobileNo = ivIconMobileNo;
    this.ivPartnerLogo = ivPartnerLogo;
    this.llDuitLinkMobileNo = llDuitLinkMobileNo;
    this.llDuitNowInfo = llDuitNowInfo;
    this.llDuitnowContent = llDuitnowContent;
    this.optionsToast = optionsToast;
    this.tvDuitnowContent = tvDuitnowContent;
    this.tvDuitnowMobile = tvDuitnowMobile;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvLinkMobileNoTitle = tvLinkMobileNoTitle;
    this.tvLinkNow = tvLinkNow;
    this.tvPartnerName = tvPartnerName;
    this.tvReceiveMoney = tvReceiveMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container. The caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, because parent is then dereferenced
   * to add the view.
   */
  @NonNull
  public static FragmentMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching here
    // is always false because an attaching inflate returns the parent, and bind must receive the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileNumberBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id that failed,
    // which the message below needs.
    int id;
    // Every failed lookup breaks out to the single error path after this block. A successful pass
    // returns inside the block, so the error path never runs.
    missingId: {
      id = R.id.cl_card_item_view;
      ConstraintLayout clCardItemView = ViewBindings.findChildViewById(rootView, id);
      if (clCardItemView == null) {
        break missingId;
      }

      id = R.id.cl_duit_now_info;
      ConstraintLayout clDuitNowInfo = ViewBindings.findChildViewById(rootView, id);
      if (clDuitNowInfo == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_icon_copy;
      ImageView ivIconCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCopy == null) {
        break missingId;
      }

      id = R.id.iv_icon_mobile_no;
      ImageView ivIconMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMobileNo == null) {
        break missingId;
      }

      id = R.id.iv_partner_logo;
      ImageView ivPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerLogo == null) {
        break missingId;
      }

      id = R.id.ll_duit_link_mobile_no;
      LinearLayout llDuitLinkMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (llDuitLinkMobileNo == null) {
        break missingId;
      }

      id = R.id.ll_duit_now_info;
      LinearLayout llDuitNowInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDuitNowInfo == null) {
        break missingId;
      }

      id = R.id.ll_duitnow_content;
      LinearLayout llDuitnowContent = ViewBindings.findChildViewById(rootView, id);
      if (llDuitnowContent == null) {
        break missingId;
      }

      id = R.id.options_toast;
      ComposeView optionsToast = ViewBindings.findChildViewById(rootView, id);
      if (optionsToast == null) {
        break missingId;
      }

      id = R.id.tv_duitnow_content;
      FontTextView tvDuitnowContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDuitnowContent == null) {
        break missingId;
      }

      id = R.id.tv_duitnow_mobile;
      FontTextView tvDuitnowMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvDuitnowMobile == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      FontTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_link_mobile_no_title;
      FontTextView tvLinkMobileNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkMobileNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_link_now;
      FontTextView tvLinkNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkNow == null) {
        break missingId;
      }

      id = R.id.tv_partner_name;
      FontTextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.id.tv_receive_money;
      FontTextView tvReceiveMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMoney == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. The arguments
      // must follow the constructor's order, because neighbours of the same type would still
      // compile if swapped.
      return new FragmentMobileNumberBinding((ConstraintLayout) rootView, clCardItemView,
          clDuitNowInfo, ivArrowRight, ivIconCopy, ivIconMobileNo, ivPartnerLogo, llDuitLinkMobileNo,
          llDuitNowInfo, llDuitnowContent, optionsToast, tvDuitnowContent, tvDuitnowMobile,
          tvHeaderTitle, tvLinkMobileNoTitle, tvLinkNow, tvPartnerName, tvReceiveMoney);
    }
    // Looks up the resource name for a readable message. For example, if only tv_link_now is
    // absent, every earlier lookup succeeds, id holds R.id.tv_link_now, and the message ends with
    // that resource's full name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
