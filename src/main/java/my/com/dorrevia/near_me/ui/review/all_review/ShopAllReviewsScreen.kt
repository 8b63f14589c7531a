/*
 * Renders a shop's full review page: a rating summary header, a sticky row of filter chips and a
 * paged, refreshable list of review cards. ShopAllReviewsScreen keeps the scroll states of the
 * review list and the filter row. It sends ShopProfileReviewEvent values through sendEvent for the
 * first load, paging, refresh, filter changes and the scroll prompt, and it draws whatever arrives
 * back in reviewState. RatingScale pairs the average score with RatingBarChart, which draws one
 * rounded bar per star level through drawBar. Leaving the page by system back or by the top bar
 * goes through closePage, which also tells the caller whether the profile reviews need a refresh.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.ui.TopNaviBar
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopRatingBreakdown
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileTracker
import my.com.dorrevia.near_me.ui.review.all_review.domain.ReviewDetailPageState
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewEvent
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewOneTimeEvent
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewState
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup
import my.com.dorrevia.near_me.ui.review.data.fake.FakeNearMeReviewRemoteDataSource
import my.com.dorrevia.near_me.ui.review.domain.ShopProfileReview
import my.com.dorrevia.near_me.ui.review.extra.IShopReviewFilterI18n
import my.com.dorrevia.near_me.ui.review.extra.ShopReviewFilterI18nPreview
import my.com.dorrevia.near_me.ui.review.ui.IReviewI18n
import my.com.dorrevia.near_me.ui.review.ui.ReviewI18nPreview
import my.com.dorrevia.near_me.ui.review.ui.ReviewItemCard
import my.com.dorrevia.near_me.ui.review.util.PostDateI18nPreview
import my.com.dorrevia.near_me.ui.review.util.PostDateUtil
import my.com.dorrevia.uikit_v2.chips.model.Chips
import my.com.dorrevia.uikit_v2.chips.model.ChipsColors
import my.com.dorrevia.uikit_v2.chips.model.ChipsState
import my.com.dorrevia.uikit_v2.common.modal.ImageData
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.divider.model.CDivider
import my.com.dorrevia.uikit_v2.divider.model.CDividerState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.RefreshActionType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout

/**
 * Builds the list config for the review column: the default background behind the lazy list, with
 * pull-down refresh turned on so the user can trigger the PULL_DOWN_REFRESH branch handled in
 * initPagingLazyColumnEventAction.
 */
@Composable
private fun generatePagingConfig(): PagingConfig =
  PagingConfig(lazyListModifier= Modifier.background(cColor().tngdBackgroundDefault),
    isAllowedPullDownRefresh=true)

/**
 * Prompt to scroll animation
 * */
@Composable
fun PromptToScrollAnimation(
  modifier: Modifier = Modifier,
) {
  // The gradient runs from 10% alpha on the left to the solid background on the right, so reviews
  // under the prompt fade out toward the arrow. The end offset is in pixels, not dp, so the fade
  // covers 250 px on any screen.
  val startColor = cColor().tngdBackgroundDefault.copy(alpha = 0.1f)
  val endColor = cColor().tngdBackgroundDefault
  val gradientBrush = Brush.linearGradient(
    colors = listOf(startColor, endColor),
    start = Offset(0f, 0f),
    end = Offset(250f, 0f),
  )

  // The infinite transition restarts whenever the prompt enters composition again, for example
  // after AnimatedVisibility hides and shows it.
  val infiniteTransition = rememberInfiniteTransition()
  // Animates between 16 and 8 with a 500 ms tween, reversing each time, so one full back-and-forth
  // takes 1000 ms.
  val arrowOffsetX by infiniteTransition.animateFloat(
    initialValue = 16f,
    targetValue = 8f,
    animationSpec = infiniteRepeatable(
      animation = tween(500, easing = FastOutSlowInEasing),
      repeatMode = RepeatMode.Reverse
    )
  )

  // The row is at most 126 dp wide. The caller sets its height to the measured filter row so the
  // fade covers the chips exactly.
  Row(
    modifier = modifier
      .widthIn(max = 126.dp)
      .background(gradientBrush),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start
  ) {
    // The weighted spacer takes all free width, which pins the arrow to the right edge of the
    // gradient.
    Spacer(modifier = Modifier.weight(1f))
    // The negative x offset shifts the arrow left by 8 to 16 dp, so it appears to nudge rightward
    // and back as the value animates.
    Icon(
      painter = painterResource(id = my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_arrow_rightline),
      contentDescription = "right arrow",
      modifier = Modifier
        .size(24.dp)
        .offset(x = -arrowOffsetX.dp),
      tint = cColor().tngdIconActive
    )
  }
}

/**
 * Design-time preview of the arrow prompt on its own.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun PromptToScrollAnimationPreview() {
  // Uses the default Modifier, so the width comes only from the 126 dp cap and the icon.
  PromptToScrollAnimation()
}

/**
 * Rating bar chart
 * */
@Composable
fun RatingBarChart(
  ratings: List<RatingData>,
  totalCount: Int,
  modifier: Modifier = Modifier
) {
  // All bars share this height, and drawBar rounds the ends with half of it, so a 4 dp bar gets a
  // 2 dp corner radius.
  val barHeight: Dp = 4.dp

  // The colours are read once per composition so the Canvas draw lambdas can use them, since they
  // cannot call composable functions.
  val strongYellow = cColor().tngdBackgroundStrongYellow
  val disabled = cColor().tngdBackgroundDisabled

  // Each rating becomes one row: a bar that fills all leftover width, an 8 dp gap, then the star
  // number.
  Column(
      modifier = modifier
          .fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
      // Sorting by rating puts five stars on top whatever order the caller passes. Equal ratings
      // would each get their own row.
      val sortedRatings = ratings.sortedByDescending { it.rating }
      
      sortedRatings.forEach { data ->
          Row(
              modifier = Modifier.fillMaxWidth(),
              verticalAlignment = Alignment.CenterVertically,
              horizontalArrangement = Arrangement.Start
          ) {
              // Bar Chart Canvas
              Box(modifier = Modifier
                .weight(1f)
                .height(barHeight),
                contentAlignment = Alignment.TopStart
              ) {
                  // Background track
                  Canvas(modifier = Modifier.fillMaxSize()) {
                      // Draws the grey track across the full width (progress 1) so the unfilled
                      // part of each bar stays visible.
                      drawBar(disabled, 1f)
                  }

                  // Progress bar
                  val ratio = if (totalCount > 0) data.reviewCount.toFloat() / totalCount else 0f
                  // The yellow bar is drawn on top of the track at ratio width. For example, 60
                  // reviews out of a total of 100 gives 0.6, filling 60% of the track. A
                  // totalCount of zero gives 0 instead of dividing by zero.
                  Canvas(modifier = Modifier.fillMaxSize()) {
                      // Any ratio above 1 is clamped by drawBar. That can happen when a breakdown
                      // count exceeds totalCount.
                      drawBar(strongYellow, ratio)
                  }
              }

              // Spacing between bar and number
              Spacer(modifier = Modifier.width(8.dp))

              // Rating number
              Text(
                  text = "${data.rating}",
                  modifier = Modifier
                      .widthIn(min = 6.dp)
                      .heightIn(min = 16.dp)
                      .align(Alignment.CenterVertically),
                  style = cTextStyle().xxSmall,
                  color = cColor().tngdTextLight
              )
          }
      }
  }
}

// Helper function to draw the rounded bar
private fun DrawScope.drawBar(color: Color, progress: Float) {
  // Clamping keeps the bar inside the canvas. A progress of 1.3 draws at full width, and a
  // negative progress draws nothing.
  val barWidth = size.width * progress.coerceIn(0f, 1f)
  // A corner radius of half the height turns each end into a semicircle, giving the bar a pill
  // shape.
  val barCorner = size.height / 2

  // Drawing always starts at the top-left corner, so bars grow from left to right.
  drawRoundRect(
    color = color,
    topLeft = Offset(0f, 0f),
    size = Size(barWidth, size.height),
    cornerRadius = CornerRadius(barCorner, barCorner)
  )
}

/**
 * Rating scale
 * */
@Composable
fun RatingScale(rating: Float, reviewCount: Int, ratingBreakdown: ShopRatingBreakdown) {
  // The outer box adds the page background and side and bottom padding around the lighter rounded
  // card.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .background(cColor().tngdBackgroundDefault)
      .wrapContentHeight()
      .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
  ) {
    // IntrinsicSize.Min makes the row as tall as its tallest child, which lets the vertical
    // divider stretch to the full card height instead of collapsing.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .height(IntrinsicSize.Min)
        .background(cColor().tngdBackgroundLight, shape = RoundedCornerShape(8.dp))
        .padding(16.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
      // Left column: the average score with a star icon, and the review count below it.
      Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
      ) {
        // The score and star sit 8 dp apart and are centred vertically against each other.
        Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
          // Float.toString prints the raw value, so 4.5f shows as "4.5". A value like 4.0f shows
          // as "4.0".
          Text(
            text = rating.toString(),
            style = cTextStyle().subHeader
          )
          // The star is decorative, so it has no content description.
          Image(
            painter = painterResource(id = R.drawable.near_me_star_yellow),
            contentDescription = null
          )
        }
        // Adds a fixed 4 dp gap between the score row and the review count text.
        Spacer(modifier = Modifier.height(4.dp))
        // Singular is used for counts of 1 or less, so 0 gives "0 review", 1 gives "1 review" and
        // 2 gives "2 reviews".
        val reviewText = if (reviewCount <= 1) "$reviewCount review" else "$reviewCount reviews"
        // The count text uses the smallest style and the light text colour.
        Text(
          text = reviewText,
          style = cTextStyle().xxSmall,
          color = cColor().tngdTextLight
        )
      }
      // Separates the score summary from the bar chart. Its height comes from the intrinsic height
      // set on the row.
      CDivider.Vertical.Line(state = CDividerState.Color.Medium)
      // The same reviewCount shown as text is the denominator for every bar, so each bar shows its
      // star level's share of the reviews.
      RatingBarChart(ratings = ratingBreakdown.toRatingDataList(), totalCount = reviewCount)
    }
  }
}

/**
 * Maps the five fixed counters to RatingData in order from 5 to 1. RatingBarChart sorts again by
 * rating, so this order is not relied on.
 */
private fun ShopRatingBreakdown.toRatingDataList(): List<RatingData> {
  // Exactly five entries are produced even when some counts are zero. Those levels still show an
  // empty grey track.
  return listOf(
    RatingData(5, numOfRating5),
    RatingData(4, numOfRating4),
    RatingData(3, numOfRating3),
    RatingData(2, numOfRating2),
    RatingData(1, numOfRating1)
  )
}

/**
 * Design-time preview of the rating header with a default breakdown.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun RatingScalePreview() {
  // A count of 2 shows the plural "2 reviews" next to an average of 4.5.
  RatingScale(4.5f, 2, ShopRatingBreakdown())
}

/**
 *
 * Review filter
 * */
@Composable
fun ReviewFilter(
  modifier: Modifier = Modifier,
  state: LazyListState = rememberLazyListState(),
  i18n: IShopReviewFilterI18n,
  chipsColors: (@Composable (ChipsState) -> ChipsColors)? = null,
  filterOptions: List<ShopReviewFilterGroup>,
  tag: ReviewFilterTag? = ReviewFilterTag.ALL,
  onTagSelected: (ReviewFilterTag) -> Unit = {},
) {
  // The selection is remembered per tag, so a new tag from the caller moves the check mark.
  val selectedTag = remember(tag) { mutableStateOf(tag) }
  
  // Each chip is one lazy item. The caller can pass its own state to watch scrolling, as
  // ShopAllReviewsScreen does for the scroll prompt.
  LazyRow(
    modifier = modifier.fillMaxWidth(),
    state = state,
    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp)
  ) {
    // Keys come from each option's filterType, so every option in filterOptions must have a
    // distinct filterType. Lazy lists reject duplicate keys.
    itemsIndexed(items = filterOptions, key = { _, filter -> filter.option.filterType }) { _, filterGroup ->
      val isSelected = filterGroup.option == selectedTag.value
      // Only Active and Default are produced here. Disable is never used by this row.
      val chipState = if (isSelected) ChipsState.Active else ChipsState.Default

      // If the caller supplies chipsColors it wins; otherwise getChipsColors is used with its
      // default isDefault of false, giving the light background.
      Chips.Tab.Filter(
        // Only ALL and WITH_MEDIA show a count (see IShopReviewFilterI18n); the sort tags show a
        // bare label.
        text = i18n.getFilterOptionTitle(filterGroup.option, filterGroup.count),
        leftIcon = ImageData.ImgRes(R.drawable.ee_navigation_checkmark, R.drawable.ee_navigation_checkmark),
        selected = isSelected,
        colors = { chipsColors?.let { colors -> colors(it) } ?: getChipsColors(it) },
        onSelectedChange = {},
        onClick = {
          if (isSelected) return@Filter
          onTagSelected(filterGroup.option)
        }
      )
    }
  }
}

/**
 * Design-time preview of the filter row with all five tags and no counts.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun ReviewFilterPreview() {
  // No tag is passed, so the default ALL chip starts selected.
  ReviewFilter(
    modifier = Modifier.background(cColor().tngdBackgroundLight),
    i18n = ShopReviewFilterI18nPreview(),
    filterOptions = listOf(
      ShopReviewFilterGroup(ReviewFilterTag.ALL),
      ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA),
      ShopReviewFilterGroup(ReviewFilterTag.LATEST),
      ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING),
      ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING),
    )
  )
}

/**
 *
 * Shop all reviews screen
 * */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun ShopAllReviewScreenPreview() {
  // The fake data source supplies the review cards shown in the preview.
  val fakeItems = FakeNearMeReviewRemoteDataSource().items
  // Counts fake reviews that have media. That count feeds both the with-media total and the
  // WITH_MEDIA chip.
  val staticsCount =
    fakeItems.filter { it.hasMediaContent() }.size
  // With ratingScale Pair(100, 4.5f), the header shows "4.5" and "100 reviews", and each bar is
  // that breakdown count divided by 100.
  ShopAllReviewsScreen(
    reviewI18n = ReviewI18nPreview(),
    filterI18n = ShopReviewFilterI18nPreview(),
    sendEvent = {},
    imageLoader = ImageLoader(LocalContext.current),
    reviewState = ShopProfileReviewState(
      brandId = "111",
      shopProfileReview = ShopProfileReview(
        totalAvailableReview = 1,
        totalWithMediaReviews = staticsCount,
        merchantId = "merchantId",
        outletId = "outletId",
        reviewFilters = listOf(
          ShopReviewFilterGroup(ReviewFilterTag.ALL,
            fakeItems.size),
          ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA, staticsCount),
          ShopReviewFilterGroup(ReviewFilterTag.LATEST),
          ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING),
          ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING),
        ),
      ),
      paginationState = PaginationState.Idle,
      reviewItems = FakeNearMeReviewRemoteDataSource().items,
      reviewFilterOptions = listOf(
        ShopReviewFilterGroup(ReviewFilterTag.ALL),
        ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA),
        ShopReviewFilterGroup(ReviewFilterTag.LATEST),
        ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING),
        ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING),
      ),
      sanitizedReviewFilterOptions = listOf(
        ShopReviewFilterGroup(ReviewFilterTag.ALL),
        ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA),
        ShopReviewFilterGroup(ReviewFilterTag.LATEST),
      ),
    ),
    destination = ReviewDetailPageState(
      isShopReview = true,
    ),
    ratingScale = Pair(100, 4.5f),
    selectedFilter = ReviewFilterTag.ALL,
    controller = rememberNavController(),
    ratingBreakdown = ShopRatingBreakdown(10, 15, 5, 10, 60),
    postDateUtil = PostDateUtil(PostDateI18nPreview()),
    isFirstLoad = false,
  )
}

/**
 * Shop all reviews screen
 * @param reviewI18n Internationalization strings
 * @param filterI18n Filter internationalization strings
 * @param sendEvent Event handler for user interactions
 * @param imageLoader Image loader instance
 * @param reviewState Current state of the reviews
 * @param destination Current page destination
 * @param ratingScale Pair containing review count and average rating
 * @param selectedFilter Currently selected filter tag
 * @param controller Navigation controller
 * @param ratingBreakdown Breakdown of ratings by star count
 * @param postDateUtil Utility for formatting post dates
 * @param isFirstLoad Flag indicating if this is the first load of data
 */
@Composable
fun ShopAllReviewsScreen(
  reviewI18n: IReviewI18n,
  filterI18n: IShopReviewFilterI18n,
  sendEvent: (UiEvent) -> Unit,
  imageLoader: ImageLoader,
  reviewState: ShopProfileReviewState,
  destination: ReviewDetailPageState,
  ratingScale: Pair<Int, Float>,
  selectedFilter: ReviewFilterTag,
  controller: NavController? = rememberNavController(),
  ratingBreakdown: ShopRatingBreakdown,
  postDateUtil: PostDateUtil,
  isFirstLoad: Boolean,
) {

  // Scroll state of the review column. Filter changes reset it to the top.
  val listState = rememberLazyListState()
  // Scroll state of the chip row, observed to decide when the scroll prompt can go away.
  val filterRowState: LazyListState = rememberLazyListState()
  // Scope for the suspend scrollToItem call made from the chip click callback.
  val scope = rememberCoroutineScope()
  // reviewItems is remembered without a key, so later reviewState values from the caller do not
  // replace it. The rating scale is keyed on ratingScale, so the header RatingScale follows it.
  val ratingScaleState = remember(ratingScale) { mutableStateOf(ratingScale) }
  // Overwritten on every itemContent pass with the list the paging column hands in.
  var reviewItems by remember { mutableStateOf(reviewState.reviewItems) }
  // True only while the filter chip row, not the review list, is being scrolled.
  var isScrolling by remember { mutableStateOf(false) }
  // Height of the filter row in pixels
  val headerHeight = remember { mutableStateOf(0) }
  // Used to turn the filter row height measured in pixels into dp for the prompt. For example, 120
  // px at density 3 becomes 40 dp.
  val density = LocalDensity.current

  // Keyed on filterRowState, which is remembered, so the collector starts once and lives as long
  // as the screen does.
  LaunchedEffect(filterRowState) {
    // snapshotFlow emits only when isScrollInProgress changes. collectLatest keeps the local
    // isScrolling flag in step with each start and stop of a drag.
    snapshotFlow { filterRowState.isScrollInProgress }
      .collectLatest { scrolling ->
        isScrolling = scrolling
      }
  }

  // Runs once on first composition. It asks for the first page of reviews, then asks whether the
  // scroll prompt should be shown.
  LaunchedEffect(Unit) {
    sendEvent(ShopProfileReviewEvent.InitAllReviews)
    sendEvent(ShopProfileReviewEvent.GetIsShowScrollPrompt)
  }

  // Runs once and, after the delay, checks isScrolling only at that moment. A drag that started
  // earlier is already handled by the effect below.
  LaunchedEffect(Unit) {
    // If not scrolled within 8 seconds, mark as shown
    delay(8000)
    // Skipped while a drag is in progress, because the isScrolling effect sends the same event in
    // that case.
    if (!isScrolling) {
      // Sends a request to stop showing the prompt. Whether it actually hides depends on
      // reviewState.isShowScrollPrompt coming back.
      sendEvent(ShopProfileReviewEvent.SaveIsShowScrollPrompt(false))
    }
  }

  // Restarts on every change of isScrolling but acts only when a drag starts. Several drags send
  // the event several times.
  LaunchedEffect(isScrolling) {
    // If user starts dragging (interacting), mark scroll prompt as shown immediately
    if (isScrolling) {
      // Same event as the timed path, so either one ends the prompt.
      sendEvent(ShopProfileReviewEvent.SaveIsShowScrollPrompt(false))
    }
  }

  // System back uses the same close path as the top bar's back button, but it skips the
  // BrandProfileTracker call.
  BackHandler {
    // selectedFilter decides in closePage whether the previous page must refresh its reviews.
    closePage(sendEvent, controller, selectedFilter)
  }

  // Main content
  Scaffold(
    modifier = Modifier.fillMaxSize(),
    topBar = {
      TopNaviBar(
        title = reviewI18n.shopsPageTitle,
        onBackClick = {
          BrandProfileTracker.onAllReviewClickBack()
          closePage(sendEvent, controller, selectedFilter)
        },
        backgroundColor = cColor().tngdBackgroundDefault,
        titleColor = cColor().tngdTextStrong,
        {}
      )
    },
    contentWindowInsets = WindowInsets(0, 0, 0, 0)
  ) { paddingValues ->
    Box(
      modifier = Modifier
          .fillMaxSize()
          .padding(paddingValues),
      contentAlignment = Alignment.TopStart
    ) {
      // Items, paging state and brand come from reviewState on each recomposition. Paging and
      // refresh callbacks are sent back through sendEvent as ShopProfileReviewEvent values.
      CRefreshLayout.Vertical.LightRefreshLazyColumn(
        modifier = Modifier.fillMaxSize(),
        config = generatePagingConfig(),
        state = listState,
        items = reviewState.reviewItems,
        pagingActionEvent = initPagingLazyColumnEventAction(ratingScale, ratingBreakdown, reviewState.brandId, sendEvent),
        paginationState = reviewState.paginationState,
        type = PagingListType.LazyColumnType(
          contentPadding = PaddingValues(0.dp),
          verticalArrangement = Arrangement.spacedBy(0.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ),

        itemContent = { items ->
          reviewItems = items

          // Header - Rating Scale
          item {
            // Reads ratingScaleState, which is re-created whenever ratingScale changes, so the
            // header always shows the latest count and average.
            RatingScale(
              rating = ratingScaleState.value.second,
              reviewCount = ratingScaleState.value.first,
              ratingBreakdown = ratingBreakdown
            )
          }

          stickyHeader {
            // With no filter groups the sticky header is empty, so neither the chips nor the
            // scroll prompt appear.
            if (reviewState.shopProfileReview.reviewFilters.isNotEmpty()) {
              // Stacks the chip row and the prompt, so the prompt can overlay the right end of the
              // chips.
              Box(
                modifier = Modifier
                  .background(Color.White)
                  .padding(bottom = 16.dp)
                  .fillMaxWidth()
              ) {
                // Putting the filter inside a sticky header keeps the chips pinned at the top
                // while reviews scroll under them.
                ReviewFilter(
                  modifier = Modifier
                    .background(cColor().tngdBackgroundDefault)
                    .onGloballyPositioned { coordinates ->
                      headerHeight.value = coordinates.size.height
                    },
                  state = filterRowState,
                  i18n = filterI18n,
                  chipsColors = { chipState -> getChipsColors(chipState, true) },
                  filterOptions = reviewState.shopProfileReview.reviewFilters,
                  tag = selectedFilter,
                  onTagSelected = { filterOption ->
                    if (filterOption != selectedFilter) {
                      // scrollToItem is a suspend function, so it needs the coroutine. The list is
                      // moved to item 0, the rating header, before UpdateFilter is sent.
                      scope.launch {
                        // Starting from the top keeps the reader from landing midway through a
                        // list that is about to be replaced by the new filter's results.
                        listState.scrollToItem(0)
                        // The new tag reaches this screen again as selectedFilter, which re-keys
                        // the selection inside ReviewFilter.
                        sendEvent(ShopProfileReviewEvent.UpdateFilter(filterOption))
                      }
                    }
                  }
                )

                // All three must hold: no drag in progress, the state allows the prompt, and the
                // chip row has been measured. The last check stops a zero-height prompt from
                // showing before layout.
                AnimatedVisibility(
                  visible = !isScrolling && reviewState.isShowScrollPrompt && headerHeight.value > 0,
                  modifier = Modifier.align(Alignment.CenterEnd),
                  enter = EnterTransition.None,
                  exit = fadeOut(),
                ) {
                  // Sized to the measured chip row height so the gradient covers the chips
                  // exactly.
                  PromptToScrollAnimation(
                    modifier = Modifier
                      .height(with(density) { headerHeight.value.toDp() })
                      .align(Alignment.CenterEnd)
                  )
                }
              }
            }
          }

          // Loaded review items
          val itemSpacing = 0.dp
          itemsIndexed(
            items = items,
            key = { index, item -> "${item.reviewerId}#$index" }
          ) { _, review ->
            Column(
              modifier = Modifier
                .padding(top = itemSpacing)
                .fillMaxWidth(),
            ) {
              // Each card gets the same ReviewPage, worked out from destination through
              // getPageDestination on every item.
              ReviewItemCard(
                item = review,
                i18n = reviewI18n,
                sendEvent = sendEvent,
                imageLoader = imageLoader,
                destination = getPageDestination(destination),
                postDateUtil = postDateUtil,
              )
            }
          }
        }
      )
    }
  }
}

/**
 * Generate paging lazy column event
 * @param ratingScale Pair containing review count and average rating
 * @param ratingBreakdown Breakdown of ratings by star count
 * @param brandId ID of the brand
 * @param send Internal event handler for ShopProfileReviewEvent
 * @return Configured paging event for the lazy column
 */
@Composable
private fun initPagingLazyColumnEventAction(
  ratingScale: Pair<Int, Float>,
  ratingBreakdown: ShopRatingBreakdown,
  brandId: String,
  send: (ShopProfileReviewEvent) -> Unit,
): PagingActionEvent {
  // Bundles what the refresh layout needs: the placeholder to show while refreshing, the load-more
  // callback and the refresh callback.
  return PagingActionEvent (
    refreshPlaceholderContent = {
      Column(
        modifier = Modifier
          .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // The placeholder shows the real rating header from ratingScale above the skeleton, so the
        // summary stays visible during a full refresh.
        RatingScale(
          rating = ratingScale.second,
          reviewCount = ratingScale.first,
          ratingBreakdown = ratingBreakdown
        )

        // Skeleton rows fill the space below the header until reviews arrive.
        ShopAllReviewsSkeleton()
      }
    },

    onLoadingMoreBlock = { send(ShopProfileReviewEvent.OnLoadMore) },

    onRefreshBlock = {
      when (it) {
        // Both refresh kinds reload the same brandId. Pull-down and programmatic refresh behave
        // the same here.
        RefreshActionType.REFRESH -> send(ShopProfileReviewEvent.OnRefresh(brandId))
        // Same event as REFRESH, so the reload path does not depend on how the refresh was
        // started.
        RefreshActionType.PULL_DOWN_REFRESH -> send(ShopProfileReviewEvent.OnRefresh(brandId))
      }
    },
  )
}

/** Close page, return to previous page */
private fun closePage(
  sendEvent: (UiEvent) -> Unit,
  controller: NavController?,
  selectedFilter: ReviewFilterTag,
) {
  // The one-time close event is sent before the refresh flag and before the back stack is popped.
  sendEvent(ShopProfileReviewOneTimeEvent.ClosePage)

  // Only the two rating-sorted filters ask the previous page to refresh. Every other tag sends
  // false.
  if (isNeedRefreshProfileReview(selectedFilter)) {
    // true is sent when the last filter was HIGHEST_RATING or LOWEST_RATING.
    sendEvent(ShopProfileReviewEvent.RefreshProfileReview(true))
  } else {
    // Every other tag, including ALL, WITH_MEDIA and LATEST, sends false.
    sendEvent(ShopProfileReviewEvent.RefreshProfileReview(false))
  }
  // With a null controller no navigation happens. Only the events above are sent.
  controller?.popBackStack()
}

/**
 * Returns true only for HIGHEST_RATING and LOWEST_RATING.
 */
private fun isNeedRefreshProfileReview(selectedFilter: ReviewFilterTag) =
  listOf(ReviewFilterTag.HIGHEST_RATING, ReviewFilterTag.LOWEST_RATING).contains(selectedFilter)

/** Get chips colors */
@Composable
fun getChipsColors(
  state: ChipsState,
  isDefault: Boolean = false
): ChipsColors = when (state) {
  // In every state, isDefault picks only the background: the default surface when true, the light
  // surface when false. Stroke and text colours depend only on the chip state.
  ChipsState.Active -> ChipsColors(
    backgroundColor = if (isDefault) cColor().tngdBackgroundDefault else cColor().tngdBackgroundLight,
    strokeColor = cColor().tngdBorderActive,
    textColor = cColor().tngdTextActive,
  )
  // The unselected chip uses a strong border and medium text.
  ChipsState.Default -> ChipsColors(
    backgroundColor = if (isDefault) cColor().tngdBackgroundDefault else cColor().tngdBackgroundLight,
    strokeColor = cColor().tngdBorderStrong,
    textColor = cColor().tngdTextMedium,
  )
  // The disabled look uses a medium border and light disabled text.
  ChipsState.Disable -> ChipsColors(
    backgroundColor = if (isDefault) cColor().tngdBackgroundDefault else cColor().tngdBackgroundLight,
    strokeColor = cColor().tngdBorderMedium,
    textColor = cColor().tngdTextDisabledLight,
  )
}

/** Get page destination */
fun getPageDestination(entry: ReviewDetailPageState): ReviewPage {
  // The flags are checked in order, so explore wins over shop, and shop wins over profile, when
  // more than one is set.
  return when {
    // If isExploreReview is set, the result is EXPLORE_REVIEW whatever the other flags say.
    entry.isExploreReview -> ReviewPage.EXPLORE_REVIEW
    // The preview sets only isShopReview, so it resolves to SHOP_REVIEW here.
    entry.isShopReview -> ReviewPage.SHOP_REVIEW
    // The profile page is reached only when neither explore nor shop is set. With no flag set, the
    // else branch returns EXPLORE_REVIEW.
    entry.isProfileReview -> ReviewPage.PROFILE_REVIEW
    else -> ReviewPage.EXPLORE_REVIEW
  }
}
