/*
 * Binds a footer layout with one ImageView and two FontTextViews to typed fields. inflate builds
 * the tree from its layout resource and passes it to bind. bind finds the three children by ID and
 * wraps them with the root in an immutable holder. If any of them is missing, bind throws with
 * that child's resource name.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundItemDuitnowVapFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVpa;

  @NonNull
  public final FontTextView tvContent1;

  @NonNull
  public final FontTextView tvContent2;

  private FundItemDuitnowVapFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVpa, @NonNull FontTextView tvContent1,
      @NonNull FontTextView tvContent2) {
    this.rootView = rootView;
    this.ivVpa = ivVpa;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemDuitnowVapFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds the root and provides layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemDuitnowVapFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and the parent only informs layout params; attaching
    // happens below, where a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fund_item_duitnow_vap_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemDuitnowVapFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The image is checked before both texts, so iv_vpa is the ID reported when it and a text
      // are both missing.
      id = R.id.iv_vpa;
      ImageView ivVpa = ViewBindings.findChildViewById(rootView, id);
      if (ivVpa == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      FontTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      FontTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws ClassCastException here after
      // the three lookups succeed.
      return new FundItemDuitnowVapFooterBinding((ConstraintLayout) rootView, ivVpa, tvContent1,
          tvContent2);
    }
    // id was assigned just before the failing search, so the message names that child's full
    // resource name, ending in id/tv_content2 if only it was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
