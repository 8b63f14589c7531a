/*
 * A header entry for the same kind of list, with item type 3 unless one is given.
 */
package my.com.dorrevia.funding.reload.autoreload.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class BankCardHeader(val text: String, override val itemType: Int = 3) : MultiItemEntity
