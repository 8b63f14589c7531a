package my.com.dorrevia.user.model

/**
 * Divider row with key only; type 3.
 */
class ProfileSeparatorItem(
    key: Key,
    visible: Boolean = true
) : ProfileItem(key) {
    /**
     * The visible argument is not passed to the parent, so the parent's default applies.
     */
    override val itemType: Int
        get() = 3
}
