package my.com.dorrevia.near_me.ui.screen_search.ui.suggested
