/*
 * Wraps the TalkingDataGA analytics SDK for the JavaScript side. init reads the app and channel
 * ids from string resources and starts the SDK. After that, static methods set the account, send
 * events decoded from JSON and return the device id through a NativeProxy callback. setAccount
 * must run before setAccountName or setLevel, because those use the account object it stores.
 */
package com.ralsara.superplayers.service;

import android.content.Context;
import android.util.Log;

import com.ralsara.superplayers.NativeProxy;
import com.ralsara.superplayers.R;
import com.bun.miitmdid.core.JLibrary;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

public class TalkingDataProxy {

    private static TalkingDataProxy _instance = null;
    private Context _context = null;
    private static final String TAG = "TalkingDataProxy";
    private TDGAAccount _account;

    private TalkingDataProxy() {
    }

    public static TalkingDataProxy getInstance(){
        if (_instance == null) {
            _instance = new TalkingDataProxy();
        }
        return _instance;
    }

    public static void setAccount(String account_id) {
        // The returned account is kept so the name and level setters can update it later.
        getInstance()._account = TDGAAccount.setAccount(account_id);
    }

    public static void setAccountName(String nickname) {
        getInstance()._account.setAccountName(nickname);
    }

    public static void setLevel(int level) {
        getInstance()._account.setLevel(level);
    }

    public static void onEvent(String eventId, String paramsJson) {
        try {
            Gson json = new Gson();
            // Gson turns the JSON object into a map. Bad JSON throws, and the catch below only
            // logs it, so that event is not sent.
            Map<String, Object> params = json.fromJson(paramsJson, Map.class);
            Log.d(TAG, params.toString());

            TalkingDataGA.onEvent(eventId, params);
        }catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    public static void getDeviceId(int callback_id) {
        // Uses the context from init; the id goes back as the callback's single argument.
        String id = TalkingDataGA.getDeviceId(getInstance()._context);
        NativeProxy.onNativeToJSCallback(callback_id, id);
    }


    public void init(Context context) {
        _context = context;
        String talking_data_appId = context.getResources().getString(R.string.talking_data_appId);
        String talking_data_channelId = context.getResources().getString(R.string.talking_data_channelId);
        // JLibrary.InitEntry is called before TalkingDataGA.init is started.
        JLibrary.InitEntry(context);
        TalkingDataGA.init(context, talking_data_appId, talking_data_channelId);
    }

    public static void onKill() {
        TalkingDataGA.onKill();
    }
}
