/*
 * Builds the reviews screen as a full-size ConstraintLayout with three parts stacked top to
 * bottom: a top bar, a white card of orders still to be reviewed, and a pull-to-refresh area for
 * paged paid orders. Paid orders come from events.pager, collected as lazy paging items. The
 * snapshot of items loaded so far feeds both the list and the click events it sends. The other
 * state is read from states: refreshing, ordersData, valleRiaList, ordersLoading and pagingData.
 * User actions go back through events.sendUiEvents, and pull-to-refresh and both retry actions
 * send MyReviewsEvent.OnRefresh.
 */
package my.com.dorrevia.merchant.near_me.myreviews.ui

// The second MyReviewsPage of the merged pieces: written against a paged list of paid orders
// (IMyReviewsLang, PullRefresh, PaidReviewItemComponent, PartialState, PagingProps, EmptyState) that no
// file holds and nothing calls; it stays in its piece, out of the build.

@Composable
fun MyReviewsPage(
    i18n: IMyReviewsLang,
    events: MyReviewsEvents,
    states: MyReviewsState,
    loader: ImageLoader,
    navigator: IMerchantNavigator
) {
    // Collecting the pager here makes this composable recompose as pages load, so every value
    // below that reads lazyPagingItems tracks the pages loaded so far.
    val lazyPagingItems = events.pager.collectAsLazyPagingItems()

    // Keyed on the snapshot's items, so the remembered value is replaced whenever the loaded items
    // change; the same list is later passed as orderList with each click.
    val allPaidList = remember(lazyPagingItems.itemSnapshotList.items) {
        lazyPagingItems.itemSnapshotList.items
    }
    // derivedStateOf re-reads the snapshot but only notifies readers when the result flips between
    // empty and non-empty.
    val showScroll by remember {
        derivedStateOf {
            lazyPagingItems.itemSnapshotList.items.isNotEmpty()
        }
    }
    // Handler built from events and handed only to the first PullRefresh below.
    val pagingActionEvent = pagingActionEvent(events)
    // Falls back to false when ordersData, its rule, or allowEdit is null; the value is passed on
    // to ValleRiaList.
    val allowEdit = states.ordersData?.rule?.allowEdit ?: false
    // The refresh callback sends the same refresh event as the retry actions.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = states.refreshing,
        onRefresh = { events.sendUiEvents(MyReviewsEvent.OnRefresh) }
    )

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = my.com.dorrevia.common.R.color.tngd_F7F7F7))
    ) {
        // The refs chain vertically: topBar is pinned to the parent top, toBeReviewed sits under
        // it, and content stretches from toBeReviewed to the parent bottom.
        val (topBar, toBeReviewed, content) = createRefs()

        CustomTopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }, i18n, events, states
        )

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .constrainAs(toBeReviewed) {
                    top.linkTo(topBar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 12.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickableWithoutRipple()
                .background(
                    colorResource(id = my.com.dorrevia.common.R.color.tngd_white),
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            // Remembered for this Column's composition and starting false; it feeds the first flag
            // of the loading props further down.
            val showLoader = remember {
                mutableStateOf(false)
            }
            // orderType holds comma-separated tokens, and an order is kept only when one token
            // equals exactly REGULAR_ALL. For example, "PROMO,REGULAR_ALL" is kept, "REGULAR" is
            // dropped, and a null orderType is dropped through the false fallback.
            val regularValleRiaList = states.valleRiaList?.orders?.filter {
                it.orderType?.split(",")?.contains("REGULAR_ALL") ?: false
            }
            // When the filtered list is null or empty, the heading and list are skipped, but the
            // outer card Column is still laid out with its padding.
            if (!regularValleRiaList.isNullOrEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp)
                ) {
                    Text(
                        text = i18n.toBeReviewed,
                        style = TextStyle(
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.W500,
                            fontSize = TngDensityUtil.getDpValueOfSp(14f),
                            color = colorResource(
                                id = my.com.dorrevia.common.R.color.tngd_000000
                            )
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    ValleRiaList(
                        i18n,
                        regularValleRiaList,
                        events,
                        loader,
                        navigator,
                        allowEdit
                    )
                }
            }
        }

        PullRefresh(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(toBeReviewed.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                // fillToConstraints lets the height be set by the top and bottom links rather than
                // by the content.
                height = Dimension.fillToConstraints
            },
            items =  allPaidList.toList(),
            pagingActionEvent = pagingActionEvent
        ) {
            // Each item's rating callback sends ClickItem with that item, the chosen rating and
            // the whole loaded snapshot.
            PaidReviewItemComponent(
                i18n = i18n,
                myReview = it,
                loader = loader,
                countryCode = "",
                type = PAID,
                rating = { rating ->
                    events.sendUiEvents(
                        PaidReviewOneTimeEvent.ClickItem(
                            item = it,
                            rating = rating,
                            orderList = allPaidList
                        )
                    )
                }
            )
        }

        // refreshing follows ordersLoading, while the attached pullRefreshState was created from
        // states.refreshing.
        PullRefresh(
            refreshing = states.ordersLoading,
            state = pullRefreshState,
            modifier = Modifier.constrainAs(content) {
                top.linkTo(toBeReviewed.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
        ) {
            // PartialState receives one props set per outcome, and pagingDataState selects among
            // them. The errorState props set first only when no items are loaded. The
            // noResultsState props set first only when the paging items are empty and itemCount is
            // zero.
            PartialState(
                success = LoadingState(
                    pagingProps = PagingProps(
                        loaderTopic = i18n.loaderTopic,
                        loaderWords = i18n.loaderWords,
                        loaderSuffix = i18n.loaderSuffix,
                        first = showLoader.value
                    )
                ),
                failure = ErrorState(
                    pagingProps = PagingProps(
                        imgRes = my.com.dorrevia.merchant.near_me.R.drawable.near_me_network_error,
                        title = i18n.errorTitle,
                        description = i18n.errorDesc,
                        first = false,
                        retryFun = {
                            events.sendUiEvents(MyReviewsEvent.OnRefresh)
                        }
                    )
                ),
                errorState = ErrorState(
                    pagingProps = PagingProps(
                        imgRes = my.com.dorrevia.merchant.near_me.R.drawable.near_me_network_error,
                        title = i18n.errorTitle,
                        description = i18n.errorDesc,
                        first = lazyPagingItems.itemCount == 0,
                        retryFun = {
                            allPaidList.toList().forEach {
                                // Before sending OnRefresh, the retry re-enqueues the image of
                                // each loaded item, with the image URL requested at 600 by 600.
                                loader.enqueue(
                                    my.com.dorrevia.ewallet.basetools.imageloader.ImageLoader.loadImageAsCompose(
                                        ClientHelper.client.context, it.getImageUrl()?.getImageUrl(
                                            600, 600
                                        )
                                    )
                                )
                            }
                            events.sendUiEvents(MyReviewsEvent.OnRefresh)
                        }
                    )
                ),
                noResultsState = ErrorState(
                    pagingProps = PagingProps(
                        context = LocalContext.current,
                        imgRes = my.com.dorrevia.merchant.near_me.R.drawable.no_data_found,
                        title = i18n.emptyText,
                        description = i18n.emptyDesc,
                        first = lazyPagingItems.isEmpty() && lazyPagingItems.itemCount == 0,
                    )
                ),
                footerState = EmptyState,
                pagingDataState = states.pagingData
            ) {
                // The content slot shows PageLoadingState driven by the same pullRefreshState.
                PageLoadingState(pullRefreshState)
            }
        }
    }
}
