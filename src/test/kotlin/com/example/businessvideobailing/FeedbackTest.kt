/*
 * Tests the feedback screen. A logged-in user attaches an uploaded picture and submits, and the
 * backend stub's records must show the phone, the text and the image URL. Empty text, or a submit
 * without a login, is refused: nothing is saved and the screen stays open.
 */
package com.example.businessvideobailing

import android.view.ViewGroup
import androidx.core.view.children
import com.example.businessvideobailing.ui.activity.FeedbackActivity
import com.example.businessvideobailing.ui.dialog.PictureSelecteDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** ToastUtils shows its own view, with the text in android.R.id.message. */

class FeedbackTest : AppTest() {

    @Test
    fun feedbackWithAnUploadedPictureIsSavedAndTheScreenCloses() {
        loggedIn("13800138021")
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        screen.binding.pictureImage.performClick()
        val dialog = screen.findViewById<ViewGroup>(android.R.id.content).children.filterIsInstance<PictureSelecteDialog>().single()
        // PictureSelector cannot run here: hand its compressed file to the dialog's upload, as its result listener does
        val picture = File.createTempFile("feedback", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture)
        // The dialog hides only after the upload succeeds, which the next line waits for.
        dialog.uploadImage(picture.path)
        waitUntil { !dialog.isShow }
        val (url, bytes) = backend.uploads().entries.last()
        // Byte equality shows the file reached the server unaltered on this path.
        assertArrayEquals(picture.readBytes(), bytes)

        screen.binding.feedbackInput.setText("播放页希望能倍速播放")
        screen.binding.submitButton.performClick()
        waitUntil { screen.isFinishing }
        val saved = backend.feedbacks().last()
        // The image field must be the URL the upload returned, which links the two requests.
        assertEquals(listOf("13800138021", "播放页希望能倍速播放", url), listOf(saved["phone"], saved["content"], saved["image"]))
        assertEquals("提交成功", lastToast())
    }

    @Test
    fun emptyOrRefusedFeedbackIsNotSavedAndTheScreenStays() {
        // Counted first, since earlier tests in the same sandbox may already have saved feedback.
        val before = backend.feedbacks().size
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        screen.binding.submitButton.performClick()
        assertEquals("请输入你的意见反馈", lastToast())
        // Empty input is rejected locally, so no loading popup opens and no request goes out.
        assertFalse(screen.loadingPopup.isShow)
        // without a login the server refuses: its message is shown, the loading closes, the screen stays
        screen.binding.feedbackInput.setText("无法登录")
        screen.binding.submitButton.performClick()
        waitUntil { !screen.loadingPopup.isShow }
        assertEquals("请先登录", lastToast())
        assertEquals(before, backend.feedbacks().size)
        assertFalse(screen.isFinishing)
    }
}
