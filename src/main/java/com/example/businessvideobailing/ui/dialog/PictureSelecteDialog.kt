/*
 * Shows a bottom sheet for taking a photo or picking one from the gallery, then uploads the
 * compressed image and passes the returned URL to onImageSelected. Before the camera opens, camera
 * and storage permissions are requested; if they are denied, an ExitDialog offers the app settings
 * page. Both pickers use the same compression and 1:1 crop settings, and their result callbacks
 * feed uploadImage. uploadImage shows mLoadingDialog and observes the repository result until
 * onUploadResult closes it. The context is cast directly to Activity for the pickers and to
 * AppCompatActivity for the upload observer, so it must be both.
 */
package com.example.businessvideobailing.ui.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.example.businessvideobailing.R
import com.example.businessvideobailing.logic.repository.UserRepository
import com.example.businessvideobailing.ui.model.ImageBean
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.taltedex.baselib.network.model.BaseResultBean
import com.taltedex.baselib.widget.GlideEngine
import java.io.File

class PictureSelecteDialog(context: Context, private val onImageSelected: (String) -> Unit) :
    BottomPopupView(context) {

    /**
     * Created lazily on the first upload and reused for every later upload from this sheet.
     */
    private val mLoadingDialog by lazy { XPopup.Builder(context).asLoading() }

    /**
     * Read only when a picker is launched, so it must be set before the user taps camera or
     * gallery; when true, both pickers crop to a 1:1 ratio.
     */
    var enableCrop: Boolean = true


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_picture_selecte
    }

    override fun initPopupContent() {
        super.initPopupContent()

        findViewById<TextView>(R.id.cancle_tv).setOnClickListener { onCancelClick(it) }

        findViewById<TextView>(R.id.camera_tv).setOnClickListener { onCameraClick(it) }

        findViewById<TextView>(R.id.picture_tv).setOnClickListener { onGalleryClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Both permissions are requested together, and exactly one of the two callbacks below decides
     * what happens next.
     */
    private fun onCameraClick(view: View) {
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    //打印权限成功
                    LogUtils.i("onGranted:")
                    // Uses the same 60 KB minimum and quality 80 as the gallery picker.
                    PictureSelector.create(context as Activity)
                        .openCamera(PictureMimeType.ofImage())
                        .isCompress(true)
                        .minimumCompressSize(60)
                        .compressQuality(80)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isEnableCrop(enableCrop)
                        .withAspectRatio(1, 1)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: MutableList<LocalMedia>?) {
                                result?.let {
                                    // Only the first item is read, and only if compression
                                    // succeeded; an uncompressed photo leads to no upload and no
                                    // callback.
                                    if (result[0]?.isCompressed == true) {
                                        //压缩之后的路径
                                        uploadImage(result[0]?.compressPath ?: "")
                                    }
                                }
                            }

                            override fun onCancel() {
                                //取消拍照
                            }
                        })
                    // The sheet closes as soon as the camera is launched, not when the photo
                    // returns, so uploadImage later runs from a callback after the sheet is gone.
                    dismiss()
                }

                override fun onDenied() {
                    LogUtils.i("onDenied:")
                    // The settings prompt is queued before this sheet dismisses; its confirm
                    // action opens the app's system details page.
                    XPopup.Builder(context)
                        .asCustom(ExitDialog(context).apply {
                            mContent =
                                "您已禁止授权示例应用相机权限和存储权限，可能会造成拍摄功能不可用，如需使用请到设置里授予权限"
                            mEnsureString = "前往设置"
                            mCancleString = "取消"
                            mEnsureBlock = {
                                PermissionUtils.launchAppDetailsSettings()
                            }
                        }).show()
                    dismiss()
                }

            }).request()
    }

    private fun onGalleryClick(view: View) {
        // Only JPEG and PNG are listed, and maxSelectNum(1) caps the selection at one even though
        // MULTIPLE mode is set.
        PictureSelector.create(context as Activity)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.MULTIPLE) //单选or多选
            .imageSpanCount(3) // 每行显示个数
            .isCamera(false) //是否显示拍照按钮
            .queryMimeTypeConditions(PictureMimeType.ofJPEG(), PictureMimeType.ofPNG())
            .maxSelectNum(1) // 最大图片选择数量
            .isPreviewImage(true) // 是否预览图片
            .isGif(true) // 是否显示gif图片
            .isCompress(true) //是否压缩
            .minimumCompressSize(60) // 图片kb
            .compressQuality(80)
            .imageEngine(GlideEngine.createGlideEngine())
            .isEnableCrop(enableCrop) // 是否裁示
            .withAspectRatio(1, 1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    val length = result.size
                    //回收数据
                    for (i in 0 until length) {
                        val media: LocalMedia = result[0]
                        //判断是否压缩成功
                        if (media.isCompressed) {
                            val compressPath: String = media.compressPath
                            uploadImage(compressPath)
                        }
                    }
                }

                override fun onCancel() {
                    //取消
                }
            })
        // As with the camera, the sheet closes right after the gallery opens; the result arrives
        // later through the listener.
        dismiss()
    }

    fun uploadImage(path: String) {
        mLoadingDialog.setTitle("上传图片中...").show()
        // The activity is the lifecycle owner of this observation, not the popup, so the result is
        // still delivered after the sheet has been dismissed.
        UserRepository.uploadImage(File(path)).observe(context as AppCompatActivity, Observer { result ->
            onUploadResult(result)
        })
    }

    private fun onUploadResult(result: Result<BaseResultBean<ImageBean>>) {
        // The loading popup closes either way; getOrNull gives null on failure, and then no URL is
        // reported (the repository has toasted the server's message, if any).
        mLoadingDialog.dismiss()
        val bean = result.getOrNull()
        bean?.let {
            // The URL reaches the caller only on success; the dismiss call after it repeats the
            // one made when the picker opened.
            onImageSelected(bean.data.url)
            dismiss()
        }
    }
}
