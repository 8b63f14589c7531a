package my.com.dorrevia.home.uxtest.component

/**
 * A home UX test section that can report its default sections and prune itself from a shown set.
 */
interface IUxTestComponent {
    /**
     * to get default supports sections
     */
    fun defaultSections(): List<String>

    /**
     * to remove the section which not supported
     */
    fun removeUnSupport(showSections: MutableSet<String>)

    /**
     * self section
     */
    fun selfSection(): String
}
