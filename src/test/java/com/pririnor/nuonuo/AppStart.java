/*
 * Stores a city, then builds MainActivity and runs the main looper until the community list holds
 * more than one row. It then lays out the window at 720 by 1280, prints the texts and draws the
 * window into a bitmap. Native graphics mode lets the canvas draw real pixels.
 */
package com.pririnor.nuonuo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the launcher screen against the server stand-in; prints the texts
 * it shows and saves its picture to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // A returning user: the city located on an earlier start is stored.
        PreferencesUtil.getInstance().setCity("北京");
        // setup runs create, start, post-create, resume and visible, so the screen is live before
        // the wait.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listCommunity);
        // await idles the main looper until the answer fills the list, and throws an
        // AssertionError after 10 seconds.
        TestNuoApplication.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        View root = activity.getWindow().getDecorView();
        // Measured and laid out by hand at the bitmap's size, so both the printed texts and the
        // picture reflect a 720 by 1280 screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view cuts off its whole subtree, so texts inside it are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
