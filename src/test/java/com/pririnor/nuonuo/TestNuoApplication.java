package com.pririnor.nuonuo;

import android.os.Looper;

import com.pririnor.nuonuo.model.beans.requests.LoginRequest;
import com.pririnor.nuonuo.model.repository.ILoginRepository;
import com.pririnor.nuonuo.model.repository.impl.LoginRepository;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The application Robolectric builds for every test (found by its name): starts the server
 * stand-in once on a free loopback port and points the app at it before the app starts.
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
        super.onCreate();
    }

    public static StubServer server() {
        return server;
    }

    /** Logs in a seeded account (password 123456) through the app's own login repository. */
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
