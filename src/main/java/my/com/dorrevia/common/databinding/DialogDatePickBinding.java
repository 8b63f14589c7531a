/*
 * Binds the date pick dialog layout to typed fields. The root is a LinearLayout holding three
 * wheel views, a text view named after each wheel, a calendar title, and cancel and OK texts. Both
 * inflate overloads end in bind, which looks up the nine children in a fixed order. It returns a
 * binding only when every lookup succeeds and otherwise throws for the first missing child, so
 * callers can reach the wheels and texts without further id lookups.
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
import my.com.dorrevia.ewallet.commonui.wheelview.WheelView;

public final class DialogDatePickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final FontTextView dayText;

  @NonNull
  public final FontTextView dialogCancel;

  @NonNull
  public final FontTextView dialogOk;

  @NonNull
  public final WheelView month;

  @NonNull
  public final FontTextView monthText;

  @NonNull
  public final FontTextView tvCalendarTitle;

  @NonNull
  public final WheelView year;

  @NonNull
  public final FontTextView yearText;

  private DialogDatePickBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull FontTextView dayText, @NonNull FontTextView dialogCancel,
      @NonNull FontTextView dialogOk, @NonNull WheelView month, @NonNull FontTextView monthText,
      @NonNull FontTextView tvCalendarTitle, @NonNull WheelView year,
      @NonNull FontTextView yearText) {
    this.rootView = rootView;
    this.day = day;
    this.dayText = dayText;
    this.dialogCancel = dialogCancel;
    this.dialogOk = dialogOk;
    this.month = month;
    this.monthText = monthText;
    this.tvCalendarTitle = tvCalendarTitle;
    this.year = year;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached until
    // the caller places getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the new LinearLayout and not the parent, which bind
    // needs as its root.
    View root = inflater.inflate(R.layout.dialog_date_pick, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws here and
      // no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it by resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical id order. For example, if both the month and year wheels are
      // missing, month is checked at the fifth step and year at the eighth, so the exception names
      // month.
      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_text;
      FontTextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      FontTextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      FontTextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.month_text;
      FontTextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.tv_calendar_title;
      FontTextView tvCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTitle == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.year_text;
      FontTextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a LinearLayout; any other root throws
      // ClassCastException after all nine lookups pass.
      return new DialogDatePickBinding((LinearLayout) rootView, day, dayText, dialogCancel,
          dialogOk, month, monthText, tvCalendarTitle, year, yearText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
