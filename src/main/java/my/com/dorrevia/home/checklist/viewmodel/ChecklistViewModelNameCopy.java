/*
 * Holds the fully qualified ChecklistViewModel class name as a string for the lazy class key to
 * resolve.
 */
package my.com.dorrevia.home.checklist.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ChecklistViewModelNameCopy {
    public static String viewModelClassName = "my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel";
}
