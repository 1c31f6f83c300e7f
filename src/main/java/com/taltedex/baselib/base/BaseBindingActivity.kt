package com.taltedex.baselib.base

import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.taltedex.baselib.R
import com.taltedex.baselib.network.ApiException
import com.taltedex.baselib.widget.StateView

/**
 * Inflates VB from the generic type argument and makes it the content view. Subclasses put their
 * setup in initView and initData.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB


    /**
     * Built on first use, so an activity that never shows loading never creates the popup.
     */
    val loadingPopup: LoadingPopupView by lazy {
        XPopup.Builder(this@BaseBindingActivity).asLoading("加载中")
    }

    val stateView: StateView by lazy {
        StateView(this@BaseBindingActivity)
    }

    /**
     * Height MATCH_CONSTRAINT with constraint params, used only when the state view is added to
     * the root.
     */
    val layoutParams: ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            topToBottom = R.id.base_toolbar
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    open fun showLoading(title: String = "加载中") {
        loadingPopup.setTitle(title)
        loadingPopup.show()
    }

    open fun hideLoading() {
        if (loadingPopup.isShow) {
            loadingPopup.dismiss()
        }
    }

    /**
     * The root must be a ViewGroup or the cast throws. The old state view is removed when
     * observing starts, and before each 400 failure shows it again. On failure, or on every
     * result when alwaysHide is true, onHide runs and loading is hidden. Success goes to block. A
     * failure does more only with showError, and only an ApiException with code 400 shows the
     * state view.
     */
    fun <T> LiveData<Result<T>>.observeKt(
        showError: Boolean = false,
        alwaysHide: Boolean = true,
        onHide: (() -> Unit)? = null,
        block: (Result<T>) -> Unit
    ) {
        //移除暂无数据view
        (binding.root as ViewGroup).removeView(stateView)

        // The activity is the owner, so updates stop once it is destroyed.
        this.observe(this@BaseBindingActivity) { result ->
            if (result.isFailure || alwaysHide) {
                onHide?.invoke()
                hideLoading()
            }
            if (result.isSuccess) {
                block.invoke(result)
            } else if (showError) {
                when (val e = result.exceptionOrNull()) {
                    is ApiException -> {
                        LogUtils.i("errorCode:${e.code},message:${e.message}")
                        when (e.code) {
                            400 -> {//未找到相关数据
                                stateView.setMessage(e.message ?: "")
                                stateView.setSate(4)
                                // A state view still shown from an earlier failure is moved,
                                // not added twice.
                                (binding.root as ViewGroup).removeView(stateView)
                                (binding.root as ViewGroup).addView(stateView, layoutParams)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i("class_name:$localClassName")
        //状态栏设置
        BarUtils.setStatusBarLightMode(this@BaseBindingActivity, true)
        // Injection runs before initView, so fields filled by ARouter are set when setup reads
        // them.
        ARouter.getInstance().inject(this)
        binding = ViewBindingUtil.inflateWithGeneric(this@BaseBindingActivity, layoutInflater)
        setContentView(binding.root)
        //设置系统栏外观
        ViewCompat.getWindowInsetsController(binding.root)?.setAppearanceLightStatusBars(true)
        // Runs on recreation from saved state too: the views just inflated are new.
        initView()
        initData()
    }

    abstract fun initView()

    open fun initData() {}
}
