package com.ralsara.superplayers;

import org.json.JSONObject;

public class Utils {

    /**
     * Builds the JS call method_name(p1,p2,...). A String param is quoted and escaped so it stays
     * one string literal whatever it holds; null and other params are written as they print.
     */
    public static String encodeJSMethodCall(String method_name, Object... params) {
        StringBuilder script = new StringBuilder(method_name).append('(');
        for (int i = 0; i < params.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            Object param = params[i];
            script.append(param instanceof String ? JSONObject.quote((String) param) : String.valueOf(param));
        }
        return script.append(')').toString();
    }

    public static Object[] spreadArgs(Object first, Object... rest) {
        Object[] arr = new Object[rest.length + 1];
        arr[0] = first;
        System.arraycopy(rest, 0, arr, 1, rest.length);
        return arr;
    }
}
