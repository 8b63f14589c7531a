package my.com.dorrevia.user.model

/**
 * Divider row with key only; type 3.
 */
class ProfileSeparatorItem(
    key: Key,
    visible: Boolean = true
) : ProfileItem(key, visible = visible) {
    /**
     * The visible argument is passed to the parent.
     */
    override val itemType: Int
        get() = 3
}
