package com.pririnor.nuonuo.offers;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.repository.IMainRepository;
import com.pririnor.nuonuo.model.repository.impl.MainRepository;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the offers tests share: the catalogue, what a screen shows, taps, toasts and pop-ups. */
final class Screens {

    private Screens() {
    }

    /** Stores the catalogue (projects, hospitals, cities, titles, comment headers) as the app's start does. */
    static void catalogue() {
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
        TestNuoApplication.await(() -> code[0] != 0);
        repository.onUnBind();
    }

    /** The texts of the visible text views, after laying the screen out tall enough for every row. */
    static List<String> texts(Activity activity) {
        return texts(activity, layout(activity));
    }

    /** The same for one part of the screen, e.g. a list. */
    static List<String> texts(Activity activity, View part) {
        layout(activity);
        List<String> texts = new ArrayList<>();
        collect(part, texts, null);
        return texts;
    }

    /** Taps the row or button that shows text (the nearest clickable view around it). */
    static void tap(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(layout(activity), null, v -> {
            if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())) found.add(v);
        });
        if (found.isEmpty()) throw new AssertionError("no view shows " + text);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** A finger dragging the list up and letting go: a list that shows its last row then asks for more. */
    static void dragUp(Activity activity, View list) {
        layout(activity);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** The text of the latest toast, a plain one or a SpecialToast. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts, null);
        return String.join("", texts);
    }

    /** Taps a button; the looper then runs, which ends ButterKnife's debounce of the tap. */
    static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on (the chat list and the city reload wait on it). */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A pull to refresh: the layout's listener, as the swipe gesture calls it. */
    static void refresh(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest pop-up window shown (the share sheet, a filter list). */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 12000);
        return root;
    }

    private static void collect(View view, List<String> texts, java.util.function.Consumer<View> each) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (each != null) each.accept(view);
        if (texts != null && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, each);
            }
        }
    }
}
