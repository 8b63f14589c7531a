/*
 * Carries the same AddMoneyHomeViewModel class-name string as the other holder, with the same
 * identifier marking for shrinkers.
 */
package my.com.dorrevia.funding.reload.homeentry;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AddMoneyHomeViewModelNameHolderCopy {
    public static String addMoneyHomeViewModelClassName = "my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeViewModel";
}
