/*
 * Each getVideoRankingList call sets a timestamp on the private trigger. The switchMap answers
 * with a new VideoRepository.getVideoRankingList LiveData and never reads the timestamp.
 */
package com.example.businessvideobailing.logic.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.example.businessvideobailing.logic.repository.VideoRepository

class RankModel : ViewModel() {

    //获取课程列表
    private val getVideoRankingListData = MutableLiveData<Long>()
    val getVideoRankingListLiveData = Transformations.switchMap(getVideoRankingListData) {
        getVideoRankingListData.value?.let {
            VideoRepository.getVideoRankingList()
        }
    }

    fun getVideoRankingList(){
        getVideoRankingListData.value = System.currentTimeMillis()
    }
}
