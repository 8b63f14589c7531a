/*
 * Holds typed references to an overlay layout: a tips panel with a title, content text and another
 * text view, a PopupWindowView from the shared common UI module, a coach-mark image, a footer
 * frame and a button. inflate builds R.layout.transportation_item_rfid_fuel_coachmark and hands it
 * to bind. bind looks up all eight children in declaration order and constructs the object only if
 * every one is present. The resulting fields are final and non-null, and the root must be a
 * RelativeLayout for the cast in bind to succeed.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.view.PopupWindowView;
import my.com.dorrevia.transportation.R;

public final class TransportationItemRfidFuelCoachmarkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TButton btnFuelListHowTo;

    @NonNull
    public final FrameLayout footer;

    /**
     * Lookups search all descendants of the root, so this panel and its sibling views may sit at
     * any depth in the layout.
     */
    @NonNull
    public final RelativeLayout fuelTips;

    @NonNull
    public final FontTextView fuelTipsGot;

    /**
     * findChildViewById returns its result cast to the variable's type, so a view with
     * gn_tips_popup of another type throws ClassCastException at the assignment instead of
     * reaching the missing-id message.
     */
    @NonNull
    public final PopupWindowView gnTipsPopup;

    @NonNull
    public final ImageView ivCoachMark;

    @NonNull
    public final FontTextView tipsContent;

    @NonNull
    public final FontTextView tipsTitle;

    private TransportationItemRfidFuelCoachmarkBinding(@NonNull RelativeLayout rootView,
            @NonNull TButton btnFuelListHowTo, @NonNull FrameLayout footer,
            @NonNull RelativeLayout fuelTips, @NonNull FontTextView fuelTipsGot,
            @NonNull PopupWindowView gnTipsPopup, @NonNull ImageView ivCoachMark,
            @NonNull FontTextView tipsContent, @NonNull FontTextView tipsTitle) {
        this.rootView = rootView;
        this.btnFuelListHowTo = btnFuelListHowTo;
        this.footer = footer;
        this.fuelTips = fuelTips;
        this.fuelTipsGot = fuelTipsGot;
        this.gnTipsPopup = gnTipsPopup;
        this.ivCoachMark = ivCoachMark;
        this.tipsContent = tipsContent;
        this.tipsTitle = tipsTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationItemRfidFuelCoachmarkBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationItemRfidFuelCoachmarkBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other overloads, the parent only shapes layout params; attachToParent true
        // without a parent fails at addView before bind runs.
        View root = inflater.inflate(R.layout.transportation_item_rfid_fuel_coachmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationItemRfidFuelCoachmarkBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id, so a missing view can be reported by name.
        int id;
        // Order is btn_fuel_list_how_to, footer, fuel_tips, fuel_tips_got, gn_tips_popup,
        // iv_coach_mark, tips_content, tips_title. If, say, footer and tips_title are both absent,
        // the break happens at footer and only footer is named.
        missingId: {
            id = R.id.btn_fuel_list_how_to;
            TButton btnFuelListHowTo = ViewBindings.findChildViewById(rootView, id);
            if (btnFuelListHowTo == null) {
                break missingId;
            }

            id = R.id.footer;
            FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.fuel_tips;
            RelativeLayout fuelTips = ViewBindings.findChildViewById(rootView, id);
            if (fuelTips == null) {
                break missingId;
            }

            id = R.id.fuel_tips_got;
            FontTextView fuelTipsGot = ViewBindings.findChildViewById(rootView, id);
            if (fuelTipsGot == null) {
                break missingId;
            }

            id = R.id.gn_tips_popup;
            PopupWindowView gnTipsPopup = ViewBindings.findChildViewById(rootView, id);
            if (gnTipsPopup == null) {
                break missingId;
            }

            id = R.id.iv_coach_mark;
            ImageView ivCoachMark = ViewBindings.findChildViewById(rootView, id);
            if (ivCoachMark == null) {
                break missingId;
            }

            id = R.id.tips_content;
            FontTextView tipsContent = ViewBindings.findChildViewById(rootView, id);
            if (tipsContent == null) {
                break missingId;
            }

            id = R.id.tips_title;
            FontTextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tipsTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new TransportationItemRfidFuelCoachmarkBinding((RelativeLayout) rootView, btnFuelListHowTo, footer, fuelTips, fuelTipsGot, gnTipsPopup, ivCoachMark, tipsContent, tipsTitle);
        }
        // The resource name is resolved only on a break, so a complete layout never calls
        // getResources here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
