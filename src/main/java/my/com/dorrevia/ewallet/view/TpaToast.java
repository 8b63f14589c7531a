/*
 * Shows a toast with a custom layout, inflated against the instance from App.getInstance() so that
 * it can be called without an Activity. showShort and showLong differ only in duration.
 */
package my.com.dorrevia.ewallet.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;

public class TpaToast {

    public static void showShort(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    private static void showToast(String message, int duration) {
        Context context = App.getInstance();
        Toast toast = new Toast(context);

        LayoutInflater in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the inflater does not apply the layout root's LayoutParams.
        View view = in.inflate(R.layout.tpa_toast_view, null);

        LinearLayout linearLayout = view.findViewById(R.id.view_tpa_toast);
        FontTextView tv = view.findViewById(R.id.tv_tpa_toast);
        tv.setText(message);

        // FILL_HORIZONTAL stretches the toast view across the screen width, with no offset.
        toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}
