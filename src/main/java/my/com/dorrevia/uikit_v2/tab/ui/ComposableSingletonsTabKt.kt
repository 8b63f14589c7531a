/*
 * Holds shared composable lambdas, each created once by composableLambdaInstance under a fixed
 * integer key, that draw tab indicators and pairs of DarkTab or LightTab entries. The Function3
 * lambdas take the tab position list and draw a 2.dp TabRowDefaults.Indicator under the first
 * position, colored either tngdBackgroundTngdYellow or tngdBorderActive. The Function2 lambdas
 * either emit nothing beyond trace markers or compose one selected and one unselected tab, with a
 * "NEW" counter or a null one. Every body wraps its work in traceEventStart/traceEventEnd while
 * tracing is active. The content lambdas skip via skipToGroupEnd when the composer says they need
 * not run, and their empty click handlers live in remembered slots so the same instance survives
 * recomposition.
 */
package my.com.dorrevia.uikit_v2.tab.ui

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.utils.cColor

// Singleton composable lambdas for Tab.kt; click handlers are kept in remembered slots.
internal object `ComposableSingletons$TabKt` {
  /**
   * Draws the selection indicator from the positions list the tab row passes in. It always reads
   * tabPositions[0], so the 2.dp bar sits under the first tab whatever is selected, and an empty
   * list would throw IndexOutOfBoundsException. This body has no skip check, so it runs every time
   * it is invoked.
   */
  internal val `lambda$1794431847`: Function3<List<TabPosition>, Composer, Int, Unit> = composableLambdaInstance(
      1794431847, false) { tabPositions: List<TabPosition>, composer: Composer, changed: Int ->
    if (isTraceInProgress()) {
      // Each start call is guarded by isTraceInProgress and matched by a guarded traceEventEnd at
      // the end of the body; the string only labels the event for trace tooling.
      traceEventStart(1794431847, changed, -1,
          "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$1794431847.<anonymous> (Tab.kt:223)")
    }
    TabRowDefaults.Indicator(
        with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[0]) },
        2.dp,
        cColor(composer, 0).tngdBackgroundTngdYellow,
        composer,
        TabRowDefaults.`$stable` shl 9 or 48,
        0
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function3<List<TabPosition>, Composer, Int, Unit>

  /**
   * Composes nothing: when it runs, only the paired trace markers execute, so a slot given this
   * lambda stays empty.
   */
  internal val `lambda$-273337336`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -273337336, false) { composer: Composer, i: Int ->
    if (composer.shouldExecute(i and 3 != 2, i and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-273337336, i, -1,
            "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$-273337336.<anonymous> (Tab.kt:221)"
        )
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping keeps what this group emitted last time instead of running the body again.
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  /**
   * Composes a selected DarkTab and an unselected one, both carrying the "NEW" counter; the second
   * title is long, so the pair covers a short and a long label.
   */
  internal val `lambda$2079451495`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      2079451495, false) { composer: Composer, i: Int ->
    if (composer.shouldExecute(i and 3 != 2, i and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(2079451495, i, -1,
            "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$2079451495.<anonymous> (Tab.kt:230)"
        )
      }
      // rememberedValue reads the next slot in this group. Composer.Empty means this is the first
      // composition, so an empty click handler is created and stored; later recompositions get
      // back the same instance, giving DarkTab an unchanged onClick.
      var firstOnClick = composer.rememberedValue()
      if (firstOnClick == Composer.Empty) {
        firstOnClick = { }
        composer.updateRememberedValue(firstOnClick)
      }
      DarkTab(
          title = "Notifications",
          counter = "NEW",
          selected = true,
          onClick = firstOnClick as () -> Unit,
          composer,
          3510,
          0
      )
      // This read takes the slot after the first handler's, so the two remember blocks must stay
      // in this order; swapping them, removing one or inserting a read before them would hand each
      // tab a value from the wrong slot.
      var secondOnClick = composer.rememberedValue()
      if (secondOnClick == Composer.Empty) {
        secondOnClick = { }
        composer.updateRememberedValue(secondOnClick)
      }
      DarkTab(
          title = "Some long long longlonglong title",
          counter = "NEW",
          selected = false,
          onClick = secondOnClick as () -> Unit,
          composer,
          3126,
          4
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  /**
   * Same indicator as the first one, pinned to tabPositions[0] at the same 2.dp height, but
   * colored tngdBorderActive.
   */
  internal val `lambda$-405010672`: Function3<List<TabPosition>, Composer, Int, Unit> =
      composableLambdaInstance(-405010672, false) { tabPositions: List<TabPosition>, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
          traceEventStart(-405010672, changed, -1,
              "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$-405010672.<anonymous> (Tab.kt:245)"
          )
        }
        TabRowDefaults.Indicator(
            with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[0]) },
            2.dp,
            cColor(composer, 0).tngdBorderActive,
            composer,
            TabRowDefaults.`$stable` shl 9 or 48,
            0
        )
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } as Function3<List<TabPosition>, Composer, Int, Unit>

  /**
   * Another lambda that only emits trace markers and composes no content.
   */
  internal val `lambda$1038662513`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1038662513, false) { composer: Composer, i: Int ->
    if (composer.shouldExecute(i and 3 != 2, i and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(1038662513, i, -1,
            "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$1038662513.<anonymous> (Tab.kt:243)"
        )
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  /**
   * Light counterpart of the dark pair above: a selected and an unselected LightTab, both with the
   * "NEW" counter and empty click handlers kept in remembered slots.
   */
  internal val `lambda$-1379035888`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1379035888, false) { composer: Composer, i: Int ->
    if (composer.shouldExecute(i and 3 != 2, i and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1379035888, i, -1,
            "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$-1379035888.<anonymous> (Tab.kt:252)"
        )
      }
      var firstOnClick = composer.rememberedValue()
      if (firstOnClick == Composer.Empty) {
        firstOnClick = { }
        composer.updateRememberedValue(firstOnClick)
      }
      LightTab(
          title = "Notifications",
          counter = "NEW",
          selected = true,
          onClick = firstOnClick as () -> Unit,
          composer,
          3510,
          0
      )
      // This is the second slot in this group, so the remember order must keep matching the tab
      // order.
      var secondOnClick = composer.rememberedValue()
      if (secondOnClick == Composer.Empty) {
        secondOnClick = { }
        composer.updateRememberedValue(secondOnClick)
      }
      LightTab(
          title = "Some long long longlonglong title",
          counter = "NEW",
          selected = false,
          onClick = secondOnClick as () -> Unit,
          composer,
          3126,
          4
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  /**
   * Yellow indicator under the first position again, with a body identical to the first indicator
   * lambda but held as its own instance under its own key.
   */
  internal val `lambda$-697396497`: Function3<List<TabPosition>, Composer, Int, Unit> =
      composableLambdaInstance(-697396497, false) { tabPositions: List<TabPosition>, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
          traceEventStart(-697396497, changed, -1,
              "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$-697396497.<anonymous> (Tab.kt:267)"
          )
        }
        TabRowDefaults.Indicator(
            with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[0]) },
            2.dp,
            cColor(composer, 0).tngdBackgroundTngdYellow,
            composer,
            TabRowDefaults.`$stable` shl 9 or 48,
            0
        )
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } as Function3<List<TabPosition>, Composer, Int, Unit>

  /**
   * Emits only trace markers and composes nothing.
   */
  internal val `lambda$746276688`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      746276688, false) { composer: Composer, i: Int ->
    if (composer.shouldExecute(i and 3 != 2, i and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(746276688, i, -1,
            "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$746276688.<anonymous> (Tab.kt:265)"
        )
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  /**
   * Same selected/unselected DarkTab pair as before, but counter is null for both tabs.
   */
  internal val `lambda$-1671421713`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1671421713, false) { composer: Composer, i: Int ->
    if (composer.shouldExecute(i and 3 != 2, i and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1671421713, i, -1,
            "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$-1671421713.<anonymous> (Tab.kt:274)"
        )
      }
      // As above, this slot is read strictly in this group's order, and Composer.Empty means the
      // handler is created only once, here.
      var firstOnClick = composer.rememberedValue()
      if (firstOnClick == Composer.Empty) {
        firstOnClick = { }
        composer.updateRememberedValue(firstOnClick)
      }
      DarkTab(
          title = "Notifications",
          counter = null,
          selected = true,
          onClick = firstOnClick as () -> Unit,
          composer,
          3462,
          2
      )
      var secondOnClick = composer.rememberedValue()
      if (secondOnClick == Composer.Empty) {
        secondOnClick = { }
        composer.updateRememberedValue(secondOnClick)
      }
      DarkTab(
          title = "Some long long longlonglong title",
          counter = null,
          selected = false,
          onClick = secondOnClick as () -> Unit,
          composer,
          3078,
          6
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  /**
   * Indicator in tngdBorderActive under tabPositions[0]; like the other indicators, it throws on
   * an empty positions list.
   */
  internal val `lambda$-989782322`: Function3<List<TabPosition>, Composer, Int, Unit> =
      composableLambdaInstance(-989782322, false) { tabPositions: List<TabPosition>, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
          traceEventStart(-989782322, changed, -1,
              "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$-989782322.<anonymous> (Tab.kt:287)"
          )
        }
        TabRowDefaults.Indicator(
            with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[0]) },
            2.dp,
            cColor(composer, 0).tngdBorderActive,
            composer,
            TabRowDefaults.`$stable` shl 9 or 48,
            0
        )
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } as Function3<List<TabPosition>, Composer, Int, Unit>

  /**
   * Emits only trace markers and composes nothing.
   */
  internal val `lambda$453890863`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      453890863, false) { composer: Composer, i: Int ->
    if (composer.shouldExecute(i and 3 != 2, i and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(453890863, i, -1,
            "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$453890863.<anonymous> (Tab.kt:285)"
        )
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  /**
   * LightTab pair with a null counter on both tabs, each with an empty click handler remembered
   * once.
   */
  internal val `lambda$-1963807538`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1963807538, false) { composer: Composer, i: Int ->
    if (composer.shouldExecute(i and 3 != 2, i and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1963807538, i, -1,
            "my.com.dorrevia.uikit_v2.tab.ui.ComposableSingletons\$TabKt.lambda\$-1963807538.<anonymous> (Tab.kt:294)"
        )
      }
      var firstOnClick = composer.rememberedValue()
      if (firstOnClick == Composer.Empty) {
        firstOnClick = { }
        composer.updateRememberedValue(firstOnClick)
      }
      LightTab(
          title = "Notifications",
          counter = null,
          selected = true,
          onClick = firstOnClick as () -> Unit,
          composer,
          3462,
          2
      )
      var secondOnClick = composer.rememberedValue()
      if (secondOnClick == Composer.Empty) {
        secondOnClick = { }
        composer.updateRememberedValue(secondOnClick)
      }
      LightTab(
          title = "Some long long longlonglong title",
          counter = null,
          selected = false,
          onClick = secondOnClick as () -> Unit,
          composer,
          3078,
          6
      )
      // The end marker is guarded separately, so it fires only if tracing is still active at this
      // point.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
