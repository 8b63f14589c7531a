/*
 * Binds the activity_wear_name_input layout: a title view, a text view, an input view and an
 * included bottom section. inflate produces the tree and calls bind. bind resolves the four ids in
 * order and wraps the bottom include in LayoutPaymentWearBottomCheckBinding. It returns an
 * instance only when no id is missing, and otherwise throws a NullPointerException naming the
 * first absent id.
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
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.payment.R;

public final class ActivityWearNameInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same include type as the bottom section in ActivityWearAuthBinding and bound the same way, so
   * both screens expose the same fields for it.
   */
  @NonNull
  public final LayoutPaymentWearBottomCheckBinding clBottom;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final TNGDInput inputName;

  private ActivityWearNameInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPaymentWearBottomCheckBinding clBottom,
      @NonNull CommonTitleView commonTitleView, @NonNull FontTextView ftvTitle,
      @NonNull TNGDInput inputName) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.commonTitleView = commonTitleView;
    this.ftvTitle = ftvTitle;
    this.inputName = inputName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearNameInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearNameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_wear_name_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearNameInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Failed lookups break to the single error path after this block; success returns from within.
    missingId: {
      id = R.id.cl_bottom;
      View clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      // The include is bound at once, so a view missing inside it throws from its bind before the
      // later ids are searched.
      LayoutPaymentWearBottomCheckBinding binding_clBottom = LayoutPaymentWearBottomCheckBinding.bind(clBottom);

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.input_name;
      // The view found under input_name must be a TNGDInput; another type makes this assignment
      // throw ClassCastException.
      TNGDInput inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      // Succeeds only if the root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityWearNameInputBinding((ConstraintLayout) rootView, binding_clBottom,
          commonTitleView, ftvTitle, inputName);
    }
    // If cl_bottom is absent, the break happens at the first check with id still R.id.cl_bottom.
    // That name goes into the message, and the other three ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
