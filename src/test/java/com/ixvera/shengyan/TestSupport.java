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

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.Store;

public final class TestSupport {
    private static String url;

    /** Starts the backend stand-in once (port 0, seed file) and points the app at it. */
    public static synchronized String server() throws Exception {
        if (url == null) {
            BackendServer s = new BackendServer(Store.load(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")));
            url = "http://127.0.0.1:" + s.start(0) + "/app";
        }
        System.setProperty("shengyan.server", url);
        return url;
    }

    /** Forgets what earlier tests left in the app's process-wide singletons (one process per app on a device). */
    public static void reset() throws Exception {
        Field f = AccountManger.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        System.clearProperty("shengyan.authPhone");
    }

    /** Creates, starts, resumes and shows the screen with string extras (key, value, ...). */
    public static <T extends Activity> T launch(Class<T> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return launch(cls, i);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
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
}
