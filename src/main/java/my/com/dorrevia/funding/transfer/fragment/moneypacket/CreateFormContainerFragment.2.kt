package my.com.dorrevia.funding.transfer.fragment.moneypacket

/**
 * Position of the random-amount tab; must stay distinct from INDEX_OF_EQUAL.
 */
private const val INDEX_OF_RANDOM = 0;

private const val INDEX_OF_EQUAL = 1;
