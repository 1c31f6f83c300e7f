/*
 * Tests where the splash screen sends the user, and which device id its activation call posts. The
 * route depends on whether a token is stored and on the first_key flag. The id comes from one of
 * three sources: a fresh lookup saved under oaid_key, a cached oaid_key value, or an empty string
 * when the lookup fails. Each case then checks that the backend's activations map, keyed by that
 * id, holds the package name.
 */
package com.example.businessvideobailing

import android.content.Context
import android.provider.Settings
import com.example.businessvideobailing.ui.MainActivity
import com.example.businessvideobailing.ui.SplashActivity
import com.example.businessvideobailing.ui.activity.LoginActivity
import com.example.businessvideobailing.ui.activity.LuodiActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class SplashRoutingTest : AppTest() {

    @Test
    fun withATokenTheFirstLaunchGoesToTheLandingPageAndKeepsTheFetchedOaid() {
        loggedIn("13900000611")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With a token and no first_key value, the splash goes to the landing page.
        assertEquals(LuodiActivity::class.java.name, nextActivity().component!!.className)
        waitUntil { splash.isFinishing }
        // The id fetched during launch is kept, and the activation was posted under it.
        val oaid = MMKV.defaultMMKV().decodeString("oaid_key")
        assertEquals(splash.packageName, backend.activations()[oaid])
    }

    @Test
    fun withATokenAfterTheLandingPageTheSplashGoesToMainAndSendsTheCachedOaid() {
        loggedIn("13900000612")
        // first_key set to false skips the landing page, and the cached id is sent as it is.
        MMKV.defaultMMKV().encode("first_key", false)
        MMKV.defaultMMKV().encode("oaid_key", "oaid-cached-612")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextActivity().component!!.className)
        waitUntil { splash.isFinishing }
        assertEquals(splash.packageName, backend.activations()["oaid-cached-612"])
    }

    @Test
    fun whenTheDeviceIdLookupFailsTheSplashActivatesWithoutAnIdAndStillRoutes() {
        val app = RuntimeEnvironment.getApplication()
        // No ANDROID_ID and an unreadable kept id: the OAID lookup fails.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, null)
        // commit writes synchronously, so the kept id is in place before the splash starts.
        app.getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().putInt("id", 7).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, nextActivity().component!!.className)
        waitUntil { splash.isFinishing }
        // With no token, the splash routes to login and posts the activation under an empty id.
        assertEquals(splash.packageName, backend.activations()[""])
    }
}
