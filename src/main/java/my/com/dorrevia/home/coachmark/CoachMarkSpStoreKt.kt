package my.com.dorrevia.home.coachmark
