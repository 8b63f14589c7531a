package my.com.dorrevia.transportation.card.ui.ev2

class NfcCheckHelper {

    companion object {

        /**
         * @param nfcMock reader to use when no shared reader instance exists yet.
         */
        fun checkNfc(nfcMock: Ev2CardSdk? = null): Ev2NfcStatus {
            // Shares the reader singleton, so a mock takes effect only if it is the first one
            // supplied.
            return Ev2CardReader.getInstance(nfcMock).checkNfc()
        }
    }
}
