/*
 * Gives typed access to the fragment_goyang_geo_sheet layout: a CoordinatorLayout root with six
 * required child views, among them a bottom-sheet LinearLayout and a RecyclerView. inflate builds
 * the tree and hands it to bind, which looks up every child by id and either returns a binding
 * whose fields are all non-null or throws. The public fields are final, so the views a caller
 * reads never change for the life of the binding.
 */
package my.com.dorrevia.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.promotion.R;

public final class FragmentGoyangGeoSheetBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final View dragIndicator;

    @NonNull
    public final LinearLayout fggsBottomSheet;

    @NonNull
    public final View fggsExpandHotspot;

    @NonNull
    public final FontTextView locationTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View sheetBackground;

    /**
     * Private so every instance comes from bind, after each argument has already been
     * null-checked.
     */
    private FragmentGoyangGeoSheetBinding(@NonNull CoordinatorLayout rootView,
                                          @NonNull View dragIndicator, @NonNull LinearLayout fggsBottomSheet,
                                          @NonNull View fggsExpandHotspot, @NonNull FontTextView locationTitle,
                                          @NonNull RecyclerView recyclerView, @NonNull View sheetBackground) {
        this.rootView = rootView;
        this.dragIndicator = dragIndicator;
        this.fggsBottomSheet = fggsBottomSheet;
        this.fggsExpandHotspot = fggsExpandHotspot;
        this.locationTitle = locationTitle;
        this.recyclerView = recyclerView;
        this.sheetBackground = sheetBackground;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGoyangGeoSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGoyangGeoSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so the inflater returns the layout root rather than the parent,
        // keeping the cast in bind valid whether or not the caller asked to attach.
        View root = inflater.inflate(R.layout.fragment_goyang_geo_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGoyangGeoSheetBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Each step sets id first and breaks on null, so checks run in the written order and the
        // first missing view wins; if both location_title and recycler_view were absent, the error
        // would name location_title.
        missingId: {
            id = R.id.drag_indicator;
            View dragIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dragIndicator == null) {
                break missingId;
            }

            id = R.id.fggs_bottom_sheet;
            LinearLayout fggsBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (fggsBottomSheet == null) {
                break missingId;
            }

            id = R.id.fggs_expand_hotspot;
            View fggsExpandHotspot = ViewBindings.findChildViewById(rootView, id);
            if (fggsExpandHotspot == null) {
                break missingId;
            }

            id = R.id.location_title;
            FontTextView locationTitle = ViewBindings.findChildViewById(rootView, id);
            if (locationTitle == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sheet_background;
            View sheetBackground = ViewBindings.findChildViewById(rootView, id);
            if (sheetBackground == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root must be a CoordinatorLayout or
            // the cast throws.
            return new FragmentGoyangGeoSheetBinding((CoordinatorLayout) rootView, dragIndicator,
                    fggsBottomSheet, fggsExpandHotspot, locationTitle, recyclerView, sheetBackground);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
