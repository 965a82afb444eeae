package com.pririnor.nuonuo.accounts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.custom.LoopView;
import com.pririnor.nuonuo.model.beans.requests.AuthRequest;
import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.RegisterRequest;
import com.pririnor.nuonuo.model.beans.requests.SetPwdRequest;
import com.pririnor.nuonuo.model.beans.responses.RegisterResponse;
import com.pririnor.nuonuo.model.beans.responses.SetPwdResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the account tests share: a user's taps and what they read off the screen. */
final class Accounts {

    private Accounts() {
    }

    /** A phone number no account has yet. */
    static String newPhone() {
        return String.format("139%08d", new Random().nextInt(100_000_000));
    }

    /** Registers a new account (password 123456) through the app's requests and logs it in. */
    static String register() {
        String phone = newPhone();
        GetVerifyCodeRequest code = new GetVerifyCodeRequest();
        code.setPhone(phone);
        Accounts.<StatusBean>call(cb -> RequestFactory.getInstance().getVerifyCode(code, cb));
        RegisterRequest request = new RegisterRequest();
        request.setPhone(phone);
        request.setVerifyCode(TestNuoApplication.server().smsCode(phone));
        RegisterResponse answer = call(cb -> RequestFactory.getInstance().register(request, cb));
        PreferencesUtil.getInstance().setToken(answer.getToken());
        SetPwdRequest password = new SetPwdRequest();
        password.setPassword("123456");
        Accounts.<SetPwdResponse>call(cb -> RequestFactory.getInstance().setPassword(password, cb));
        TestNuoApplication.login(phone);
        return phone;
    }

    /** Sends the logged-in user's identity (type 2) with idCardNumber; the next read decides it. */
    static void sendIdentity(String idCardNumber) {
        AuthRequest request = new AuthRequest();
        request.setType(2);
        request.setName("李四");
        request.setIdCardNumber(idCardNumber);
        Accounts.<StatusBean>call(cb -> RequestFactory.getInstance().auth(request, cb));
    }

    /** Runs one request of the app and returns its answer. */
    static <T> T call(Consumer<Callback<T>> request) {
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

    /** The main screen on the Me tab, once the profile and the identity read with it are shown. */
    static MainActivity meTab() {
        PreferencesUtil.getInstance().setCity("北京");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView auth = main.findViewById(R.id.textAuth);
        SwipeRefreshLayout loading = main.findViewById(R.id.refreshMe);
        await(() -> auth.getText().length() > 0 && !loading.isRefreshing());
        return main;
    }

    /** The profile the profile screen stored when it read it from the server. */
    static Profile storedProfile(String phone) {
        Realm realm = RealmWrapper.realm();
        Profile profile = realm.where(Profile.class).equalTo("phone", phone).findFirst();
        realm.close();
        return profile;
    }

    /**
     * Taps the view. ButterKnife's click listeners ignore a tap until a task they post after the
     * previous one has run, and a test can end before it does; the gap a user leaves between taps
     * is granted here.
     */
    static void click(Activity activity, int id) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, plain or SpecialToast, or null when none was shown. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(R.id.toast_img_tv);
        return (text != null ? text : (TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /** Does action and waits for a new toast saying text. */
    static void expectToast(String text, Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(text, toast());
    }

    /** A view of the latest dialog (CustomDialog, BottomSheet or DatePickerDialog). */
    static <T extends View> T inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(id);
    }

    /** Waits for a dialog with message. */
    static void expectDialog(String message) {
        await(() -> inDialog(R.id.textDialogMessage) != null
                && message.equals(((TextView) inDialog(R.id.textDialogMessage)).getText().toString()));
    }

    static void chooseInSheet(int which) {
        ((ViewGroup) inDialog(R.id.linSheetItems)).getChildAt(which).performClick();
    }

    /** Turns the open date wheels to year-month-day (from 1950) and confirms. */
    static void chooseDate(int year, int month, int day) {
        ((LoopView) inDialog(R.id.loopYear)).setPosition(year - 1950);
        ((LoopView) inDialog(R.id.loopMonth)).setPosition(month - 1);
        ((LoopView) inDialog(R.id.loopDay)).setPosition(day - 1);
        inDialog(R.id.btnDateConfirm).performClick();
    }

    /** Answers the gallery the activity opened with a photo, and the cropper it opens next. */
    static void pickCroppedPhoto(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivity();
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        writeJpeg(photo);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static void writeJpeg(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Waits until activity starts another screen, checks which, and builds it from the intent. */
    static <T extends Activity> T next(Activity activity, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(activity, screen)).setup().get();
    }

    static Intent started(Activity activity, Class<? extends Activity> screen) {
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
