/*
 * Renders one voucher search result as a vertical card: a square artwork area, a description of up
 * to three lines, and a cost line. The artwork area takes one of two forms. If isFullImg is set,
 * the remote image fills the square; otherwise a small icon, divider, title and subtitle are
 * stacked on a light background. The cost line takes one of two forms. If isRedirect is set, it
 * shows a ringgit cost and a points cost from the reward fields; otherwise it shows the post cost
 * beside a struck-through original cost. Point labels take their suffix from the injected i18n, so
 * previews can swap it out.
 */
package my.com.dorrevia.search.ui.widget.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import my.com.dorrevia.search.R
import my.com.dorrevia.search.common.multilingual.ISearchI18n
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.common.multilingual.SearchPreviewI18n
import my.com.dorrevia.search.common.utils.toFormattedString
import my.com.dorrevia.search.common.utils.toPx
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.ui.result.domain.VoucherItemData
import my.com.dorrevia.search.ui.widget.HighlightText
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Stateless: every branch is chosen from fields of data on each recomposition. The i18n parameter
 * is only read for the points suffix, and defaults to SearchI18n for runtime use.
 */
@Composable
fun VoucherItemLayout(
    data: VoucherItemData,
    modifier: Modifier = Modifier,
    i18n: ISearchI18n = SearchI18n
) {

   // The caller's modifier goes first in the chain, so outer sizing or padding wraps the
   // fillMaxWidth of this card.
   Column(  // bounder container
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
       // Both branches use the same square aspect ratio and the same HalfCircleCutShape arguments.
       // This keeps the card outline and height identical whichever artwork mode is used.
       if (data.isFullImg) {
           // The shape receives pixel values converted with toPx plus a fractional argument; the
           // clip also bounds the cropped image inside it.
           Box(
               modifier = Modifier
                   .fillMaxWidth()
                   .aspectRatio(1f / 1f)
                   .clip(HalfCircleCutShape(10.dp.toPx(), 10.dp.toPx(), 0.542f)) ,
               contentAlignment = Alignment.TopStart
           ) {
               // The same drawable is used for loading and failure, so an image that fails to load
               // looks like one still loading.
               AsyncImage(
                   model = data.imageUrl,
                   contentDescription = data.title,
                   modifier = Modifier.fillMaxSize(),
                   placeholder =  painterResource(id = R.drawable.voucher_full_placeholder),
                   error = painterResource(id = R.drawable.voucher_full_placeholder) ,
                   contentScale = ContentScale.Crop
               )
           }
       } else {
           // Centered alignment places the inner column in the middle of the square, both
           // vertically and horizontally.
           Box(   // Defined content Area
               modifier = Modifier
                   .fillMaxWidth()
                   .aspectRatio(1f / 1f)
                   .clip(HalfCircleCutShape(10.dp.toPx(), 10.dp.toPx(), 0.542f))
                   .background(color = cColor().tngdBackgroundLight),
               contentAlignment = Alignment.Center
           ) {
               /**
                * 邮票区域
                */
               Column(
                   modifier = Modifier
                       .padding(horizontal = 22.dp),
                   verticalArrangement = Arrangement.Top,
                   horizontalAlignment = Alignment.CenterHorizontally
               ) {
                   // The icon is fixed at 48dp, and ContentScale.Fit letterboxes non-square images
                   // inside the rounded clip instead of cropping them.
                   AsyncImage(
                       model = data.imageUrl,
                       contentDescription = data.title,
                       modifier = Modifier
                           .size(48.dp)
                           .clip(RoundedCornerShape(7.dp)),
                       placeholder =  painterResource(id = R.drawable.image_placeholder),
                       error = painterResource(id = R.drawable.image_placeholder) ,
                       contentScale = ContentScale.Fit
                   )

                   // Padding comes before height in the chain, so the 1dp applies to the drawn
                   // line itself. The top padding then adds 16dp of space below the icon, and the
                   // side insets shorten the line by 10dp at each end.
                   Image(  //Divide Line
                       painter = painterResource(id = R.drawable.gb_divider_line),
                       contentDescription = "image description",
                       modifier = Modifier
                           .fillMaxWidth()
                           .padding(
                               start = 10.dp, // 左边距
                               top = 16.dp, // 顶部边距
                               end = 10.dp // 右边距
                           )
                           .height(1.dp)
                        ,
                       contentScale = ContentScale.FillBounds
                   )

                   Spacer(modifier = Modifier.height(8.dp))
                   // Fixed-height boxes for the title (24dp) and subtitle (18dp) keep the stack a
                   // constant height. Combined with one-line ellipsis, long text cannot push the
                   // block off-center.
                   Box(
                       modifier = Modifier.height(24.dp),
                       contentAlignment = Alignment.CenterStart
                   ) {
                       Text( //8.Voucher title
                           text = data.title,
                           color = Color(0xFF000000),
                           maxLines = 1,
                           overflow = TextOverflow.Ellipsis,
                           style = cTextStyle().highlight
                       )
                   }
                   Spacer(modifier = Modifier.height(4.dp))
                   Box(
                       modifier = Modifier.height(18.dp),
                       contentAlignment = Alignment.CenterStart
                   ) {
                       Text(  //9.Voucher Subtitle
                           text = data.subTitle,
                           color = cColor().tngdTextMedium,
                           maxLines = 1,
                           overflow = TextOverflow.Ellipsis,
                           style = cTextStyle().xSmall
                       )
                   }
               }
           }
       }

       // Shown in both artwork modes, so the description always starts 10dp below the square.
       Spacer(modifier = Modifier.height(10.dp)) // description top margin
       // HighlightText is capped at three lines with ellipsis, which bounds the card height along
       // with the fixed-height rows below.
       HighlightText(  //13. Description
           text = data.description,
           style = cTextStyle().caption,
           color = cColor().tngdTextStrong,
           maxLines = 3,
           overflow = TextOverflow.Ellipsis
       )
       // Only this branch reads the reward fields; the else branch reads only the post-cost
       // fields, so each data object shows one pricing scheme.
       if (data.isRedirect) {
           Column(  //18,20 cost details
               modifier = Modifier
                   .padding(top = 4.dp),
               verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.Start
           ) {
               // The ringgit row is skipped entirely when rewardCost is 0.0 or negative. In that
               // case rewardOriginalCost is hidden too, even if it is positive, because its check
               // is nested inside this row.
               if (data.rewardCost > 0.0) {
                   Row(    //18. RM Cost
                       modifier = Modifier
                           .height(21.dp),
                       horizontalArrangement = Arrangement.Start,
                       verticalAlignment = Alignment.CenterVertically
                   ) {
                       // The label is the literal prefix "RM" joined directly to the formatted
                       // number, with no space in between.
                       Text(
                           text = "RM" + data.rewardCost.toFormattedString(),
                           color = cColor().tngdTextActive,
                           maxLines = 1,
                           overflow = TextOverflow.Ellipsis,
                           style = cTextStyle().small
                       )
                       Spacer(modifier = Modifier.width(4.dp))
                       // The 4dp spacer above is kept even when there is no original cost, so the
                       // row only gains trailing space.
                       if (data.rewardOriginalCost > 0.0) {
                           Text( //20.RM Original Cost
                               text = "RM" + data.rewardOriginalCost.toFormattedString(),
                               color = cColor().tngdTextMedium,
                               maxLines = 1,
                               overflow = TextOverflow.Ellipsis,
                               style = cTextStyle().xSmall.copy(
                                   textDecoration = TextDecoration.LineThrough
                               )
                           )
                       }
                   }
               }
               // This row is always emitted at 21dp, even when rewardPointCost is empty. It still
               // reserves its height, so cards with and without points line up.
               Row(       // 17,19, points cost details
                   modifier = Modifier
                       .height(21.dp),
                   horizontalArrangement = Arrangement.Start,
                   verticalAlignment = Alignment.CenterVertically
               ) {
                   // The "+" marker appears only together with the points text, so an empty points
                   // cost leaves no dangling sign.
                   if (data.rewardPointCost.isNotEmpty()) {
                       Text(  // 17."+
                           text = "+",
                           color = cColor().tngdTextMedium,
                           style = cTextStyle().xSmall
                       )
                       Spacer(modifier = Modifier.width(4.dp))
                       // The points string is used as given and is not parsed; the localized
                       // suffix is appended directly after it.
                       Text(
                           text = data.rewardPointCost + i18n.resultVoucherSuffixPoints(),//"10 points"
                           color = cColor().tngdTextActive,
                           maxLines = 1,
                           style = cTextStyle().small
                       )
                   }
               }
           }
       }else{
           // Padding is applied before height, so the 21dp row sits 4dp below the description,
           // matching the top padding of the redirect column.
           Row(       // 17,19, points cost details
               modifier = Modifier
                   .padding(top = 4.dp)
                   .height(21.dp),
               horizontalArrangement = Arrangement.Start,
               verticalAlignment = Alignment.CenterVertically
           ) {
               // An empty postCost drops only this label; the row and its spacer remain.
               if (data.postCost.isNotEmpty()) {
                   Text(
                       text = data.postCost + i18n.resultVoucherSuffixPoints(),//"10 points"
                       color = cColor().tngdTextActive,
                       maxLines = 1,
                       overflow = TextOverflow.Ellipsis,
                       style = cTextStyle().small
                   )
               }
               // The spacer is unconditional, so with postCost empty the original cost starts 4dp
               // in from the left edge.
               Spacer(modifier = Modifier.width(4.dp))
               // The original post cost is styled smaller and struck through, in the same way as
               // the original ringgit cost in the redirect branch.
               if (data.originalPostCost.isNotEmpty()) {
                   Text(
                       text = data.originalPostCost + i18n.resultVoucherSuffixPoints(),//"10 points"
                       color = cColor().tngdTextMedium,
                       maxLines = 1,
                       overflow = TextOverflow.Ellipsis,
                       style = cTextStyle().xSmall.copy(
                           textDecoration = TextDecoration.LineThrough
                       )
                   )
               }
           }
       }
    }

}

/**
 * The preview draws on a white background, because the card has no background of its own outside
 * the artwork square.
 */
@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
fun VoucherItemLayoutPreview() {
    // The preview passes SearchPreviewI18n in place of the default SearchI18n for the points
    // suffix. The data here takes the non-full-image and non-redirect path only if those are the
    // positions of the two boolean arguments.
    VoucherItemLayout(
        VoucherItemData(
            "RM10 off",
            "Minimum spend RM50",
            "Valid until 31 Dec 2024",
            "500",
            "1,000",
            1.2,
            4.45,
            "400",
            "",
            false,
            true,
            SearchLink(),
            "12345"
        ),
        i18n = SearchPreviewI18n
    )

}
