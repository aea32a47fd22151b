// The start (run by start.sh, or mvn test -Dtest=StartApp): runs the app from its manifest's Application and
// launcher activity as Android would, acts as a first-time user on each screen it reaches, and saves a PNG
// of each screen (all windows on top of it, popups and dialogs included) under target/screens/.
package com.ixvera.shengyan;

import static com.ixvera.shengyan.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final File dir = new File("target/screens");
    private final List<View> seen = new ArrayList<>();
    private final List<String> acted = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ActivityController<? extends Activity> top;
    private int shot;

    @Test
    public void start() throws Exception {
        if (System.getProperty("shengyan.server") == null) server();
        if (System.getProperty("shengyan.authPhone") == null) System.setProperty("shengyan.authPhone", "13900000001");
        dir.mkdirs();
        for (File f : dir.listFiles()) f.delete();
        Application app = RuntimeEnvironment.getApplication();
        log("application " + app.getClass().getName() + ", server " + System.getProperty("shengyan.server"));
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        // then the tour: back to the screen with the tab bar, and each of its tabs
        while (tabs().isEmpty() && stack.size() > 1) back();
        List<View> tabs = tabs();
        ActivityController<? extends Activity> main = top;
        for (int i = 0; i < tabs.size(); i++) {
            closeWindows();
            log("tap tab " + i);
            tabs.get(i).performClick();
            settle();
            snap(top.get().getClass().getSimpleName() + "-tab" + (i + 1));
            seen.addAll(WindowManagerGlobal.getInstance().getWindowViews());
            follow();
            while (top != main && stack.size() > 1) back();
        }
        log("reached " + shot + " screens; last: " + top.get().getClass().getName());
    }

    /** Follows the app: opens each screen it asks for, shows each new window, acts on them, until quiet. */
    private void follow() throws Exception {
        for (long quiet = 0; quiet < 4000 && shot < 40; ) {
            Intent next = nextStarted();
            View window = newestWindow();
            if (next != null && next.getComponent() != null) {
                open(next);
            } else if (window != null) {
                seen.add(window);
                snap(top.get().getClass().getSimpleName() + "-window");
                act(window);
            } else if (!act(top.get().getWindow().getDecorView())) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
                quiet += 250;
                continue;
            }
            quiet = 0;
        }
    }

    /** The tabs of the tab bar on the top screen, if it has one. */
    private List<View> tabs() {
        List<View> out = new ArrayList<>();
        collect(top.get().getWindow().getDecorView(), com.example.framwork.R.id.fw_tv_title, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        View t = v; // a touch goes to the nearest clickable view around the title
        while (v.getId() == id && !t.isClickable() && t.getParent() instanceof View) t = (View) t.getParent();
        if (v.getId() == id) out.add(t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The back key on each popup or dialog above the top screen. */
    private void closeWindows() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View decor = top.get().getWindow().getDecorView();
        for (int i = windows.size() - 1; i > windows.indexOf(decor); i--) {
            windows.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            windows.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idle();
        }
    }

    /** Leaves the top screen for the one below it. */
    private void back() throws Exception {
        closeWindows();
        log("back from " + top.get().getClass().getSimpleName());
        top.get().finish();
        top.pause().stop().destroy();
        stack.remove(top);
        top = stack.get(stack.size() - 1);
        top.restart().resume();
        settle();
    }

    /** Starts the activity the intent names, as the system would: the one before it stops, and goes when finished. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        if (top != null) {
            top.pause().stop();
            if (top.get().isFinishing()) {
                top.destroy();
                stack.remove(top);
            }
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        log("open " + cls.getName());
        top = Robolectric.buildActivity(cls, intent).setup();
        stack.add(top);
        settle();
        seen.addAll(WindowManagerGlobal.getInstance().getWindowViews());
        snap(cls.getSimpleName());
    }

    /** A window opened since the last look (popup, dialog) that is showing. */
    private View newestWindow() {
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!seen.contains(v) && v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && v.getWidth() > 0) return v;
        }
        return null;
    }

    /** What a first-time user does once on a screen: agree to the terms, fill in the onboarding form. */
    private boolean act(View root) throws Exception {
        String key = root.getClass().getName() + "@" + System.identityHashCode(root);
        if (acted.contains(key)) return false;
        View submit = root.findViewById(R.id.tv_submit);
        EditText name = root.findViewById(R.id.et_nickname);
        RadioGroup sex = root.findViewById(R.id.rg_sex);
        if (submit == null || !submit.isShown()) return false;
        acted.add(key);
        if (name != null) name.setText("小林");
        if (sex != null && sex.getChildCount() > 0) sex.check(sex.getChildAt(0).getId());
        log("tap " + root.getResources().getResourceEntryName(R.id.tv_submit) + " on " + top.get().getClass().getSimpleName());
        submit.performClick();
        settle();
        return true;
    }

    /** Draws the top activity's decor view and every window above it, each where its gravity puts it. */
    private void snap(String name) throws Exception {
        View decor = top.get().getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        int w = decor.getWidth(), h = decor.getHeight();
        if (w == 0 || h == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View v : windows.subList(Math.max(0, windows.indexOf(decor)), windows.size())) {
            if (!v.isAttachedToWindow() || v.getVisibility() != View.VISIBLE) continue;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            Rect at = new Rect();
            if (lp instanceof WindowManager.LayoutParams && v != decor) {
                WindowManager.LayoutParams wl = (WindowManager.LayoutParams) lp;
                Gravity.apply(wl.gravity, v.getWidth(), v.getHeight(), new Rect(0, 0, w, h), wl.x, wl.y, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            v.draw(canvas);
            canvas.restore();
        }
        File f = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        log("saved " + f);
    }

    private static void log(String s) {
        System.out.println("[start] " + s);
    }
}
