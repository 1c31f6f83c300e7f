/*
 * Tests the two WeChat callback activities by handing them responses the way WeChat would. The pay
 * entry is expected to finish for every result code and to post WXPaySuccess(true) on the default
 * EventBus only for ERR_OK. The share entry is expected to finish after an OK SendMessageToWX
 * response.
 */
package com.example.businessvideobailing

import android.content.Intent
import android.os.Bundle
import com.example.businessvideobailing.ui.model.WXPaySuccess
import com.example.businessvideobailing.wxapi.WXEntryActivity
import com.example.businessvideobailing.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Delivers [resp] to [target] as WeChat does: the SDK's own channel (MMessageActV2) builds the intent
 * with its content checksum; the token extra is the one WeChat itself adds. Returns the intent sent.
 */
fun AppTest.deliverFromWeChat(target: Class<*>, resp: BaseResp): Intent {
    val app = RuntimeEnvironment.getApplication()
    val extras = Bundle().apply { resp.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
    // The send result is asserted so that a delivery the SDK refuses fails the test here, before
    // nextActivity is asked for the intent.
    assertTrue(MMessageActV2.send(app, MMessageActV2.Args().apply {
        targetPkgName = app.packageName; targetClassName = target.name; content = "weixin://"; bundle = extras
    }))
    return nextActivity()
}

class WxCallbackTest : AppTest() {

    /**
     * Subscribes with the default thread mode, which EventBus delivers on the posting thread, so
     * an event posted while an activity sets up is already in the list when setup returns.
     */
    class PayEvents {
        val received = mutableListOf<WXPaySuccess>()
        @Subscribe fun on(event: WXPaySuccess) { received += event }
    }

    @Test
    fun payResponseOkPostsWXPaySuccessOtherCodesPostNothing() {
        val events = PayEvents().also { EventBus.getDefault().register(it) }
        try {
            // Each code goes to a fresh activity. The single event expected after the loop means
            // the cancel and communication-error responses must post nothing.
            for (code in listOf(BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_OK)) {
                val intent = deliverFromWeChat(WXPayEntryActivity::class.java, PayResp().apply { errCode = code; prepayId = "wx1" })
                // isFinishing right after setup means the activity called finish while handling
                // the intent, for the failure codes as well as for success.
                assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get().isFinishing)
            }
            assertEquals(listOf(WXPaySuccess(true)), events.received)
        } finally {
            // Unregistered in finally because the default EventBus is shared by the whole test
            // process, and a leftover subscriber would keep collecting events in later tests.
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun entryActivityHandlesAShareResponseAndFinishes() {
        val intent = deliverFromWeChat(WXEntryActivity::class.java, SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get().isFinishing)
    }
}
