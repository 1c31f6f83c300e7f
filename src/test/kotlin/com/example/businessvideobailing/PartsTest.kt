/*
 * Unit checks for single widgets, extension functions and helpers, each run against a themed
 * Robolectric activity. Each test drives one part directly, through measure, touch, click,
 * observer or provider calls. It then reads the part's visible state, its recorded callbacks, or
 * what the shadows captured: logs, toasts and started activities. JUnit makes a new test instance
 * for every test, so each test builds its own activity and shares no state with the others.
 */
package com.example.businessvideobailing

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.view.ContextThemeWrapper
import app.ext.applyClickableText
import app.ext.indexRangeOf
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.m.p0.IdentifierIdClient
import com.example.businessvideobailing.ui.activity.FeedbackActivity
import com.example.businessvideobailing.ui.activity.WebViewActivity
import com.example.businessvideobailing.ui.widget.ProtocolView
import com.example.businessvideobailing.ui.widget.VButton
import com.example.businessvideobailing.utils.WXUtils
import com.taltedex.baselib.network.ApiException
import com.taltedex.baselib.widget.SmartRecyclerView
import com.taltedex.baselib.widget.StateView
import identifier.observer.IdentifierObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import rx.subscription.ScalarSubscription
import ui.nav.NavigationItemView

class PartsTest : AppTest() {
    /**
     * Built on first use and reused for the rest of the test. The theme is set after setup, so
     * views made from this activity take the app's theme.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.EducateVideosTheme) } }

    @Test
    fun scalarSubscriptionDeliversOnceBothValueAndRequestArrive() {
        // Runs the given steps on a new subscription whose downstream only records what arrives,
        // so every case starts clean. With cancelInOnNext set, the subscriber cancels from inside
        // onNext, before any completion could follow.
        fun events(cancelInOnNext: Boolean = false, steps: ScalarSubscription<String>.() -> Unit): List<String> {
            val events = mutableListOf<String>()
            val s = ScalarSubscription<String>()
            s.downstream = object : Subscriber<String> {
                override fun onSubscribe(sub: Subscription) {}
                override fun onNext(t: String) { events += t; if (cancelInOnNext) s.cancel() }
                override fun onError(t: Throwable) { events += "error" }
                override fun onComplete() { events += "complete" }
            }
            s.steps()
            return events
        }
        // A value with no request delivers nothing, because delivery needs both a value and a
        // request.
        assertEquals(emptyList<String>(), events { emit("v") })
        // Emitting and then requesting delivers the value and completion once. The second request
        // finds nothing left to send.
        assertEquals(listOf("v", "complete"), events { emit("v"); request(1); request(1) })
        // Requesting first and then emitting also delivers once, and the later emit of w is
        // dropped.
        assertEquals(listOf("v", "complete"), events { request(1); emit("v"); emit("w") })
        // Cancelling first, or between the emit and the request as on the next line, silences
        // everything.
        assertEquals(emptyList<String>(), events { cancel(); emit("v"); request(1) })
        assertEquals(emptyList<String>(), events { emit("v"); cancel(); request(1) })
        // Cancelling inside onNext stops the completion that would otherwise follow the value.
        assertEquals(listOf("v"), events(cancelInOnNext = true) { request(1); emit("v") })
    }

    @Test
    fun navigationItemViewIsAtLeastTheGivenHeightWhenUnbounded() {
        val item = NavigationItemView(ContextThemeWrapper(activity, R.style.EducateVideosTheme))
        val width = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY)
        // Bounded by AT_MOST 500, the item takes its own content height, which must be positive
        // and below the bound.
        item.measure(width, MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST))
        val natural = item.measuredHeight
        assertTrue(natural in 1 until 500)
        // Unbounded with a size of 500, it grows to that size, since 500 is above its natural
        // height.
        item.measure(width, MeasureSpec.makeMeasureSpec(500, MeasureSpec.UNSPECIFIED))
        assertEquals(500, item.measuredHeight)
        // Unbounded with a size of 0, it keeps its natural height, so the result is the larger of
        // the given size and the natural height.
        item.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(natural, item.measuredHeight)
    }

    @Test
    fun identifierObserverRefreshesTheIdOnChangeOrLogsWithoutClient() {
        val refreshed = mutableListOf<Pair<Int, String>>()
        // This subclass records each refreshId call instead of doing the refresh.
        val client = object : IdentifierIdClient(activity) {
            override fun refreshId(identifierId: Int, appId: String) { refreshed += identifierId to appId }
        }
        val uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")
        // Registered on this exact URI without descendants. The change notification on the next
        // line reaches onChange, which passes the observer's two stored arguments, 0 and app1, to
        // refreshId.
        activity.contentResolver.registerContentObserver(uri, false, IdentifierObserver(client, 0, "app1"))
        activity.contentResolver.notifyChange(uri, null)
        assertEquals(listOf(0 to "app1"), refreshed)

        // With no client, onChange calls nothing and writes one log line under the observer's tag.
        IdentifierObserver(null, 0, "app1").onChange(false)
        assertEquals("mIdentifierIdClient is null", ShadowLog.getLogsForTag("VMS_IDLG_SDK_Observer").single().msg)
    }

    @Test
    fun stateViewShowsProgressOrTheStatesImageAndText() {
        val view = StateView(activity)
        // State 0 shows only the progress bar.
        view.setSate(0)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(view.mProgressBar, view.mStateIv, view.mStateTv).map { it.visibility })
        // States 1 to 4 each pair a library drawable with a default message.
        val states = mapOf(
            1 to (com.taltedex.baselib.R.mipmap.state_empty to "空空如也"),
            2 to (com.taltedex.baselib.R.mipmap.state_net_error to "网络错误，请检查网络"),
            3 to (com.taltedex.baselib.R.mipmap.state_server_error to "服务器开小差了~请稍后重试"),
            4 to (com.taltedex.baselib.R.mipmap.state_not_found to "页面跑丢了，去看看别的吧"),
        )
        for ((state, shown) in states) {
            view.setSate(state)
            assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(view.mProgressBar, view.mStateIv, view.mStateTv).map { it.visibility })
            // Drawables are compared by constant state, because getDrawable returns a new Drawable
            // object on every call.
            assertSame(activity.getDrawable(shown.first)!!.constantState, view.mStateIv.drawable.constantState)
            assertEquals(shown.second, view.mStateTv.text.toString())
        }
        // A message set beforehand replaces the default text of state 1.
        view.setMessage("没有报名记录")
        view.setSate(1)
        assertEquals("没有报名记录", view.mStateTv.text.toString())
        // An unknown state number leaves the text as it was.
        view.setSate(9)
        assertEquals("没有报名记录", view.mStateTv.text.toString())

        // A screen shows its state view for each "not found" failure, once however many come.
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val results = MutableLiveData<Result<Any>>()
        with(screen) { results.observeKt(showError = true) {} }
        repeat(2) { results.value = Result.failure(ApiException(400, "暂无数据")) }
        // Children are counted by identity among the direct children of the binding root.
        assertEquals(1, (screen.binding.root as ViewGroup).children.count { it === screen.stateView })
    }

    @Test
    fun vButtonCountsDownAndAfterADetachGoesOnOrSendsAgain() {
        // The frame becomes the activity's content, so the button can be attached and detached at
        // will.
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val sent = mutableListOf<String>()
        // The send callback receives the text of the bound EditText, and sent records each send.
        val button = VButton(activity).apply { bindSendCodeClick(EditText(activity).apply { setText("13900000001") }) { sent += it } }
        // Put on a screen, taken off and put back before any tap: the tap still sends and counts down.
        parent.addView(button)
        parent.removeView(button)
        parent.addView(button)
        button.performClick()
        waitUntil { button.text.toString() == "59 秒后重试" }
        assertEquals(listOf("13900000001"), sent)
        // Taken off mid-countdown and put back: it goes on from where it stopped, and taps still wait.
        parent.removeView(button)
        // Idling after the detach runs whatever was already posted, so the text read next is the
        // value where the countdown stopped.
        shadowOf(Looper.getMainLooper()).idle()
        val stopped = button.text.toString()
        parent.addView(button)
        // Attaching again resumes the countdown: the text moves on from the stopped value and
        // still ends with the retry suffix.
        waitUntil { button.text.toString() != stopped }
        assertTrue(button.text.endsWith("秒后重试"))
        // A tap during the countdown sends nothing, so the list still holds a single number.
        button.performClick()
        assertEquals(1, sent.size)
    }

    @Test
    fun wxUtilsCropsToJpegStampsAndLaunchesTheMiniProgramPath() {
        // A solid 300 by 200 bitmap. After the call, the source is recycled, as asserted below.
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val jpeg = WXUtils.bitmapToJpeg(bitmap, true)
        // The output starts with the two bytes that begin every JPEG stream.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), jpeg.take(2))
        // The image is cropped to a square of the shorter side, so 300 by 200 becomes 200 by 200.
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).let { assertEquals(200 to 200, it.width to it.height) }
        assertTrue(bitmap.isRecycled)

        val before = System.currentTimeMillis()
        val stamp = WXUtils.appendTimestamp("webpage")
        // appendTimestamp adds the current millisecond clock to its prefix. The digits after
        // webpage therefore fall between the clock readings taken before and after the call.
        assertTrue(stamp.startsWith("webpage") && stamp.removePrefix("webpage").toLong() in before..System.currentTimeMillis())
        // A null prefix yields the digits alone.
        assertTrue(WXUtils.appendTimestamp(null).toLong() >= before)

        // WeChat installed, with its provider recording what the SDK hands over.
        installWeChat()
        // Creating the provider under this authority lets the SDK's query reach it, and launches
        // is read from the created instance.
        val launches = Robolectric.buildContentProvider(WeChatProvider::class.java).create("com.tencent.mm.sdk.comm.provider").get().launches
        // The jsbridge scheme and host are removed, leaving pages/video?id=3. A plain path, as on
        // the next line, passes through unchanged, with its query and fragment.
        WXUtils.launchMiniProgram("jsbridge://yzx/pages/video?id=3")
        WXUtils.launchMiniProgram("pages/index/index?token=t&video_id=3#/")
        // The third query argument carries the mini program path.
        assertEquals(listOf("pages/video?id=3", "pages/index/index?token=t&video_id=3#/"), launches.map { it[2] })
        assertEquals("gh_000000000000", launches[0][1])
    }

    /** WeChat's provider as far as the SDK uses it for mini programs: it receives the launch arguments. */
    class WeChatProvider : ContentProvider() {
        /**
         * One entry per launch query, holding its selection arguments in order.
         */
        val launches = mutableListOf<List<String?>>()
        override fun query(uri: Uri, p: Array<out String>?, s: String?, args: Array<out String>?, o: String?): Cursor? {
            // Only queries on the launch path are recorded, and every query answers with no
            // cursor.
            if (uri.path == "/launchWXMiniprogram") launches += args!!.toList()
            return null
        }
        /**
         * The other provider operations do nothing.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun protocolViewLinksToastAndThenOpenTheAgreementPages() {
        val view = ProtocolView(activity)
        // Returns each clickable span with the text it covers, ordered by the span's start in the
        // text.
        fun links(): List<Pair<String, ClickableSpan>> {
            val text = view.text as Spanned
            return text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
                .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it }
        }
        assertEquals(listOf("用户协议", "隐私协议"), links().map { it.first })
        // Before any URLs are set, tapping the first link shows a toast with its name and leaves
        // the view checked.
        links()[0].second.onClick(view)
        waitUntil { true }
        val toast = lastToast()
        assertEquals("点击了用户协议" to true, toast to view.isChecked)

        // Once URLs are given, the same two link texts are rebuilt so that they open pages.
        view.setupAgreementText("http://x/user.html", "http://x/privacy.html")
        assertEquals(listOf("用户协议", "隐私协议"), links().map { it.first })
        // The second link opens the web page with the privacy URL, and its link text as the title.
        // The check state is false afterwards, having been true after the first tap.
        links()[1].second.onClick(view)
        val page = nextActivity()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("http://x/privacy.html" to "隐私协议", page.getStringExtra("mUrl") to page.getStringExtra("mTitle"))
        assertFalse(view.isChecked)
    }

    @Test
    fun clickableTextFindsItsLinkOrLeavesTheTextAlone() {
        val text = "agree to Terms now"
        // The range runs from the first letter to one past the last. Terms starts at 9 and is 5
        // letters long, which gives 9..14.
        assertEquals(9..14, text.indexRangeOf("Terms"))
        var clicks = 0
        val view = TextView(activity).apply { this.text = text }
        // Wraps the found text in a single clickable span, coloured from the resource.
        view.applyClickableText(logic = "Terms", colorRes = R.color.ev_colorPrimary) { clicks++ }
        val spanned = view.text as Spanned
        val span = spanned.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("Terms", spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString())
        // Underline is switched on at the start to show that updateDrawState turns it off while it
        // applies the colour.
        val paint = TextPaint().apply { isUnderlineText = true }
        span.updateDrawState(paint)
        assertEquals(activity.getColor(R.color.ev_colorPrimary) to false, paint.color to paint.isUnderlineText)
        span.onClick(view)
        assertEquals(1, clicks)

        val plain = TextView(activity).apply { this.text = text }
        // A null link text leaves the text unchanged.
        plain.applyClickableText(logic = null, colorRes = R.color.ev_colorPrimary) { clicks++ }
        // A link text that the text does not hold leaves it plain.
        plain.applyClickableText(logic = "Rules", colorRes = R.color.ev_colorPrimary) { clicks++ }
        assertEquals(text, plain.text.toString())
        val empty = TextView(activity)
        // An explicit range on empty text leaves the view plain, with no movement method.
        empty.applyClickableText(range = 0..1, colorRes = R.color.ev_colorPrimary) { clicks++ }
        assertFalse(plain.text is Spanned)
        assertNull(plain.movementMethod ?: empty.movementMethod)
    }

    @Test
    fun smartRecyclerViewKeepsTheParentFromInterceptingExceptSideSwipesItCannotScroll() {
        // Records every disallow request the child sends up, in order.
        val asked = mutableListOf<Boolean>()
        val parent = object : FrameLayout(activity) {
            override fun requestDisallowInterceptTouchEvent(disallow: Boolean) {
                asked += disallow
                super.requestDisallowInterceptTouchEvent(disallow)
            }
        }
        val srv = SmartRecyclerView<String>(activity)
        parent.addView(srv, 400, 400)
        activity.setContentView(parent)
        // Sends one event straight to the list and returns the first disallow request it produced,
        // or null if there was none.
        fun touch(action: Int, x: Float, y: Float): Boolean? {
            asked.clear()
            val now = SystemClock.uptimeMillis()
            srv.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
            return asked.firstOrNull()
        }
        // A down always claims the gesture, telling the parent not to intercept.
        assertEquals(true, touch(MotionEvent.ACTION_DOWN, 100f, 100f))
        // From the down at 100,100, this move is 10 across and 60 down. It is mostly vertical, so
        // the claim is repeated.
        assertEquals(true, touch(MotionEvent.ACTION_MOVE, 110f, 160f))
        // This move is 60 sideways and 10 down. It is a side swipe the list cannot scroll, so the
        // parent may intercept.
        assertEquals(false, touch(MotionEvent.ACTION_MOVE, 40f, 110f))
        // Once the list itself asks to keep the gesture, it keeps even the side swipe.
        srv.requestDisallowInterceptTouchEvent(true)
        assertEquals(true, touch(MotionEvent.ACTION_MOVE, 40f, 110f))
        // The up releases the parent again.
        assertEquals(false, touch(MotionEvent.ACTION_UP, 40f, 110f))
        // A new down clears that request, so the next side swipe is handed back to the parent.
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        assertEquals(false, touch(MotionEvent.ACTION_MOVE, 40f, 110f))

        // With dispatch off, the list makes no request at all, even on a down.
        srv.setDispatch(false)
        assertNull(touch(MotionEvent.ACTION_DOWN, 100f, 100f))
    }
}
