/*
 * Declares the user endpoints for fetching and editing the profile, uploading an image, sending
 * feedback and paging the hot-video list, each as a Retrofit Call that posts to a fixed path. The
 * nested helper fills in the Kotlin default for the page size.
 */
package network.api;

import com.example.businessvideobailing.ui.model.ImageBean;
import com.example.businessvideobailing.ui.model.PageListBean;
import com.example.businessvideobailing.ui.model.UserInfoBean;
import com.example.businessvideobailing.ui.model.VideoListItemBean;
import com.taltedex.baselib.network.model.BaseResultBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Image upload is multipart and sends the file and the token as separate parts, while every other
 * method here is form-encoded.
 */
public interface UserApi {

    //获取用户信息
    @FormUrlEncoded
    @POST("/api/yzx/user/getUserInfo")
    Call<BaseResultBean<UserInfoBean>> getUserInfo(@Field("tag") String tag);


    //上传图片
    @Multipart
    @POST("/api/yzx/common/upload")
    Call<BaseResultBean<ImageBean>> uploadImage(@Part MultipartBody.Part file,
                                                @Part("token") RequestBody token);

    //编辑用户信息
    @FormUrlEncoded
    @POST("/api/yzx/user/editUserInfo")
    Call<BaseResultBean<UserInfoBean>> editUserInfo(
            @Field("image") String image,
            @Field("nickName") String nickName,
            @Field("birthday") String birthday);


    //问题反馈
    @FormUrlEncoded
    @POST("/api/yzx/feedback/saveFeedback")
    Call<BaseResultBean<Object>> saveFeedback(
            @Field("content") String content,
            @Field("image") String image);


    //获取热门视频
    @FormUrlEncoded
    @POST("/api/yzx/hot_video/getHotVideoList")
    Call<BaseResultBean<PageListBean<VideoListItemBean>>> getHotVideoList(@Field("page") int page, @Field("pagesize") int pagesize
    );

    //默认参数的调用入口
    final class DefaultImpls {
        /**
         * Each set bit of mask marks an argument the caller left out, and bit 2 is pagesize, so
         * mask 2 with pagesize 0 issues getHotVideoList(page, 20).
         */
        public static Call<BaseResultBean<PageListBean<VideoListItemBean>>> getHotVideoList$default(UserApi api, int page, int pagesize, int mask, Object handler) {
            // A non-null handler signals a super call with defaults, which this path rejects
            // before any request is built.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHotVideoList");
            }
            return api.getHotVideoList(page, (mask & 2) != 0 ? 20 : pagesize);
        }
    }

}
