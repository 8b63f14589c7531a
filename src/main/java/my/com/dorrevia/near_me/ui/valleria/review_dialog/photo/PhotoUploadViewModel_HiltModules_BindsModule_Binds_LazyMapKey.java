package my.com.dorrevia.near_me.ui.valleria.review_dialog.photo;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds PhotoUploadViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoUploadViewModel";
}
