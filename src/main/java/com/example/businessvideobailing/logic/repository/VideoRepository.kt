package com.example.businessvideobailing.logic.repository

import androidx.lifecycle.LiveData
import com.example.businessvideobailing.logic.ServiceCreator
import com.example.businessvideobailing.ui.model.AliPayResult
import com.example.businessvideobailing.ui.model.CategoryBean
import com.example.businessvideobailing.ui.model.CourseBean
import com.example.businessvideobailing.ui.model.LuoDiBean
import com.example.businessvideobailing.ui.model.MessageItemBean
import com.example.businessvideobailing.ui.model.PageListBean
import com.example.businessvideobailing.ui.model.VideoDetailsBean
import com.example.businessvideobailing.ui.model.VideoListItemBean
import com.example.businessvideobailing.ui.model.WXPayResult
import com.taltedex.baselib.network.BaseRepository
import com.taltedex.baselib.network.model.BaseResultBean
import retrofit2.Call
import network.api.VideoApi

object VideoRepository : BaseRepository() {

    /**
     * Built on first use only, so no service exists until a request runs. Kotlin's default lazy
     * synchronizes that first creation across threads.
     */
    private val videoService by lazy { ServiceCreator.createService(VideoApi::class.java) }


    /**
     * Items come from the banner list endpoint.
     */
    fun getVideoItems(): LiveData<Result<BaseResultBean<MutableList<VideoListItemBean>>>> {
        return requestAsLiveData {
            await(videoService.getBannerList(""))
        }
    }
    /**
     * Pages come from the collect list. current goes through unchanged as the page index.
     */
    fun getVideoFeed(current:Int):LiveData<Result<BaseResultBean<PageListBean<VideoListItemBean>>>>{
        return requestAsLiveData { await(VideoApi.DefaultImpls.`getCollectList$default`(videoService, current, 0, 2, null) as Call<BaseResultBean<PageListBean<VideoListItemBean>>>) }
    }
    /**
     * Pages come from the apply list, which submitVideoAge adds to through createApply.
     */
    fun getVideoPage(current:Int):LiveData<Result<BaseResultBean<PageListBean<VideoListItemBean>>>>{
        return requestAsLiveData { await(VideoApi.DefaultImpls.`getApplyList$default`(videoService, current, 0, 2, null) as Call<BaseResultBean<PageListBean<VideoListItemBean>>>)}
    }
    fun getLuoDiList():LiveData<Result<BaseResultBean<MutableList<LuoDiBean>>>>{
        return requestAsLiveData { await(VideoApi.DefaultImpls.`getLandingPageList$default`(videoService, null, 1, null) as Call<BaseResultBean<MutableList<LuoDiBean>>>) }
    }
    fun getMessageList(current:Int):LiveData<Result<BaseResultBean<PageListBean<MessageItemBean>>>>{
        return requestAsLiveData { await(VideoApi.DefaultImpls.`getSystemMessageList$default`(videoService, current, 0, 2, null) as Call<BaseResultBean<PageListBean<MessageItemBean>>>) }
    }
    fun getCategories(): LiveData<Result<BaseResultBean<MutableList<CategoryBean>>>> {
        return requestAsLiveData {
            await(videoService.getVideoCategoryList(""))
        }
    }

    fun getCourses(): LiveData<Result<BaseResultBean<MutableList<CourseBean>>>> {
        return requestAsLiveData {
           await(videoService.getVideoRankingList(""))
        }
    }

    fun getCoursePage(current: Int,size:Int): LiveData<Result<BaseResultBean<PageListBean<CourseBean>>>> {
        return requestAsLiveData {
            await(VideoApi.DefaultImpls.`getVideoRecommendList$default`(videoService, current, size, 0, 4, null) as Call<BaseResultBean<PageListBean<CourseBean>>>)
        }
    }
   fun getVideoDetails(id:Int):LiveData<Result<BaseResultBean<VideoDetailsBean>>>{
        return requestAsLiveData {
            await(videoService.getVideoDetail(id))
        }
    }
    fun createAliPayOrder(course_id:Int,age_range:String,number:Int,count:Int,applicationId: String):LiveData<Result<BaseResultBean<AliPayResult>>>{
        return requestAsLiveData {
            // Arguments are positional, so their order must match createOrderAli's parameters.
            // createWxPayOrder passes the same five values in the same order.
            await(VideoApi.DefaultImpls.`createOrderAli$default`(videoService, course_id,age_range,number,count,applicationId, null, 0x20, null) as Call<BaseResultBean<AliPayResult>>)
        }
    }
    fun createWxPayOrder(course_id:Int,age_range:String,number:Int,count:Int,applicationId: String):LiveData<Result<BaseResultBean<WXPayResult>>>{
        return requestAsLiveData {
            await(VideoApi.DefaultImpls.`createOrderWX$default`(videoService, course_id,age_range,number,count,applicationId, null, 0x20, null) as Call<BaseResultBean<WXPayResult>>)
        }
    }
    /**
     * The body is typed Any?, so any payload or none is accepted. Callers rely only on the result
     * wrapper.
     */
    fun requestVideoAction(id: Int):LiveData<Result<BaseResultBean<Any?>>>{
        return requestAsLiveData {
            // Adds the id through addCollect. requestVideoUpdate reverses this through delCollect.
            await(videoService.addCollect(id))
        }
    }
    fun requestVideoUpdate(id: Int):LiveData<Result<BaseResultBean<Any?>>>{
        return requestAsLiveData {
            await(videoService.delCollect(id))
        }
    }
    fun submitVideoAge(id: Int,age:String):LiveData<Result<BaseResultBean<Any>>>{
        return requestAsLiveData {
            await(videoService.createApply(id,age))
        }
    }
}
