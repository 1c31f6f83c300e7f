/*
 * Tests the profile editor end to end. editScreen logs in a fresh phone, fetches that user's info
 * from the backend and routes it into EditInfoActivity. The tests then drive the avatar upload,
 * the birthday wheels, saving, and the unsaved-changes dialog. Results are checked on screen,
 * through the UserInfoBean events that UserEvents collects, and on the backend by fetching the
 * user info again with the saved token.
 */
package com.example.businessvideobailing

import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import androidx.core.view.children
import com.alibaba.android.arouter.launcher.ARouter
import com.example.businessvideobailing.ui.activity.EditInfoActivity
import com.example.businessvideobailing.ui.dialog.ExitDialog
import com.example.businessvideobailing.ui.dialog.PictureSelecteDialog
import com.example.businessvideobailing.ui.model.UserInfoBean
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lxj.xpopup.impl.LoadingPopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

class EditInfoTest : AppTest() {

    /**
     * EventBus holds registered subscribers statically, so each registration must be undone before
     * the test ends.
     */
    class UserEvents {
        val received = mutableListOf<UserInfoBean>()
        @Subscribe fun on(event: UserInfoBean) { received += event }
    }

    /** Opens the edit screen as the my tab does, with the server's user info passed by withObject. */
    private fun editScreen(phone: String): EditInfoActivity {
        // A distinct phone per test keeps profiles saved by other tests out; the token is kept for
        // userInfo.
        token = loggedIn(phone, "老王")
        // Only the data object of the reply is parsed into the bean.
        val bean = Gson().fromJson(JsonParser.parseString(userInfo()).asJsonObject["data"], UserInfoBean::class.java)
        ARouter.getInstance().build("/activity/edit_info").withObject("mUserInfoBean", bean).navigation()
        // The intent that ARouter started is taken from the queue to build the activity, so the
        // bean extra reaches it.
        return Robolectric.buildActivity(EditInfoActivity::class.java, nextActivity()).setup().get()
    }

    private var token = ""
    private fun userInfo() = post("api/yzx/user/getUserInfo", "token" to token)

    private inline fun <reified T> EditInfoActivity.popup(): T =
        findViewById<ViewGroup>(android.R.id.content).children.filterIsInstance<T>().single()

    @Test
    fun editProfileUploadsTheAvatarPicksTheBirthdaySavesAndBroadcasts() {
        val screen = editScreen("13800138031")
        assertEquals(listOf("老王", "", "13800138031"), listOf(screen.binding.nicknameText, screen.binding.birthdayText,
            screen.binding.phoneText).map { it.text.toString() })

        screen.binding.avatarImage.performClick()
        val picture = File.createTempFile("avatar", ".png").apply { deleteOnExit() }
        // A real 8x8 PNG on disk gives uploadImage a file to send, as the picker's result would.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture)
        val dialog = screen.popup<PictureSelecteDialog>()
        // A failed upload closes its loading popup; the user can pick again.
        dialog.uploadImage(File(picture.parent, "missing-${picture.name}").path)
        waitUntil { screen.findViewById<ViewGroup>(android.R.id.content).children.none { it is LoadingPopupView } }
        assertTrue(dialog.isShow)
        dialog.uploadImage(picture.path)
        waitUntil { !dialog.isShow }
        // The test takes the newest recorded upload key as the avatar URL the server issued.
        val avatar = backend.uploads().keys.last()

        screen.binding.birthdayText.performClick()
        val picker = ShadowDialog.getLatestDialog()
        val wheels = mutableListOf<NumberPicker>()
        fun collect(v: android.view.View) { if (v is NumberPicker) wheels += v else if (v is ViewGroup) v.children.forEach(::collect) }
        collect(picker.window!!.decorView)
        // Wheels are collected in layout order as year, month, day; month 5 and day 12 must come
        // back zero-padded as 1990-05-12.
        wheels[0].value = 1990; wheels[1].value = 5; wheels[2].value = 12
        val buttons = mutableListOf<Button>()
        fun buttons(v: android.view.View) { if (v is Button) buttons += v else if (v is ViewGroup) v.children.forEach(::buttons) }
        buttons(picker.window!!.decorView)
        buttons.single { it.text == "选择" }.performClick()
        assertEquals("1990-05-12", screen.binding.birthdayText.text.toString())

        screen.binding.nicknameText.setText("王老师")
        // Registered only around the save so no other events are counted; the finally block
        // unregisters even when an assertion fails.
        val events = UserEvents().also { EventBus.getDefault().register(it) }
        try {
            assertEquals(listOf("编辑资料", "保存"), screen.binding.titleBar.run { listOf(mTitleTv, mRightTv) }.map { it.text.toString() })
            screen.binding.titleBar.mRightTv.performClick()
            // The screen finishes only after the save reply, so waiting on isFinishing waits for
            // the request.
            waitUntil { screen.isFinishing }
            assertEquals(listOf(avatar, "王老师", "1990-05-12"), events.received.single().run { listOf(image, nickName, shengri) })
        } finally {
            EventBus.getDefault().unregister(events)
        }
        val saved = userInfo()
        // Passing saved as the message prints the whole reply when any field differs.
        assertTrue(saved, saved.contains("\"image\":\"$avatar\"") && saved.contains("\"nickName\":\"王老师\"") && saved.contains("\"shengri\":\"1990-05-12\""))
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirstSaveOrDiscard() {
        // unchanged: back leaves at once
        val same = editScreen("13800138032")
        same.onBackPressed()
        assertTrue(same.isFinishing)

        // changed, "不保存": leaves and the server keeps the old name
        val discard = editScreen("13800138033")
        discard.binding.nicknameText.setText("丢弃")
        discard.onBackPressed()
        // cancle_btn discards: the screen leaves and, as checked next, no save reaches the server.
        discard.popup<ExitDialog>().findViewById<Button>(R.id.cancle_btn).apply { assertEquals("不保存", text) }.performClick()
        assertTrue(discard.isFinishing)
        assertTrue(userInfo().contains("\"nickName\":\"老王\""))

        // changed, "保存": saves, then leaves
        val keep = editScreen("13800138034")
        keep.binding.nicknameText.setText("保留")
        keep.binding.titleBar.mBackIb.performClick()
        keep.popup<ExitDialog>().findViewById<Button>(R.id.exit_btn).apply { assertEquals("保存", text) }.performClick()
        // Saving does not close the screen at once; it waits for the server first.
        assertFalse(keep.isFinishing)
        waitUntil { keep.isFinishing }
        assertTrue(userInfo().contains("\"nickName\":\"保留\""))
    }
}
