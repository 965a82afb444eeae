package com.pririnor.nuonuo;

import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.LoginRequest;
import com.pririnor.nuonuo.model.beans.requests.RegisterRequest;
import com.pririnor.nuonuo.model.beans.requests.SetPwdRequest;
import com.pririnor.nuonuo.model.beans.responses.RegisterResponse;
import com.pririnor.nuonuo.model.beans.responses.SetPwdResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.repository.ILoginRepository;
import com.pririnor.nuonuo.model.repository.impl.LoginRepository;
import com.pririnor.nuonuo.tools.MD5;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import butterknife.internal.DebouncingOnClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The application Robolectric builds for every test (found by its name): starts the server
 * stand-in once on a free loopback port and points the app at it before the app starts. Its static
 * helpers are the account and request steps tests of every area share.
 */
public class TestNuoApplication extends NuoApplication {

    private static StubServer server;

    @Override
    public void onCreate() {
        synchronized (TestNuoApplication.class) {
            if (server == null) {
                try {
                    server = StubServer.start(0);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                System.setProperty("nuonuo.server", "http://127.0.0.1:" + server.port() + "/");
            }
        }
        // ButterKnife's click listeners ignore taps until a task they post after a tap has run; a
        // test that ended before it ran would leave them off for the next one.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    public static StubServer server() {
        return server;
    }

    /** Logs in an account with password 123456 (a seeded one or one made by register) through the app's own login repository. */
    public static void login(String phone) {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPassword("123456");
        int[] code = {-1};
        new LoginRepository().login(request, new ILoginRepository.LoginCallback() {
            @Override
            public void success() {
                code[0] = 5000;
            }

            @Override
            public void error(int error) {
                code[0] = error;
            }
        });
        await(() -> code[0] != -1);
        if (code[0] != 5000) {
            throw new AssertionError("login failed: " + code[0]);
        }
    }

    /** A phone number no account has yet. */
    public static String newPhone() {
        return String.format("139%08d", new Random().nextInt(100_000_000));
    }

    /**
     * Registers a new phone (password 123456; recommended by recommendCode unless it is null)
     * through the app's requests, with the SMS code the server stand-in sent, and logs it in.
     */
    public static String register(String recommendCode) {
        String phone = newPhone();
        RequestFactory requests = RequestFactory.getInstance();
        GetVerifyCodeRequest code = new GetVerifyCodeRequest();
        code.setPhone(phone);
        TestNuoApplication.<StatusBean>call(c -> requests.getVerifyCode(code, c));
        RegisterRequest request = new RegisterRequest();
        request.setPhone(phone);
        request.setVerifyCode(server.smsCode(phone));
        request.setRecommendCode(recommendCode);
        RegisterResponse registered = call(c -> requests.register(request, c));
        PreferencesUtil.getInstance().setToken(registered.getToken());
        SetPwdRequest password = new SetPwdRequest();
        password.setPassword("123456");
        TestNuoApplication.<SetPwdResponse>call(c -> requests.setPassword(password, c));
        login(phone);
        return phone;
    }

    /** Logs the chat stand-in in as user, with the password the app uses for it (the account is made on first use). */
    public static void chatLogin(String user) {
        try {
            EMClient.getInstance().createAccount(user, MD5.GetMD5Code(user));
        } catch (HyphenateException e) {
            // made earlier
        }
        boolean[] in = {false};
        EMClient.getInstance().login(user, MD5.GetMD5Code(user), new EMCallBack() {
            @Override
            public void onSuccess() {
                in[0] = true;
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        await(() -> in[0]);
    }

    /** Sends one request of the app and runs the main looper until its answer has come. */
    public static <T> T call(Consumer<Callback<T>> request) {
        List<T> answer = new ArrayList<>();
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                answer.add(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        await(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** Runs the main looper until done holds (server answers arrive on it), for at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
