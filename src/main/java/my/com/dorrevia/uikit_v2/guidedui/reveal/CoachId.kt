package my.com.dorrevia.uikit_v2.guidedui.reveal
