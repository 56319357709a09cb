package com.ralsara.superplayers.service;

import android.content.Context;

/**
 * Singleton that keeps the application context given by init.
 */
public class NativeInfoModule {

    private static NativeInfoModule _instance = null;
    private Context _context = null;

    private NativeInfoModule() {
    }

    public static NativeInfoModule getInstance() {
        if (_instance == null) {
            _instance = new NativeInfoModule();
        }
        return _instance;
    }

    /**
     * 初始化 this
     * @param context 当前运行的环境对象
     */
    public void init(Context context) {
        _context = context;
    }
}
