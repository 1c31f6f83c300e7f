/*
 * Receives WeChat pay results delivered to this activity and reports success to the rest of the
 * app over the default EventBus; the activity closes after every request or response it handles.
 */
package com.example.businessvideobailing.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.example.businessvideobailing.EVApplication
import com.example.businessvideobailing.ui.model.WXPaySuccess
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EVApplication.mWXAPI.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so getIntent matches the callback being handled now.
        setIntent(intent)
        EVApplication.mWXAPI.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        LogUtils.i("WXPayEntryActivity——onReq:$req")
        finish()
    }

    override fun onResp(resp: BaseResp) {
        LogUtils.i("WXPayEntryActivity——onResp:$resp")

        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtils.i("onPayFinish,errCode=" + resp.errCode)
            // Only ERR_OK posts WXPaySuccess(true); cancel and error codes are just logged, so
            // subscribers hear nothing about failed payments.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    EventBus.getDefault().post(WXPaySuccess(true))
                }
            }
        }

        finish()
    }

}
