/*
 * Checks how AccountManger and BaseRequestInfo share sign-in state. It starts signed out, then
 * stores a parsed UserInfo and a token, then clears them again. At each step it checks what
 * headers and request info carry. The TOKEN header is only sent when getHeaders is asked for it
 * and a token is stored.
 */
package com.ixvera.shengyan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.example.framwork.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AccountMangerTest {

    @Test
    public void storesUserAndTokenAndAddsTokenOnlyWhenSignedIn() {
        Context ctx = RuntimeEnvironment.getApplication();
        AccountManger account = AccountManger.getInstance(ctx);
        BaseRequestInfo info = BaseRequestInfo.getInstance(ctx);
        // The singleton can keep a user from an earlier test, so it is cleared first.
        account.clearUserInfo();
        assertFalse(info.getHeaders(true).containsKey("TOKEN"));
        // Signed out, request info still has a TOKEN entry, set to an empty string, while the
        // headers leave it out.
        assertEquals("", info.getRequestInfo("m", true).get("TOKEN"));
        assertNull(info.getToken());

        UserInfo user = new Gson().fromJson("{\"token\":\"t1\",\"userVo\":{\"id\":\"7\",\"nickname\":\"Ann\",\"sex\":0}}", UserInfo.class);
        account.setUserInfo(user);
        account.setToken("t1");
        // The id and nickname come from the nested userVo object of the JSON.
        assertEquals("7", account.getUserId());
        assertEquals("Ann", account.getUserName());
        assertTrue(account.hasLogin());
        HashMap headers = info.getHeaders(true);
        assertEquals("t1", headers.get("TOKEN"));
        assertFalse(info.getHeaders(false).containsKey("TOKEN"));

        account.clearUserInfo();
        assertEquals("", account.getUserId());
        // After clearing, the user id reads as an empty string and not as null.
        assertFalse(info.getHeaders(true).containsKey("TOKEN"));
    }
}
