package my.com.dorrevia.db

import androidx.room.Entity
import androidx.room.Index

/**
 * Malay copywriting; the unique index on copywriteKey makes INSERT OR REPLACE overwrite by key.
 */
@Entity(indices = [Index("copywriteKey", unique = true)])
class MyEntity : BaseMultiLangEntity()
