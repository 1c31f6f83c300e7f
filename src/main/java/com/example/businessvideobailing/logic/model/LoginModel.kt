/*
 * Turns login-screen actions into repository calls. sendSmsCode, login and getAgreement store
 * their arguments in a private MutableLiveData, and the matching switchMap calls LoginRepository
 * and exposes that call's LiveData. A new value drops the previous repository result, so only the
 * latest request reaches observers.
 */
package com.example.businessvideobailing.logic.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.example.businessvideobailing.logic.repository.LoginRepository

class LoginModel : ViewModel() {

    //发送验证码
    private val sendSmsCodeData = MutableLiveData<List<Any>>()
    val sendSmsCodeLiveData = Transformations.switchMap(sendSmsCodeData) {
        sendSmsCodeData.value?.let {
            LoginRepository.sendCaptcha(it[0] as String,it[1] as Int)
        }
    }

    //注册登录
    private val loginData = MutableLiveData<List<Any>>()
    val loginLiveData = Transformations.switchMap(loginData) {
        // Slots hold nickName, phone and code in login's order, and a mismatch fails at the cast.
        loginData.value?.let {
            LoginRepository.loginOrRegister(it[0] as String,it[1] as String,it[2] as Int)
        }
    }

    //获取隐私政策
    private val getAgreementData = MutableLiveData<Long>()
    val getAgreementLiveData = Transformations.switchMap(getAgreementData) {
        getAgreementData.value?.let {
            LoginRepository.getAgreement()
        }
    }

    fun getAgreement(){
        // The timestamp only makes the trigger non-null; getAgreement takes no arguments.
        getAgreementData.value = System.currentTimeMillis()
    }

    fun login(nickName:String,phone:String,code:Int){
        val list = mutableListOf<Any>()
        list.add(nickName)
        list.add(phone)
        list.add(code)
        loginData.value = list
    }

    fun sendSmsCode(phone:String,type:Int){
        val list = mutableListOf<Any>()
        list.add(phone)
        list.add(type)
        sendSmsCodeData.value = list
    }
}
