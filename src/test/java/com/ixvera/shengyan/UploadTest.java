package com.ixvera.shengyan;

import static com.ixvera.shengyan.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.ixvera.shengyan.oss.CommonBack;
import com.ixvera.shengyan.oss.ImageUploadUtils;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    Activity activity;
    final ImageUploadUtils upload = ImageUploadUtils.getInstance();

    /**
     * Records the last success data and error for one upload call. The fields are volatile because
     * the answer is written off the test thread while waitUntil polls them.
     */
    static class Back implements CommonBack<String> {
        volatile String succ, error;

        /**
         * Keeps the success data, which assertUploaded splits on commas into addresses.
         */
        public void getSucc(String data) {
            succ = data;
        }

        /**
         * Joins code and message with a bar, so code 0 with an empty message reads "0|".
         */
        public void getError(int code, String msg) {
            error = code + "|" + msg;
        }
    }

    /**
     * Signing in first gives the account a token, which the last test spoils on purpose to make
     * the signature request fail.
     */
    @Before
    public void setUp() throws Exception {
        reset();
        signIn("13800000003");
        activity = launch(GuideShengYanActivity.class);
    }

    /**
     * Writes size bytes derived from the name's hash plus the index. Different names give
     * different contents, so a stored object can't match the wrong file. A size of 0 gives an
     * empty file.
     */
    File file(String name, int size) throws Exception {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = (byte) (name.hashCode() + i);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), b);
        return f;
    }

    static LocalMedia media(File f) {
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        return m;
    }

    /** Waits for the addresses, and checks each names an object the OSS stand-in holds with the file's bytes, in input order. */
    void assertUploaded(Back back, String... expect) throws Exception {
        // expect holds pairs of address pattern and cache file name, so two files mean four
        // entries and two addresses.
        waitUntil(() -> back.succ != null);
        String[] urls = back.succ.split(",");
        assertEquals(expect.length / 2, urls.length);
        for (int i = 0; i < urls.length; i++) {
            // The pattern part goes into a regex, so callers pass escapes such as \\d+ for the
            // digits in the object key.
            assertTrue(urls[i], urls[i].matches("https://oss\\.example/uploads/" + expect[2 * i] + "_file\\.\\w+"));
            byte[] stored = store().objects.get(urls[i].substring("https://oss.example/".length()));
            assertArrayEquals(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), expect[2 * i + 1]).toPath()), stored);
        }
    }

    @Test
    public void singleFileOrPickedItemIsStoredAndItsAddressReturned() throws Exception {
        Back back = new Back();
        upload.imageUpload(activity, file("a.jpg", 300).getPath(), back); // under 1 KB but not empty
        assertUploaded(back, "photo/\\d+", "a.jpg");
        back = new Back();
        upload.imageUpload(activity, media(file("v.mp3", 5000)), back);
        assertUploaded(back, "audio/\\d+", "v.mp3");
        assertNull(back.error);
    }

    @Test
    public void listsUploadEveryFileAndJoinAddressesInInputOrder() throws Exception {
        Back back = new Back();
        List<String> paths = Arrays.asList(file("m.mp4", 70000).getPath(), file("p.png", 2000).getPath(), file("s.mp3", 900).getPath());
        upload.imageUpload(activity, paths, back);
        // In a list, the digit right after the kind folder is the file's position in the input, so
        // the order of the joined addresses is checked too.
        assertUploaded(back, "video/0\\d+", "m.mp4", "photo/1\\d+", "p.png", "audio/2\\d+", "s.mp3");
        back = new Back();
        upload.imageUploadImage(activity, Arrays.asList(media(file("x.jpg", 40000)), media(file("y.jpg", 10))), back);
        assertUploaded(back, "photo/0\\d+", "x.jpg", "photo/1\\d+", "y.jpg");
    }

    @Test
    public void emptyFileIsReportedDamaged() throws Exception {
        Back back = new Back();
        upload.imageUpload(activity, file("e.jpg", 0).getPath(), back);
        settle();
        assertEquals("所选图片已损坏", ShadowToast.getTextOfLatestToast());
        assertNull(back.succ);
        assertNull(back.error);
        // Clearing the toast keeps the second check from passing on the first call's toast.
        ShadowToast.reset();
        upload.imageUpload(activity, media(file("e2.jpg", 0)), back);
        settle();
        assertEquals("所选图片已损坏", ShadowToast.getTextOfLatestToast());
        // Unlike the path form, the LocalMedia form also reports the damage to the callback.
        assertEquals("0|", back.error);
        assertNull(back.succ);
    }

    @Test
    public void aFailedUploadOrSignatureRequestReachesTheCaller() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath(); // not empty, but no file to send
        File gone = new File(dir, "gone.jpg");
        List<Back> backs = Arrays.asList(new Back(), new Back(), new Back(), new Back(), new Back());
        upload.imageUpload(activity, dir, backs.get(0));
        upload.imageUpload(activity, Arrays.asList(file("ok.jpg", 100).getPath(), gone.getPath()), backs.get(1));
        upload.imageUploadImage(activity, Arrays.asList(media(gone)), backs.get(2));
        // The first three must fail before the token is spoiled, so their errors come from the bad
        // files and not from the refused signature.
        waitUntil(() -> backs.stream().limit(3).allMatch(b -> b.error != null));
        store().byPhone("13800000003").token = "expired"; // the signature request is refused
        upload.imageUpload(activity, media(file("b.jpg", 100)), backs.get(3));
        upload.imageUpload(activity, file("c.jpg", 100).getPath(), backs.get(4));
        waitUntil(() -> backs.stream().allMatch(b -> b.error != null));
        for (Back b : backs) assertNull(b.succ);
    }
}
