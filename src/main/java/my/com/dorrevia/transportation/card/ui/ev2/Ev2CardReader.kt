/*
 * Holds one shared Ev2CardSdk. getInstance is synchronized and builds the reader only on first
 * use, from the given mock or from Ev2CardWrapper.getOtaCard(). Once the reader is set, later mock
 * arguments are ignored until clearInstance or newInstance drops it.
 */
package my.com.dorrevia.transportation.card.ui.ev2

import androidx.annotation.VisibleForTesting

class Ev2CardReader {

    companion object {

        @Volatile
        private var INSTANCE: Ev2CardSdk? = null

        @VisibleForTesting
        fun clearInstance() {
            INSTANCE = null
        }

        @Synchronized
        fun getInstance(nfcMock: Ev2CardSdk? = null): Ev2CardSdk {
            INSTANCE?.let {
                return it
            }

            val cardReader = provideReader(nfcMock)
            INSTANCE = cardReader
            return cardReader
        }

        @VisibleForTesting
        fun newInstance(nfcMock: Ev2CardSdk? = null): Ev2CardSdk {
            clearInstance()
            return getInstance(nfcMock)
        }

        fun provideReader(nfcMock: Ev2CardSdk? = null): Ev2CardSdk {
            return nfcMock ?: Ev2CardWrapper.getOtaCard()
        }
    }
}
