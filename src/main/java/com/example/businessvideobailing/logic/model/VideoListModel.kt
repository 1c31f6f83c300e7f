/*
 * Holds three paged video queries, each driven by a MutableLiveData trigger. A caller sets a page,
 * or for recommendations a category id and page, through a public method.
 * Transformations.switchMap turns each new trigger value into a fresh VideoRepository request and
 * exposes that request's LiveData through the matching public field. Requests run only while the
 * public LiveData is observed, and a newer trigger value replaces the previous request's source.
 */
package com.example.businessvideobailing.logic.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.example.businessvideobailing.logic.repository.VideoRepository
import com.example.businessvideobailing.ui.model.CourseBean
import com.example.businessvideobailing.ui.model.PageListBean
import com.example.businessvideobailing.ui.model.VideoListItemBean
import com.taltedex.baselib.network.model.BaseResultBean
import kotlin.Result

class VideoListModel : ViewModel(){

    /**
     * 获取联盟视频
     */
    private val getCollectListData = MutableLiveData<Int>()
    /**
     * Emits the result of the latest collect-list request. For example, calling getCollectList(1)
     * and then getCollectList(2) switches observers over to the page-2 request.
     */
    val getCollectListLiveData: LiveData<Result<BaseResultBean<PageListBean<VideoListItemBean>>>> =
        Transformations.switchMap(getCollectListData) {
            getCollectListData.value?.let { VideoRepository.getCollectList(it) }
        }
    fun getCollectList(page: Int) {
        // setValue must run on the main thread; setting the same page again still triggers a new
        // request.
        getCollectListData.value = page
    }

    /**
     * 获取投放视频
     */
    private val getApplyListData = MutableLiveData<Int>()
    val getApplyListLiveData: LiveData<Result<BaseResultBean<PageListBean<VideoListItemBean>>>> =
        Transformations.switchMap(getApplyListData) {
            getApplyListData.value?.let { VideoRepository.getApplyList(it) }
        }
    /**
     * Follows the same pattern as getCollectList, driving getApplyListLiveData.
     */
    fun getApplyList(page: Int) {
        getApplyListData.value = page
    }

    /**
     * Packs two parameters into one trigger so a single switchMap reacts when either of them
     * changes.
     */
    private val getVideoRecommendListData = MutableLiveData<List<Int>>()
    val getVideoRecommendListLiveData: LiveData<Result<BaseResultBean<PageListBean<CourseBean>>>> =
        Transformations.switchMap(getVideoRecommendListData) {
            // The list holds categoryId at index 0 and page at index 1, as built in
            // getVideoRecommendList.
            getVideoRecommendListData.value?.let { VideoRepository.getVideoRecommendList(it[0], it[1]) }
        }
    /**
     * Calling getVideoRecommendList(5, 2) stores [5, 2], which the mapping reads as categoryId 5
     * and page 2.
     */
    fun getVideoRecommendList(categoryId: Int, page: Int) {
        getVideoRecommendListData.value = listOf(categoryId,page)
    }

}
