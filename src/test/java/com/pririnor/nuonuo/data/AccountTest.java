package com.pririnor.nuonuo.data;

import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Identifier;
import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.LoginRequest;
import com.pririnor.nuonuo.model.beans.requests.RegisterRequest;
import com.pririnor.nuonuo.model.beans.requests.ResetPwdRequest;
import com.pririnor.nuonuo.model.beans.requests.SetPwdRequest;
import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;
import com.pririnor.nuonuo.model.beans.requests.WithdrawRequest;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.model.repository.ILoginRepository;
import com.pririnor.nuonuo.model.repository.impl.LoginRepository;
import com.pririnor.nuonuo.presenter.impl.CreateInfoPresenter;
import com.pririnor.nuonuo.presenter.impl.ForgetPasswordPresenter;
import com.pririnor.nuonuo.presenter.impl.LoginPresenter;
import com.pririnor.nuonuo.presenter.impl.MePresenter;
import com.pririnor.nuonuo.presenter.impl.OrderPresenter;
import com.pririnor.nuonuo.presenter.impl.PostDetailPresenter;
import com.pririnor.nuonuo.presenter.impl.RegisterPresenter;
import com.pririnor.nuonuo.presenter.impl.SetPasswordPresenter;
import com.pririnor.nuonuo.presenter.impl.UserInfoPresenter;
import com.pririnor.nuonuo.presenter.impl.WalletPresenter;
import com.pririnor.nuonuo.presenter.impl.WithdrawPresenter;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.interfaces.CreateInfoView;
import com.pririnor.nuonuo.ui.interfaces.LoginView;
import com.pririnor.nuonuo.ui.interfaces.OrderView;
import com.pririnor.nuonuo.ui.interfaces.PostDetailView;
import com.pririnor.nuonuo.ui.interfaces.RegisterView;
import com.pririnor.nuonuo.ui.interfaces.SetPasswordView;
import com.pririnor.nuonuo.ui.interfaces.UserInfoView;
import com.pririnor.nuonuo.ui.interfaces.WalletView;
import com.pririnor.nuonuo.ui.interfaces.WithdrawView;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Accounts: login, register, passwords, the profile, and what an unknown token does. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final PreferencesUtil prefs = PreferencesUtil.getInstance();

    private static LoginRequest login(String phone, String password) {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPassword(password);
        return request;
    }

    private static RegisterRequest register(String phone, String code) {
        RegisterRequest request = new RegisterRequest();
        request.setPhone(phone);
        request.setVerifyCode(code);
        return request;
    }

    private static ResetPwdRequest reset(String phone, String password, String code) {
        ResetPwdRequest request = new ResetPwdRequest();
        request.setPhone(phone);
        request.setPassword(password);
        request.setVerifyCode(code);
        return request;
    }

    private static UpdateUserInfoRequest info(String nickname, String recommendCode) {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setNickname(nickname);
        request.setGender(1);
        request.setRecommendCode(recommendCode);
        return request;
    }

    @Test
    public void loginStoresTheTokenOrNamesTheError() {
        Rec view = new Rec();
        LoginPresenter presenter = new LoginPresenter(view.as(LoginView.class));
        presenter.subscribe();
        presenter.login(login("13800000001", "654321"));
        view.await("showMessage:密码错误!");
        presenter.login(login("13899999999", "123456"));
        view.await("showMessage:账号不存在!");
        assertFalse(prefs.isLogined());
        presenter.login(login("13800000001", "123456"));
        view.await("navigate");
        assertTrue(prefs.isLogined());
        assertEquals("10001", prefs.getUserId());
        assertEquals("13800000001", prefs.getPhone());
        assertEquals("123456", prefs.getKey());
    }

    @Test
    public void registerThenPasswordThenProfile() {
        String phone = Users.phone();
        Rec view = new Rec(), password = new Rec(), info = new Rec();
        RegisterPresenter presenter = new RegisterPresenter(view.as(RegisterView.class));
        presenter.subscribe();
        GetVerifyCodeRequest code = new GetVerifyCodeRequest();
        code.setPhone("1380000");
        presenter.getVerifyCode(code);
        view.await("showMessage:手机号码错误");
        presenter.register(register("13800000001", "000000"));
        view.await("showMessage:手机号码已注册");
        presenter.register(register(phone, "000000"));
        view.await("showMessage:验证码错误");
        String sms = Users.smsCode(phone);
        presenter.register(register(phone, sms));
        view.await("navigate");
        assertTrue(prefs.isLogined());
        assertEquals(phone, prefs.getPhone());
        assertEquals(sms, prefs.getKey());

        SetPasswordPresenter setPassword = new SetPasswordPresenter(password.as(SetPasswordView.class));
        setPassword.subscribe();
        SetPwdRequest request = new SetPwdRequest();
        request.setPassword("abc123");
        setPassword.setPassword(request);
        password.await("navigate");
        assertEquals("abc123", prefs.getKey());

        CreateInfoPresenter create = new CreateInfoPresenter(info.as(CreateInfoView.class));
        create.subscribe();
        create.createInfo(info("新人", "NN99999"));
        info.await("showMessage:推荐码不存在!");
        create.createInfo(info("新人", "NN10001"));
        info.await("navigate");
    }

    @Test
    public void resetPasswordNeedsTheSmsCode() {
        String phone = Users.register(null);
        Rec view = new Rec(), login = new Rec();
        ForgetPasswordPresenter presenter = new ForgetPasswordPresenter(view.as(RegisterView.class));
        presenter.subscribe();
        GetVerifyCodeRequest code = new GetVerifyCodeRequest();
        code.setPhone(phone);
        presenter.getVerifyCode(code);
        view.await("showMessage:验证码已发送");
        presenter.reset(reset(phone, "new123", "x"));
        view.await("showMessage:验证码错误!");
        presenter.reset(reset(phone, "new123", Users.smsCode(phone)));
        view.await("navigate");
        assertEquals("new123", prefs.getKey());
        new LoginRepository().login(login(phone, "new123"), login.as(ILoginRepository.LoginCallback.class));
        login.await("success");
    }

    @Test
    public void profileIsCachedAndUpdatedInPlace() {
        String phone = Users.register(null);
        Rec view = new Rec();
        UserInfoPresenter presenter = new UserInfoPresenter(view.as(UserInfoView.class));
        presenter.subscribe();
        presenter.initData();
        assertEquals(phone, view.<Profile>await("initData").getPhone());
        presenter.update(info("小糯", null));
        view.await("showMessage:修改资料成功");
        Realm realm = RealmWrapper.realm();
        assertEquals("小糯", realm.where(Profile.class).equalTo("userId", prefs.getUserId()).findFirst().getNickname());
        realm.close();
        presenter.update(info("小糯", "NN99999"));
        view.await("showMessage:推荐码不存在!");
        presenter.unSubscribe();
    }

    @Test
    public void meShowsProfileAuthCreditAndRecommender() {
        TestNuoApplication.login("13800000001");
        Rec view = new Rec();
        MePresenter presenter = new MePresenter(view.as(UserInfoView.class));
        presenter.subscribe();
        presenter.initData();
        assertEquals(1, view.<Profile>await("initData").getAgent());
        presenter.getAuth();
        assertEquals(3, view.<Identifier>await("initAuth").getState());
        presenter.getCredit();
        view.await("initCredit");
        presenter.getRecommend();
        Distribution recommend = view.await("initRecommend");
        assertEquals("NN10001", recommend.getRecommendCode());
        assertEquals("13800000002", recommend.getChildren().get(0).getPhone());
        presenter.unSubscribe();
        Realm realm = RealmWrapper.realm();
        assertEquals(1, realm.where(Profile.class).equalTo("userId", "10001").findAll().size());
        realm.close();
    }

    @Test
    public void unknownTokenReachesInvalid() {
        prefs.setToken("unknown");
        prefs.setCity("上海");
        Rec me = new Rec(), info = new Rec(), password = new Rec(), wallet = new Rec(), withdraw = new Rec(), post = new Rec();
        MePresenter mePresenter = new MePresenter(me.as(UserInfoView.class));
        mePresenter.subscribe();
        mePresenter.initData();
        me.await("invalid");
        // The Me tab asks to log in again only while the token is still stored, so it stays.
        assertEquals("unknown", prefs.getToken());
        UserInfoPresenter infoPresenter = new UserInfoPresenter(info.as(UserInfoView.class));
        infoPresenter.subscribe();
        infoPresenter.update(info("x", null));
        info.await("invalid");
        assertFalse(prefs.isLogined());
        assertEquals("定位", prefs.getCity());
        SetPasswordPresenter passwordPresenter = new SetPasswordPresenter(password.as(SetPasswordView.class));
        passwordPresenter.subscribe();
        passwordPresenter.setPassword(new SetPwdRequest());
        password.await("invalid");
        WalletPresenter walletPresenter = new WalletPresenter(wallet.as(WalletView.class));
        walletPresenter.subscribe();
        walletPresenter.getWallet();
        wallet.await("invalid");
        WithdrawPresenter withdrawPresenter = new WithdrawPresenter(withdraw.as(WithdrawView.class));
        withdrawPresenter.subscribe();
        withdrawPresenter.withdraw(new WithdrawRequest());
        withdraw.await("invalid");
        assertTrue(withdraw.has("showMessage:登录信息失效，请重新登录!"));
        PostDetailPresenter postPresenter = new PostDetailPresenter(post.as(PostDetailView.class));
        postPresenter.subscribe();
        postPresenter.like("1");
        post.await("invalid");
    }

    @Test
    public void callThatNeverGetsAnAnswerReportsCodeZero() {
        // No header may carry a line break, so the call fails before it is sent.
        prefs.setToken("broken\ntoken");
        Rec view = new Rec();
        OrderPresenter presenter = new OrderPresenter(view.as(OrderView.class));
        presenter.subscribe();
        presenter.getOrders(1);
        view.await("showMessage:0");
        presenter.unSubscribe();
    }
}
