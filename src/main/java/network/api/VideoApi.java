/*
 * Declares the video endpoints as form-encoded Retrofit POSTs, each returning a Call over a
 * BaseResultBean. They cover recommended and ranked lists, detail, sign-up, favourites,
 * categories, landing pages, banners, order creation, system messages, and the user's own sign-ups
 * and favourites. The nested DefaultImpls holds one static helper per method that has a Kotlin
 * default argument. Each helper reads a bit mask of omitted arguments, substitutes the fixed
 * default and forwards to the interface method, so a caller that skips an argument sends the
 * default in its place.
 */
package network.api;

import com.example.businessvideobailing.ui.model.AliPayResult;
import com.example.businessvideobailing.ui.model.CategoryBean;
import com.example.businessvideobailing.ui.model.CourseBean;
import com.example.businessvideobailing.ui.model.LuoDiBean;
import com.example.businessvideobailing.ui.model.MessageItemBean;
import com.example.businessvideobailing.ui.model.PageListBean;
import com.example.businessvideobailing.ui.model.VideoDetailsBean;
import com.example.businessvideobailing.ui.model.VideoListItemBean;
import com.example.businessvideobailing.ui.model.WXPayResult;
import com.taltedex.baselib.network.model.BaseResultBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both order methods post the same fields to the same createOrder path and differ only in their
 * result type. The body is parsed as AliPayResult or WXPayResult depending on which method is
 * called, so the pay_type sent and the method used need to agree.
 */
public interface VideoApi {
    //获取视频列表
    @FormUrlEncoded
    @POST("/api/yzx/video/getVideoRecommendList")
    Call<BaseResultBean<PageListBean<CourseBean>>> getVideoRecommendList(@Field("video_category_id") int video_category_id,
                                                                         @Field("page") int page, @Field("pagesize") int pagesize);

    //获取视频排行
    @FormUrlEncoded
    @POST("/api/yzx/video/getVideoRankingList")
    Call<BaseResultBean<List<CourseBean>>> getVideoRankingList(@Field("tag") String tag
    );

    //获取视频详情
    @FormUrlEncoded
    @POST("/api/yzx/video/getVideoDetail")
    Call<BaseResultBean<VideoDetailsBean>> getVideoDetail(@Field("video_id") int video_id
    );

    //报名
    @FormUrlEncoded
    @POST("/api/yzx/apply/createApply")
    Call<BaseResultBean<Object>> createApply(@Field("video_id") int video_id,
                                             @Field("age_range") String age_range);

    //添加收藏
    @FormUrlEncoded
    @POST("/api/yzx/collect/addCollect")
    Call<BaseResultBean<Object>> addCollect(@Field("video_id") int video_id);


    //删除收藏
    @FormUrlEncoded
    @POST("/api/yzx/collect/delCollect")
    Call<BaseResultBean<Object>> delCollect(@Field("video_id") int video_id);

    //视频分类
    @FormUrlEncoded
    @POST("/api/yzx/video_category/getVideoCategoryList")
    Call<BaseResultBean<List<CategoryBean>>> getVideoCategoryList(@Field("tag") String tag);


    //获取落地页列表
    @FormUrlEncoded
    @POST("/api/yzx/landing_page/getLandingPageList")
    Call<BaseResultBean<List<LuoDiBean>>> getLandingPageList(@Field("system_type") String system_type);

    //轮播
    @FormUrlEncoded
    @POST("/api/yzx/banner/getBannerList")
    Call<BaseResultBean<List<VideoListItemBean>>> getBannerList(@Field("tag") String tag);


    //支付宝 订单
    @FormUrlEncoded
    @POST("/api/yzx/apply_order/createOrder")
    Call<BaseResultBean<AliPayResult>> createOrderAli(
            @Field("video_id") int video_id,
            @Field("age_range") String age_range,
            @Field("landing_page_id") int landing_page_id,
            @Field("source") int source,
            @Field("app_bundle_id") String app_bundle_id,
            @Field("pay_type") String pay_type
    );

    //微信订单
    @FormUrlEncoded
    @POST("/api/yzx/apply_order/createOrder")
    Call<BaseResultBean<WXPayResult>> createOrderWX(
            @Field("video_id") int video_id,
            @Field("age_range") String age_range,
            @Field("landing_page_id") int landing_page_id,
            @Field("source") int source,
            @Field("app_bundle_id") String app_bundle_id,
            @Field("pay_type") String pay_type
    );







    //系统消息
    @FormUrlEncoded
    @POST("/api/yzx/apply/getMessageList")
    Call<BaseResultBean<PageListBean<MessageItemBean>>> getSystemMessageList(@Field("page") int page, @Field("pagesize") int pagesize
    );


    //我的报名
    @FormUrlEncoded
    @POST("/api/yzx/apply/getApplyList")
    Call<BaseResultBean<PageListBean<VideoListItemBean>>> getApplyList(
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );


    //我的收藏
    @FormUrlEncoded
    @POST("/api/yzx/collect/getCollectList")
    Call<BaseResultBean<PageListBean<VideoListItemBean>>> getCollectList(
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    //默认参数的调用入口
    final class DefaultImpls {
        /**
         * In the mask, video_id is bit 0x1 and each later parameter takes the next power of two,
         * which puts pay_type on bit 0x20. With that bit set, the passed pay_type is ignored and
         * the fixed literal is sent, so mask 0x20 with pay_type null still sends a value.
         */
        public static Call<BaseResultBean<AliPayResult>> createOrderAli$default(VideoApi api, int video_id, String age_range, int landing_page_id,
                                                  int source, String app_bundle_id, String pay_type, int mask, Object handler) {
            // The handler slot is non-null only for a super call with defaults, which this target
            // rejects with UnsupportedOperationException before the api is touched.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createOrderAli");
            }
            // Only pay_type has a default, so every other argument is forwarded as given even if
            // its bit is set.
            return api.createOrderAli(video_id, age_range, landing_page_id, source, app_bundle_id, (mask & 0x20) != 0 ? "alipay" : pay_type);
        }

        /**
         * Uses the same bit layout as createOrderAli. Only the pay_type literal differs, and it is
         * paired with the WXPayResult response type.
         */
        public static Call<BaseResultBean<WXPayResult>> createOrderWX$default(VideoApi api, int video_id, String age_range, int landing_page_id,
                                                 int source, String app_bundle_id, String pay_type, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createOrderWX");
            }
            return api.createOrderWX(video_id, age_range, landing_page_id, source, app_bundle_id, (mask & 0x20) != 0 ? "wxpay" : pay_type);
        }

        /**
         * page is bit 1 and pagesize is bit 2. Mask 2 with pagesize 0 requests getApplyList(page,
         * 20), while mask 0 sends the caller's pagesize unchanged, even when it is 0.
         */
        public static Call<BaseResultBean<PageListBean<VideoListItemBean>>> getApplyList$default(VideoApi api, int page, int pagesize, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getApplyList");
            }
            return api.getApplyList(page, (mask & 2) != 0 ? 20 : pagesize);
        }

        /**
         * Follows the same layout as getApplyList: a set bit 2 swaps the given pagesize for 20,
         * and page is forwarded as passed.
         */
        public static Call<BaseResultBean<PageListBean<VideoListItemBean>>> getCollectList$default(VideoApi api, int page, int pagesize, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCollectList");
            }
            return api.getCollectList(page, (mask & 2) != 0 ? 20 : pagesize);
        }

        /**
         * system_type is the only parameter, so it sits on bit 1, and mask 1 sends "android" in
         * place of whatever was passed, including null.
         */
        public static Call<BaseResultBean<List<LuoDiBean>>> getLandingPageList$default(VideoApi api, String system_type, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLandingPageList");
            }
            return api.getLandingPageList((mask & 1) != 0 ? "android" : system_type);
        }

        /**
         * Applies the same page-size rule as the other paged helpers: bit 2 set means 20 items per
         * page.
         */
        public static Call<BaseResultBean<PageListBean<MessageItemBean>>> getSystemMessageList$default(VideoApi api, int page, int pagesize, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSystemMessageList");
            }
            return api.getSystemMessageList(page, (mask & 2) != 0 ? 20 : pagesize);
        }

        /**
         * With three parameters the bits run 1 for video_category_id, 2 for page and 4 for
         * pagesize, so the page-size bit here is 4 rather than 2. Mask 4 with pagesize 0 sends
         * pagesize 20.
         */
        public static Call<BaseResultBean<PageListBean<CourseBean>>> getVideoRecommendList$default(VideoApi api, int video_category_id, int page, int pagesize,
                                                         int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVideoRecommendList");
            }
            // video_category_id and page have no default and pass through as given.
            return api.getVideoRecommendList(video_category_id, page, (mask & 4) != 0 ? 20 : pagesize);
        }
    }

}
