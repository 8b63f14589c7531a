/*
 * Room table whose fields come from BaseMultiLangEntity, with at most one row per copywriteKey.
 */
package my.com.dorrevia.db

import androidx.room.Entity
import androidx.room.Index

@Entity(indices =[Index("copywriteKey",unique = true)] )
class EnEntity : BaseMultiLangEntity() {
}
