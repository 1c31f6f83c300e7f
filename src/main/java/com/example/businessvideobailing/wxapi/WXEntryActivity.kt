/*
 * Receives WeChat open SDK callbacks: the SDK parses the launching intent and calls back onReq or
 * onResp, and each of these logs the object and closes the activity.
 */
package com.example.businessvideobailing.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.example.businessvideobailing.EVApplication
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EVApplication.mWXAPI.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new callback rather than the
        // one that created the activity.
        setIntent(intent)
        EVApplication.mWXAPI.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        LogUtils.i("onReq:$req")
        finish()
    }

    override fun onResp(resp: BaseResp) {
        LogUtils.i("onResp:$resp")

        if (resp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            val launchResp = resp as WXLaunchMiniProgram.Resp
        }
        finish()

    }
}
