/*
 * Composes the LPR landing screen's children inside a ConstraintLayout scope, then publishes the
 * resulting constraints. Each call resets the scope and creates five references. It then emits a
 * header, a spacer aligned to the header's bottom, a full-width background box below the header, a
 * rounded description column around the spacer, and a content column 24dp under the description.
 * Constraint lambdas are remembered per reference, and the two columns are built directly as
 * layout nodes. After composition, a remembered LprLandingConstraintSetAction runs as a
 * SideEffect.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * The states, source ref, scope and channel are shared with the enclosing ConstraintLayout; the
 * set action built at the end is rebuilt only when the scope or channel instance changes.
 */
internal class LprLandingConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val i18n: ILprOnBoardingI18n,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed since the last composition
        if ((changed and 3) == 2 && composer.skipping) {
            // Keeps the previous output for the whole group; for example changed = 2 masks to 2
            // and can skip, while changed = 3 or 1 masks to 3 or 1 and recomposes.
            composer.skipToGroupEnd()
            return
        }
        // Trace markers are emitted only while a trace is recording; traceEventEnd at the bottom
        // pairs with this start.
        if (isTraceInProgress()) {
            traceEventStart(
                -74958949,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        // Writing the tracker state invalidates whatever reads it, marking that the content block
        // ran again.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset comes before createRefs so references are handed out from a clean scope on every
        // pass.
        scope.reset()
        composer.startReplaceGroup(-487106785)
        // Five references in fixed order; the constraint lambdas below, not these names, decide
        // where each child sits.
        val (header, space, description, background, content) = scope.createRefs()
        Header(scope, header, i18n, composer, ConstraintLayoutScope.`$stable`)

        // Each rememberedValue call reads the next slot in sequence, so these remember blocks keep
        // their order; the spacer's lambda is rebuilt only when the header reference changes.
        val spaceChanged = composer.changed(header)
        var spaceConstraints = composer.rememberedValue()
        if (spaceChanged || spaceConstraints === Composer.Empty) {
            // Spacer spans the parent horizontally with its bottom on the header's bottom.
            spaceConstraints = LprLandingHeaderConstraints(header)
            composer.updateRememberedValue(spaceConstraints)
        }
        Spacer(
            with(scope) { Modifier.constrainAs(space, spaceConstraints as (ConstrainScope) -> Unit) },
            composer,
            0
        )

        val backgroundModifier = Modifier.background(color = TngdAppTheme.colors.tngdBackgroundDefault)
        // Keyed on the header reference too, because the box's lambda links its top to
        // header.bottom.
        val backgroundChanged = composer.changed(header)
        var backgroundConstraints = composer.rememberedValue()
        if (backgroundChanged || backgroundConstraints === Composer.Empty) {
            backgroundConstraints = LprLandingContentConstraints(header)
            composer.updateRememberedValue(backgroundConstraints)
        }
        Box(
            with(scope) {
                backgroundModifier.constrainAs(background, backgroundConstraints as (ConstrainScope) -> Unit)
            },
            composer,
            0
        )

        // Padding after background insets the children inside the 8dp rounded light-blue area
        // rather than shrinking the coloured area.
        val descriptionModifier = Modifier
            .background(
                color = TngdAppTheme.colors.tngdBackgroundLightBlue,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(all = 16.dp)
        val descriptionChanged = composer.changed(space)
        var descriptionConstraints = composer.rememberedValue()
        if (descriptionChanged || descriptionConstraints === Composer.Empty) {
            // Description gets 16dp side margins and both vertical edges linked to the spacer; on
            // a 360dp-wide parent its width is 360 - 16 - 16 = 328dp.
            descriptionConstraints = LprLandingSpaceConstraints(space)
            composer.updateRememberedValue(descriptionConstraints)
        }
        val constrainedDescription = with(scope) {
            descriptionModifier.constrainAs(description, descriptionConstraints as (ConstrainScope) -> Unit)
        }

        // Column node holding the middle description
        val descriptionPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        // The key hash is written to the node only on insert or when it differs from the
        // remembered one, saving a node update per recomposition.
        val descriptionKeyHash = composer.compositeKeyHashCode.hashCode()
        val descriptionLocals = composer.currentCompositionLocalMap
        val materializedDescription = composer.materializeModifier(constrainedDescription)
        val descriptionConstructor = ComposeUiNode.Constructor
        // invalidApplier throws when nodes would be emitted into a non-UI applier.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // Insert creates a fresh node; on recomposition useNode reuses the existing one, and the
        // Updater reapplies only changed properties.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(descriptionConstructor)
        } else {
            composer.useNode()
        }
        val descriptionUpdater = Updater<ComposeUiNode>(composer)
        descriptionUpdater.set(descriptionPolicy, ComposeUiNode.SetMeasurePolicy)
        descriptionUpdater.set(descriptionLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setDescriptionKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != descriptionKeyHash) {
            composer.updateRememberedValue(descriptionKeyHash)
            composer.apply(descriptionKeyHash, setDescriptionKeyHash)
        }
        descriptionUpdater.set(materializedDescription, ComposeUiNode.SetModifier)
        // Children emitted before endNode become this column's children.
        MiddleDescription(i18n, composer, 0)
        composer.endNode()

        // Content column is keyed on the description reference; its lambda places it 24dp below
        // the description.
        val contentChanged = composer.changed(description)
        var contentConstraints = composer.rememberedValue()
        if (contentChanged || contentConstraints === Composer.Empty) {
            contentConstraints = LprLandingDescriptionConstraints(description)
            composer.updateRememberedValue(contentConstraints)
        }
        val contentModifier = with(scope) {
            Modifier.constrainAs(content, contentConstraints as (ConstrainScope) -> Unit)
        }

        // Column node holding the benefits, parking list and reminder sections
        val contentPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val contentKeyHash = composer.compositeKeyHashCode.hashCode()
        val contentLocals = composer.currentCompositionLocalMap
        val materializedContent = composer.materializeModifier(contentModifier)
        val contentConstructor = ComposeUiNode.Constructor
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(contentConstructor)
        } else {
            composer.useNode()
        }
        val contentUpdater = Updater<ComposeUiNode>(composer)
        contentUpdater.set(contentPolicy, ComposeUiNode.SetMeasurePolicy)
        contentUpdater.set(contentLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setContentKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
            composer.updateRememberedValue(contentKeyHash)
            composer.apply(contentKeyHash, setContentKeyHash)
        }
        contentUpdater.set(materializedContent, ComposeUiNode.SetModifier)
        // Children run top to bottom: benefits, an 8dp full-width divider, the parking list, then
        // the reminder.
        BenefitsDescContent(i18n, composer, 0)
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(color = TngdAppTheme.colors.tngdBorderLight),
            composer,
            0
        )
        ListOfParkingContent(i18n, composer, 0)
        SufficientReminderContent(i18n, composer, 0)
        composer.endNode()
        composer.endReplaceGroup()

        // `or` evaluates both sides, so each changedInstance check reads its own slot even when
        // the first already reports a change.
        val invalid = composer.changedInstance(scope) or composer.changedInstance(channel)
        var constraintSetAction = composer.rememberedValue()
        if (invalid || constraintSetAction === Composer.Empty) {
            constraintSetAction = LprLandingConstraintSetAction(scope, start, end, channel)
            composer.updateRememberedValue(constraintSetAction)
        }
        // SideEffect runs after the composition is applied, so the action sees the constraints
        // registered by every constrainAs above.
        SideEffect(constraintSetAction as () -> Unit, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
