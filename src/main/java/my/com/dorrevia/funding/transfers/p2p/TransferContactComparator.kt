/*
 * Orders transfer contacts by name using an English Collator. The exception is a contact whose
 * sequenceTitleName is "#", which sorts after any contact with a different title.
 */
package my.com.dorrevia.funding.transfers.p2p

import java.io.Serializable
import java.text.Collator
import java.util.Comparator
import java.util.Locale
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

internal class TransferContactComparator : Comparator<TransferContactSelectionBean>, Serializable {
    override fun compare(o1: TransferContactSelectionBean, o2: TransferContactSelectionBean): Int {
        val coll = Collator.getInstance(Locale.ENGLISH)
        return if ((o1.sequenceTitleName != o2.sequenceTitleName) && ((o1.sequenceTitleName == "#") || (o2.sequenceTitleName == "#"))) {
            if (o1.sequenceTitleName == "#") 1 else -1
        } else coll.compare(o1.name, o2.name)
    }
}
