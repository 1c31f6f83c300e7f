/*
 * Declares the account endpoints as a Retrofit interface. Each method posts form-encoded fields to
 * a fixed path, and most return a Call over a BaseResultBean wrapper that the caller must enqueue
 * or execute. The account-cancellation method instead takes a Continuation as its last parameter,
 * the shape of a Kotlin suspend function, so it is awaited from a coroutine and yields the raw
 * Response rather than a Call.
 */
package network.api;

import com.example.businessvideobailing.ui.model.PrivacyBean;
import com.example.businessvideobailing.ui.model.TokenBean;
import com.taltedex.baselib.network.model.BaseResultBean;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountApi {

    //验证码
    @FormUrlEncoded
    @POST("/api/yzx/captcha/getCaptcha")
    Call<BaseResultBean<Object>> sendCaptcha(
            @Field("phone") String phone,
            @Field("type") int type);

    //login 登录
    @FormUrlEncoded
    @POST("/api/yzx/login/login")
    Call<BaseResultBean<TokenBean>> login(
            @Field("nickName") String nickName,
            @Field("phone") String phone,
            @Field("captcha") int captcha);
    //注销
    @FormUrlEncoded
    @POST("/api/login/zhuXiao")
    Object cancelAccount(
            @Field("token") String token,
            Continuation<? super Response<Object>> continuation);


    //协议
    @FormUrlEncoded
    @POST("/api/yzx/login/getAgreement")
    Call<BaseResultBean<PrivacyBean>> getAgreement(@Field("tag") String tag);

    //激活
    @FormUrlEncoded
    @POST("/api/yzx/init/active")
    Call<BaseResultBean<Object>> initActive(@Field("oaid") String oaid, @Field("app_bundle_id") String app_bundle_id);

    //获取受邀用户id
    @FormUrlEncoded
    @POST("/api/yzx/user/getTag")
    Call<BaseResultBean<Object>> getTag(@Field("tag") String tag);

}
