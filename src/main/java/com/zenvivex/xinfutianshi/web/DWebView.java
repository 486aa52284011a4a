package com.zenvivex.xinfutianshi.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.zenvivex.xinfutianshi.interfaces.CompletionHandler;
import com.zenvivex.xinfutianshi.interfaces.OnReturnValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The X5 WebView with the JavaScript bridge between the page and native code.
 * <p>
 * Page to native: the page calls {@code _dsbridge.call(name, JSON.stringify({data: arg,
 * _dscbstub: callbackName}))}. "namespace.method" picks the object added under that namespace by
 * addJavascriptObject, a bare name the one added with none. The method must be
 * {@code @JavascriptInterface} and take (Object) or (Object, CompletionHandler); arg arrives as
 * JSONObject for an object, String for a string. complete(value) on the handler calls
 * {@code window[callbackName](value)} in the page. call answers {"code":0,"data":return value},
 * or code -1 when there is no such method.
 * <p>
 * Native to page: callHandler runs {@code window._handleMessageFromNative({method, callbackId,
 * data: [args]})}; the page answers through {@code _dsb.returnValue({id, data})}, which reaches
 * the OnReturnValue. Calls made before the loaded page has called {@code _dsb.dsinit} wait for it.
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> callInfoList = new ArrayList<>();
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new JsBridge(), BRIDGE_NAME);
        addJavascriptObject(new InnerJavascriptInterface(), "_dsb");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void callHandler(String method, Object[] args, OnReturnValue handler) {
        JSONObject info = new JSONObject();
        int id = callID++;
        try {
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", new JSONArray(Arrays.asList(args == null ? new Object[0] : args)));
        } catch (JSONException e) {
            Log.e(TAG, "callHandler: " + e.getMessage());
            return;
        }
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        String script = "window._handleMessageFromNative(" + info + ");";
        runOnMainThread(() -> {
            if (callInfoList != null) {
                callInfoList.add(script);
            } else {
                evaluateJavascript(script, null);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            // a new page: handler calls wait until it has registered its handlers
            callInfoList = new ArrayList<>();
        }
        super.loadUrl(url);
    }

    private void dispatchStartupQueue() {
        if (callInfoList != null) {
            StringBuilder scripts = new StringBuilder();
            for (String script : callInfoList) {
                scripts.append(script);
            }
            callInfoList = null;
            if (scripts.length() > 0) {
                evaluateJavascript(scripts.toString(), null);
            }
        }
    }

    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            Object jsb = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object arg = args.opt("data");
            if (arg == JSONObject.NULL) {
                arg = null;
            }
            String callback = args.optString("_dscbstub", null);
            Method method = jsb == null ? null : findMethod(jsb.getClass(), name);
            if (method == null || method.getAnnotation(JavascriptInterface.class) == null) {
                Log.e(TAG, "call: no JavaScript method " + methodName);
                return ret.toString();
            }
            Object result = method.getParameterTypes().length == 2
                    ? method.invoke(jsb, arg, completionHandler(callback))
                    : method.invoke(jsb, arg);
            ret.put("code", 0);
            ret.put("data", result);
        } catch (Exception e) {
            Log.e(TAG, "call " + methodName + ": " + e, e);
        }
        return ret.toString();
    }

    private static Method findMethod(Class<?> cls, String name) {
        try {
            return cls.getMethod(name, Object.class, CompletionHandler.class);
        } catch (NoSuchMethodException e) {
            try {
                return cls.getMethod(name, Object.class);
            } catch (NoSuchMethodException e1) {
                return null;
            }
        }
    }

    private CompletionHandler<Object> completionHandler(String callback) {
        return retValue -> {
            if (callback == null) {
                return;
            }
            JSONObject value = new JSONObject();
            try {
                value.put("data", retValue);
            } catch (JSONException e) {
                Log.e(TAG, "complete: " + e.getMessage());
                return;
            }
            String script = "try{window." + callback + "(" + value + ".data);delete window."
                    + callback + ";}catch(e){};";
            runOnMainThread(() -> evaluateJavascript(script, null));
        };
    }

    /** The object the page sees as window._dsbridge. */
    public class JsBridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return DWebView.this.call(methodName, argStr);
        }
    }

    /** The bridge's own methods, namespace _dsb. */
    public class InnerJavascriptInterface {
        @JavascriptInterface
        public void dsinit(Object args) {
            runOnMainThread(DWebView.this::dispatchStartupQueue);
        }

        @JavascriptInterface
        public void returnValue(Object obj) {
            if (!(obj instanceof JSONObject)) {
                return;
            }
            JSONObject result = (JSONObject) obj;
            int id = result.optInt("id", -1);
            Object data = result.opt("data");
            runOnMainThread(() -> {
                OnReturnValue handler = handlerMap.remove(id);
                if (handler != null) {
                    handler.onValue(data == JSONObject.NULL ? null : data);
                }
            });
        }
    }
}
