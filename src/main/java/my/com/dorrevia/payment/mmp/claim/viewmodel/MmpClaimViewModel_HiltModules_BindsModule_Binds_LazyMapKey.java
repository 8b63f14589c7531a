package my.com.dorrevia.payment.mmp.claim.viewmodel;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class MmpClaimViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds MmpClaimViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModel";
}
