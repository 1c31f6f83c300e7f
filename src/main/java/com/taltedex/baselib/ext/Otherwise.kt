/*
 * A single shared BooleanExt value typed with Nothing, so it holds no value.
 */
package com.taltedex.baselib.ext

object Otherwise : BooleanExt<Nothing>()
