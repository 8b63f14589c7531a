package my.com.dorrevia.db.h5

import androidx.room.PrimaryKey

open class BaseH5MultiLangEntity {

    /**
     * id stays null until Room assigns it on insert. Because equals ignores id, a new copy and a
     * stored copy of the same row still compare equal.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
    var appId: String? = null
    var copywriteKey: String? = null
    var copywriteContent: String? = null
    var extendInfo: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        val that = other as BaseH5MultiLangEntity
        // Rows match on appId, key and content; id and extendInfo are ignored.
        if (appId != that.appId) {
            return false
        }
        if (copywriteKey != that.copywriteKey) {
            return false
        }

        return copywriteContent == that.copywriteContent

    }

    /**
     * Hashes the same three fields that equals compares, so equal rows get equal hashes. For
     * example, all-null fields give 31, then 961, then 29791.
     */
    override fun hashCode(): Int {
        var result = 1
        val list = arrayOf(appId, copywriteKey, copywriteContent)
        for (element in list)
            result = 31 * result + (element?.hashCode() ?: 0)
        return result
    }

}
