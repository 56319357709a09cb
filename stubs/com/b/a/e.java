// Stand-in for an obfuscated JSON reader that came with an SDK: it hands on to Gson.
package com.b.a;

import com.google.gson.Gson;

public class e {

    public <T> T a(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
