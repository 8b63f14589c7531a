/*
 * Declares the Room table CnEntity, with columns from BaseMultiLangEntity and a unique index on
 * copywriteKey.
 */
package my.com.dorrevia.db

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Entity
import androidx.room.Index

@StabilityInferred(parameters = 0)
@Entity(indices = [Index(value = ["copywriteKey"],unique = true)])
class CnEntity : BaseMultiLangEntity()
