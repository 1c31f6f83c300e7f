/*
 * Checks the plain first start: with no stored token, the splash posts an activation for the
 * device and then routes to login.
 */
package com.example.businessvideobailing

import com.example.businessvideobailing.ui.SplashActivity
import com.example.businessvideobailing.ui.activity.LoginActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {

    @Test
    fun splashActivatesTheDeviceAndRoutesToLoginWithoutAToken() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = nextActivity()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        waitUntil { splash.isFinishing }
        // The empty default covers a launch that stored no id. The backend map must hold the
        // package under whichever id was stored.
        val oaid = MMKV.defaultMMKV().decodeString("oaid_key", "")
        assertEquals(splash.packageName, backend.activations()[oaid])
        // Prints the outcome to the test output.
        println("start: activation posted (oaid=$oaid, package=${splash.packageName}); routed to ${next.component!!.shortClassName}")
    }
}
