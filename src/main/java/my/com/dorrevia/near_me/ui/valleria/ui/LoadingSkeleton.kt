/*
 * Draws a fixed placeholder for a screen that is still loading. An outer column with 16.dp padding
 * holds one card. The card has a header row of gray rectangles and a row of five gray star images.
 * The function takes no parameters and reads no state, so every call draws the same layout.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton

/**
 * The function takes no input and keeps no state. Callers only need to show it while content is
 * missing and replace it once content arrives.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun ValleRiaScreenLoadingSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background and the border use the same 8.dp rounded shape, so the fill and the
        // outline corners match. Padding comes after both in the chain, so the 16.dp inset sits
        // inside the border and not around it.
        Column(
            modifier = Modifier
                .background(
                    color = Color(0xFFFBFBFC),
                    shape = RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.dp,
                    color = Color(0xFFE4E7EA),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A square 48 by 48 placeholder starts the header, and a 16.dp gap follows it.
                RectangleSkeleton(width = 48.dp, height = 48.dp)
                Spacer(modifier = Modifier.width(16.dp))
                // Two 22.dp bars with a 4.dp gap between them make this column 22 + 4 + 22 = 48.dp
                // tall. That equals the height of the square beside it, so the header stays level.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    RectangleSkeleton(modifier = Modifier.fillMaxWidth(), width = 150.dp, height = 22.dp)
                    Spacer(modifier = Modifier.height(4.dp))
                    RectangleSkeleton(modifier = Modifier.fillMaxWidth(), width = 150.dp, height = 22.dp)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Rating
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Five 44.dp stars are spread with SpaceEvenly across the row after 8.dp padding
                // on each side. Their contentDescription is null, so accessibility services do not
                // announce them.
                for (i in 0 until 5) {
                    Image(
                        painter = painterResource(id = R.drawable.near_me_activity_gray_star),
                        contentDescription = null,
                        modifier =  Modifier.size(44.dp),
                    )
                }
            }
        }
    }


}
