/*
 * Sends calls from Java into the game's JavaScript. Each call is encoded as a script string by
 * Utils and evaluated on the GL thread of the activity given to init. Callback replies put the
 * callback id in front of the other arguments, and events put the event name in front.
 */
package com.ralsara.superplayers;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeProxy {
    /**
     * Set by init, and executeJSMethodCall reaches the GL thread through it, so init must run
     * before any call.
     */
    private static AppActivity _context = null;
    private static final String TAG = "NativeProxy";


    public static void executeJSMethodCall(String method_name, Object... params){
        final String script = Utils.encodeJSMethodCall(method_name, params );
        Log.d(TAG, "executeJSMethodCall: " + script);
        // The script is posted to the activity's GL thread, so it runs there rather than on the
        // caller's thread.
        _context.runOnGLThread(new Runnable(){
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static void init(AppActivity app) {
        _context = app;
    }

    public static void onNativeToJSCallback(int callbackId, Object... params) {
        final Object[] args = Utils.spreadArgs(callbackId, params);
        executeJSMethodCall("JSToNativeProxy.triggerCallback", args);
    }

    public static void postNativeEventToJS(Object eventName, Object... args){
        Object[] arr = Utils.spreadArgs(eventName, args);
        executeJSMethodCall("JSToNativeProxy.postNativeEvent", arr);
    }

}
