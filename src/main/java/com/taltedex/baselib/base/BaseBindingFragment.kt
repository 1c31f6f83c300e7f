/*
 * Base fragment whose view binding lives only between onCreateView and onDestroyView. Loading
 * indicators are delegated to the host activity, and LiveData results are routed through
 * observeKt. initView and initData run on the first resume rather than at view creation.
 */
package com.taltedex.baselib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.taltedex.baselib.network.ApiException

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, since the backing
     * field is only set between them.
     */
    val binding: VB get() = _binding!!
    var hasLoaded = false

    open fun showLoading(title: String = "加载中") {
        // Loading is shown by the host activity only when it is a BaseBindingActivity; any other
        // host leaves it unchanged.
        val activity = activity
        if (activity is BaseBindingActivity<*>) {
            activity.showLoading(title)
        }
    }

    open fun hideLoading() {
        val activity = activity
        if (activity is BaseBindingActivity<*>) {
            activity.hideLoading()
        }
    }

    fun <T> LiveData<Result<T>>.observeKt(
        showError: Boolean = false,
        alwaysHide: Boolean = true,
        block: (Result<T>) -> Unit
    ) {
        this.observe(this@BaseBindingFragment) { result ->
            if (result.isFailure || alwaysHide) {
                hideLoading()
            }
            if (result.isSuccess) {
                block.invoke(result)
            } else if (showError) {
                when (val e = result.exceptionOrNull()) {
                    is ApiException -> {
                        LogUtils.i("errorCode:${e.code},message:${e.message}")
                        when (e.code) {
                            520 -> {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ARouter.getInstance().inject(this)
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // hasLoaded makes initView and initData run once per fragment instance, on its first
        // resume, not on later resumes.
        if (!hasLoaded) {
            LogUtils.i("fragment_name:" + this.javaClass.name)
            initView()
            initData()
            hasLoaded = true
        }
    }

    abstract fun initView()
    open fun initData() {}
}
