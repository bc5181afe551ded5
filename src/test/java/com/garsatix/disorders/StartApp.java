/*
 * Host-side launch of the app under Robolectric with NATIVE graphics so that drawing yields real
 * pixels. The launcher is set up and its visible texts are printed. Then the main looper is pumped
 * until the launcher has queued an activity start, and the recorded intent is used to build the
 * started screen. That screen's texts are printed too, and its decor view is drawn into an ARGB
 * bitmap that is written as PNG.
 */
package com.garsatix.disorders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsatix.disorders.activty.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): Robolectric as host starts the config
 * server stand-in and the launcher, follows it to the screen it opens, prints that screen's class
 * and visible texts and saves a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show(launcher);
        Intent[] next = new Intent[1];
        // A one-slot array carries the intent out of the lambda, which can only capture
        // effectively final locals; if nothing is started within 5 s, next[0] stays null and the
        // next line fails with a NullPointerException.
        TestSupport.waitFor(() -> (next[0] = TestSupport.nextStarted(launcher)) != null);
        // The target class comes from the intent's component name, so the launcher must start an
        // explicit intent.
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(type, next[0]).setup().get();
        TestSupport.idle();
        show(shown);
        View root = shown.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must have been laid
        // out by setup and the idle.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }

    private static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(activity.getClass().getSimpleName() + " shows " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so a hidden group's whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are dropped; an EditText counts as a TextView, so its typed content is
        // listed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in child order, which fixes the order of the
            // printed texts.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
