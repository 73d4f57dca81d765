/*
 * Three policy constants; the trailing semicolon closes an empty enum body.
 */
package app.cache.policy

enum class ResourcePolicy {

    IGNORE,

    RESPECT_PERFORMANCE,

    RESPECT_ALL,
    ;
}
