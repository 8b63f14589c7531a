package my.com.dorrevia.home.ekyc;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class HomeEkycVerifyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds HomeEkycVerifyViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.home.ekyc.HomeEkycVerifyViewModel";
}
