/*
 * Holds typed references to a row layout with a logo image and a name text, built by inflating
 * R.layout.transportation_item_highway and passing the result through bind. bind looks up both
 * children and constructs the object only when neither is missing, so both public fields are
 * non-null for the instance's lifetime.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationItemHighwayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView highwayLogo;

    @NonNull
    public final FontTextView highwayName;

    private TransportationItemHighwayBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView highwayLogo, @NonNull FontTextView highwayName) {
        this.rootView = rootView;
        this.highwayLogo = highwayLogo;
        this.highwayName = highwayName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationItemHighwayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationItemHighwayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout params during inflation. Attaching happens
        // through addView, so attachToParent true with a null parent fails there, and bind then
        // runs on the already attached root.
        View root = inflater.inflate(R.layout.transportation_item_highway, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationItemHighwayBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id, so a missing view can be reported by name.
        int id;
        // highwayLogo is checked before highwayName, so when both are absent the exception names
        // highwayLogo.
        missingId: {
            id = R.id.highwayLogo;
            ImageView highwayLogo = ViewBindings.findChildViewById(rootView, id);
            if (highwayLogo == null) {
                break missingId;
            }

            id = R.id.highwayName;
            FontTextView highwayName = ViewBindings.findChildViewById(rootView, id);
            if (highwayName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new TransportationItemHighwayBinding((LinearLayout) rootView, highwayLogo, highwayName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
