/*
 * Wraps the account API calls as repository functions. Most pass the service call through await
 * inside requestAsLiveData, so callers observe a Result inside LiveData. getTag and cancelAccount
 * are instead suspend functions that return the service's value directly.
 */
package com.example.businessvideobailing.logic.repository

import androidx.lifecycle.LiveData
import com.example.businessvideobailing.logic.ServiceCreator
import com.example.businessvideobailing.ui.model.PrivacyBean
import com.example.businessvideobailing.ui.model.TokenBean
import com.taltedex.baselib.network.BaseRepository
import com.taltedex.baselib.network.model.BaseResultBean
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.AccountApi
import retrofit2.Response

object LoginRepository: BaseRepository(){

    /**
     * Created by ServiceCreator on first use and then reused by every call in this object.
     */
    private val loginService by lazy {
        ServiceCreator.createService(AccountApi::class.java)
    }

    /**
     * 获取挂载号
     */
    fun initActive(oaid: String, applicationId: String): LiveData<Result<BaseResultBean<Any>>> =
        requestAsLiveData { await(loginService.initActive(oaid, applicationId)) }

    /**
     * 渠道号接口(获取隐私协议)
     */
    fun getAgreement(): LiveData<Result<BaseResultBean<PrivacyBean>>> =
        requestAsLiveData { await(loginService.getAgreement("tag")) }

    /**
     * 登录/注册
     */
    fun loginOrRegister(nickName: String,phone: String,captcha: Int):
            LiveData<Result<BaseResultBean<TokenBean>>> =
        requestAsLiveData { await(loginService.login(nickName,phone,captcha)) }

    /**
     * 获取受邀用户id
     */
    suspend fun getTag(tag: String?) = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO and returns whatever the service's getTag yields, without
        // wrapping it in LiveData or Result.
        loginService.getTag(tag)
    }

    /**
     * 注销账号
     */
    suspend fun cancelAccount(token: String): Response<Any> = loginService.cancelAccount(token)

    /**
     * 获取验证码
     */
    fun sendCaptcha(phone: String, type: Int): LiveData<Result<BaseResultBean<Any>>> =
        requestAsLiveData { await(loginService.sendCaptcha(phone, type)) }

}
