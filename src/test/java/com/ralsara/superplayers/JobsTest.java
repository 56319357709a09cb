/*
 * Robolectric tests that start the app and AppActivity, call the static bridges (NativeProxy,
 * CSJADManager, TalkingDataProxy, NativeUtils), and check what they log or send to JS.
 * Cocos2dxJavascriptJavaBridge.evalString only logs each script under its own tag, so the JS calls
 * the game would receive are read back from ShadowLog. Work sent through runOnGLThread is posted
 * to the main looper, so logs() idles that looper before reading. TalkingData calls are checked
 * through their log lines, and device id and install checks through their triggerCallback scripts.
 */
package com.ralsara.superplayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.util.Log;

import com.ralsara.superplayers.service.CSJADManager;
import com.ralsara.superplayers.service.NativeUtils;
import com.ralsara.superplayers.service.TalkingDataProxy;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private Application app;
    private AppActivity activity;

    /**
     * Each test gets a fully set-up AppActivity, whose onCreate hands itself to NativeProxy and
     * CSJADManager; app is the application Robolectric made for this test.
     */
    @Before
    public void startGameScreen() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Idling first runs scripts queued through runOnGLThread; without it, posted JS calls would be
     * missing from the list.
     */
    private static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> js() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /**
     * Example: event("CSJVedioADLoad","rv") gives
     * JSToNativeProxy.postNativeEvent("CSJVedioADLoad","rv").
     */
    private static String event(String name, String codeId) {
        return "JSToNativeProxy.postNativeEvent(\"" + name + "\",\"" + codeId + "\")";
    }

    @Test
    public void appStart() {
        assertTrue(app instanceof MainApplication);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertEquals(Arrays.asList("init appId:" + app.getString(R.string.talking_data_appId)
                + " channelId:" + app.getString(R.string.talking_data_channelId)), logs("TalkingData"));
        assertFalse(NativeUtils.IsApkInDebug(app));
        // The flag is set on the live ApplicationInfo, so the second check sees it while the first
        // saw it off.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(NativeUtils.IsApkInDebug(app));
    }

    @Test
    public void gameScreenStart() {
        CSJADManager ads = CSJADManager.getInstance();
        assertTrue(ads._context instanceof AppActivity);
        Object first = ads._context;
        // A second activity runs onCreate again; assertSame shows the ad manager keeps the first
        // context.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertSame(first, ads._context);
    }

    @Test
    public void nativeToJSBridge() {
        // Quotes, a backslash and a newline must come out escaped inside one JS string literal,
        // while true and null print as they are.
        NativeProxy.onNativeToJSCallback(7, "a\"b\\c\nd", true, null);
        NativeProxy.postNativeEventToJS("evt", 3);
        // Nothing is logged yet because both calls are posted to the looper, not run at once.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
        assertEquals(Arrays.asList("JSToNativeProxy.triggerCallback(7,\"a\\\"b\\\\c\\nd\",true,null)",
                "JSToNativeProxy.postNativeEvent(\"evt\",3)"), js());
    }

    @Test
    public void rewardVideoAd() {
        CSJADManager.preloadAd("rv", "coin", "u1", 10);
        // A repeat preload of an unshown code id must post no second load event.
        CSJADManager.preloadAd("rv", "coin", "u1", 10);
        assertEquals(Arrays.asList(event("CSJVedioADLoad", "rv")), js());
        // Showing plays the whole video, so complete and close follow, and the code id can then be
        // loaded again.
        CSJADManager.showAd("rv");
        CSJADManager.preloadAd("rv", "coin", "u1", 10);
        assertEquals(Arrays.asList(event("CSJVedioADLoad", "rv"), event("CSJVedioADComplete", "rv"),
                event("CSJVedioADClose", "rv"), event("CSJVedioADLoad", "rv")), js());
    }

    @Test
    public void interstitialAd() {
        CSJADManager.preloadInteractionExpressAd("ie");
        CSJADManager.preloadInteractionExpressAd("ie");
        assertEquals(Arrays.asList(event("CSJInteractionExpressADLoad", "ie")), js());
        // The interstitial closes as soon as it shows, after which a fresh preload posts a new
        // load event.
        CSJADManager.showIEAd("ie");
        CSJADManager.preloadInteractionExpressAd("ie");
        assertEquals(Arrays.asList(event("CSJInteractionExpressADLoad", "ie"),
                event("CSJInteractionExpressADComplete", "ie"), event("CSJInteractionExpressADClose", "ie"),
                event("CSJInteractionExpressADLoad", "ie")), js());
    }

    @Test
    public void adLoadErrorsAndUnknownCodeIdsPostNothing() {
        // An empty code id makes the loader report an error, and showing an empty or never-loaded
        // id finds no ad; none of these posts an event.
        CSJADManager.preloadAd("", "coin", "u1", 10);
        CSJADManager.preloadInteractionExpressAd("");
        CSJADManager.showAd("");
        CSJADManager.showIEAd("");
        CSJADManager.showAd("unknown");
        CSJADManager.showIEAd("unknown");
        assertTrue(js().isEmpty());
        // Loading still works after the errors.
        CSJADManager.preloadAd("rv-after-error", "coin", "u1", 10);
        assertEquals(Arrays.asList(event("CSJVedioADLoad", "rv-after-error")), js());
    }

    @Test
    public void playerAccount() {
        TalkingDataProxy.setAccount("acc1");
        TalkingDataProxy.setAccountName("Ann");
        TalkingDataProxy.setLevel(5);
        List<String> logs = logs("TalkingData");
        // subList(1, …) drops the init line logged when the app started; each later line names the
        // account set first.
        assertEquals(Arrays.asList("setAccount acc1", "setAccountName acc1 Ann", "setLevel acc1 5"),
                logs.subList(1, logs.size()));
    }

    @Test
    public void customEvent() {
        TalkingDataProxy.onEvent("level_up", "{\"level\":3,\"mode\":\"hard\"}");
        TalkingDataProxy.onEvent("broken", "{oops");
        List<String> logs = logs("TalkingData");
        // The malformed JSON event is dropped; JSON numbers arrive as doubles, so 3 prints as 3.0.
        assertEquals(Arrays.asList("onEvent level_up {level=3.0, mode=hard}"), logs.subList(1, logs.size()));
        // The second line logged under TalkingDataProxy must be at WARN level.
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("TalkingDataProxy").get(1).type);
    }

    @Test
    public void deviceIdToJS() {
        TalkingDataProxy.getDeviceId(3);
        // The id is kept in SharedPreferences once made, so both calls send the same 36-character
        // UUID.
        TalkingDataProxy.getDeviceId(3);
        List<String> js = js();
        assertTrue(js.get(0).matches("JSToNativeProxy\\.triggerCallback\\(3,\"[0-9a-f-]{36}\"\\)"));
        assertEquals(js.get(0), js.get(1));
    }

    @Test
    public void sessionEnd() {
        TalkingDataProxy.onKill();
        assertEquals("onKill", logs("TalkingData").get(1));
    }

    @Test
    public void isAppInstalled() {
        // The test app's own package counts as installed; callback ids 1 and 2 carry the answers
        // back.
        NativeUtils.CheckAppInstall(app.getPackageName(), 1);
        NativeUtils.CheckAppInstall("com.example.not.installed", 2);
        assertEquals(Arrays.asList("JSToNativeProxy.triggerCallback(1,true)",
                "JSToNativeProxy.triggerCallback(2,false)"), js());
    }

    @Test
    public void copyText() {
        NativeUtils.Text2CopyBoard("invite code 42");
        // Idling lets any posted copy and toast run before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code 42", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wakeTheGame() {
        // The scene name goes to gameroot.AppRouse as one quoted string.
        NativeUtils.RouseGame("lobby");
        assertEquals(Arrays.asList("gameroot.AppRouse(\"lobby\")"), js());
    }
}
