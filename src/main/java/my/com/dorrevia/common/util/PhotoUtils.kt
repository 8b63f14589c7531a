package my.com.dorrevia.common.util
