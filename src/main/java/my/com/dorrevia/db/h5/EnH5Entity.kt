/*
 * Stores English H5 text rows, with at most one row for each appId and copywriteKey pair.
 */
package my.com.dorrevia.db.h5

import androidx.room.Entity
import androidx.room.Index

//h5翻译文案 英文
@Entity(
    indices = [
        Index(value = ["appId", "copywriteKey"], unique = true),
    ]
)
class EnH5Entity : BaseH5MultiLangEntity()
