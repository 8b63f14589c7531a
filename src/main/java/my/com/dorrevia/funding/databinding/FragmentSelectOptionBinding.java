/*
 * Wraps the fragment_select_option layout, whose fifteen required children include a RecyclerView,
 * a ComposeView and an untyped marker View. inflate creates the tree, and bind checks each child
 * id in turn before building an instance through the private constructor. A missing id fails fast
 * with that id's resource name, and a view found under an id but of another type fails at its
 * typed assignment in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FragmentSelectOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, and it is the same object whose children fill the
   * public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDuitnowAccount;

  @NonNull
  public final ConstraintLayout clInfo;

  /**
   * Held as a plain View, so its lookup accepts any view type under duitnow_id_mark_view.
   */
  @NonNull
  public final View duitnowIdMarkView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivIconCopy;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivSelectOptionLogo;

  @NonNull
  public final LinearLayout llDuitnowContent;

  @NonNull
  public final ComposeView optionsToast;

  @NonNull
  public final RecyclerView rcReceiveList;

  @NonNull
  public final FontTextView tvDuitnowContent;

  @NonNull
  public final FontTextView tvDuitnowId;

  @NonNull
  public final FontTextView tvHeaderTitle;

  @NonNull
  public final FontTextView tvReceiveMoney;

  @NonNull
  public final FontTextView tvTapDesc;

  private FragmentSelectOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDuitnowAccount, @NonNull ConstraintLayout clInfo,
      @NonNull View duitnowIdMarkView, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivIconCopy, @NonNull ImageView ivInfo,
      @NonNull ImageView ivSelectOptionLogo, @NonNull LinearLayout llDuitnowContent,
      @NonNull ComposeView optionsToast, @NonNull RecyclerView rcReceiveList,
      @NonNull FontTextView tvDuitnowContent, @NonNull FontTextView tvDuitnowId,
      @NonNull FontTextView tvHeaderTitle, @NonNull FontTextView tvReceiveMoney,
      @NonNull FontTextView tvTapDesc) {
    this.rootView = rootView;
    this.clDuitnowAccount = clDuitnowAccount;
    this.clInfo = clInfo;
    this.duitnowIdMarkView = duitnowIdMarkView;
    this.ivArrowRight = ivArrowRight;
    this.ivIconCopy = ivIconCopy;
    this.ivInfo = ivInfo;
    this.ivSelectOptionLogo = ivSelectOptionLogo;
    this.llDuitnowContent = llDuitnowContent;
    this.optionsToast = optionsToast;
    this.rcReceiveList = rcReceiveList;
    this.tvDuitnowContent = tvDuitnowContent;
    this.tvDuitnowId = tvDuitnowId;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvReceiveMoney = tvReceiveMoney;
    this.tvTapDesc = tvTapDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static FragmentSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater. That
    // way bind always receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.fragment_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the root of this layout. Lookups search below it, so
   * binding a different subtree fails on its first missing id.
   */
  @NonNull
  public static FragmentSelectOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared error path. The block itself
    // always ends in a return.
    missingId: {
      id = R.id.cl_duitnow_account;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another type under this id throws ClassCastException here rather than returning
      // null.
      ConstraintLayout clDuitnowAccount = ViewBindings.findChildViewById(rootView, id);
      if (clDuitnowAccount == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.duitnow_id_mark_view;
      View duitnowIdMarkView = ViewBindings.findChildViewById(rootView, id);
      if (duitnowIdMarkView == null) {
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

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_select_option_logo;
      ImageView ivSelectOptionLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectOptionLogo == null) {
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

      id = R.id.rc_receive_list;
      RecyclerView rcReceiveList = ViewBindings.findChildViewById(rootView, id);
      if (rcReceiveList == null) {
        break missingId;
      }

      id = R.id.tv_duitnow_content;
      FontTextView tvDuitnowContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDuitnowContent == null) {
        break missingId;
      }

      id = R.id.tv_duitnow_id;
      FontTextView tvDuitnowId = ViewBindings.findChildViewById(rootView, id);
      if (tvDuitnowId == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      FontTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_receive_money;
      FontTextView tvReceiveMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMoney == null) {
        break missingId;
      }

      id = R.id.tv_tap_desc;
      FontTextView tvTapDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTapDesc == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups found a view. The root cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentSelectOptionBinding((ConstraintLayout) rootView, clDuitnowAccount, clInfo,
          duitnowIdMarkView, ivArrowRight, ivIconCopy, ivInfo, ivSelectOptionLogo,
          llDuitnowContent, optionsToast, rcReceiveList, tvDuitnowContent, tvDuitnowId,
          tvHeaderTitle, tvReceiveMoney, tvTapDesc);
    }
    // id still holds the value from the failed lookup, so the message names the first missing view
    // in lookup order, not all missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
