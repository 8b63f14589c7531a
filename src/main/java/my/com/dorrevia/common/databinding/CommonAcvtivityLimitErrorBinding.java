/*
 * Gives typed access to the views of the common_acvtivity_limit_error layout. inflate creates the
 * tree and passes its root to bind. bind finds each required child by ID, takes the root itself by
 * cast for one field, and throws naming the first ID it cannot find. The resulting binding only
 * holds references to the views of that one tree.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;

public final class CommonAcvtivityLimitErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnLimit;

  /**
   * Holds the same object as rootView, assigned by cast in bind rather than found by lookup.
   */
  @NonNull
  public final ConstraintLayout commonActivityLimitError;

  @NonNull
  public final CommonTitleView commontitleview;

  @NonNull
  public final FontTextView heavyTrafficContentTv;

  @NonNull
  public final FontTextView heavyTrafficTitleTv;

  @NonNull
  public final NestedScrollView nsvRateLimitContent;

  /**
   * Private; bind is the only caller, and it passes rootView twice, once for each root-typed
   * parameter.
   */
  private CommonAcvtivityLimitErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnLimit,
      @NonNull ConstraintLayout commonActivityLimitError,
      @NonNull CommonTitleView commontitleview, @NonNull FontTextView heavyTrafficContentTv,
      @NonNull FontTextView heavyTrafficTitleTv, @NonNull NestedScrollView nsvRateLimitContent) {
    this.rootView = rootView;
    this.btnLimit = btnLimit;
    this.commonActivityLimitError = commonActivityLimitError;
    this.commontitleview = commontitleview;
    this.heavyTrafficContentTv = heavyTrafficContentTv;
    this.heavyTrafficTitleTv = heavyTrafficTitleTv;
    this.nsvRateLimitContent = nsvRateLimitContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAcvtivityLimitErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached nowhere and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAcvtivityLimitErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept off so the inflater returns the layout root rather than the parent. The
    // parent still shapes the root's layout params, and the manual addView below handles
    // attaching.
    View root = inflater.inflate(R.layout.common_acvtivity_limit_error, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAcvtivityLimitErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each missed lookup breaks out of this block to the throw, with id already holding the ID
    // that failed.
    missingId: {
      id = R.id.btn_limit;
      // The result is cast to CommentBottomButton on assignment, so a different view class under
      // this ID throws ClassCastException.
      CommentBottomButton btnLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnLimit == null) {
        break missingId;
      }

      // The root fills this field by cast, so no ID check applies to it. If btn_limit is missing,
      // the throw happens before this cast is reached.
      ConstraintLayout commonActivityLimitError = (ConstraintLayout) rootView;

      id = R.id.commontitleview;
      CommonTitleView commontitleview = ViewBindings.findChildViewById(rootView, id);
      if (commontitleview == null) {
        break missingId;
      }

      id = R.id.heavy_traffic_content_tv;
      FontTextView heavyTrafficContentTv = ViewBindings.findChildViewById(rootView, id);
      if (heavyTrafficContentTv == null) {
        break missingId;
      }

      id = R.id.heavy_traffic_title_tv;
      FontTextView heavyTrafficTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (heavyTrafficTitleTv == null) {
        break missingId;
      }

      id = R.id.nsv_rate_limit_content;
      NestedScrollView nsvRateLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvRateLimitContent == null) {
        break missingId;
      }

      // Because rootView is passed for both root-typed parameters, getRoot() and
      // commonActivityLimitError return the same view.
      return new CommonAcvtivityLimitErrorBinding((ConstraintLayout) rootView, btnLimit,
          commonActivityLimitError, commontitleview, heavyTrafficContentTv, heavyTrafficTitleTv,
          nsvRateLimitContent);
    }
    // If heavy_traffic_title_tv is absent, for example, btn_limit, commontitleview and
    // heavy_traffic_content_tv are found first, nsv_rate_limit_content is never checked, and the
    // message names heavy_traffic_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
