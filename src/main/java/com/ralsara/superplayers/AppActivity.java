package com.ralsara.superplayers;

import android.os.Bundle;

import com.ralsara.superplayers.service.CSJADManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JS answers go through this activity's GL thread, and ads are created and shown on it.
        NativeProxy.init(this);
        CSJADManager.getInstance().init(this);
    }
}
