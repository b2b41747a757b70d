/*
 * Starts the game through GameTestBase and checks what startup leaves behind. It also checks the
 * Lua bridge helpers and several AppUtils functions: clipboard, multi-touch, JSON maps and bitmap
 * saving.
 */
package com.game.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.reyun.tracking.sdk.Tracking;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

public class AppTest extends GameTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startInitsMiAndTracking() {
        // The manifest's Application subclass is the one Robolectric created.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        MiAppInfo info = MiCommplatform.getInstance().getAppInfo();
        // The platform keeps the very MiAppInfo object that Application built.
        assertSame(Application.appInfo, info);
        assertEquals(PlatformConfig.appid, info.getAppId());
        assertEquals(PlatformConfig.appKey, info.getAppKey());
        assertSame(activity, PlatformMiui.getGameActivity());
        // Startup reports to ad tracking exactly once, with the track key and channel "miui".
        assertEquals(Arrays.asList("initWithKeyAndChannelId[" + PlatformConfig.reyun_Track_Key + ", miui]"), Tracking.events);
    }

    @Test
    public void stopAndDestroyReachPlatform() {
        // The stop and destroy steps pass through AppActivity to PlatformMiui, which ends tracking
        // last.
        controller.pause().stop().destroy();
        assertEquals("exitSdk[]", Tracking.events.get(Tracking.events.size() - 1));
    }

    @Test
    public void luaBridgeCallsAndReleases() {
        // setLuaFunc stores callback 7. recallLua calls it once and releases it, while
        // javaCallLuaFunc calls a global Lua function by name.
        PlatformMiui.setLuaFunc(7);
        PlatformMiui.recallLua("hi");
        PlatformMiui.javaCallLuaFunc("onEvent", "v");
        assertEquals(Arrays.asList("call 7 hi", "release 7", "global onEvent v"), lua());
    }

    @Test
    public void clipboardGivesTextBack() {
        // An empty clipboard reads as "", not null.
        assertEquals("", AppUtils.getClipText());
        AppUtils.setClipText("code-42");
        // setClipText's work is queued to the main thread, and lua() runs it before the read.
        lua();
        assertEquals("code-42", AppUtils.getClipText());
    }

    @Test
    public void multipleTouchOnlyForLowercaseTrue() {
        // Only the exact lowercase "true" turns multi-touch on. "TRUE" turns it off.
        AppUtils.setMultipleTouch("true");
        lua();
        assertTrue(activity.getGLSurfaceView().isMultipleTouchEnabled());
        AppUtils.setMultipleTouch("TRUE");
        lua();
        assertFalse(activity.getGLSurfaceView().isMultipleTouchEnabled());
    }

    @Test
    public void jsonAndMaps() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", "hero");
        map.put("lv", "3");
        assertEquals(map, AppUtils.JSONStringToHashMap(AppUtils.HashMapToJSONString(map)));
        // Malformed JSON gives an empty map instead of an exception.
        assertTrue(AppUtils.JSONStringToHashMap("{not json").isEmpty());
        // A JSON number comes back as its string form, here "1".
        assertEquals("1", AppUtils.JSONStringToHashMap("{\"a\":1}").get("a"));
    }

    @Test
    public void saveBitmapByEnding() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The parent folders "new/dir" do not exist yet, so saving must create them.
        File png = new File(folder.getRoot(), "new/dir/shot.png");
        assertTrue(AppUtils.SaveBitmapTo(bitmap, png.getPath()));
        // A PNG file begins with the bytes 0x89 'P' 'N' 'G'.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(Files.readAllBytes(png.toPath()), 4));

        File jpg = folder.newFile("old.jpg");
        // An existing file holding other bytes is replaced by the JPEG, which begins FF D8 FF.
        Files.write(jpg.toPath(), new byte[] {1, 2, 3});
        assertTrue(AppUtils.SaveBitmapTo(bitmap, jpg.getPath()));
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, Arrays.copyOf(Files.readAllBytes(jpg.toPath()), 3));

        File upper = new File(folder.getRoot(), "x.PNG");
        // The ending test is case-sensitive, so ".PNG" is refused and no file is written.
        assertFalse(AppUtils.SaveBitmapTo(bitmap, upper.getPath()));
        assertFalse(upper.exists());
    }
}
