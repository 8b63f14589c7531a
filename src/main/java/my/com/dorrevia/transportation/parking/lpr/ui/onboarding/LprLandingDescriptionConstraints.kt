/*
 * Constraint lambda for the content column: 16dp side margins and a top 24dp below the given
 * reference's bottom, with height left at its default.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.onboarding

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LprLandingDescriptionConstraints(
    private val description: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    @Override
    override fun invoke(con: ConstrainScope) {
        con.start.linkTo(con.parent.start, 16.dp)
        con.end.linkTo(con.parent.end, 16.dp)
        con.top.linkTo(description.bottom, 24.dp)
        // Width fills between the margins; a 360dp parent gives 328dp.
        con.width = Dimension.fillToConstraints
    }
}
