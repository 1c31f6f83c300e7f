package com.taltedex.baselib.ext

/**
 * 针对[Boolean]状态的拓展
 *
 * @see ConditionalResult
 */
sealed class BooleanExt<out T>
