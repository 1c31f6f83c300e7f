/*
 * Home-screen ViewModel that turns each request call into a LiveData trigger. Each public method
 * sets one private MutableLiveData, and the matching public LiveData uses switchMap to call
 * VideoRepository with that value and expose the repository's result. The timestamp triggers carry
 * no data and only signal a reload, while the list triggers carry arguments by position. Results
 * arrive only while the public LiveData is observed.
 */
package com.example.businessvideobailing.logic.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.example.businessvideobailing.logic.repository.VideoRepository
import com.example.businessvideobailing.ui.model.AliPayResult
import com.example.businessvideobailing.ui.model.CategoryBean
import com.example.businessvideobailing.ui.model.LuoDiBean
import com.example.businessvideobailing.ui.model.MessageItemBean
import com.example.businessvideobailing.ui.model.PageListBean
import com.example.businessvideobailing.ui.model.VideoListItemBean
import com.example.businessvideobailing.ui.model.WXPayResult
import com.taltedex.baselib.network.model.BaseResultBean

class HomeModel : ViewModel() {

    private val getVideoCategoryListData = MutableLiveData<Long>()

    /**
     * switchMap runs only while this LiveData has an active observer. A new trigger drops the
     * previous repository source, so a response still pending from an earlier call is not
     * delivered.
     */
    val getVideoCategoryListLiveData: LiveData<Result<BaseResultBean<MutableList<CategoryBean>>>> =  Transformations.switchMap(getVideoCategoryListData) {
        // A null trigger yields no source and no request; the timestamp itself is not used.
        getVideoCategoryListData.value ?: return@switchMap null
        VideoRepository.getCategories()
    }

    private val getBannerListData = MutableLiveData<Long>()

    val getBannerListLiveData: LiveData<Result<BaseResultBean<MutableList<VideoListItemBean>>>> =  Transformations.switchMap(getBannerListData) {
        getBannerListData.value ?: return@switchMap null
        VideoRepository.getBannerList()
    }

    private val getSystemMessageListData = MutableLiveData<Int>()

    val getSystemMessageListLiveData: LiveData<Result<BaseResultBean<PageListBean<MessageItemBean>>>> =  Transformations.switchMap(getSystemMessageListData) {
        val pageIndex = getSystemMessageListData.value ?: return@switchMap null
        VideoRepository.getMessageList(pageIndex)
    }

    private val getLandingPageListData = MutableLiveData<Long>()

    val getLandingPageListLiveData: LiveData<Result<BaseResultBean<MutableList<LuoDiBean>>>> =  Transformations.switchMap(getLandingPageListData) {
        getLandingPageListData.value ?: return@switchMap null
        VideoRepository.getLuoDiList()
    }

    private val createApplyData = MutableLiveData<List<Any>>()
    val createApplyLiveData: LiveData<Result<BaseResultBean<Any>>> = Transformations.switchMap(createApplyData) {
        val createApplyList = createApplyData.value ?: return@switchMap null
        // Positions are cast back to Int and String in the order createApply builds them. A list
        // in any other order throws ClassCastException here.
        VideoRepository.createApply(createApplyList[0] as Int, createApplyList[1] as String)
    }

    /**
     * Positions 0–4 are id, age_range, landingPageId, source and applicationId, with the types cast
     * below. createOrderAli must build the list in this order.
     */
    private val createOrderAliData = MutableLiveData<List<Any>>()
    val createOrderAliLiveData: LiveData<Result<BaseResultBean<AliPayResult>>> = Transformations.switchMap(createOrderAliData) {
        val createOrderAliList = createOrderAliData.value ?: return@switchMap null
        VideoRepository.createAliPayOrder(
            createOrderAliList[0] as Int,
            createOrderAliList[1] as String,
            createOrderAliList[2] as Int,
            createOrderAliList[3] as Int,
            createOrderAliList[4] as String
        )
    }

    /**
     * Uses the same five-position layout as the Alipay trigger and is filled by createOrderWX;
     * only the repository call differs.
     */
    private val createOrderWXData = MutableLiveData<List<Any>>()
    val createOrderWXLiveData: LiveData<Result<BaseResultBean<WXPayResult>>> = Transformations.switchMap(createOrderWXData) {
        val createOrderWXList = createOrderWXData.value ?: return@switchMap null
        VideoRepository.createWxPayOrder(
            createOrderWXList[0] as Int,
            createOrderWXList[1] as String,
            createOrderWXList[2] as Int,
            createOrderWXList[3] as Int,
            createOrderWXList[4] as String
        )
    }


    /**
     * 获取视频分类列表
     */
    fun getVideoCategoryList() {
        // Must run on the main thread, because setValue requires it. Each call sets a new value,
        // which starts a fresh load.
        getVideoCategoryListData.value = System.currentTimeMillis()
    }

    /**
     * 获取轮播图列表
     */
    fun getBannerList() {
        // Calling this again replaces any pending banner request.
        getBannerListData.value = System.currentTimeMillis()
    }

    /**
     * 获取系统消息列表
     */
    fun getSystemMessageList(pageIndex: Int) {
        // Setting the same pageIndex again still re-runs the request, since setValue notifies on
        // every call.
        getSystemMessageListData.value = pageIndex
    }

    /**
     * 获取落地页列表
     */
    fun getLandingPageList() {
        getLandingPageListData.value = System.currentTimeMillis()
    }

    /**
     * 提交申请
     */
    fun createApply(id: Int, age: String) {
        // The order id then age matches the casts in createApplyLiveData.
        createApplyData.value = listOf(id, age)
    }

    /**
     * 支付宝消费
     */
    fun createOrderAli(
        id: Int,
        age_range: String,
        landingPageId: Int,
        source: Int,
        applicationId: String
    ) {
        // Each call starts a new Alipay order request, even with identical arguments.
        createOrderAliData.value = listOf(id, age_range, landingPageId, source, applicationId)
    }

    /**
     * 微信消费
     */
    fun createOrderWX(
        id: Int,
        age_range: String,
        landingPageId: Int,
        source: Int,
        applicationId: String
    ) {
        // A pending WeChat order result from an earlier call is dropped once this trigger is set.
        createOrderWXData.value = listOf(id, age_range, landingPageId, source, applicationId)
    }
}
