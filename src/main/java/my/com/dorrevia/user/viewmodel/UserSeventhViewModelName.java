package my.com.dorrevia.user.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class UserSeventhViewModelName {
    /**
     * Must equal RetrieveAccountIdentityViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.user.viewmodel.RetrieveAccountIdentityViewModel";
}
