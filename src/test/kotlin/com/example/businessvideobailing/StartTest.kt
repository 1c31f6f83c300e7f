package com.example.businessvideobailing

import com.example.businessvideobailing.ui.SplashActivity
import com.example.businessvideobailing.ui.activity.LoginActivity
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
        val activation = backend.activations().entries.single()
        assertEquals(splash.packageName, activation.value)
        println("start: activation posted (oaid=${activation.key}, package=${activation.value}); routed to ${next.component!!.shortClassName}")
    }
}
