package com.talvivio.talvivio.kbdwry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.talvivio.talvivio.kbdwry.activity.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import catalog.CatalogServer;
import videostarwgth.com.lqypmm.R;

/** The app under Robolectric, with what the tests look at and wait for on its screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final Application app = RuntimeEnvironment.getApplication();
    protected MainActivity activity;
    private HttpServer catalog;

    protected MainActivity start() {
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a view of the activity and runs the UI thread (ButterKnife drops a click until then). */
    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Puts the file in the keyword's folder of the catalog stand-in, started where the app looks. */
    protected File serve(String keyword, String name, byte[] bytes) throws Exception {
        File song = new File(folder.getRoot(), keyword + "/" + name);
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), bytes);
        if (catalog == null) {
            catalog = CatalogServer.start(Uri.parse(app.getString(R.string.catalog_url)).getPort(), folder.getRoot());
        }
        return song;
    }

    @After
    public void stopCatalog() {
        if (catalog != null) {
            catalog.stop(0);
        }
    }

    protected static MediaPlayer player(Fragment fragment) {
        try {
            Field field = fragment.getClass().getDeclaredField("mediaPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text views under root that show, in layout order. */
    public static List<TextView> shown(View root) {
        List<TextView> views = new ArrayList<>();
        if (root.isShown() && root instanceof TextView) {
            views.add((TextView) root);
        }
        for (int i = 0; root.isShown() && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views.addAll(shown(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }

    /** The first text view under root that shows the text, or null. */
    public static TextView find(View root, String text) {
        for (TextView view : shown(root)) {
            if (view.getText().toString().contains(text)) {
                return view;
            }
        }
        return null;
    }

    protected static TextView inDialog(String text) {
        return ShadowDialog.getLatestDialog() == null ? null : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the UI thread until the condition holds, 10 s at most. */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        return condition.getAsBoolean();
    }
}
