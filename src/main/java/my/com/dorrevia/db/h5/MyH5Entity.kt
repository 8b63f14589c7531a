/*
 * Maps MyH5Entity to a Room table whose appId and copywriteKey pair must be unique.
 */
package my.com.dorrevia.db.h5

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Entity
import androidx.room.Index

@Entity(indices = [Index(value = ["appId", "copywriteKey"], unique = true)])
@StabilityInferred(parameters = 0)
class MyH5Entity : BaseH5MultiLangEntity()
