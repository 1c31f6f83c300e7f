/*
 * Makes part of a TextView's text clickable, with a chosen color and optional underline.
 * applyClickableText takes the span range from the caller or finds it with indexRangeOf.
 * buildClickableText then wraps the text in a SpannableString with one ClickableSpan over that
 * range.
 */
package app.ext

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * 文案中的链接可点击
 * @param logic 可点击的内容
 * @param range 可点击的内容的位置
 */
fun TextView?.applyClickableText(
    text: CharSequence? = this?.text,
    logic: CharSequence? = this?.text,
    range: IntRange? = null,
    @ColorRes colorRes: Int,
    underLine: Boolean = false,
    clickAction: () -> Unit
) = this?.apply {
    // Returns without calling setText, so the view keeps its old text. With both defaults, logic
    // equals text, so the whole text becomes clickable.
    if (!text.hasText() || (!logic.hasText() && range == null)) return@apply

    when {
        range != null -> {
            //范围已知走此路线
            movementMethod = LinkMovementMethod.getInstance()
            // LinkMovementMethod routes taps to the ClickableSpan, and the transparent highlight
            // hides the tap background.
            highlightColor = Color.TRANSPARENT
            setText(text!!.buildClickableText(range = range, color = resources.getColor(colorRes), underLine = underLine, clickAction))
        }
        logic.hasText() && text!!.contains(logic!!) -> {
            //范围未知，通过查找子串获取范围
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            // For text "Read terms" and logic "terms", indexOf gives 5 and the range is 5..10.
            // setSpan treats range.last as an exclusive end, so chars 5–9 are spanned, and a range
            // the caller passes follows the same rule. Only the first occurrence is linked.
            setText(text.buildClickableText(text.indexRangeOf(logic), color = resources.getColor(colorRes), underLine = underLine, clickAction))
        }
        // logic does not occur in text: the text is shown plain.
        else -> setText(text)
    }
}

/**
 * 获取可点击的spannableText
 * @param range 可点击的内容的位置
 * @param color 可点击的内容的颜色
 * @param underLine 是否需要下划线
 * @param clickAction 点击行为
 */
fun CharSequence.buildClickableText(range: IntRange, @ColorInt color: Int, underLine: Boolean, clickAction: () -> Unit): CharSequence =
    SpannableString(this).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = clickAction()
            // Replaces the default link styling, so color and underline come only from the
            // arguments.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underLine
            }
        }, range.first, range.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

/**
 * 判断非空
 */
fun CharSequence?.hasText() = !this.isNullOrEmpty()

/**
 * 寻找子串的范围
 */
fun CharSequence.indexRangeOf(logic: CharSequence) =
    (this.indexOf(logic.toString()).let { it..it + logic.length })
