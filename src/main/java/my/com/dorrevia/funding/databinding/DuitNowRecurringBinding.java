/*
 * Holds final, typed references to the views of the duit_now_recurring layout, so callers reach
 * them without repeated lookups. Either inflate overload inflates the layout and passes the new
 * root to bind. bind can also be called directly on a root inflated elsewhere. bind finds every
 * required child and only then calls the private constructor, so an instance exists only when all
 * of them were found. Instances share no state, and no field changes after construction.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class DuitNowRecurringBinding implements ViewBinding {
  /**
   * The NestedScrollView given to bind, exposed through getRoot. recurrentParent holds this same
   * object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FontTextView duitNowRecurringDescribe;

  @NonNull
  public final ImageView duitNowRecurringIv2;

  @NonNull
  public final ImageView ivDigit1;

  @NonNull
  public final ImageView ivPic1;

  @NonNull
  public final ImageView ivPic3;

  @NonNull
  public final ImageView ivPic4;

  @NonNull
  public final ImageView ivPic5;

  @NonNull
  public final ImageView ivPic6;

  /**
   * This is not a child lookup: bind fills it with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView recurrentParent;

  @NonNull
  public final FontTextView tvRecurringContent1;

  @NonNull
  public final FontTextView tvRecurringContent2;

  @NonNull
  public final FontTextView tvRecurringContent3;

  @NonNull
  public final FontTextView tvRecurringContent4;

  @NonNull
  public final FontTextView tvRecurringContent5;

  @NonNull
  public final FontTextView tvRecurringContent6;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * The constructor is private, so every instance comes through bind, which has already checked
   * that no argument is null. It only stores its arguments.
   */
  private DuitNowRecurringBinding(@NonNull NestedScrollView rootView,
      @NonNull FontTextView duitNowRecurringDescribe, @NonNull ImageView duitNowRecurringIv2,
      @NonNull ImageView ivDigit1, @NonNull ImageView ivPic1, @NonNull ImageView ivPic3,
      @NonNull ImageView ivPic4, @NonNull ImageView ivPic5, @NonNull ImageView ivPic6,
      @NonNull NestedScrollView recurrentParent, @NonNull FontTextView tvRecurringContent1,
      @NonNull FontTextView tvRecurringContent2, @NonNull FontTextView tvRecurringContent3,
      @NonNull FontTextView tvRecurringContent4, @NonNull FontTextView tvRecurringContent5,
      @NonNull FontTextView tvRecurringContent6, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6) {
    this.rootView = rootView;
    this.duitNowRecurringDescribe = duitNowRecurringDescribe;
    this.duitNowRecurringIv2 = duitNowRecurringIv2;
    this.ivDigit1 = ivDigit1;
    this.ivPic1 = ivPic1;
    this.ivPic3 = ivPic3;
    this.ivPic4 = ivPic4;
    this.ivPic5 = ivPic5;
    this.ivPic6 = ivPic6;
    this.recurrentParent = recurrentParent;
    this.tvRecurringContent1 = tvRecurringContent1;
    this.tvRecurringContent2 = tvRecurringContent2;
    this.tvRecurringContent3 = tvRecurringContent3;
    this.tvRecurringContent4 = tvRecurringContent4;
    this.tvRecurringContent5 = tvRecurringContent5;
    this.tvRecurringContent6 = tvRecurringContent6;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The root is created with no parent and is left
   * unattached.
   */
  @NonNull
  public static DuitNowRecurringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuitNowRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. With true, the
    // inflater would return parent instead of the inflated root, and bind would then search and
    // cast the wrong view. Parent is still passed so the inflater can build layout params for the
    // root.
    View root = inflater.inflate(R.layout.duit_now_recurring, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it. The
    // view is added before bind runs, so if bind then throws, the view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuitNowRecurringBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Every step assigns id before its search. A break therefore leaves id holding the ID that was
    // not found, for the code after the block to name. Reaching the return skips that code
    // entirely.
    missingId: {
      // The order of these lookups decides which ID is reported when more than one child is
      // missing.
      id = R.id.duit_now_recurring_describe;
      FontTextView duitNowRecurringDescribe = ViewBindings.findChildViewById(rootView, id);
      if (duitNowRecurringDescribe == null) {
        break missingId;
      }

      id = R.id.duit_now_recurring_iv_2;
      ImageView duitNowRecurringIv2 = ViewBindings.findChildViewById(rootView, id);
      if (duitNowRecurringIv2 == null) {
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

      id = R.id.iv_pic_4;
      ImageView ivPic4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic4 == null) {
        break missingId;
      }

      id = R.id.iv_pic_5;
      ImageView ivPic5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic5 == null) {
        break missingId;
      }

      id = R.id.iv_pic_6;
      ImageView ivPic6 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic6 == null) {
        break missingId;
      }

      // The root is cast, not looked up. If it is not a NestedScrollView, a ClassCastException is
      // thrown here, before any of the lookups below run. In that case a missing child further
      // down is never reported.
      NestedScrollView recurrentParent = (NestedScrollView) rootView;

      id = R.id.tv_recurring_content_1;
      FontTextView tvRecurringContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringContent1 == null) {
        break missingId;
      }

      id = R.id.tv_recurring_content_2;
      FontTextView tvRecurringContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringContent2 == null) {
        break missingId;
      }

      id = R.id.tv_recurring_content_3;
      FontTextView tvRecurringContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringContent3 == null) {
        break missingId;
      }

      id = R.id.tv_recurring_content_4;
      FontTextView tvRecurringContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringContent4 == null) {
        break missingId;
      }

      id = R.id.tv_recurring_content_5;
      FontTextView tvRecurringContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringContent5 == null) {
        break missingId;
      }

      id = R.id.tv_recurring_content_6;
      FontTextView tvRecurringContent6 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringContent6 == null) {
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

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view_6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is passed twice: once as
      // the root and once as recurrentParent.
      return new DuitNowRecurringBinding((NestedScrollView) rootView, duitNowRecurringDescribe,
          duitNowRecurringIv2, ivDigit1, ivPic1, ivPic3, ivPic4, ivPic5, ivPic6, recurrentParent,
          tvRecurringContent1, tvRecurringContent2, tvRecurringContent3, tvRecurringContent4,
          tvRecurringContent5, tvRecurringContent6, view1, view2, view3, view4, view5, view6);
    }
    // getResourceName returns the full name in package:type/entry form. For example, if both
    // iv_pic_4 and view_2 are absent, the block breaks at iv_pic_4, and only the name ending in
    // id/iv_pic_4 is used.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
