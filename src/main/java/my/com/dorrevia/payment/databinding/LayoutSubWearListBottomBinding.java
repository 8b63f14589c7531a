/*
 * Binds the layout_sub_wear_list_bottom layout: a ConstraintLayout root with a TButton and a
 * FontTextView. inflate creates the views and bind resolves both by id. If either is absent, bind
 * throws with that id's resource name. A constructed binding therefore always has both references.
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
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.payment.R;

public final class LayoutSubWearListBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnLinkWear;

  @NonNull
  public final FontTextView tvBottomTips2;

  private LayoutSubWearListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnLinkWear, @NonNull FontTextView tvBottomTips2) {
    this.rootView = rootView;
    this.btnLinkWear = btnLinkWear;
    this.tvBottomTips2 = tvBottomTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubWearListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubWearListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params of the parent's type while
    // still returning the layout root itself.
    View root = inflater.inflate(R.layout.layout_sub_wear_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubWearListBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btn_link_wear is checked first. If both views are missing, the exception names btn_link_wear
    // and the tv_bottom_tips2 lookup never runs. If only tv_bottom_tips2 is missing, id ends at
    // that value.
    missingId: {
      id = R.id.btn_link_wear;
      TButton btnLinkWear = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkWear == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips2;
      FontTextView tvBottomTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LayoutSubWearListBottomBinding((ConstraintLayout) rootView, btnLinkWear,
          tvBottomTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
