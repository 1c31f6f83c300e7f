package com.taltedex.baselib.ext

/**
 * 针对[Boolean]状态的拓展
 *
 * @see ConditionalResult
 */
sealed class BooleanExt<out T>

/**
 * The branch was taken; carries the value its block produced
 */
class ConditionalResult<out T>(val data: T) : BooleanExt<T>()

/**
 * Runs [block] when true; the result is read back through [otherwise]
 */
inline fun <T> Boolean.yes(block: () -> T): BooleanExt<T> = if (this) ConditionalResult(block()) else Otherwise

/**
 * Runs [block] only when the yes branch was not taken
 */
inline fun <T> BooleanExt<T>.otherwise(block: () -> T): T = when (this) {
    is Otherwise -> block()
    is ConditionalResult -> data
}
