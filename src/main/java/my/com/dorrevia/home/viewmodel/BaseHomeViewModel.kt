package my.com.dorrevia.home.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the home tabs' view models.
 */
abstract class BaseHomeViewModel : ViewModel()
