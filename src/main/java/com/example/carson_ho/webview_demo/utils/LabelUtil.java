package com.example.carson_ho.webview_demo.utils;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad labels, read from the biaoqian string: name=value pairs separated by commas, such as
 * "tp=1,tpjg=20".
 */
public class LabelUtil {
    private static LabelUtil labelUtil;
    private final Map<String, String> labels = new HashMap<>();

    private LabelUtil() {
    }

    public static LabelUtil getInstance() {
        if (labelUtil == null) {
            labelUtil = new LabelUtil();
        }
        return labelUtil;
    }

    public void init(Application application, String biaoqian) {
        labels.clear();
        for (String pair : biaoqian.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                labels.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    /**
     * On when the label is set to a non-zero number.
     */
    public boolean labelValue(Context context, String name) {
        return labelValue(context, name, 0) != 0;
    }

    /**
     * The label's number, or def when it is absent or not a number.
     */
    public int labelValue(Context context, String name, int def) {
        try {
            return Integer.parseInt(labels.get(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
