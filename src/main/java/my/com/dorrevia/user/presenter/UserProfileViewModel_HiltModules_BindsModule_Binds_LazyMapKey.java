package my.com.dorrevia.user.presenter;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class UserProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds UserProfileViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.user.presenter.UserProfileViewModel";
}
