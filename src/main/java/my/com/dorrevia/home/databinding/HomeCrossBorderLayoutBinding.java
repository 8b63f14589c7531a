/*
 * Wraps the view tree of the home_cross_border_layout layout and hands callers its nine child
 * views as typed fields, so each view is looked up once instead of on every use. Both inflate
 * overloads build the tree and pass its root to bind, which is the only route to an instance
 * because the constructor is private. bind checks each child in a fixed order and either returns a
 * binding whose fields are all non-null or throws. The root must be a ConstraintLayout, because
 * bind casts it once the children are found.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class HomeCrossBorderLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCbHeader;

  @NonNull
  public final ConstraintLayout crossConstraintLayout;

  @NonNull
  public final ImageView crossNationalIcon;

  @NonNull
  public final FontTextView crossNationalName;

  @NonNull
  public final RelativeLayout crossRlLayout;

  @NonNull
  public final ComposeView cvCbCapsule;

  @NonNull
  public final ImageView ivSelectBg;

  @NonNull
  public final LottieAnimationView planIv;

  @NonNull
  public final FontTextView tvEwallet;

  /**
   * Only bind calls this, after checking every argument for null, so the constructor just stores
   * the references.
   */
  private HomeCrossBorderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCbHeader, @NonNull ConstraintLayout crossConstraintLayout,
      @NonNull ImageView crossNationalIcon, @NonNull FontTextView crossNationalName,
      @NonNull RelativeLayout crossRlLayout, @NonNull ComposeView cvCbCapsule,
      @NonNull ImageView ivSelectBg, @NonNull LottieAnimationView planIv,
      @NonNull FontTextView tvEwallet) {
    this.rootView = rootView;
    this.clCbHeader = clCbHeader;
    this.crossConstraintLayout = crossConstraintLayout;
    this.crossNationalIcon = crossNationalIcon;
    this.crossNationalName = crossNationalName;
    this.crossRlLayout = crossRlLayout;
    this.cvCbCapsule = cvCbCapsule;
    this.ivSelectBg = ivSelectBg;
    this.planIv = planIv;
    this.tvEwallet = tvEwallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCrossBorderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and its layout attributes that need a parent
    // get no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCrossBorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here because inflating with attach true would return parent instead
    // of the layout's root, and bind needs the root; a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.home_cross_border_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCrossBorderLayoutBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // The first null lookup ends the block with id still set to that view, so when several are
    // missing only the earliest in this order is named; a tree lacking both cl_cb_header and
    // tv_ewallet reports cl_cb_header.
    missingId: {
      id = R.id.cl_cb_header;
      ConstraintLayout clCbHeader = ViewBindings.findChildViewById(rootView, id);
      if (clCbHeader == null) {
        break missingId;
      }

      id = R.id.cross_constraint_layout;
      ConstraintLayout crossConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (crossConstraintLayout == null) {
        break missingId;
      }

      id = R.id.cross_national_icon;
      ImageView crossNationalIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossNationalIcon == null) {
        break missingId;
      }

      id = R.id.cross_national_name;
      FontTextView crossNationalName = ViewBindings.findChildViewById(rootView, id);
      if (crossNationalName == null) {
        break missingId;
      }

      id = R.id.cross_rl_layout;
      RelativeLayout crossRlLayout = ViewBindings.findChildViewById(rootView, id);
      if (crossRlLayout == null) {
        break missingId;
      }

      id = R.id.cv_cb_capsule;
      ComposeView cvCbCapsule = ViewBindings.findChildViewById(rootView, id);
      if (cvCbCapsule == null) {
        break missingId;
      }

      id = R.id.iv_select_bg;
      ImageView ivSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBg == null) {
        break missingId;
      }

      id = R.id.plan_iv;
      LottieAnimationView planIv = ViewBindings.findChildViewById(rootView, id);
      if (planIv == null) {
        break missingId;
      }

      id = R.id.tv_ewallet;
      FontTextView tvEwallet = ViewBindings.findChildViewById(rootView, id);
      if (tvEwallet == null) {
        break missingId;
      }

      // Reached only once all nine children were found; a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new HomeCrossBorderLayoutBinding((ConstraintLayout) rootView, clCbHeader,
          crossConstraintLayout, crossNationalIcon, crossNationalName, crossRlLayout, cvCbCapsule,
          ivSelectBg, planIv, tvEwallet);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
