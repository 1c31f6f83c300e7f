/*
 * Drives the video detail screen: detail lookup, adding and removing a collect, creating an
 * application, and creating an Alipay or WeChat order. Each has a private trigger LiveData whose
 * switchMap calls VideoRepository and exposes the returned LiveData. Int triggers carry the id
 * directly. Calls with several arguments pack their values into a List<Any> that the switchMap
 * casts back by index, so the list order in the setter and the cast order must stay in step. A new
 * trigger value replaces the repository LiveData followed before.
 */
package com.example.businessvideobailing.logic.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.example.businessvideobailing.logic.repository.VideoRepository

class VideoDetailsModel : ViewModel() {

    //获取视频详情
    private val getVideoDetailData = MutableLiveData<Int>()
    val getVideoDetailLiveData = Transformations.switchMap(getVideoDetailData) {
        getVideoDetailData.value?.let {
            VideoRepository.getVideoDetails(it)
        }
    }

    //添加视频收藏
    private val addCollectData = MutableLiveData<Int>()
    val addCollectLiveData = Transformations.switchMap(addCollectData) {
        addCollectData.value?.let {
            VideoRepository.addCollect(it)
        }
    }

    //取消视频收藏
    private val batchDelCollectData = MutableLiveData<Int>()
    val batchDelCollectLiveData = Transformations.switchMap(batchDelCollectData) {
        batchDelCollectData.value?.let {
            VideoRepository.delCollect(it)
        }
    }

    //创建申请
    private val createApplyData = MutableLiveData<List<Any>>()
    val createApplyLiveData = Transformations.switchMap(createApplyData) {
        createApplyData.value?.let {
            // Slot 0 is the id as an Int and slot 1 the age text, as createApply builds them.
            VideoRepository.createApply(it[0] as Int,it[1] as String)
        }
    }

    //创建支付宝订单
    private val createOrderAliData = MutableLiveData<List<Any>>()
    val createOrderAliLiveData = Transformations.switchMap(createOrderAliData) {
        createOrderAliData.value?.let {
            // Five slots: videoId (Int), age_range (String), landingPageId (Int), source (Int),
            // applicationId (String). They are in createOrderAli's order, and a mismatch throws at
            // the cast.
            VideoRepository.createAliPayOrder(it[0] as Int,it[1] as String,it[2] as Int,it[3] as Int,it[4] as String)
        }
    }

    //创建微信订单
    private val createOrderWXData = MutableLiveData<List<Any>>()
    val createOrderWXLiveData = Transformations.switchMap(createOrderWXData) {
        createOrderWXData.value?.let {
            // Uses the same five-slot layout as the Alipay channel, filled by createOrderWX.
            VideoRepository.createWxPayOrder(it[0] as Int,it[1] as String,it[2] as Int,it[3] as Int,it[4] as String)
        }
    }

    fun addCollect(id:Int){
        addCollectData.value = id
    }

    fun batchDelCollect(id:Int){
        // The single id is handed to VideoRepository.delCollect.
        batchDelCollectData.value = id
    }

    fun createApply(id:Int,age:String){
        createApplyData.value = listOf<Any>(id,age)
    }

    fun createOrderAli(videoId:Int,age_range:String,landingPageId:Int,source:Int,applicationId:String){
        createOrderAliData.value = listOf<Any>(videoId,age_range,landingPageId,source,applicationId)
    }

    fun createOrderWX(videoId:Int,age_range:String,landingPageId:Int,source:Int,applicationId:String){
        createOrderWXData.value = listOf<Any>(videoId,age_range,landingPageId,source,applicationId)
    }

    fun getVideoDetail(id:Int){
        // LiveData.setValue must run on the main thread, so call this and the other setters from
        // UI code.
        getVideoDetailData.value = id
    }
}
