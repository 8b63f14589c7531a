package my.com.dorrevia.common.internal.opmpaasexpress.processor
