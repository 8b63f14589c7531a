package my.com.dorrevia.db.h5

import org.junit.Assert.assertNotEquals
import org.junit.Test

/** Rows of the H5 language packs: equal rows hash alike, so an edited copy is another row. */
class BaseH5MultiLangEntityTest {

    private fun row(rowId: Long, content: String) = EnH5Entity().apply {
        id = rowId
        appId = "app"
        copywriteKey = "title"
        copywriteContent = content
    }

    @Test
    fun anEditedCopyOfALoadedRowIsNotEqualToIt() {
        assertNotEquals(row(1, "Hello"), row(1, "Hi"))
    }
}
