/*
 * Robolectric smoke tests that open screens. One test follows three ARouter routes and launches
 * each target. The other opens every activity declared in the manifest, while signed in, with a
 * shared set of extras. Each test begins with TestSupport's reset() and ends with closeAll().
 */
package com.ixvera.shengyan;

import static com.ixvera.shengyan.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.ui.family.bean.VipPowerBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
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

    @Test
    public void routeTableOpensItsThreeScreens() throws Exception {
        // Routes are navigated only after initSDK and from a running activity, which serves as the
        // navigation context.
        app.initSDK();
        Activity from = launch(GuideShengYanActivity.class);
        String[][] routes = {{"/app/ReportActivity", "ui.mine.ReportShengYanActivity"},
                {"/app/RechargeActivity", "ui.mine.RechargeShengYanActivity"},
                {"/app/LiveDetailsActivity", "ui.live.activity.LiveDetailsShengYanActivity"}};
        for (String[] r : routes) {
            // Both extras are sent on every route so each target finds what it reads. The started
            // intent is then launched to prove the target really opens.
            ARouter.getInstance().build(r[0]).withString("userId", "1").withString("roomId", "1").navigation(from);
            idle();
            Intent i = nextStarted();
            // The route path is the assertion message, so a failure names the route that resolved
            // to the wrong class.
            assertEquals(r[0], "com.ixvera.shengyan." + r[1], i.getComponent().getClassName());
            assertNotNull(launch(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i));
        }
    }

    /** Opens and leaves every activity of the manifest, signed in, with the extras its code reads; lists each failure. */
    @Test
    public void everyManifestActivityOpens() throws Exception {
        signIn("13800000001");
        List<String> failed = new ArrayList<>();
        // GET_ACTIVITIES fills the activities array with every activity the package declares.
        ActivityInfo[] all = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : all) {
            Intent i = new Intent().setClassName(app, info.name); // ids from stubs/server/seed.json
            i.putExtra("userId", "102").putExtra("dataId", "102").putExtra("key_family_id", "201").putExtra("roomId", "501");
            // The id extra is 501 for WatchNumberShengYanActivity and 201 for every other screen,
            // matching the seeded ids named above.
            i.putExtra("id", info.name.endsWith("WatchNumberShengYanActivity") ? "501" : "201").putExtra("type", "1");
            i.putExtra("title", "标题").putExtra("content", "内容").putExtra("url", AppConfig.getUrl("/h5/zcxy"));
            // VipPowerActivity also gets index "1" and a two-item list. The list is parsed from
            // JSON with single quotes and unquoted keys, which Gson's fromJson accepts because it
            // reads leniently.
            if (info.name.endsWith("VipPowerActivity")) i.putExtra("index", "1").putExtra("data", new ArrayList<>(Arrays.asList(new Gson().fromJson(
                    "[{id:'1',title:'尊贵标识',intro:'a'},{id:'2',title:'谁喜欢我',intro:'b'}]", VipPowerBean[].class))));
            try {
                launch(Class.forName(info.name).asSubclass(Activity.class), i);
                settle();
                closeAll();
            } catch (Throwable t) {
                failed.add(info.name + ": " + t);
                t.printStackTrace();
            }
        }
        // Guards against an empty or truncated activity list letting the test pass vacuously.
        assertTrue(all.length > 30);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
