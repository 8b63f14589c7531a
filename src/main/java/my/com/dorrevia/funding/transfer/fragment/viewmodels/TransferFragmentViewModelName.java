package my.com.dorrevia.funding.transfer.fragment.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class TransferFragmentViewModelName {
    /**
     * Must equal SyncContactActivityViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel";
}
