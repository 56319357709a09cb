/*
 * Starts the app's services once per process: crash reporting comes first, with its debug mode set
 * by whether the APK is debuggable. The analytics, native-info and utility singletons then each
 * get this Application as their context.
 */
package com.ralsara.superplayers;

import android.app.Application;

import com.ralsara.superplayers.service.NativeInfoModule;
import com.ralsara.superplayers.service.NativeUtils;
import com.ralsara.superplayers.service.TalkingDataProxy;
import com.tencent.bugly.crashreport.CrashReport;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化 bugly 异常上报系统
        final String appID = "YOUR_BUGLY_APP_ID";
        // The third argument turns debug mode on exactly when the build has the debuggable flag.
        CrashReport.initCrashReport(getApplicationContext(), appID, NativeUtils.IsApkInDebug(getApplicationContext()));
        TalkingDataProxy.getInstance().init(this);
        NativeInfoModule.getInstance().init(this);
        NativeUtils.getInstance().init(this);
    }
}
