/*
 * Names contact data columns twice, as constants of ContactColumns and of the interface's
 * companion, with equal values; columns exposes the single ContactColumns instance.
 */
package my.com.dorrevia.sync

interface ContactProfile {

    class ContactColumns private constructor() {
        companion object {
            internal val instance = ContactColumns()

            const val DISPLAY_NAME = "display_name"

            const val DATA_1 = "data1"

            const val DATA_2 = "data2"

            const val DATA_3 = "data3"

            const val DATA_SYNC_1 = "data_sync1"

            const val DATA_SYNC_2 = "data_sync2"
        }


    }

    companion object {
        /**
         * These strings match those in ContactColumns; a change to one set is not seen through the
         * other.
         */
        const val DISPLAY_NAME = "display_name"

        const val DATA_1 = "data1"

        const val DATA_2 = "data2"

        const val DATA_3 = "data3"

        const val DATA_SYNC_1 = "data_sync1"

        const val DATA_SYNC_2 = "data_sync2"
        val columns = ContactColumns.instance
    }
}
