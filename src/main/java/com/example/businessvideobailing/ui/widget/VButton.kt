/*
 * A send-code button with a 60-second countdown. isSelected acts as the ready flag. A click while
 * ready calls block with the phone field's text, disables the button and schedules a one-second
 * TimerTask that updates the label on the UI thread. Detaching cancels the timer, and reattaching
 * mid-countdown resumes it. The context must be an Activity, because it is cast to one to reach
 * the UI thread.
 */
package com.example.businessvideobailing.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.example.businessvideobailing.R
import java.util.Timer
import java.util.TimerTask

class VButton : AppCompatButton {

    /**
     * Seconds left, reset to 60 on each accepted click.
     */
    private var countdown = 60

    constructor(context: Context) : this(context, null, 0)

    fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        isSelected = true
        gravity = Gravity.CENTER
        text = "获取短信验证码"
        setTextColor(resources.getColor(R.color.black))
        textSize = 12f
    }

    /**
     * Made on first use after each detach, because a cancelled Timer takes no more tasks.
     */
    private var timer: Timer? = null
    private val mTimer: Timer
        get() = timer ?: Timer().also { timer = it }
    private var timerTask: TimerTask? = null
    /**
     * A new TimerTask on each read, because one TimerTask instance can be scheduled only once.
     */
    private val task
        get() = object : TimerTask() {
            override fun run() {
                countdown--
                (context as Activity).runOnUiThread {
                    text = "$countdown 秒后重试"
                }

                // Starting from 60, the first run shows 59 and the sixtieth reaches 0, then the
                // task cancels itself and restores the ready state.
                if (countdown <= 0) {
                    cancel()
                    (context as Activity).runOnUiThread {
                        text = "获取验证码"
                        isSelected = true
                        isClickable = true
                    }
                }
            }
        }

    fun bindSendCodeClick(phoneEt: EditText, block: (String) -> Unit) {
        setOnClickListener {
            // Clicks during a countdown are ignored because isSelected is false until it ends.
            if (this.isSelected) {
                isClickable = false
                isSelected = false
                block(phoneEt.text.toString())

                countdown = 60
                timerTask = task
                // A zero delay updates the label at once, whereas the resume in onAttachedToWindow
                // waits one second.
                mTimer.schedule(timerTask, 0, 1000)
            }
        }

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(
        context, attrs, defStyleAttr
    ) {
        initView(context, attrs, defStyleAttr)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A countdown stopped by a detach goes on from the seconds left.
        if (!isSelected) {
            timerTask = task
            mTimer.schedule(timerTask, 1000, 1000)
        }
    }

    override fun onDetachedFromWindow() {
        timerTask?.cancel()
        // Cancelling stops the timer thread, and clearing the field lets mTimer create a fresh
        // Timer.
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
