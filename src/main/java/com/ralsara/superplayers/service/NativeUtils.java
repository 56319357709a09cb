/*
 * Static helpers called from the JavaScript side for device tasks. Package lookups report back
 * through a NativeProxy callback, clipboard copies show a toast, and a launch host string is
 * forwarded into the game. These share the Context stored by init on the lazily created singleton,
 * so init must run before CheckAppInstall or Text2CopyBoard.
 */
package com.ralsara.superplayers.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralsara.superplayers.NativeProxy;

public class NativeUtils {

    private static NativeUtils _instance = null;
    private Context _context = null;
    private static final String TAG = "NativeUtils";

    public  static String token = "";

    private NativeUtils() {
    }

    public static NativeUtils getInstance() {
        if (_instance == null) {
            _instance = new NativeUtils();
        }
        return _instance;
    }

    /**
     * Tests the debuggable bit in the application flags. Any exception gives false, which
     * MainApplication passes on as the crash-report debug mode.
     */
    public static boolean IsApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void CheckAppInstall(String packageName, int callback_id) {
        try {
            // Uses the context stored by init.
            PackageManager pm = getInstance()._context.getPackageManager();
            // Only whether the lookup throws decides the true or false callback.
            pm.getApplicationInfo(packageName, 0);
            NativeProxy.onNativeToJSCallback(callback_id, true);
        } catch (PackageManager.NameNotFoundException e) {
            NativeProxy.onNativeToJSCallback(callback_id, false);
        }
    }

    //复制内容到剪贴板
    public static void Text2CopyBoard(final String text) {
        // Posted to the main looper so the clipboard write and the Toast run on the main thread
        // whichever thread calls this; the method returns before the copy happens.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) getInstance()._context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", text);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(getInstance()._context, "Copied!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public static void RouseGame(final String host_str) {

        // Passes host_str unchanged as the single argument to the JS function gameroot.AppRouse.
        NativeProxy.executeJSMethodCall("gameroot.AppRouse", host_str);
    }

    /**
     * 初始化 this
     * @param context 当前运行的环境对象
     */
    public void init(Context context) {
        _context = context;
    }
}
