package com.example.businessvideobailing

import com.example.businessvideobailing.ui.MainActivity
import com.example.businessvideobailing.ui.SplashActivity
import com.example.businessvideobailing.ui.activity.LuodiActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class SplashRoutingTest : AppTest() {

    @Test
    fun withATokenTheFirstLaunchGoesToTheLandingPageAndKeepsTheFetchedOaid() {
        loggedIn("13900000611")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LuodiActivity::class.java.name, nextActivity().component!!.className)
        waitUntil { splash.isFinishing }
        val oaid = MMKV.defaultMMKV().decodeString("oaid_key")
        assertEquals(splash.packageName, backend.activations()[oaid])
    }

    @Test
    fun withATokenAfterTheLandingPageTheSplashGoesToMainAndSendsTheCachedOaid() {
        loggedIn("13900000612")
        MMKV.defaultMMKV().encode("first_key", false)
        MMKV.defaultMMKV().encode("oaid_key", "oaid-cached-612")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextActivity().component!!.className)
        waitUntil { splash.isFinishing }
        assertEquals(splash.packageName, backend.activations()["oaid-cached-612"])
    }
}
