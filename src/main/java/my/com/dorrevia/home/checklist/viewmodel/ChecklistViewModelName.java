package my.com.dorrevia.home.checklist.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ChecklistViewModelName {
    /**
     * Must equal ChecklistViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel";
}
