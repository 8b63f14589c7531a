/*
 * Empty common supertype that coach-mark container interfaces extend.
 */
package my.com.dorrevia.common.coachmark

interface ICoachMarkContainer {
}
