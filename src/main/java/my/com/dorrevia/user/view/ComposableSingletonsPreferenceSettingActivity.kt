/*
 * Builds the placeholder skeleton pieces for a lazy list: two heading bars and two cards, each
 * card holding four rows of grey placeholder blocks. Each piece is a top-level lambda value, so
 * one instance is created and then handed to a lazy list item or to a Card as its content. The
 * item lambdas extend LazyItemScope and are meant to be passed to a LazyColumn item, while the
 * content lambdas take no receiver because Card calls them directly. The "first" and "second" sets
 * have identical shapes and sizes.
 */
package my.com.dorrevia.user.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Heading bar of 100x22 dp. It is filled with the theme's disabled background color, so it follows
 * the theme, unlike the card rows, which use fixed colors.
 */
internal val firstSpacerItem: @Composable LazyItemScope.() -> Unit =
    {
        Spacer(
            modifier =
                Modifier
                    .width(100.dp)
                    .height(22.dp)
                    .background(TngdAppTheme.colors.tngdBackgroundDisabled,
                        RoundedCornerShape(4.dp)))
    }

/**
 * Builds four rows from the range 1..4. Each row has two stacked bars on the left and a small
 * block on the right, and a divider follows every row except the last.
 */
internal val firstCardContent: @Composable () -> Unit =
    {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            (1..4).forEach { index ->
                key(index) {
                    Row(
                        modifier =
                            Modifier
                                .padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets this column take all the row width left after the 39 dp
                        // block and the 16 dp gap, so the trailing block stays at the end of the
                        // row.
                        Column(modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start) {
                            Spacer(
                                modifier =
                                    Modifier
                                        .width(100.dp)
                                        .height(22.dp)
                                        .background(Color(0xFFE9E9E9),
                                            RoundedCornerShape(4.dp)))
                            // Padding comes before background, so the 4 dp top padding is taken
                            // out of the 22 dp height. The visible bar is therefore 18 dp tall
                            // with a 4 dp gap above it, and the column stays 22 + 22 = 44 dp.
                            Spacer(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(22.dp)
                                        .padding(top = 4.dp)
                                        .background(Color(0xFFE9E9E9),
                                            RoundedCornerShape(4.dp)))
                        }
                        // Trailing block is 39x24 dp and is centred vertically against the 44 dp
                        // left column.
                        Spacer(
                            modifier =
                                Modifier
                                    .width(39.dp)
                                    .height(24.dp)
                                    .background(Color(0xFFE9E9E9),
                                        RoundedCornerShape(4.dp)))
                    }
                    // Indexes 1 to 3 each get a 1 dp divider after their row, so the four rows
                    // have three dividers and the card ends without one.
                    if (index != 4) {
                        Spacer(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(Color(0xFFE4E7EA)))
                    }
                }
            }
        }
    }

/**
 * Card spanning the full width. The vertical padding is part of the modifier passed in, so it
 * spaces the card from neighbouring items rather than insetting its content.
 */
internal val firstCardItem: @Composable LazyItemScope.() -> Unit =
    {
        Card(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
            content = firstCardContent
        )
    }

/**
 * Same size and theme color as firstSpacerItem, kept as its own value for the second section.
 */
internal val secondSpacerItem: @Composable LazyItemScope.() -> Unit =
    {
        Spacer(
            modifier =
                Modifier
                    .width(100.dp)
                    .height(22.dp)
                    .background(TngdAppTheme.colors.tngdBackgroundDisabled,
                        RoundedCornerShape(4.dp)))
    }

/**
 * Copy of firstCardContent, with the same four rows, sizes and colors. A change to one does not
 * carry over to the other, so edit both if the two sections should stay the same.
 */
internal val secondCardContent: @Composable () -> Unit =
    {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            (1..4).forEach { index ->
                key(index) {
                    Row(
                        modifier =
                            Modifier
                                .padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start) {
                            Spacer(
                                modifier =
                                    Modifier
                                        .width(100.dp)
                                        .height(22.dp)
                                        .background(Color(0xFFE9E9E9),
                                            RoundedCornerShape(4.dp)))
                            Spacer(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(22.dp)
                                        .padding(top = 4.dp)
                                        .background(Color(0xFFE9E9E9),
                                            RoundedCornerShape(4.dp)))
                        }
                        Spacer(
                            modifier =
                                Modifier
                                    .width(39.dp)
                                    .height(24.dp)
                                    .background(Color(0xFFE9E9E9),
                                        RoundedCornerShape(4.dp)))
                    }
                    if (index != 4) {
                        Spacer(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(Color(0xFFE4E7EA)))
                    }
                }
            }
        }
    }

/**
 * Wraps secondCardContent with the same full-width modifier and 16 dp vertical padding that
 * firstCardItem uses.
 */
internal val secondCardItem: @Composable LazyItemScope.() -> Unit =
    {
        Card(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
            content = secondCardContent
        )
    }
