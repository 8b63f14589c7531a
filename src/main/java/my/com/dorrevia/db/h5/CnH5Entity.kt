/*
 * Declares the CnH5Entity table, allowing only one row per appId and copywriteKey pair.
 */
package my.com.dorrevia.db.h5

import androidx.room.Entity
import androidx.room.Index

@Entity(indices = [Index(unique = true, value = ["appId", "copywriteKey"])])
class CnH5Entity : BaseH5MultiLangEntity()
