package my.com.dorrevia.payment.api

@JvmInline
value class HomePageUIState(val uiState: Int) {

    /**
     * Construction throws for zero and for any code outside the four listed.
     */
    init {
        check(uiState != 0)
        // only these UI state codes are accepted
        require(uiState in intArrayOf(152976, 152978, 152977, 152979))
    }
}
