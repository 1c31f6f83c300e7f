/*
 * Wraps a vertical RecyclerView, inflated from its own layout, inside a pull-to-refresh container
 * and feeds pages of items to a LoadMoreAdapter. Callers attach the adapter with setAdapter, then
 * pass each fetched page to loadData, which also ends a running refresh. Touch dispatch records
 * where each gesture starts and decides on every move whether the parent may intercept, honouring
 * any earlier disallow request from inner views.
 */
package com.taltedex.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.LogUtils
import com.taltedex.baselib.R
import baseadapter.LoadMoreAdapter

class SmartRecyclerView<T>(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {
    /**
     * Resolved on first use, so it is valid only after init has inflated the layout.
     */
    val mRecyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    /**
     * Reads the adapter set through setAdapter; the cast throws if no adapter, or one of another
     * type, is attached.
     */
    val adapter: LoadMoreAdapter<T>
        get() = mRecyclerView.adapter as LoadMoreAdapter<T>
    val LIST_PAGE_SIZE = 20

    constructor(context: Context) : this(context, null)

    // 触摸事件分列策略
    private var dispatchEnabled = true

    init {
        init(context, attrs)
    }

    fun init(context: Context?, attrs: AttributeSet?) {
        // Must run before mRecyclerView is first read below, because its lazy lookup needs the
        // inflated views.
        LayoutInflater.from(context).inflate(R.layout.layout_smart_recyclerview, this)
        mRecyclerView.layoutManager = LinearLayoutManager(context)

    }

    /**
     * The page counts as a replacement whenever a refresh is showing or isList is true, and that
     * flag goes to setPageData; the spinner is then stopped, so a later call counts as a
     * replacement only when isList is set.
     */
    fun loadData(list: List<T>?, total: Int, isList: Boolean = false) {
        LogUtils.i("isRefreshing:$isRefreshing")
        adapter.setPageData(list,total,isRefreshing||isList)
        if (isRefreshing) {
            isRefreshing = false
        }
    }

    fun setDispatch(enable: Boolean) {
        this.dispatchEnabled = enable
    }

    var downX = 0
    var downY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (dispatchEnabled) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x.toInt()
                    downY = ev.y.toInt()
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                // Ending the gesture hands interception back to the parent and forgets any inner
                // view's earlier request.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                    disallowIntercept = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val moveX = ev.x.toInt()
                    val moveY = ev.y.toInt()
                    val dX = moveX - downX
                    val dY = moveY - downY
                    // On a horizontal drag the parent stays out if an inner view asked for it,
                    // else only while this view can still scroll that way; e.g. a touch down at
                    // x=100 that moves to x=60 checks canScrollHorizontally(40).
                    if (Math.abs(dX) > Math.abs(dY)) {
                        if (disallowIntercept) {
                            parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(
                                this@SmartRecyclerView.canScrollHorizontally(
                                    downX - moveX
                                )
                            )
                        }
                    } else {
                        // Vertical drags, and drags with equal horizontal and vertical distance,
                        // keep the parent from intercepting.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Remembers the last request from an inner view so that horizontal moves can honour it.
     */
    private var disallowIntercept = false
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    fun setAdapter(adapter: LoadMoreAdapter<T>) {
        mRecyclerView.adapter = adapter
    }


}
