package com.pririnor.nuonuo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.repository.IMainRepository;
import com.pririnor.nuonuo.model.repository.impl.MainRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.LoginActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on a screen and reads off it, shared by the tests of every area. */
public final class TestScreens {

    private TestScreens() {
    }

    /** Taps a view, then runs the main looper (which also lets ButterKnife take the next tap). */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types into the search box of the main screen's bar and presses the keyboard's search key; answers the box. */
    public static EditText search(Activity activity, String text) {
        EditText search = activity.findViewById(R.id.editSearch);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The non-empty texts of the visible views, laid out on a screen tall enough for every row. */
    public static List<String> texts(Activity activity) {
        return texts(activity, activity.getWindow().getDecorView());
    }

    /** The same for one part of the screen, e.g. a list or a row. */
    public static List<String> texts(Activity activity, View part) {
        layOut(activity.getWindow().getDecorView());
        List<String> texts = new ArrayList<>();
        collect(part, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Row position of a list, once its screen has been laid out. */
    public static View row(RecyclerView list, int position) {
        layOut(list.getRootView());
        return list.getChildAt(position);
    }

    /** Binds the holder of row from again, to row to, as a list does with a recycled row; answers its view. */
    @SuppressWarnings("unchecked")
    public static View rebind(RecyclerView list, int from, int to) {
        layOut(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        list.getAdapter().bindViewHolder(holder, to);
        return holder.itemView;
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 12000);
    }

    /** The text of the latest toast, plain or SpecialToast, or null when none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(R.id.toast_img_tv);
        return (text != null ? text : (TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /** Does action and waits for a new toast saying text. */
    public static void expectToast(String text, Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(text, toast());
    }

    /** A view of the latest dialog (CustomDialog, BottomSheet or DatePickerDialog), or null. */
    public static <T extends View> T inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(id);
    }

    /** Waits for a dialog with message. */
    public static void expectDialog(String message) {
        await(() -> inDialog(R.id.textDialogMessage) != null
                && message.equals(((TextView) inDialog(R.id.textDialogMessage)).getText().toString()));
    }

    /** Taps item which of the open BottomSheet. */
    public static void chooseInSheet(int which) {
        ((ViewGroup) inDialog(R.id.linSheetItems)).getChildAt(which).performClick();
    }

    /** The latest pop-up window shown (a share sheet, a menu, a filter list). */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits until activity starts another screen, checks which, and builds it from the intent. */
    public static <T extends Activity> T next(Activity activity, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(activity, screen)).setup().get();
    }

    /** Waits until activity starts another screen and checks which; answers the intent. */
    public static Intent started(Activity activity, Class<? extends Activity> screen) {
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The login screen with phone and password typed in. */
    public static LoginActivity loginScreen(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editPhone, phone);
        type(login, R.id.editPassword, password);
        return login;
    }

    /** Logs an account with password 123456 in through the login screen, chat included. */
    public static void logIn(String phone) {
        LoginActivity login = loginScreen(phone, "123456");
        click(login, R.id.btnLogin);
        await(login::isFinishing);
    }

    /** Answers the gallery the activity opened with a photo; answers the gallery's intent. */
    public static Intent pickPhoto(Activity activity) {
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        writeJpeg(photo);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return pick;
    }

    public static void writeJpeg(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A pull to refresh: the spinner shows and the layout's listener runs, as the swipe gesture does. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes the fragment's view again while the fragment lives on (a back-stack return, a pager's page let go); answers the new view. */
    public static View remakeView(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        return fragment.getView();
    }

    /** Lets the main looper's clock run on (a list reloading for a new city waits on it). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The main screen on the Me tab (city 北京), once the profile and the identity read with it are shown. */
    public static MainActivity meTab() {
        PreferencesUtil.getInstance().setCity("北京");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        SwipeRefreshLayout loading = main.findViewById(R.id.refreshMe);
        await(() -> text(main, R.id.textAuth).length() > 0 && !loading.isRefreshing());
        return main;
    }

    /** Stores the catalogue (projects, hospitals, cities, titles, comment headers) as the app's start does. */
    public static void storeCatalogue() {
        MainRepository repository = new MainRepository();
        repository.onBind();
        int[] code = {0};
        repository.initData(1, new IMainRepository.InitCallback() {
            @Override
            public void success(Page page) {
                code[0] = 5000;
            }

            @Override
            public void error(int error) {
                code[0] = error;
            }
        });
        await(() -> code[0] != 0);
        repository.onUnBind();
    }
}
