/*
 * Exposes the video backend to callers as LiveData streams, one method per VideoApi endpoint. Each
 * method hands its VideoApi call to await inside a requestAsLiveData block, both inherited from
 * BaseRepository, and returns the LiveData of Result that this produces. All methods share one
 * lazily created service. Calls that leave some VideoApi parameters unset go through the
 * interface's default-argument helpers, so those parameters take VideoApi's declared defaults.
 */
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
import network.api.VideoApi

object VideoRepository : BaseRepository() {

    /**
     * Built on the first request from any method and reused afterwards. Kotlin's lazy is
     * synchronized by default, so concurrent first calls still get a single service.
     */
    private val videoService by lazy { ServiceCreator.createService(VideoApi::class.java) }


    /**
     * Returns a plain list, not a PageListBean, so callers get no paging data.
     */
    fun getBannerList(): LiveData<Result<BaseResultBean<MutableList<VideoListItemBean>>>> {
        return requestAsLiveData {
            await(videoService.getBannerList(""))
        }
    }
    /**
     * Only the page number is given here; the remaining parameters fall back to VideoApi's
     * defaults. Each page needs its own call and its own LiveData.
     */
    fun getCollectList(current:Int):LiveData<Result<BaseResultBean<PageListBean<VideoListItemBean>>>>{
        return requestAsLiveData { await(VideoApi.DefaultImpls.`getCollectList$default`(videoService, current, 0, 2, null)) }
    }
    /**
     * Pages come from the apply list, which createApply adds to.
     */
    fun getApplyList(current:Int):LiveData<Result<BaseResultBean<PageListBean<VideoListItemBean>>>>{
        return requestAsLiveData { await(VideoApi.DefaultImpls.`getApplyList$default`(videoService, current, 0, 2, null))}
    }
    /**
     * Sends no page number, so the result is a whole MutableList of LuoDiBean rather than a page.
     */
    fun getLuoDiList():LiveData<Result<BaseResultBean<MutableList<LuoDiBean>>>>{
        return requestAsLiveData { await(VideoApi.DefaultImpls.`getLandingPageList$default`(videoService, null, 1, null)) }
    }
    /**
     * Paged the same way as getCollectList, with current as the page to fetch.
     */
    fun getMessageList(current:Int):LiveData<Result<BaseResultBean<PageListBean<MessageItemBean>>>>{
        return requestAsLiveData { await(VideoApi.DefaultImpls.`getSystemMessageList$default`(videoService, current, 0, 2, null)) }
    }
    fun getCategories(): LiveData<Result<BaseResultBean<MutableList<CategoryBean>>>> {
        return requestAsLiveData {
            await(videoService.getVideoCategoryList(""))
        }
    }

    fun getVideoRankingList(): LiveData<Result<BaseResultBean<MutableList<CourseBean>>>> {
        return requestAsLiveData {
           await(videoService.getVideoRankingList(""))
        }
    }

    /**
     * Both the category and the page are passed through; the other parameters keep VideoApi's
     * defaults.
     */
    fun getVideoRecommendList(categoryId: Int,page:Int): LiveData<Result<BaseResultBean<PageListBean<CourseBean>>>> {
        return requestAsLiveData {
            await(VideoApi.DefaultImpls.`getVideoRecommendList$default`(videoService, categoryId, page, 0, 4, null))
        }
    }
   /**
    * The id goes straight to getVideoDetail and is not checked here.
    */
   fun getVideoDetails(id:Int):LiveData<Result<BaseResultBean<VideoDetailsBean>>>{
        return requestAsLiveData {
            await(videoService.getVideoDetail(id))
        }
    }
    fun createAliPayOrder(course_id:Int,age_range:String,landing_page_id:Int,source:Int,applicationId: String):LiveData<Result<BaseResultBean<AliPayResult>>>{
        return requestAsLiveData {
            // Arguments are positional, so their order must match createOrderAli's parameters.
            // createWxPayOrder passes the same five values in the same order.
            await(VideoApi.DefaultImpls.`createOrderAli$default`(videoService, course_id,age_range,landing_page_id,source,applicationId, null, 0x20, null))
        }
    }
    /**
     * Differs from createAliPayOrder only in the endpoint it calls and in returning a WXPayResult.
     */
    fun createWxPayOrder(course_id:Int,age_range:String,landing_page_id:Int,source:Int,applicationId: String):LiveData<Result<BaseResultBean<WXPayResult>>>{
        return requestAsLiveData {
            await(VideoApi.DefaultImpls.`createOrderWX$default`(videoService, course_id,age_range,landing_page_id,source,applicationId, null, 0x20, null))
        }
    }
    fun addCollect(id: Int):LiveData<Result<BaseResultBean<Any?>>>{
        return requestAsLiveData {
            // delCollect reverses this.
            await(videoService.addCollect(id))
        }
    }
    fun delCollect(id: Int):LiveData<Result<BaseResultBean<Any?>>>{
        return requestAsLiveData {
            await(videoService.delCollect(id))
        }
    }
    /**
     * Unlike addCollect and delCollect, this declares its payload as non-null Any.
     */
    fun createApply(id: Int,age:String):LiveData<Result<BaseResultBean<Any>>>{
        return requestAsLiveData {
            await(videoService.createApply(id,age))
        }
    }
}
