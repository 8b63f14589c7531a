package my.com.dorrevia.user.viewmodel;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class PreferenceSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds PreferenceSettingViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel";
}
