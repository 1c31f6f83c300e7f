/*
 * Backs user-profile screens with four request channels. Each setter writes a private trigger, and
 * its switchMap calls UserRepository and republishes the result, dropping the LiveData of the
 * previous request. Triggers only run while the public LiveData is observed, so a value set
 * earlier is picked up when an observer arrives.
 */
package com.example.businessvideobailing.logic.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.example.businessvideobailing.logic.repository.UserRepository

class UserInfoModel : ViewModel() {

    //获取用户信息
    private val getUserInfoData = MutableLiveData<Long>()
    val getUserInfoLiveData = Transformations.switchMap(getUserInfoData) {
        getUserInfoData.value?.let {
            UserRepository.getUserInfo()
        }
    }

    //获取热播视频
    private val getHotVideoListData = MutableLiveData<Int>()
    val getHotVideoListLiveData = Transformations.switchMap(getHotVideoListData) {
        getHotVideoListData.value?.let {
            UserRepository.getHotVideoList(it)
        }
    }

    //更新用户信息
    private val editUserInfoData = MutableLiveData<List<String>>()
    val editUserInfoLiveData = Transformations.switchMap(editUserInfoData) {
        editUserInfoData.value?.let {
            // Slots hold image, nickName and birthday, as listOf builds them in editUserInfo.
            UserRepository.updateUserInfo(it[0],it[1],it[2])
        }
    }

    //意见反馈
    private val saveFeedbackData = MutableLiveData<List<String>>()
    val saveFeedbackLiveData = Transformations.switchMap(saveFeedbackData) {
        saveFeedbackData.value?.let {
            // Content comes first and image second, matching saveFeedback's list.
            UserRepository.submitFeedback(it[0],it[1])
        }
    }

    fun editUserInfo(image:String,nickName:String,birthday:String){
        editUserInfoData.value = listOf(image,nickName,birthday)
    }

    fun getHotVideoList(page:Int){
        // The value is passed unchanged to UserRepository.getHotVideoList, and each call issues a new request.
        getHotVideoListData.value = page

    }

    fun getUserInfo(){
        // The timestamp only makes the value non-null; the switchMap ignores it.
        getUserInfoData.value = System.currentTimeMillis()
    }

    fun saveFeedback(content:String,image:String){
        saveFeedbackData.value = listOf(content,image)
    }
}
