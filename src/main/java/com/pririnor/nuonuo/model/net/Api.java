/*
 * Declares the client's HTTP endpoints as a Retrofit service interface; Retrofit generates the
 * implementation, and each method returns an unexecuted Call that the caller must execute or
 * enqueue to get the typed response body. Relative paths are resolved against whatever base URL
 * the Retrofit instance was built with. User-scoped endpoints take the Authorization token and the
 * Content-Signature value as per-call arguments, so the caller supplies both on every request.
 * Cacheable resource endpoints (init, hospitals, banners) take an If-None-Match eTag instead.
 * Paged lists carry the page number as a path segment rather than a query parameter.
 */
package com.pririnor.nuonuo.model.net;

import com.pririnor.nuonuo.model.beans.LocationBean;
import com.pririnor.nuonuo.model.beans.requests.AddAgentRequest;
import com.pririnor.nuonuo.model.beans.requests.AppointmentRequest;
import com.pririnor.nuonuo.model.beans.requests.AuthRequest;
import com.pririnor.nuonuo.model.beans.requests.CommentRequest;
import com.pririnor.nuonuo.model.beans.requests.FeedbackRequest;
import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.LoginRequest;
import com.pririnor.nuonuo.model.beans.requests.OrderCommentRequest;
import com.pririnor.nuonuo.model.beans.requests.PostRequest;
import com.pririnor.nuonuo.model.beans.requests.RegisterRequest;
import com.pririnor.nuonuo.model.beans.requests.ResetPwdRequest;
import com.pririnor.nuonuo.model.beans.requests.SetPwdRequest;
import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;
import com.pririnor.nuonuo.model.beans.requests.WithdrawRequest;
import com.pririnor.nuonuo.model.beans.responses.AgentOrderResponse;
import com.pririnor.nuonuo.model.beans.responses.AgentResponse;
import com.pririnor.nuonuo.model.beans.responses.BannerResponse;
import com.pririnor.nuonuo.model.beans.responses.CashbackResponse;
import com.pririnor.nuonuo.model.beans.responses.CommentResponse;
import com.pririnor.nuonuo.model.beans.responses.ContactResponse;
import com.pririnor.nuonuo.model.beans.responses.CreditResponse;
import com.pririnor.nuonuo.model.beans.responses.DoctorResponse;
import com.pririnor.nuonuo.model.beans.responses.GetProfileResponse;
import com.pririnor.nuonuo.model.beans.responses.HospitalResponse;
import com.pririnor.nuonuo.model.beans.responses.IdentifierResponse;
import com.pririnor.nuonuo.model.beans.responses.InitResponse;
import com.pririnor.nuonuo.model.beans.responses.LoginResponse;
import com.pririnor.nuonuo.model.beans.responses.OfferResponse;
import com.pririnor.nuonuo.model.beans.responses.OrderResponse;
import com.pririnor.nuonuo.model.beans.responses.PostsResponse;
import com.pririnor.nuonuo.model.beans.responses.ProjectResponse;
import com.pririnor.nuonuo.model.beans.responses.RegisterResponse;
import com.pririnor.nuonuo.model.beans.responses.SetPwdResponse;
import com.pririnor.nuonuo.model.beans.responses.ShareResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.beans.responses.WalletResponse;
import com.pririnor.nuonuo.model.beans.responses.WithdrawalResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface Api {

    //region post
    /**
     * 登录
     */
    @POST("user/login")
    @Headers("Content-Type:application/json")
    Call<LoginResponse> login(@Body LoginRequest request);

    /**
     * 获取验证码
     */
    @POST("general/verirycode")
    @Headers("Content-Type:application/json")
    Call<StatusBean> getVerifyCode(@Body GetVerifyCodeRequest request);

    /**
     * 注册
     */
    @POST("user/register/veriry")
    @Headers("Content-Type:application/json")
    Call<RegisterResponse> register(@Body RegisterRequest request);

    /**
     * 设置密码
     */
    @POST("user/register/password")
    @Headers("Content-Type:application/json")
    Call<SetPwdResponse> setPassword(@Body SetPwdRequest request, @Header("Authorization") String token, @Header("Content-Signature") String signature);

    /**
     * 添加经纪人
     */
    @POST("distribution/add")
    @Headers("Content-Type:application/json")
    Call<StatusBean> addAgent(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Body AddAgentRequest request);

    /**
     * 重置密码
     */
    @POST("user/password/reset")
    @Headers("Content-Type:application/json")
    Call<StatusBean> resetPassword(@Body ResetPwdRequest request);

    /**
     * 退出登录
     */
    @POST("user/logout")
    @Headers("Content-Type:application/json")
    Call<StatusBean> logout(@Header("Authorization") String token, @Header("Content-Signature") String signature);

    /**
     * 获取订单列表
     */
    @POST("order/fetch/page/{page}")
    @Headers("Content-Type:application/json")
    Call<OrderResponse> getOrders(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Path("page") int page);

    /**
     * 获取是否认证
     */
    @GET("certify/identifier/fetch")
    @Headers("Content-Type:application/json")
    Call<IdentifierResponse> getAuth(@Header("Authorization") String token, @Header("Content-Signature") String signature);

    /**
     * 信誉分
     */
    @POST("certify/credit")
    @Headers("Content-Type:application/json")
    Call<StatusBean> credit(@Header("Authorization") String token, @Header("Content-Signature") String signature);

    /**
     * 发帖
     */
    @POST("posts/creation")
    @Headers("Content-Type:application/json")
    Call<StatusBean> createPosts(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Body PostRequest request);

    /**
     * 实名认证
     */
    @POST("certify/identifier")
    @Headers("Content-Type:application/json")
    Call<StatusBean> auth(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Body AuthRequest request);

    /**
     * 赞楼主~
     */
    @POST("posts/like/{postId}")
    @Headers("Content-Type:application/json")
    Call<StatusBean> likePosts(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Path("postId") String postId);

    /**
     * 预约
     */
    @POST("order/subscribe")
    @Headers("Content-Type:application/json")
    Call<StatusBean> appointment(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Body AppointmentRequest request);

    /**
     * order评价
     */
    @POST("order/comment/{orderId}")
    @Headers("Content-Type:application/json")
    Call<StatusBean> orderComment(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                  @Path("orderId") String orderId, @Body OrderCommentRequest request);

    /**
     * 评论帖子
     */
    @POST("posts/comment/{postId}")
    @Headers("Content-Type:application/json")
    Call<StatusBean> postsComment(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                  @Path("postId") String postId, @Body CommentRequest request);

    /**
     * 更新位置
     */
    @POST("user/coord/update")
    @Headers("Content-Type:application/json")
    Call<StatusBean> updateLocation(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                    @Body LocationBean request);

    /**
     * 帖子举报
     */
    @POST("posts/report/{postId}")
    @Headers("Content-Type:application/json")
    Call<StatusBean> report(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                            @Path("postId") String postId);

    /**
     * 评论回复
     */
    @POST("posts/comment/comment/{commentId}")
    @Headers("Content-Type:application/json")
    Call<StatusBean> replyComment(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                  @Path("commentId") String commentId, @Body CommentRequest request);

    /**
     * 提现
     */
    @POST("wallet/withdrawal")
    @Headers("Content-Type:application/json")
    Call<StatusBean> withdrawal(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                @Body WithdrawRequest request);

    /**
     * 意见反馈
     */
    @POST("user/feedback")
    @Headers("Content-Type:application/json")
    Call<StatusBean> feedback(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                              @Body FeedbackRequest request);

    /**
     * 关注
     */
    @POST("user/contracts/follow/{userId}")
    @Headers("Content-Type:application/json")
    Call<StatusBean> follow(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                            @Path("userId") String userId);

    /**
     * 取消关注
     */
    @DELETE("user/contracts/follow/{userId}")
    @Headers("Content-Type:application/json")
    Call<StatusBean> unFollow(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                              @Path("userId") String userId);

    /**
     * 更新用户信息
     */
    @POST("user/profile/update")
    @Headers("Content-Type:application/json")
    Call<StatusBean> updateUserInfo(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                    @Body UpdateUserInfoRequest request);

    /**
     * 修改帖子
     */
    @PUT("posts/{postId}")
    @Headers("Content-Type:application/json")
    Call<StatusBean> updatePost(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                @Path("postId") String postId, @Body PostRequest request);

    /**
     * 删除帖子
     */
    @DELETE("posts/{postId}")
    @Headers("Content-Type:application/json")
    Call<StatusBean> deletePost(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                @Path("postId") String postId);

    //endregion

    //region get
    /**
     * 获取提现信息
     */
    @GET("wallet/withdrawal/fetch/page/{page}")
    @Headers("Content-Type:application/json")
    Call<WithdrawalResponse> getWithdrawals(@Header("Authorization") String token,
                                            @Header("Content-Signature") String signature, @Path("page") int page);

    /**
     * 获取用户发表贴子
     */
    @GET("posts/personal/fetch/{userId}/page/{page}")
    @Headers("Content-Type:application/json")
    Call<PostsResponse> getUserPosts(@Header("Authorization") String token,
                                     @Header("Content-Signature") String signature, @Path("userId") String userId, @Path("page") int page);

    /**
     * 获取信用
     */
    @GET("certify/credit/fetch")
    @Headers("Content-Type:application/json")
    Call<CreditResponse> getCredit(@Header("Authorization") String token, @Header("Content-Signature") String signature);

    /**
     * 获取资源初始化
     */
    @GET("general/resources/initialize/page/{page}")
    @Headers("Content-Type:application/json")
    Call<InitResponse> init(@Header("If-None-Match") String eTag, @Path("page") int page);

    /**
     * 获取医院分类 china hospitalkey
     */
    @Deprecated
    @GET("general/hospitals/fetch/city/{city}/keywords/{keywords}/page/{page}")
    @Headers("Content-Type:application/json")
    Call<HospitalResponse> getHospital(@Header("If-None-Match") String eTag,
                                       @Path("city") String city,
                                       @Path("keywords") String keywords,
                                       @Path("page") int page);

    /**
     * 获取医院分类 all
     */
    @GET("general/hospital/initialize")
    @Headers("Content-Type:application/json")
    Call<HospitalResponse> getHospitals(@Header("If-None-Match") String eTag);

    /**
     * 获取项目
     */
    @GET("general/projects/fetch/page/{page}")
    @Headers("Content-Type:application/json")
    Call<ProjectResponse> getProjects(@Path("page") int page);

    /**
     * 获取帖子
     */
    @GET("posts/square/fetch/city/{city}/keywords/{keywords}/page/{page}")
    @Headers("Content-Type:application/json")
    Call<PostsResponse> getPosts(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Path("city") String city, @Path("keywords") String keywords, @Path("page") int page);

    /**
     * 个人贴子
     */
    @GET("posts/personal/fetch/page/{page}")
    @Headers("Content-Type:application/json")
    Call<PostsResponse> getMyPosts(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Path("page") int page);

    /**
     * banners
     */
    @GET("general/banners/fetch/page/{page}")
    @Headers("Content-Type:application/json")
    Call<BannerResponse> getBanner(@Header("If-None-Match") String eTag, @Path("page") int page);

    /**
     * 特价
     */
    @GET("specialoffers/fetch/city/{city}/keywords/{keywords}/page/{page}")
    @Headers("Content-Type:application/json")
    Call<OfferResponse> getOffers(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                  @Path("city") String city,
                                  @Path("keywords") String keywords,
                                  @Path("page") int page);

    /**
     * 获取医生列表
     */
    @GET("doctor/fetch/city/{city}/keywords/{keywords}/project/{project}/title/{title}/comment/{comment}/page/{page}")
    @Headers("Content-Type:application/json")
    Call<DoctorResponse> getDoctors(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                    @Path("city") String city,
                                    @Path("keywords") String keywords,
                                    @Path("project") int project,
                                    @Path("title") String title,
                                    @Path("comment") String comment,
                                    @Path("page") int page);

    /**
     * 获取医院的医生
     */
    @GET("doctor/fetch/hospital/{hospitalId}")
    @Headers("Content-Type:application/json")
    Call<DoctorResponse> getHospitalDoctor(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                           @Path("hospitalId") int hospitalId);

    /**
     * 获取我的整形卡
     */
    @GET("wallet/cashback/fetch/page/{page}")
    @Headers("Content-Type:application/json")
    Call<CashbackResponse> getCashBacks(@Header("Authorization") String token,
                                        @Header("Content-Signature") String signature, @Path("page") int page);

    /**
     * 获取我的下级
     */
    @GET("distribution/fetch/page/{page}")
    @Headers("Content-Type:application/json")
    Call<AgentResponse> getAgent(@Header("Authorization") String token,
                                 @Header("Content-Signature") String signature, @Path("page") int page);

    /**
     * 获取我的下级订单
     */
    @GET("order/customersOrder/state/{underway}/page/{page}")
    @Headers("Content-Type:application/json")
    Call<AgentOrderResponse> getAgentOrders(@Header("Authorization") String token,
                                            @Header("Content-Signature") String signature, @Path("underway") String underway,
                                            @Path("page") int page);

    /**
     * 获取我的推荐
     */
    @GET("recommend/fetch/page/{page}")
    @Headers("Content-Type:application/json")
    Call<AgentResponse> getRecommend(@Header("Authorization") String token,
                                     @Header("Content-Signature") String signature, @Path("page") int page);

    /**
     * 获得用户信息
     */
    @GET("user/profile/fetch")
    @Headers("Content-Type:application/json")
    Call<GetProfileResponse> getProfile(@Header("Authorization") String token, @Header("Content-Signature") String signature);

    /**
     * 获得钱包信息
     */
    @GET("wallet/detail/fetch")
    @Headers("Content-Type:application/json")
    Call<WalletResponse> getWallet(@Header("Authorization") String token, @Header("Content-Signature") String signature);

    /**
     * 获取帖子评论
     */
    @GET("posts/comment/fetch/postId/{postId}/page/{page}")
    @Headers("Content-Type:application/json")
    Call<CommentResponse> getComments(@Header("Authorization") String token,
                                      @Header("Content-Signature") String signature, @Path("postId") String postId,
                                      @Path("page") int page);

    /**
     * 我的深度好友 1:是粉丝 2:是偶像 3:互相关注
     */
    @GET("user/contracts/type/{type}/page/{page}")
    @Headers("Content-Type:application/json")
    Call<ContactResponse> getContacts(@Header("Authorization") String token, @Header("Content-Signature") String signature,
                                      @Path("type") int type,
                                      @Path("page") int page);

    /**
     * 获得分享的doctor project信息
     */
    @GET("doctor/project/share/{doctorProjectId}")
    @Headers("Content-Type:application/json")
    Call<ShareResponse> getDoctorProjectShareUrl(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Path("doctorProjectId") String doctorProjectId);

    /**
     * 获得分享的doctor信息
     */
    @GET("doctor/share/{doctorId}")
    @Headers("Content-Type:application/json")
    Call<ShareResponse> getDoctorShareUrl(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Path("doctorId") int doctorId);

    /**
     * 获得分享的offer信息
     */
    @GET("specialoffers/share/{offerId}")
    @Headers("Content-Type:application/json")
    Call<ShareResponse> getOfferShareUrl(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Path("offerId") String offerId);

    /**
     * 获得分享的post信息
     */
    @GET("posts/share/{postId}")
    @Headers("Content-Type:application/json")
    Call<ShareResponse> getPostShareUrl(@Header("Authorization") String token, @Header("Content-Signature") String signature, @Path("postId") String postId);
    //endregion

}
