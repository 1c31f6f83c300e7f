/*
 * Exposes the user endpoints of the UserApi service to the UI as LiveData results. Each public
 * method passes a suspend block to requestAsLiveData from the base repository, and that block
 * awaits one service call. All methods share a single service proxy that is created lazily. Image
 * upload builds a multipart file part and adds a token read from MMKV as a second part.
 */
package com.example.businessvideobailing.logic.repository

import androidx.lifecycle.LiveData
import com.example.businessvideobailing.logic.ServiceCreator
import com.example.businessvideobailing.ui.model.ImageBean
import com.example.businessvideobailing.ui.model.PageListBean
import com.example.businessvideobailing.ui.model.UserInfoBean
import com.example.businessvideobailing.ui.model.VideoListItemBean
import com.tencent.mmkv.MMKV
import com.taltedex.baselib.network.BaseRepository
import com.taltedex.baselib.network.model.BaseResultBean
import network.api.UserApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

object UserRepository : BaseRepository() {
    /**
     * Created on first access, then reused by every request in this object.
     */
    private val myService by lazy { ServiceCreator.createService(UserApi::class.java) }

    fun getUserInfo(): LiveData<Result<BaseResultBean<UserInfoBean>>> {
        // The only argument is an empty string.
        return requestAsLiveData { await(myService.getUserInfo("")) }
    }

    fun submitFeedback(
        content: String,
        image: String
    ): LiveData<Result<BaseResultBean<Any?>>> {
        return requestAsLiveData {
            await(myService.saveFeedback(content, image))
        }
    }

    fun getHotVideoList(page: Int): LiveData<Result<BaseResultBean<PageListBean<VideoListItemBean>>>> {
        return requestAsLiveData {
            // Mask 2 tells the helper to use the declared default for the second parameter, so the
            // 0 passed here is ignored and only page comes from the caller.
            await(UserApi.DefaultImpls.`getHotVideoList$default`(myService, page, 0, 2, null))
        }
    }

    fun updateUserInfo(
        image: String,
        nickName: String,
        birthday: String
    ): LiveData<Result<BaseResultBean<UserInfoBean?>>> {
        return requestAsLiveData {
            await(
                myService.editUserInfo(
                    image,
                    nickName,
                    birthday
                )
            )
        }
    }

    fun uploadImage(
        imageFile: File
    ): LiveData<Result<BaseResultBean<ImageBean>>> {
        return requestAsLiveData {
            val requestFile =
                imageFile.asRequestBody("image/*".toMediaType())
            val multipartBody =
                MultipartBody.Part.createFormData(
                    "file",
                    imageFile.name,
                    requestFile
                )

            // MMKV 取 token
            val token = MMKV.defaultMMKV()
                .decodeString("yzx_token", "") ?: ""

            // If the key is absent or decodes to null, the fallback gives an empty token, which is
            // still sent as a part.
            val tokenBody = token
                .toRequestBody("multipart/form-data".toMediaType())

            await(
                myService.uploadImage(
                    multipartBody,
                    tokenBody
                )
            )
        }
    }
}
