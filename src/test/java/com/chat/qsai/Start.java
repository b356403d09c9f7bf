package com.chat.qsai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.chat.qsai.foundation.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The app's host, not a test: Robolectric creates the Application from the manifest; this launches
 * the launcher activity with the launcher's intent, starts each activity the app starts in turn,
 * and shows the screen reached: its visible text on stdout and a PNG (target/start.png, or
 * -Dstart.png=path). -Dstart.login=UID starts as that logged-in user (Pref login_uid);
 * -Dstart.click=TEXT[,TEXT...] taps the visible views with those texts, one after the other.
 * Run: mvn -q test -Dtest=Start [-Dstart.login=1] [-Dstart.click=确定]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long uid = Long.getLong("start.login", 0);
        if (uid > 0) {
            Pref.getNonClear().putLongValue("login_uid", uid);
        }
        Activity top = follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String clicks = System.getProperty("start.click", "");
        for (String text : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            View v = find(rootViews(), text);
            if (v == null) {
                throw new IllegalStateException("nothing visible reads \"" + text + "\"");
            }
            System.out.println("tap: " + text);
            v.performClick();
            Activity next = follow(app, null);
            top = next != null ? next : top;
        }
        show(top, new File(System.getProperty("start.png", "target/start.png")));
    }

    /** Starts the intent (if any) and then every activity started meanwhile, as the system would; returns the last. */
    private static Activity follow(Application app, Intent intent) {
        Activity last = null;
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            if (intent == null || intent.getComponent() == null) {
                return last;
            }
            System.out.println("start: " + intent.getComponent().getClassName());
            try {
                Class<? extends Activity> cls =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                last = Robolectric.buildActivity(cls, intent).setup().get();
            } catch (ClassNotFoundException e) {
                System.out.println("  (class not in the build)");
                return last;
            }
            intent = null;
        }
        return last;
    }

    /** The shown windows, bottom to top (by window type, as the window manager stacks them). */
    private static List<View> rootViews() {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        roots.sort(Comparator.comparingInt(root -> params(root).type));
        return roots;
    }

    private static WindowManager.LayoutParams params(View root) {
        return (WindowManager.LayoutParams) root.getLayoutParams();
    }

    private static View find(List<View> roots, String text) {
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<TextView> texts = new ArrayList<>();
            collect(roots.get(i), texts);
            for (TextView t : texts) {
                if (text.contentEquals(t.getText())) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void collect(View v, List<TextView> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Prints the visible text of every window, bottom to top, and draws them into one PNG. */
    private static void show(Activity top, File png) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + (top == null ? "(none)" : top.getClass().getName()));
        List<View> roots = rootViews();
        int w = 1, h = 1;
        for (View root : roots) {
            w = Math.max(w, root.getWidth());
            h = Math.max(h, root.getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : roots) {
            List<TextView> texts = new ArrayList<>();
            collect(root, texts);
            for (TextView t : texts) {
                System.out.println("  " + t.getText());
            }
            if ((params(root).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * params(root).dimAmount), 0, 0, 0));
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            if ((params(root).gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                at[1] = (h - root.getHeight()) / 2; // a floating window (dialog) sits in the middle
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getPath() + " (" + w + "x" + h + ")");
    }
}
