package my.com.dorrevia.db

import androidx.room.PrimaryKey

open class BaseMultiLangEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

    var copywriteKey: String? = null

    var copywriteContent: String? = null

    var extendInfo: String? = null

    var extendInfo2: String? = null

    var extendInfo3: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as BaseMultiLangEntity
        // Two entities with the same non-null id are equal whatever their other fields hold.
        if (id == that.id && id != null) return true
        // Otherwise equality needs both the key and the content to match.
        return if (copywriteKey != that.copywriteKey) false else copywriteContent == that.copywriteContent
    }

    override fun hashCode(): Int {
        // The hash uses only the key and the content; a null value hashes to 0.
        var result = copywriteKey.hashCode()
        result = 31 * result + copywriteContent.hashCode()
        return result
    }
}
