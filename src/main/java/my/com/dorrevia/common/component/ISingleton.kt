/*
 * Marks components registered with Hummingbird as one shared instance.
 */
package my.com.dorrevia.common.component

interface ISingleton : IComponent
