/*
 * Response envelope of code, data, msg and time; BaseRepository treats code 1 as success.
 */
package com.taltedex.baselib.network.model

data class BaseResultBean<out T>(val code: Int, val data: T, val msg: String?, val time: String?)
