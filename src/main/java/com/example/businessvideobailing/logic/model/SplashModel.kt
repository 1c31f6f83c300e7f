/*
 * active stores oaid and applicationId as a two-item list, and the switchMap passes them by
 * position to LoginRepository.initActive. That call's LiveData is exposed as activeLiveData.
 */
package com.example.businessvideobailing.logic.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.example.businessvideobailing.logic.repository.LoginRepository

class SplashModel : ViewModel() {

    //设备激活
    private val activeData = MutableLiveData<List<String>>()
    val activeLiveData = Transformations.switchMap(activeData) {
        activeData.value?.let {
            LoginRepository.initActive(it[0],it[1])
        }
    }

    fun active(oaid:String,applicationId:String){
        activeData.value = mutableListOf<String>(oaid,applicationId)
    }
}
