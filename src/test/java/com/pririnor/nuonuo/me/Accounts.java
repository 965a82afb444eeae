package com.pririnor.nuonuo.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.requests.AddAgentRequest;
import com.pririnor.nuonuo.model.beans.requests.AppointmentRequest;
import com.pririnor.nuonuo.model.beans.requests.AuthRequest;
import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.RegisterRequest;
import com.pririnor.nuonuo.model.beans.responses.RegisterResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helper of the me tests: fresh accounts made on the server stand-in through the app's
 * own requests (so no test depends on what others do to the seeded ones), and what a screen shows.
 * The account last registered or used is the one the app sends requests as.
 */
final class Accounts {
    private static final Random RANDOM = new Random();
    private static final RequestFactory RF = RequestFactory.getInstance();

    final String phone, userId, token;
    String code;

    private Accounts(String phone, RegisterResponse answer) {
        this.phone = phone;
        this.userId = answer.getUserId();
        this.token = answer.getToken();
        use();
    }

    /** A fresh registered user (recommended by code, or not); the SMS code is read off the server's output. */
    static Accounts register(String recommendCode) {
        String phone = String.format("139%08d", RANDOM.nextInt(100000000));
        GetVerifyCodeRequest ask = new GetVerifyCodeRequest();
        ask.setPhone(phone);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ok(call(c -> RF.getVerifyCode(ask, c)));
        } finally {
            System.setOut(out);
        }
        Matcher sms = Pattern.compile("\\[sms] " + phone + " (\\d+)").matcher(printed.toString());
        assertTrue(sms.find());
        RegisterRequest request = new RegisterRequest();
        request.setPhone(phone);
        request.setVerifyCode(sms.group(1));
        request.setRecommendCode(recommendCode);
        return new Accounts(phone, ok(call(c -> RF.register(request, c))));
    }

    /** A fresh user whose identity has passed review, made an agent (level 2) by the seeded agent. */
    static Accounts agent() {
        Accounts agent = register(null).certify();
        TestNuoApplication.login("13800000001");
        ok(addAgent(agent.phone));
        agent.use();
        agent.code = ok(call(RF::getRecommend, 1)).getDistributions().get(0).getRecommendCode();
        return agent;
    }

    /** This agent's customer (registered with its code) with one order the hospital has done; as this agent again. */
    Accounts withDoneOrder() {
        Accounts customer = customerOrder();
        customer.readOrders().readOrders();
        use();
        return customer;
    }

    /** This agent's customer with one waiting order; the customer is the current account. */
    Accounts customerOrder() {
        Accounts customer = register(code);
        AppointmentRequest request = new AppointmentRequest();
        request.setName("顾客");
        request.setFrom(1);
        request.setOfferId("1");
        request.setPhone(customer.phone);
        ok(call(c -> RF.appointment(request, c)));
        return customer;
    }

    /** The owner reading its orders: the stand-in's hospital moves each on one step. */
    Accounts readOrders() {
        use();
        ok(call(RF::getOrders, 1));
        return this;
    }

    Accounts certify() {
        AuthRequest request = new AuthRequest();
        request.setType(2);
        request.setName("张三");
        request.setIdCardNumber("110101199001011234");
        ok(call(c -> RF.auth(request, c)));
        ok(call(RF::getAuth));
        return this;
    }

    /** Adds phone as an agent below the current account; answers the status. */
    static StatusBean addAgent(String phone) {
        AddAgentRequest request = new AddAgentRequest();
        request.setPhone(phone);
        return call(c -> RF.addAgent(request, c));
    }

    String nickname() {
        return "用户" + phone.substring(7);
    }

    Accounts use() {
        PreferencesUtil.getInstance().setToken(token);
        return this;
    }

    static <T extends StatusBean> T ok(T answer) {
        assertEquals(answer.getStatusInfo(), 5000, answer.getStatusCode());
        return answer;
    }

    interface PagedRequest<T> {
        void send(int page, Callback<T> callback);
    }

    static <T> T call(PagedRequest<T> request, int page) {
        return call(c -> request.send(page, c));
    }

    /** Sends one request and runs the main looper until its answer has come. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<Callback<T>> request) {
        List<Object> answer = new ArrayList<>();
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                answer.add(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                answer.add(t);
            }
        });
        TestNuoApplication.await(() -> !answer.isEmpty());
        if (answer.get(0) instanceof Throwable) {
            throw new AssertionError((Throwable) answer.get(0));
        }
        return (T) answer.get(0);
    }

    // region what a screen shows

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (a SpecialToast or a plain one). */
    static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view.findViewById(R.id.toast_img_tv);
        return (text != null ? text : (TextView) view.findViewById(R.id.toast_tv)).getText().toString();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /**
     * Taps a view, then runs the main looper: ButterKnife's click debouncing turns all its clicks
     * off until a task posted there has run. A test that ended before that task ran (the looper is
     * reset between tests) leaves them off, so they are first turned on again.
     */
    static void click(View root, int id) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the screen the activity started last, or null. */
    static Class<?> started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            return intent == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogMessage() {
        return text(dialog().getWindow().getDecorView(), R.id.textDialogMessage);
    }

    /** Row i of a list once it has been laid out. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(i);
    }

    // endregion
}
