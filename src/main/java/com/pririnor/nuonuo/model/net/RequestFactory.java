/*
 * Wraps each server endpoint declared on Api in a method that builds a Retrofit Call and enqueues
 * it. Every request therefore runs asynchronously, the method returns at once, and the outcome
 * reaches the caller only through the passed Callback. One instance is created lazily by
 * getInstance, and its constructor fills the static service proxy through RequestMaker.createApi.
 * Endpoints that need a logged-in user get the token and a signature read from PreferencesUtil at
 * the moment of the call, so a token stored after login is used by later calls without rebuilding
 * anything. getHospitals sends the stored eTag instead.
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
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.tools.UUIDUtils;

import retrofit2.Call;
import retrofit2.Callback;

//数据请求入口都在这里面，管理所有请求入口


public class RequestFactory {

    /**
     * Retrofit proxy shared by all request methods; it is static but assigned only inside the
     * constructor, so it stays null until getInstance has run once.
     */
    private static Api service;

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * reference to a RequestFactory whose construction has not finished.
     */
    private static volatile RequestFactory instance;

    /**
     * Private so instances come only from getInstance; the null check keeps the static service
     * from being rebuilt should the constructor run again.
     */
    private RequestFactory() {
        if (service == null) {

            service = RequestMaker.createApi(Api.class);
        }
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check, under the class
     * lock, stops two threads that both saw null from each creating an instance, so all callers
     * share one object and one service.
     */
    public static RequestFactory getInstance() {
        if (instance == null) {
            synchronized (RequestFactory.class) {
                if (instance == null) {
                    instance = new RequestFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Read on every request rather than cached, so a token saved or replaced after login takes
     * effect on the next call; no check is made here for a missing token.
     */
    private String getToken() {
        return PreferencesUtil.getInstance().getToken();
    }

    /**
     * Computed anew for each request by passing the key held in PreferencesUtil to
     * UUIDUtils.getUUID; every call that sends the token sends this value right after it.
     */
    private String getSignature() {
        return UUIDUtils.getUUID(PreferencesUtil.getInstance().getKey());
    }

    /**
     * Only getHospitals uses this stored eTag, and nothing in this class writes a new one back
     * after a response.
     */
    private String getETag() {
        return PreferencesUtil.getInstance().geteTag();
    }


    /**
     * 获取验证码
     */
    public void getVerifyCode(GetVerifyCodeRequest params, Callback<StatusBean> callback) {
        // Each method builds a fresh Call because a Retrofit Call can be enqueued only once;
        // reusing one would throw IllegalStateException.
        Call<StatusBean> call = service.getVerifyCode(params);
        // enqueue sends the request off the calling thread and reports through callback.onResponse
        // or onFailure; no result is returned here, and the same shape repeats in every method
        // below.
        call.enqueue(callback);
    }

    /**
     * 获取项目列表
     */
    public void getProjects(int page, Callback<ProjectResponse> callback) {
        // Needs no token or signature, so it can run before login; the same holds for
        // getVerifyCode, getBanner, init, register, resetPassword and login.
        Call<ProjectResponse> call = service.getProjects(page);
        call.enqueue(callback);
    }

    /**
     * 获取首页接口
     */
    public void getBanner(int page, Callback<BannerResponse> callback) {
        // The first argument is always an empty string, so only page changes between calls; init
        // below follows the same pattern.
        Call<BannerResponse> call = service.getBanner("", page);
        call.enqueue(callback);
    }


    /**
     * 初始化接口
     */
    public void init(int page, Callback<InitResponse> callback) {
        Call<InitResponse> call = service.init("", page);
        call.enqueue(callback);
    }

    /**
     * 获取所有医院列表
     */
    public void getHospitals(Callback<HospitalResponse> callback) {
        // Sends the eTag in place of token and signature, so the hospital list is requested
        // without any login data.
        Call<HospitalResponse> call = service.getHospitals(getETag());
        call.enqueue(callback);
    }

    /**
     * 注册
     */
    public void register(RegisterRequest request, Callback<RegisterResponse> callback) {
        Call<RegisterResponse> call = service.register(request);
        call.enqueue(callback);
    }


    /**
     * 设置密码
     */
    public void setPassword(SetPwdRequest request, Callback<SetPwdResponse> callback) {
        // Unlike the other authenticated calls, the request body comes before the token and
        // signature here; Api methods take arguments by position, so this order must follow
        // Api.setPassword's parameter list.
        Call<SetPwdResponse> call = service.setPassword(request,getToken(),getSignature());
        call.enqueue(callback);
    }

    /**
     * 重置密码
     */
    public void resetPassword(ResetPwdRequest request, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.resetPassword(request);
        call.enqueue(callback);
    }

    /**
     * 登录
     */
    public void login(LoginRequest request, Callback<LoginResponse> callback) {
        Call<LoginResponse> call = service.login(request);
        call.enqueue(callback);
    }

    /**
     * 登出
     */
    public void logout(Callback<StatusBean> callback) {
        // Sends only token and signature with no body; the token stored in PreferencesUtil is left
        // untouched by this method.
        Call<StatusBean> call = service.logout(getToken(),getSignature());
        call.enqueue(callback);
    }

    /**
     * 获取个人信息
     */
    public void getProfile(Callback<GetProfileResponse> callback) {
        Call<GetProfileResponse> call = service.getProfile(getToken(),getSignature());
        call.enqueue(callback);
    }

    /**
     * 更新个人信息
     */
    public void updateUserInfo(UpdateUserInfoRequest params, Callback<StatusBean> callback) {
        // Token and signature come first and the request body last, the order shared by feedback,
        // updateLocation, createPosts, auth, withdrawal, addAgent, appointment and the other
        // body-carrying calls.
        Call<StatusBean> call = service.updateUserInfo(getToken(),getSignature(), params);
        call.enqueue(callback);
    }

    /**
     * 问题反馈
     */
    public void feedback(FeedbackRequest params, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.feedback(getToken(),getSignature(), params);
        call.enqueue(callback);
    }

    /**
     * 获取粉丝／关注列表
     */
    public void getContacts(int type, int page, Callback<ContactResponse> callback) {
        // type and page are both int, so passing them in the wrong order compiles silently.
        Call<ContactResponse> call = service.getContacts(getToken(),getSignature(), type, page);
        call.enqueue(callback);
    }

    /**
     * 关注
     */
    public void follow(String userId, Callback<StatusBean> callback) {
        // follow and unFollow differ only in which Api method they call; ResponseConfig defines
        // USER_ALREADY_FOLLOW_CODE and USER_NOT_FOLLOW_CODE for a repeated follow or unfollow.
        Call<StatusBean> call = service.follow(getToken(),getSignature(), userId);
        call.enqueue(callback);
    }

    /**
     * 取关
     */
    public void unFollow(String userId, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.unFollow(getToken(),getSignature(), userId);
        call.enqueue(callback);
    }

    /**
     * 更新地理位置坐标
     */
    public void updateLocation(LocationBean params, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.updateLocation(getToken(),getSignature(), params);
        call.enqueue(callback);
    }

    /**
     * 获取帖子列表（按医院／关键词）
     */
    public void getPosts(String city, String keywords, int page, Callback<PostsResponse> callback) {
        // city, keywords and page are forwarded unchanged after token and signature; getOffers
        // takes the same three filters in the same order.
        Call<PostsResponse> call = service.getPosts(getToken(),getSignature(), city, keywords, page);
        call.enqueue(callback);
    }

    /**
     * 获取我的帖子列表
     */
    public void getMyPosts(int page, Callback<PostsResponse> callback) {
        // Takes only a page number, while getUserPosts below adds a userId before the page.
        Call<PostsResponse> call = service.getMyPosts(getToken(),getSignature(), page);
        call.enqueue(callback);
    }

    /**
     * 获取个人帖子列表
     */
    public void getUserPosts(String userId, int page, Callback<PostsResponse> callback) {
        Call<PostsResponse> call = service.getUserPosts(getToken(),getSignature(), userId, page);
        call.enqueue(callback);
    }

    /**
     * 创建帖子
     */
    public void createPosts(PostRequest params, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.createPosts(getToken(),getSignature(), params);
        call.enqueue(callback);
    }

    /**
     * 更新帖子
     */
    public void updatePost(String postId, PostRequest request, Callback<StatusBean> callback) {
        // The post id goes before the body; postsComment, replyComment and orderComment place
        // their id the same way.
        Call<StatusBean> call = service.updatePost(getToken(), getSignature(), postId, request);
        call.enqueue(callback);
    }

    /**
     * 删除帖子
     */
    public void deletePost(String postId, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.deletePost(getToken(),getSignature(), postId);
        call.enqueue(callback);
    }

    /**
     * 举报帖子
     */
    public void report(String postId, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.report(getToken(),getSignature(), postId);
        call.enqueue(callback);
    }

    /**
     * 获取帖子分享地址
     */
    public void getPostShareUrl(String postId, Callback<ShareResponse> callback) {
        Call<ShareResponse> call = service.getPostShareUrl(getToken(),getSignature(), postId);
        call.enqueue(callback);
    }

    /**
     * 帖子评论(回复楼主，评论)
     */
    public void postsComment(String postId, CommentRequest params, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.postsComment(getToken(),getSignature(), postId, params);
        call.enqueue(callback);
    }

    /**
     * 获取帖子评论列表
     */
    public void getComments(String postId, int page, Callback<CommentResponse> callback) {
        // Paged like the other list calls: page is passed straight through, with no check for zero
        // or negative values here.
        Call<CommentResponse> call = service.getComments(getToken(),getSignature(), postId, page);
        call.enqueue(callback);
    }

    /**
     * 赞
     */
    public void likePosts(String postId, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.likePosts(getToken(),getSignature(), postId);
        call.enqueue(callback);
    }

    /**
     * 回复评论
     */
    public void replyComment(String replyId, CommentRequest params, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.replyComment(getToken(),getSignature(), replyId, params);
        call.enqueue(callback);
    }

    /**
     * 获取特卖列表
     */
    public void getOffers(String city, String keywords, int page, Callback<OfferResponse> callback) {
        Call<OfferResponse> call = service.getOffers(getToken(),getSignature(), city, keywords, page);
        call.enqueue(callback);
    }

    /**
     * 获取特卖分享地址
     */
    public void getOfferShareUrl(String offerId, Callback<ShareResponse> callback) {
        Call<ShareResponse> call = service.getOfferShareUrl(getToken(),getSignature(), offerId);
        call.enqueue(callback);
    }

    /**
     * 搜索医生
     */
    public void getDoctors(String city, String keywords, int projectId, String title, String comment, int page, Callback<DoctorResponse> callback) {
        // Eight arguments, six of them String, so the compiler will not catch city, keywords,
        // title or comment in the wrong slot.
        Call<DoctorResponse> call = service.getDoctors(getToken(),getSignature(), city, keywords, projectId, title, comment, page);
        call.enqueue(callback);
    }

    /**
     * 获取医院的医生
     */
    public void getHospitalDoctors(int hospitalId, Callback<DoctorResponse> callback) {
        // Calls Api.getHospitalDoctor, singular, though this wrapper's name is plural; the
        // hospital id is an int, as is doctorId in getDoctorShareUrl, while doctorProjectId and
        // the post and offer ids are Strings.
        Call<DoctorResponse> call = service.getHospitalDoctor(getToken(),getSignature(), hospitalId);
        call.enqueue(callback);
    }

    /**
     * 获取医生分享地址
     */
    public void getDoctorShareUrl(int doctorId, Callback<ShareResponse> callback) {
        Call<ShareResponse> call = service.getDoctorShareUrl(getToken(),getSignature(),  doctorId);
        call.enqueue(callback);
    }

    /**
     * 获取医生项目分享地址
     */
    public void getDoctorProjectShareUrl(String doctorProjectId, Callback<ShareResponse> callback) {
        Call<ShareResponse> call = service.getDoctorProjectShareUrl(getToken(),getSignature(),  doctorProjectId);
        call.enqueue(callback);
    }

    /**
     * 实名认证
     */
    public void auth(AuthRequest params, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.auth(getToken(),getSignature(), params);
        call.enqueue(callback);
    }

    /**
     * 申请信用认证
     */
    public void credit(Callback<StatusBean> callback) {
        // No body is sent, only token and signature, as with getAuth, getCredit and getWallet.
        Call<StatusBean> call = service.credit(getToken(),getSignature());
        call.enqueue(callback);
    }

    /**
     * 获取实名认证信息
     */
    public void getAuth(Callback<IdentifierResponse> callback) {
        Call<IdentifierResponse> call = service.getAuth(getToken(),getSignature());
        call.enqueue(callback);
    }

    /**
     * 获取诺诺信用
     */
    public void getCredit(Callback<CreditResponse> callback) {
        Call<CreditResponse> call = service.getCredit(getToken(),getSignature());
        call.enqueue(callback);
    }

    /**
     * 获取钱包信息
     */
    public void getWallet(Callback<WalletResponse> callback) {
        Call<WalletResponse> call = service.getWallet(getToken(),getSignature());
        call.enqueue(callback);
    }

    /**
     * 申请提现
     */
    public void withdrawal(WithdrawRequest params, Callback<StatusBean> callback) {
        // ResponseConfig lists USER_WITHDRAW_AMOUNT_OVERRUN_CODE for an amount above the
        // withdrawable balance; no amount check is made here before sending.
        Call<StatusBean> call = service.withdrawal(getToken(),getSignature(), params);
        call.enqueue(callback);
    }

    /**
     * 获取返现明细列表
     */
    public void getCashBacks(int page, Callback<CashbackResponse> callback) {
        Call<CashbackResponse> call = service.getCashBacks(getToken(),getSignature(), page);
        call.enqueue(callback);
    }

    /**
     * 获取提现明细
     */
    public void getWithdrawals(int page, Callback<WithdrawalResponse> callback) {
        Call<WithdrawalResponse> call = service.getWithdrawals(getToken(),getSignature(), page);
        call.enqueue(callback);
    }

    /**
     * 获取我的代理列表
     */
    public void getAgent(int page, Callback<AgentResponse> callback) {
        // getAgent and getRecommend both return AgentResponse and take only a page, differing just
        // in the Api method called.
        Call<AgentResponse> call = service.getAgent(getToken(),getSignature(), page);
        call.enqueue(callback);
    }

    /**
     * 获取我的推荐列表
     */
    public void getRecommend(int page, Callback<AgentResponse> callback) {
        Call<AgentResponse> call = service.getRecommend(getToken(),getSignature(), page);
        call.enqueue(callback);
    }

    /**
     * 添加代理
     */
    public void addAgent(AddAgentRequest params, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.addAgent(getToken(),getSignature(), params);
        call.enqueue(callback);
    }

    /**
     * 预约
     */
    public void appointment(AppointmentRequest params, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.appointment(getToken(),getSignature(), params);
        call.enqueue(callback);
    }

    /**
     * 获取我的订单列表
     */
    public void getOrders(int page, Callback<OrderResponse> callback) {
        Call<OrderResponse> call = service.getOrders(getToken(),getSignature(), page);
        call.enqueue(callback);
    }

    /**
     * 订单评论
     */
    public void orderComment(String orderId, OrderCommentRequest params, Callback<StatusBean> callback) {
        Call<StatusBean> call = service.orderComment(getToken(),getSignature(), orderId, params);
        call.enqueue(callback);
    }

    /**
     * 获取代理订单列表
     */
    public void getAgentOrders(String type, int page, Callback<AgentOrderResponse> callback) {
        // type is a String here, whereas getContacts takes its type as an int; both go after token
        // and signature and before page.
        Call<AgentOrderResponse> call = service.getAgentOrders(getToken(),getSignature(), type, page);
        call.enqueue(callback);
    }

}
