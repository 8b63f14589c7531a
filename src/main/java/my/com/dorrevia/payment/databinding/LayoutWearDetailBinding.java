/*
 * Binds the layout_wear_detail layout: a CardView root holding four FontTextViews and one
 * ImageView. inflate creates the tree and passes its root to bind. bind resolves all five children
 * by id and builds the binding only when every lookup succeeds, so each public field is non-null.
 * The fields are final references; the binding sets no text or images itself.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.payment.R;

public final class LayoutWearDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FontTextView ftvWearBrand;

  @NonNull
  public final FontTextView ftvWearModel;

  @NonNull
  public final FontTextView ftvWearName;

  @NonNull
  public final FontTextView ftvWearStatus;

  @NonNull
  public final ImageView ivWatch;

  private LayoutWearDetailBinding(@NonNull CardView rootView, @NonNull FontTextView ftvWearBrand,
      @NonNull FontTextView ftvWearModel, @NonNull FontTextView ftvWearName,
      @NonNull FontTextView ftvWearStatus, @NonNull ImageView ivWatch) {
    this.rootView = rootView;
    this.ftvWearBrand = ftvWearBrand;
    this.ftvWearModel = ftvWearModel;
    this.ftvWearName = ftvWearName;
    this.ftvWearStatus = ftvWearStatus;
    this.ivWatch = ivWatch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The return type is narrowed to CardView, so card-specific methods are usable on the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutWearDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWearDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the CardView root itself; attaching manually afterwards
    // keeps that root as the value passed to bind.
    View root = inflater.inflate(R.layout.layout_wear_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWearDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in a fixed order, and each sets id first. Example: if only
    // ftv_wear_status is missing, brand, model and name are found, id ends at
    // R.id.ftv_wear_status, and the iv_watch lookup is skipped.
    missingId: {
      id = R.id.ftv_wear_brand;
      FontTextView ftvWearBrand = ViewBindings.findChildViewById(rootView, id);
      if (ftvWearBrand == null) {
        break missingId;
      }

      id = R.id.ftv_wear_model;
      FontTextView ftvWearModel = ViewBindings.findChildViewById(rootView, id);
      if (ftvWearModel == null) {
        break missingId;
      }

      id = R.id.ftv_wear_name;
      FontTextView ftvWearName = ViewBindings.findChildViewById(rootView, id);
      if (ftvWearName == null) {
        break missingId;
      }

      id = R.id.ftv_wear_status;
      FontTextView ftvWearStatus = ViewBindings.findChildViewById(rootView, id);
      if (ftvWearStatus == null) {
        break missingId;
      }

      id = R.id.iv_watch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; otherwise ClassCastException is
      // thrown instead of a binding.
      return new LayoutWearDetailBinding((CardView) rootView, ftvWearBrand, ftvWearModel,
          ftvWearName, ftvWearStatus, ivWatch);
    }
    // getResourceName maps the failed id to a string in the form package:id/entry, and that string
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
