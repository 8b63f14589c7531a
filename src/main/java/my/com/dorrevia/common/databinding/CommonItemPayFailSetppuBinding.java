/*
 * Binds the common_item_pay_fail_setppu layout to final public fields: three nested LinearLayouts,
 * five FontTextViews and two plain Views under a LinearLayout root. Callers either inflate the
 * layout or bind an existing view, and both paths end in bind. bind checks the ten ids one after
 * another and returns a binding only if each lookup succeeds. A missing id aborts the remaining
 * lookups, and its resource name is reported through a NullPointerException. The binding keeps
 * only view references and does no work after construction.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

/**
 * Instances exist only through bind, so every public field refers to a view found under the same
 * root.
 */
public final class CommonItemPayFailSetppuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llFailGoplus;

  @NonNull
  public final LinearLayout llFailReload;

  @NonNull
  public final LinearLayout llFailSetppu;

  @NonNull
  public final FontTextView tpaSetPpuTitle;

  @NonNull
  public final FontTextView tvFailGoplus;

  @NonNull
  public final FontTextView tvFailGoplusNote;

  @NonNull
  public final FontTextView tvFailSetppu;

  @NonNull
  public final FontTextView tvFailedReloadBalance;

  private CommonItemPayFailSetppuBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout llFailGoplus, @NonNull LinearLayout llFailReload,
      @NonNull LinearLayout llFailSetppu, @NonNull FontTextView tpaSetPpuTitle,
      @NonNull FontTextView tvFailGoplus, @NonNull FontTextView tvFailGoplusNote,
      @NonNull FontTextView tvFailSetppu, @NonNull FontTextView tvFailedReloadBalance) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.llFailGoplus = llFailGoplus;
    this.llFailReload = llFailReload;
    this.llFailSetppu = llFailSetppu;
    this.tpaSetPpuTitle = tpaSetPpuTitle;
    this.tvFailGoplus = tvFailGoplus;
    this.tvFailGoplusNote = tvFailGoplusNote;
    this.tvFailSetppu = tvFailSetppu;
    this.tvFailedReloadBalance = tvFailedReloadBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemPayFailSetppuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemPayFailSetppuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. Adding the root to
    // the parent is a separate step guarded by attachToParent. Calling with attachToParent true
    // and a null parent throws at addView.
    View root = inflater.inflate(R.layout.common_item_pay_fail_setppu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemPayFailSetppuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // constructor. With ten lookups, a failure at the sixth, tpa_set_ppu_title, leaves the last
    // four unchecked.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_fail_goplus;
      LinearLayout llFailGoplus = ViewBindings.findChildViewById(rootView, id);
      if (llFailGoplus == null) {
        break missingId;
      }

      id = R.id.ll_fail_reload;
      LinearLayout llFailReload = ViewBindings.findChildViewById(rootView, id);
      if (llFailReload == null) {
        break missingId;
      }

      id = R.id.ll_fail_setppu;
      LinearLayout llFailSetppu = ViewBindings.findChildViewById(rootView, id);
      if (llFailSetppu == null) {
        break missingId;
      }

      id = R.id.tpa_set_ppu_title;
      FontTextView tpaSetPpuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tpaSetPpuTitle == null) {
        break missingId;
      }

      id = R.id.tv_fail_goplus;
      FontTextView tvFailGoplus = ViewBindings.findChildViewById(rootView, id);
      if (tvFailGoplus == null) {
        break missingId;
      }

      id = R.id.tv_fail_goplus_note;
      FontTextView tvFailGoplusNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFailGoplusNote == null) {
        break missingId;
      }

      id = R.id.tv_fail_setppu;
      FontTextView tvFailSetppu = ViewBindings.findChildViewById(rootView, id);
      if (tvFailSetppu == null) {
        break missingId;
      }

      id = R.id.tv_failed_reload_balance;
      FontTextView tvFailedReloadBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedReloadBalance == null) {
        break missingId;
      }

      // All ten views were found; the cast requires the inflated root to be a LinearLayout.
      return new CommonItemPayFailSetppuBinding((LinearLayout) rootView, line1, line2, llFailGoplus,
          llFailReload, llFailSetppu, tpaSetPpuTitle, tvFailGoplus, tvFailGoplusNote, tvFailSetppu,
          tvFailedReloadBalance);
    }
    // Reached only through a break, so id is the first id that failed, never one from a lookup
    // that did not run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
