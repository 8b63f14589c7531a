/*
 * Keeps the fully qualified ChecklistViewModel class name as a string for Dagger's lazy class-key
 * lookup.
 */
package my.com.dorrevia.home.checklist.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ChecklistViewModelNameHolder {
    public static String viewModelClassName = "my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel";
}
