package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

/**
 * SavedStateHandle key; renaming it stops previously saved state from being restored.
 */
private const val SAVE_STATE_RETRY_FROM = "retry_from"
