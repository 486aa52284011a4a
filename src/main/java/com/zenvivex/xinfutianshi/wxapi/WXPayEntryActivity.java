/*
 * An activity that WeChat opens with a payment result; it passes the intent to the SDK, forwards
 * the result code as text to the shared WebJsApi.payHandler, and closes itself.
 */
package com.zenvivex.xinfutianshi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvivex.xinfutianshi.web.WebJsApi;

/**
 * WeChat returns here after a payment that goToPayWx started: the response's code (0 paid, -1
 * failed, -2 cancelled) completes the page's pay call.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // reading a response needs no app id
        api = WXAPIFactory.createWXAPI(this, null);
        // handleIntent returns false for an intent that carries no WeChat message; the activity
        // then closes with nothing to report.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this activity instance is reused for a later
        // result.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp: type = " + resp.getType() + " errCode = " + resp.errCode);
        // Only pay responses are forwarded, and only while a page's pay call is waiting; the code
        // is sent as text, so -2 becomes "-2".
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && WebJsApi.payHandler != null) {
            WebJsApi.payHandler.complete(String.valueOf(resp.errCode));
        }
        // The activity closes after every response, whether it was forwarded or not.
        finish();
    }
}
