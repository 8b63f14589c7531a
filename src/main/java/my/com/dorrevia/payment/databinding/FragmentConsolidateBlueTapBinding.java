/*
 * Binds the fragment_consolidate_blue_tap layout, whose root is a ScrollView, to typed final
 * fields holding its images, text views and two LinearLayout containers. Construction runs from
 * inflate to bind to the private constructor, and bind can also be called on a view inflated
 * elsewhere. A binding exists only once all six required children are found; otherwise bind throws
 * a NullPointerException naming the missing id.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.payment.R;

public final class FragmentConsolidateBlueTapBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgNfcEnableBg;

  @NonNull
  public final LinearLayout llPaymentCode;

  @NonNull
  public final FontTextView tpaBlueTapTips;

  /**
   * Typed and looked up as an ImageView, as bind shows, despite the tv prefix.
   */
  @NonNull
  public final ImageView tvGuideArrow;

  @NonNull
  public final FontTextView tvTpaText;

  @NonNull
  public final LinearLayout viewTpaLimits;

  private FragmentConsolidateBlueTapBinding(@NonNull ScrollView rootView,
                                            @NonNull ImageView imgNfcEnableBg,
                                            @NonNull LinearLayout llPaymentCode,
                                            @NonNull FontTextView tpaBlueTapTips,
                                            @NonNull ImageView tvGuideArrow,
                                            @NonNull FontTextView tvTpaText,
                                            @NonNull LinearLayout viewTpaLimits) {
    this.rootView = rootView;
    this.imgNfcEnableBg = imgNfcEnableBg;
    this.llPaymentCode = llPaymentCode;
    this.tpaBlueTapTips = tpaBlueTapTips;
    this.tvGuideArrow = tvGuideArrow;
    this.tvTpaText = tvTpaText;
    this.viewTpaLimits = viewTpaLimits;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsolidateBlueTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsolidateBlueTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the ScrollView that bind casts. A true
    // attachToParent then adds it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consolidate_blue_tap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsolidateBlueTapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Every null check breaks to the shared error path with id set to the failing lookup, so later
    // children are never searched once one is missing.
    missingId: {
      id = R.id.img_nfc_enable_bg;
      ImageView imgNfcEnableBg = ViewBindings.findChildViewById(rootView, id);
      if (imgNfcEnableBg == null) {
        break missingId;
      }

      id = R.id.ll_payment_code;
      LinearLayout llPaymentCode = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentCode == null) {
        break missingId;
      }

      id = R.id.tpa_blue_tap_tips;
      FontTextView tpaBlueTapTips = ViewBindings.findChildViewById(rootView, id);
      if (tpaBlueTapTips == null) {
        break missingId;
      }

      id = R.id.tv_guide_arrow;
      ImageView tvGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideArrow == null) {
        break missingId;
      }

      id = R.id.tv_tpa_text;
      FontTextView tvTpaText = ViewBindings.findChildViewById(rootView, id);
      if (tvTpaText == null) {
        break missingId;
      }

      id = R.id.view_tpa_limits;
      LinearLayout viewTpaLimits = ViewBindings.findChildViewById(rootView, id);
      if (viewTpaLimits == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ScrollView, even when every
      // child was found.
      return new FragmentConsolidateBlueTapBinding((ScrollView) rootView, imgNfcEnableBg,
          llPaymentCode, tpaBlueTapTips, tvGuideArrow, tvTpaText, viewTpaLimits);
    }
    // For example, if tv_guide_arrow is missing, id holds R.id.tv_guide_arrow, and the exception
    // text ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
