/*
 * Robolectric tests of account presenters and repositories, with CallRecorder proxies as their
 * views and callbacks and named calls awaited on them. They cover server refusals that the screens
 * would normally catch first, and an unknown token reported as invalid by each presenter. They
 * also cover a request that fails before it is sent, which reaches views and callbacks as code 0.
 * The stored token and city in PreferencesUtil are set directly before the calls and checked after
 * them.
 */
package com.pririnor.nuonuo.data;

import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.SetPwdRequest;
import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;
import com.pririnor.nuonuo.model.beans.requests.WithdrawRequest;
import com.pririnor.nuonuo.model.repository.ICreateUserInfoRepository;
import com.pririnor.nuonuo.model.repository.IMeRepository;
import com.pririnor.nuonuo.model.repository.IRecommendRepository;
import com.pririnor.nuonuo.model.repository.ISetPasswordRepository;
import com.pririnor.nuonuo.model.repository.impl.CreateUserInfoRepository;
import com.pririnor.nuonuo.model.repository.impl.MeRepository;
import com.pririnor.nuonuo.model.repository.impl.RecommendRepository;
import com.pririnor.nuonuo.model.repository.impl.SetPasswordRepository;
import com.pririnor.nuonuo.presenter.impl.MePresenter;
import com.pririnor.nuonuo.presenter.impl.OrderPresenter;
import com.pririnor.nuonuo.presenter.impl.PostDetailPresenter;
import com.pririnor.nuonuo.presenter.impl.RegisterPresenter;
import com.pririnor.nuonuo.presenter.impl.SetPasswordPresenter;
import com.pririnor.nuonuo.presenter.impl.UserInfoPresenter;
import com.pririnor.nuonuo.presenter.impl.WalletPresenter;
import com.pririnor.nuonuo.presenter.impl.WithdrawPresenter;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.interfaces.OrderView;
import com.pririnor.nuonuo.ui.interfaces.PostDetailView;
import com.pririnor.nuonuo.ui.interfaces.RegisterView;
import com.pririnor.nuonuo.ui.interfaces.SetPasswordView;
import com.pririnor.nuonuo.ui.interfaces.UserInfoView;
import com.pririnor.nuonuo.ui.interfaces.WalletView;
import com.pririnor.nuonuo.ui.interfaces.WithdrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Accounts: the server's refusals the screens check first, an unknown token, a call never answered. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The shared preferences singleton; tests write the token and city into it directly.
     */
    private final PreferencesUtil prefs = PreferencesUtil.getInstance();

    /**
     * Builds an update request with gender fixed to 1; recommendCode may be null when the test
     * ignores it.
     */
    private static UpdateUserInfoRequest info(String nickname, String recommendCode) {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setNickname(nickname);
        request.setGender(1);
        request.setRecommendCode(recommendCode);
        return request;
    }

    @Test
    public void refusalsTheScreensCheckFirst() {
        // Registers a session before the presenters run, so the info update is answered on its
        // recommend code.
        TestNuoApplication.register(null);
        CallRecorder register = new CallRecorder(), info = new CallRecorder();
        RegisterPresenter presenter = new RegisterPresenter(register.as(RegisterView.class));
        presenter.subscribe();
        GetVerifyCodeRequest code = new GetVerifyCodeRequest();
        // A seven-digit phone number; the presenter passes the server's refusal to showMessage.
        code.setPhone("1380000");
        presenter.getVerifyCode(code);
        register.await("showMessage:手机号码错误");
        // InfoActivity sends only the stored recommend code (EditActivity sends a new one itself)
        UserInfoPresenter update = new UserInfoPresenter(info.as(UserInfoView.class));
        update.subscribe();
        // NN99999 is a recommend code the server does not know, so the update is refused with that
        // message.
        update.update(info("小糯", "NN99999"));
        info.await("showMessage:推荐码不存在!");
        update.unSubscribe();
    }

    @Test
    public void unknownTokenReachesInvalid() {
        // A token the server does not recognise.
        prefs.setToken("unknown");
        // The city is set here so that a later check can show invalidation resets it to 定位.
        prefs.setCity("上海");
        CallRecorder me = new CallRecorder(), info = new CallRecorder(), password = new CallRecorder(), wallet = new CallRecorder(), withdraw = new CallRecorder(), post = new CallRecorder();
        MePresenter mePresenter = new MePresenter(me.as(UserInfoView.class));
        mePresenter.subscribe();
        mePresenter.initData();
        me.await("invalid");
        // The Me tab asks to log in again only while the token is still stored, so it stays.
        assertEquals("unknown", prefs.getToken());
        UserInfoPresenter infoPresenter = new UserInfoPresenter(info.as(UserInfoView.class));
        infoPresenter.subscribe();
        infoPresenter.update(info("x", null));
        // Unlike the Me tab, the info update's invalid path clears the login and resets the stored
        // city.
        info.await("invalid");
        assertFalse(prefs.isLogined());
        assertEquals("定位", prefs.getCity());
        // The remaining presenters are each checked for the same invalid call. Their requests are
        // left empty because only the token decides the answer.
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
        // Withdraw also shows the server's message before reporting invalid.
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
        CallRecorder view = new CallRecorder();
        OrderPresenter presenter = new OrderPresenter(view.as(OrderView.class));
        presenter.subscribe();
        presenter.getOrders(1);
        // With no HTTP answer there is no status code, so the presenter shows 0.
        view.await("showMessage:0");
        presenter.unSubscribe();
        // the repositories whose failures were only printed report code 0 as well
        CallRecorder password = new CallRecorder(), info = new CallRecorder(), recommend = new CallRecorder(), meRecommend = new CallRecorder();
        // These repositories are called directly with proxy callbacks while the broken token is
        // still stored, so each request fails before it is sent.
        new SetPasswordRepository().setPassword(new SetPwdRequest(), password.as(ISetPasswordRepository.SetPasswordCallback.class));
        new CreateUserInfoRepository().createInfo(info("x", null), info.as(ICreateUserInfoRepository.CreateUserInfoCallback.class));
        new RecommendRepository().getRecommend(1, recommend.as(IRecommendRepository.GetRecommendCallback.class));
        new MeRepository().getRecommend(meRecommend.as(IMeRepository.GetRecommendCallback.class));
        // Every one of the four callbacks must receive error with 0 as its first argument.
        for (CallRecorder failed : new CallRecorder[]{password, info, recommend, meRecommend}) {
            failed.await("error:0");
        }
    }
}
