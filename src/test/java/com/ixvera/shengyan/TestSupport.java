// Shared test setup: the backend stand-in in-process, launching screens, idling the main looper, waiting for answers.
package com.ixvera.shengyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.framwork.noHttp.CallServer;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.ui.login.PhoneLoginShengYanActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.Store;

public final class TestSupport {
    private static String url;
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();
    private static BackendServer backend;

    /** The backend stand-in's state, for what a test plays on the server's side. */
    public static Store store() throws Exception {
        server();
        return backend.store;
    }

    /** Starts the backend stand-in once (port 0, seed file) and points the app at it. */
    public static synchronized String server() throws Exception {
        if (url == null) {
            BackendServer s = backend = new BackendServer(Store.load(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")));
            url = "http://127.0.0.1:" + s.start(0) + "/app";
        }
        System.setProperty("shengyan.server", url);
        return url;
    }

    /** Forgets what earlier tests left in the app's process-wide singletons (one process per app on a device). */
    public static void reset() throws Exception {
        LAUNCHED.clear(); // screens an earlier test left open: the looper they ran on is gone, so they cannot be closed
        CallServer.getRequestInstance().cancelAll(); // and so are the answers its requests were waiting for
        Field f = AccountManger.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        System.clearProperty("shengyan.authPhone");
        // ButterKnife re-enables clicks by a post to the main looper, which the previous test's end dropped.
        Field click = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        click.setAccessible(true);
        click.set(null, true);
    }

    /** Creates, starts, resumes and shows the screen with string extras (key, value, ...). */
    public static <T extends Activity> T launch(Class<T> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return launch(cls, i);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        LAUNCHED.add(c);
        idle();
        return c.get();
    }

    /** Leaves every screen launched here, newest first (pause, stop, destroy: listeners they hold go too); for @After. */
    public static void closeAll() {
        List<ActivityController<?>> open = new ArrayList<>(LAUNCHED);
        LAUNCHED.clear();
        Collections.reverse(open);
        for (ActivityController<?> c : open) c.close();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (answers arrive from background threads). */
    public static void waitUntil(BooleanSupplier cond) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !cond.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 15 s");
            idle();
        }
    }

    /** Waits until no request is in flight and the main looper is idle. */
    public static void settle() throws Exception {
        Field f = CallServer.class.getDeclaredField("running");
        f.setAccessible(true);
        Collection<?> running = (Collection<?>) f.get(CallServer.getRequestInstance());
        waitUntil(() -> running.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the app asked for last (as Android would). */
    @SuppressWarnings("unchecked")
    public static Activity startNext() throws Exception {
        Intent i = nextStarted();
        return launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
    }

    /** Signs in through the login screen, the number-auth stand-in answering with this phone. */
    public static void signIn(String phone) throws Exception {
        server();
        System.setProperty("shengyan.authPhone", phone);
        launch(PhoneLoginShengYanActivity.class);
        waitUntil(() -> AccountManger.getInstance(RuntimeEnvironment.getApplication()).hasLogin());
        settle();
        System.clearProperty("shengyan.authPhone");
        while (nextStarted() != null) ;
    }

    /** The texts of the TextViews with this id under root (laid out first when it is a list), in order. */
    public static java.util.List<String> texts(android.view.View root, int id) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView) lay(root);
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root.getId() == id && root instanceof android.widget.TextView) out.add(((android.widget.TextView) root).getText().toString());
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i).getVisibility() == android.view.View.VISIBLE) out.addAll(texts(g.getChildAt(i), id));
        }
        return out;
    }

    private static void lay(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** Row i of a list, scrolled to and laid out. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        lay(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The visible TextView under root whose text is exactly this, or null. */
    public static android.view.View withText(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the text in the dialog shown last. */
    public static void tapInDialog(String text) {
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        idle();
    }

    /** Drags a pull-to-refresh layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    public static void pull(android.view.View srl, int dy) {
        androidx.recyclerview.widget.RecyclerView rv = list(srl);
        if (dy < 0 && rv != null && rv.getAdapter().getItemCount() > 0) row(rv, rv.getAdapter().getItemCount() - 1);
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {300, 300 + dy / 4f, 300 + dy, 300 + dy};
        int[] actions = {0, 2, 2, 1};
        for (int i = 0; i < 4; i++) srl.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        idle();
    }

    /** The first list under root, or null. */
    public static androidx.recyclerview.widget.RecyclerView list(android.view.View root) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView rv = list(((android.view.ViewGroup) root).getChildAt(i));
                if (rv != null) return rv;
            }
        }
        return null;
    }

    /** Adds a user with a finished profile (phone 1390000 + id) to the backend stand-in. */
    public static Store.User newUser(String id, String nickname, int sex) throws Exception {
        Store.User u = new Store.User();
        u.id = id;
        u.idNum = "8" + id;
        u.phone = "1390000" + id;
        u.nickname = nickname;
        u.avatar = "https://oss.example/seed/a" + id + ".png";
        u.sex = sex;
        u.infoStep = 3;
        u.city = "上海";
        store().users.add(u);
        return u;
    }

    /** The visible TextView with exactly this text in any window (screen, dialog, popup, snackbar), topmost first; or null. */
    @SuppressWarnings("unchecked")
    public static android.view.View shown(String text) {
        java.util.List<android.view.View> roots;
        try {
            Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field f = g.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            roots = new java.util.ArrayList<>((java.util.List<android.view.View>) f.get(g));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            android.view.View v = withText(roots.get(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the visible text (see shown). */
    public static void tap(String text) {
        android.view.View v = shown(text);
        if (v == null) throw new AssertionError("not shown: " + text);
        v.performClick();
        idle();
    }

    /** Answers the picker (PictureSelector) the activity started last with n new files of this MIME type. */
    public static void pickMedia(Activity a, String mime, int n) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        java.util.List<com.luck.picture.lib.entity.LocalMedia> list = new java.util.ArrayList<>();
        for (int i = 0; i < n; i++) {
            java.io.File f = java.io.File.createTempFile("pick", "." + mime.substring(mime.indexOf('/') + 1));
            Files.write(f.toPath(), new byte[]{1, 2, 3, 4});
            com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
            m.setPath(f.getPath());
            m.setMimeType(mime);
            list.add(m);
        }
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(list));
        idle();
    }
}
