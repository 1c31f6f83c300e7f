package app.ext

import com.blankj.utilcode.util.ToastUtils

/**
 * Toast 数据 String.
 *
 * @receiver the [String] message.
 * @param duration 时长，默认 0
 */
fun String.showToast(duration: Int = 0) {
    // Only 0 takes the first branch; every other value, negative included, takes the second.
    when (duration) {
        0 -> ToastUtils.showShort(this)
        else -> ToastUtils.showLong(this)
    }
}
