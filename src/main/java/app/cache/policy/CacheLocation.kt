/*
 * Declares four constants whose ordinals follow declaration order, MEMORY_CACHE first.
 */
package app.cache.policy

enum class CacheLocation {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK,
}
