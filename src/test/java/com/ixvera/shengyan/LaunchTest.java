/*
 * Robolectric tests of app start. They cover the application's SDK setup, the splash screen's
 * timed consent popup with its accept and cancel paths, the daily dates and counter kept through
 * SPUtils, the three-page guide, forced logout, and the permission texts answered through TUICore.
 * Each test starts from TestSupport's reset() and ends with closeAll(), and reads preferences
 * through the sp helper. Timed behaviour is driven by advancing the main looper with idleFor by
 * exact durations, not by sleeping.
 */
package com.ixvera.shengyan;

import static com.ixvera.shengyan.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.example.framwork.bean.UserInfo;
import com.example.framwork.utils.SPUtils;
import com.google.gson.Gson;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.pop.WornPopup;
import com.ixvera.shengyan.ui.login.PhoneLoginShengYanActivity;
import com.ixvera.shengyan.utils.Utils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    AppShengYanApplication app;

    @Before
    public void setUp() throws Exception {
        app = (AppShengYanApplication) RuntimeEnvironment.getApplication();
        reset();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Returns def when the key was never written. The tests choose defaults such as "" or false so
     * that an unset key cannot pass as the expected value.
     */
    Object sp(String key, Object def) {
        return SPUtils.getInstance().get(app, key, def);
    }

    /**
     * Pins the popup to the 2500 ms boundary. The clock is sampled before launch, so the first
     * idle brings the total to created + 2499 ms, and no new popup may exist yet. One more
     * millisecond must then show a WornPopup. For example, if created is 100 and launching ends at
     * 160, the test idles 100 + 2499 - 160 = 2439 ms, then 1 ms.
     */
    SplashShengYanActivity splashWithPopup() {
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        long created = SystemClock.uptimeMillis(); // the splash's delay starts in onCreate
        SplashShengYanActivity splash = launch(SplashShengYanActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2499 - SystemClock.uptimeMillis()));
        // Compares against the popup seen before launch, which may be null, so a popup left over
        // from an earlier call does not count as new.
        assertSame(before, shadowOf(app).getLatestPopupWindow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop != before && pop instanceof WornPopup && pop.isShowing());
        return splash;
    }

    /**
     * Clicks a view inside the most recently shown popup, then idles so the work the click posts
     * runs before the next assertion.
     */
    void click(int id) {
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    /**
     * Takes one intent from the queue of started activities, so two calls expect two starts.
     */
    void assertLoginOpened() {
        Intent next = nextStarted();
        assertEquals(PhoneLoginShengYanActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void appStartConfiguresAndRunsSdksWhenIsFirstIsTrue() {
        assertSame(app, AppShengYanApplication.getInstance());
        assertTrue(AppShengYanApplication.getWidth() > 0 && AppShengYanApplication.getHeight() > 0);
        // isFirst is stored as the string "true", not as a boolean. onCreate is called again on
        // the already created application so that it runs with the flag set.
        SPUtils.getInstance().put(app, "isFirst", "true");
        app.onCreate();
        assertNotNull(AppShengYanApplication.mWxApi);
        // A non-null answer for the camera key shows that onCreate registered the permission
        // factory with TUICore.
        assertNotNull(TUICore.createObject("PrivacyPermissionsFactory", "CameraPermissions", null));
    }

    @Test
    public void firstLaunchResetsCountersShowsConsentAndAcceptOpensLogin() {
        // The date is read before launch, so the assertions compare against the same formatted day
        // that the splash writes.
        String today = Utils.getCurrentTime_YMD();
        SplashShengYanActivity splash = splashWithPopup();
        assertEquals(today, sp("dateSave", ""));
        assertEquals(today, sp("quality_save", ""));
        assertEquals("0", AccountManger.getInstance(app).getIsRemind());
        click(R.id.tv_submit);
        // Accepting writes isFirst as the string "true" and isAppFirst as a boolean, so the two
        // flags must be read with defaults of different types.
        assertEquals("true", sp("isFirst", ""));
        assertEquals(true, sp("isAppFirst", false));
        assertNotNull(TUICore.createObject("PrivacyPermissionsFactory", "MicrophonePermissions", null));
        assertLoginOpened();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newDayClearsCountAndCancelFinishesButPopupReturns() {
        // Both dates are set in the past. An old dateSave must clear countSave and be set to
        // today. quality_save must keep its old value here, although the first-launch test, where
        // it was unset, expects today.
        SPUtils.getInstance().put(app, "dateSave", "2000-01-01");
        SPUtils.getInstance().put(app, "quality_save", "2000-01-01");
        SPUtils.getInstance().put(app, "countSave", "3");
        SplashShengYanActivity splash = splashWithPopup();
        // The default "x" makes the assertion require a stored empty string, not a missing key.
        assertEquals("", sp("countSave", "x"));
        assertEquals(Utils.getCurrentTime_YMD(), sp("dateSave", ""));
        assertEquals("2000-01-01", sp("quality_save", ""));
        click(R.id.tv_cancel);
        assertTrue(splash.isFinishing());
        // Cancelling may start no activity and must not set isFirst, so the second splashWithPopup
        // call must show the consent popup again.
        assertNull(nextStarted());
        assertNotEquals("true", sp("isFirst", ""));
        splashWithPopup();
    }

    @Test
    public void laterLaunchWithoutTokenOpensLogin() {
        SPUtils.getInstance().put(app, "isFirst", "true");
        SplashShengYanActivity splash = launch(SplashShengYanActivity.class);
        // With isFirst already "true" no popup is expected. After the full 2500 ms the splash
        // opens login because no token is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertLoginOpened();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftWithinTheDelayOpensNothing() {
        // Leaving and closing the splash before its delay ends must cancel the delayed step: after
        // 2500 ms there may be no popup and no activity start.
        launch(SplashShengYanActivity.class).onBackPressed();
        closeAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertNull(nextStarted());
    }

    @Test
    public void guidePagesThroughThreeImagesAndLastOpensLogin() {
        GuideShengYanActivity guide = launch(GuideShengYanActivity.class);
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Only page index 2 shows tvLogin, and only a click there finishes the guide. Clicks on
        // the hidden buttons of pages 0 and 1 must do nothing.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            idle();
            // instantiateItem on a page the adapter already holds returns that fragment, so its
            // view is the one on screen.
            View login = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, i)).getView().findViewById(R.id.tvLogin);
            assertEquals(i == 2, login.getVisibility() == View.VISIBLE);
            login.performClick();
            idle();
            assertEquals(i == 2, guide.isFinishing());
        }
        assertLoginOpened();
    }

    @Test
    public void guideRecreatedByTheSystemKeepsItsPages() {
        ActivityController<GuideShengYanActivity> c = Robolectric.buildActivity(GuideShengYanActivity.class).setup();
        // The third page's login button must still be visible after the pages are restored.
        c.recreate(); // rotation: the framework rebuilds the pages it holds
        idle();
        ViewPager pager = c.get().findViewById(R.id.guideViewPager);
        pager.setCurrentItem(2);
        idle();
        View login = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.tvLogin);
        assertEquals(View.VISIBLE, login.getVisibility());
        c.close();
    }

    @Test
    public void forcedLogoutClearsAccountAndOpensLogin() throws Exception {
        // initSDK must run first because it sets the listener that round 1 reads by reflection.
        // Round 0 kicks the user offline through the IM manager, and round 1 calls
        // onUserSigExpired directly. Both must clear the account, write isFirst back as "true",
        // log out of TUILogin and open login.
        app.initSDK();
        for (int i = 0; i < 2; i++) {
            AccountManger account = AccountManger.getInstance(app);
            account.setUserInfo(new Gson().fromJson("{\"userVo\":{\"id\":\"7\",\"usersig\":\"s\"}}", UserInfo.class));
            account.setToken("t1");
            // isFirst is blanked so the assertion below proves that the logout path writes "true"
            // again.
            SPUtils.getInstance().put(app, "isFirst", "");
            launch(GuideShengYanActivity.class);
            TUILogin.login(app, 1, "7", "s", null, null);
            if (i == 0) V2TIMManager.getInstance().simulateKickedOffline();
            else {
                // The private field is looked up by name, so renaming loginStatusListener in the
                // application breaks this test.
                java.lang.reflect.Field f = AppShengYanApplication.class.getDeclaredField("loginStatusListener");
                f.setAccessible(true);
                ((TUILoginListener) f.get(app)).onUserSigExpired();
            }
            idle();
            assertFalse(account.hasLogin());
            assertEquals("", account.getToken());
            assertEquals("true", sp("isFirst", ""));
            assertFalse(TUILogin.isUserLogined());
            assertLoginOpened();
            while (nextStarted() != null) ;
        }
    }

    @Test
    public void permissionFactoryAnswersTheFourTexts() {
        // Registers the factory texts. The checks below cover the four known names, and an unknown
        // name must yield null.
        app.setPermissionRequestContent();
        String name = app.getString(R.string.app_name);
        assertEquals(app.getString(R.string.demo_permission_camera_reason), perm("CameraPermissions"));
        assertEquals(app.getString(R.string.demo_permission_mic_reason), perm("MicrophonePermissions"));
        assertEquals(app.getString(R.string.demo_permission_camera_dialog_alert, name), perm("CameraPermissionsTip"));
        assertEquals(app.getString(R.string.demo_permission_mic_dialog_alert, name), perm("MicrophonePermissionsTip"));
        // The tip texts are formatted with the app name, and this also checks that the name
        // actually appears in the result.
        assertTrue(perm("CameraPermissionsTip").contains(name));
        assertNull(perm("Other"));
    }

    private static String perm(String name) {
        return (String) TUICore.createObject("PrivacyPermissionsFactory", name, null);
    }
}
