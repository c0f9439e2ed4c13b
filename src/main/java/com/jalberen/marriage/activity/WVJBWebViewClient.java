/*
 * Connects Java code and a page's JavaScript inside a WebView. On every page finish, or when the
 * page requests it through the loaded URL, the client injects a script that defines
 * window.WebViewJavascriptBridge. The page signals that it has outgoing messages by pointing a
 * hidden iframe at the queue URL. shouldOverrideUrlLoading catches that URL, pulls the page's
 * queue through _fetchQueue, and routes each message either to a registered handler or to a stored
 * response callback. Messages from send and callHandler wait in startupMessageQueue until the
 * first injection, then reach the page through _handleMessageFromObjC; callback ids pair each
 * request with its response in both directions.
 */
package com.jalberen.marriage.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebViewJavascriptBridge 的 Android 端: 与 H5 页面互发消息。
 * 页面经 iframe 跳转 wvjbscheme://__BRIDGE_LOADED__ (请求注入桥) 与 wvjbscheme://__WVJB_QUEUE_MESSAGE__ (有新消息)，
 * 这里再用 evaluateJavascript 取回页面的消息队列 (取回结果需 API 19+)；发往页面的消息交给 _handleMessageFromObjC。
 */
public abstract class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJBWebViewClient";
    /**
     * Every bridge signal URL starts with this prefix, and shouldOverrideUrlLoading consumes any
     * URL that has it, so the page never actually navigates there.
     */
    private static final String SCHEME = "wvjbscheme://";
    private static final String QUEUE_HAS_MESSAGE = "__WVJB_QUEUE_MESSAGE__";
    private static final String BRIDGE_LOADED = "__BRIDGE_LOADED__";

    /** 注入页面的桥 (页面已有时不重复) */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var iframe,queue=[],handlers={},callbacks={},uid=1;"
            + "function doSend(msg,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;msg.callbackId=id;}"
            + "queue.push(msg);iframe.src='" + SCHEME + QUEUE_HAS_MESSAGE + "';}"
            + "var bridge={"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){if(arguments.length==2&&typeof data=='function'){cb=data;data=null;}"
            + "doSend({handlerName:name,data:data},cb);},"
            + "send:function(data,cb){doSend({data:data},cb);},"
            + "init:function(h){bridge._messageHandler=h;},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];return s;},"
            + "_handleMessageFromObjC:function(json){var msg=JSON.parse(json),cb;"
            + "if(msg.responseId){cb=callbacks[msg.responseId];if(cb){delete callbacks[msg.responseId];cb(msg.responseData);}return;}"
            + "if(msg.callbackId){var rid=msg.callbackId;cb=function(d){doSend({responseId:rid,responseData:d});};}"
            + "var h=msg.handlerName?handlers[msg.handlerName]:bridge._messageHandler;"
            + "if(h){h(msg.data,cb||function(){});}}};"
            + "iframe=document.createElement('iframe');iframe.style.display='none';"
            + "document.documentElement.appendChild(iframe);"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var list=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(list){for(var i=0;i<list.length;i++){list[i](bridge);}}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=bridge;"
            + "document.dispatchEvent(e);"
            + "})();";

    /**
     * Receives the reply to a message sent with a callback; data is what org.json read from
     * responseData, and it is null when the page sent none.
     */
    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    /**
     * Handles one page message; calling the given callback sends a reply only when the page
     * attached a callbackId, and otherwise does nothing.
     */
    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    protected WebView webView;
    private WVJBHandler messageHandler;
    /**
     * Keyed by the handlerName field the page sends through callHandler.
     */
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    /**
     * Keyed by the ids that sendData generates; each entry is removed by the first response that
     * carries its id, so a second response with that id is dropped.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /** 桥注入前要发的消息，注入后置 null */
    private List<JSONObject> startupMessageQueue = new ArrayList<>();
    /**
     * Pre-incremented in sendData, so the first id is "java_cb_1" and the third callback-bearing
     * message gets "java_cb_3".
     */
    private long uniqueId = 0;
    private boolean logging = false;

    public WVJBWebViewClient(WebView webView) {
        this(webView, null);
    }

    /**
     * @param messageHandler 页面 send(...) 来的、不指名 handler 的消息由它处理
     */
    @SuppressLint("SetJavaScriptEnabled")
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
        // The injected script and every evaluateJavascript call need JavaScript turned on.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void enableLogging() {
        logging = true;
    }

    /**
     * A null name or a null handler is ignored; registering a name again replaces the earlier
     * handler.
     */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 发给页面的默认 handler
     */
    public void send(Object data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, null);
    }

    /**
     * 调用页面注册的 handler
     */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, handlerName);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The queue signal is checked before the loaded signal; a URL with the prefix but neither
        // marker is only logged, and it is still consumed.
        if (url != null && url.startsWith(SCHEME)) {
            if (url.contains(QUEUE_HAS_MESSAGE)) {
                flushMessageQueue();
            } else if (url.contains(BRIDGE_LOADED)) {
                injectBridge();
            } else {
                log("unknown bridge message", url);
            }
            // Returning true cancels the load, so the iframe's fake URL never leaves the WebView.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Injection runs after every page load. The script returns early if the bridge already
        // exists, and the startup queue is drained only on the first call because injectBridge
        // nulls it.
        injectBridge();
    }

    private void injectBridge() {
        executeJavascript(BRIDGE_JS, null);
        // The field is nulled before dispatching, so from here on queueMessage sends every message
        // straight to the page instead of buffering it.
        List<JSONObject> queue = startupMessageQueue;
        startupMessageQueue = null;
        if (queue != null) {
            for (JSONObject message : queue) {
                dispatchMessage(message);
            }
        }
    }

    private void sendData(Object data, WVJBResponseCallback responseCallback, String handlerName) {
        JSONObject message = new JSONObject();
        try {
            if (data != null) {
                // A null payload is left out entirely, so the page sees msg.data as undefined.
                message.put("data", data);
            }
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
        } catch (JSONException e) {
            // On a JSONException the message is logged and not sent.
            log("bad message", e.getMessage());
            return;
        }
        queueMessage(message);
    }

    private void queueMessage(JSONObject message) {
        // Before the first injection messages are buffered in order; after it they are dispatched
        // immediately.
        if (startupMessageQueue != null) {
            startupMessageQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        log("SEND", message);
        // JSONObject.quote turns the message JSON into a JavaScript string literal, which
        // _handleMessageFromObjC reads back with JSON.parse.
        executeJavascript("WebViewJavascriptBridge._handleMessageFromObjC(" + JSONObject.quote(message.toString()) + ");", null);
    }

    private void flushMessageQueue() {
        // _fetchQueue returns the page queue as a JSON.stringify string and empties it, so each
        // page message is fetched once.
        executeJavascript("WebViewJavascriptBridge._fetchQueue();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                handleQueue(value);
            }
        });
    }

    /**
     * 处理页面的消息队列 (JSON 数组；evaluateJavascript 返回的是它的 JSON 字符串)
     */
    private void handleQueue(String value) {
        JSONArray messages;
        try {
            // evaluateJavascript reports the script's result as JSON, and _fetchQueue returns a
            // string, so the value arrives double-encoded. For example "\"[]\"" parses first to
            // the String "[]" and then to an empty JSONArray; a null value stops at null.
            Object queue = value == null ? null : new JSONTokener(value).nextValue();
            if (queue instanceof String) {
                queue = new JSONTokener((String) queue).nextValue();
            }
            // Anything that is not an array is ignored, including the literal null returned when
            // the page has no bridge.
            if (!(queue instanceof JSONArray)) {
                return;
            }
            messages = (JSONArray) queue;
        } catch (JSONException e) {
            log("bad queue", value);
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            // Entries that are not JSON objects are skipped.
            JSONObject message = messages.optJSONObject(i);
            if (message != null) {
                handleMessage(message);
            }
        }
    }

    private void handleMessage(JSONObject message) {
        log("RCVD", message);
        // A responseId means this is the page's reply to a Java message; an unknown or already
        // used id is dropped.
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            WVJBResponseCallback callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.callback(message.opt("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        // Built even when callbackId is absent, so handlers always receive a non-null callback; it
        // sends a reply only when the page supplied an id.
        WVJBResponseCallback responseCallback = new WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    return;
                }
                // The reply goes through queueMessage to _handleMessageFromObjC, which matches
                // responseId against the page's callbacks map.
                queueMessage(response);
            }
        };
        String handlerName = message.optString("handlerName", null);
        // Without a handlerName the message goes to the default handler from the constructor; with
        // one, the registry is used, and an unregistered name finds nothing.
        WVJBHandler handler = handlerName == null ? messageHandler : messageHandlers.get(handlerName);
        if (handler == null) {
            log("no handler for message", message);
            return;
        }
        handler.request(message.opt("data"), responseCallback);
    }

    private void executeJavascript(String script, ValueCallback<String> callback) {
        // From API 19 evaluateJavascript can return a result. Below that, loadUrl runs the script
        // without one, so the ValueCallback never fires and flushMessageQueue receives nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, callback);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    private void log(String action, Object detail) {
        // Stays silent until enableLogging is called.
        if (logging) {
            Log.i(TAG, action + ": " + detail);
        }
    }
}
