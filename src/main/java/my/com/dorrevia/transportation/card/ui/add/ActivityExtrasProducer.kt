package my.com.dorrevia.transportation.card.ui.add

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the producer's [CreationExtras], or the activity's
 * [androidx.activity.ComponentActivity.defaultViewModelCreationExtras] when there is no producer.
 */
internal class ActivityExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activity: ComponentActivity
) : () -> CreationExtras {
  /**
   * Falls back to the activity's default extras only when no producer was given; a producer's
   * result is used as is.
   */
  override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
