/*
 * Shows one image from a list passed in the launching intent and lets the user download it into
 * the public Pictures directory. onCreate reads the extras and loads the chosen entry with Glide.
 * A long press on the image reveals the save and cancel labels, and a tap on the image closes the
 * screen. Tapping save posts a PhotoSaveClickBean on EventBus, then checks the storage permission
 * for the running API level, asking through PermissionTipsDialog and RxPermissions when needed,
 * before saveImage queues a DownloadManager request.
 */
package com.chat.qsai.business.main.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.PhotoSaveClickBean
import com.chat.qsai.business.main.databinding.MainActivityPhotoPreviewAndSaveBinding
import com.chat.qsai.foundation.base.InfiniteActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.library.kit.util.WebUtils

import org.greenrobot.eventbus.EventBus

/**
 * 照片预览和保存
 */
class PhotoPreviewAndSaveActivity : InfiniteActivity<MainActivityPhotoPreviewAndSaveBinding>() {

    private val TAG = "PhotoPreviewAndSaveActivity"
    /**
     * Taken from the "needSave" extra in onCreate, and true when the extra is absent.
     */
    private var needSave: Boolean = true

    /**
     * Position in imageList, used both for the preview in onCreate and for the entry saveImage
     * downloads; it is 0 when the "index" extra is absent.
     */
    private var index: Int = 0
    /**
     * Stays null when the "imageList" extra is absent; onCreate and saveImage both do nothing with
     * the image when it is null or empty.
     */
    private var imageList: ArrayList<String>? = null

    override var immersionFlag: Boolean = true

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_photo_preview_and_save
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBarOverWindow(this, false, true)
        super.onCreate(savedInstanceState)

        // The activity itself is handed to the layout binding as its photoPreviewAndSaveActivity
        // variable.
        if (binding != null) {
            binding!!.photoPreviewAndSaveActivity = this
        }

        needSave = intent.getBooleanExtra("needSave", true)

        index = intent.getIntExtra("index", 0)
        imageList = intent.getStringArrayListExtra("imageList")

        //预览
        if (index >= 0 && imageList != null && imageList!!.size > 0) {
            // Loading happens only when the list has entries and index is not negative; otherwise
            // photo_iv is left as the layout defines it.
            Glide.with(this).load(imageList!![index]).into(findViewById<ImageView>(R.id.photo_iv))
        }
    }

    override fun initViews() {

    }

    private var permissionDialog: AlertDialog? = null

    /**
     * Opens PermissionTipsDialog with the given title and button labels. A confirm runs okClick,
     * and a cancel runs cancelClick only when one was supplied, so a null cancelClick makes cancel
     * do nothing beyond the dialog's own handling.
     */
    private fun showPermissionDialog(
        title: String,
        okBtn: String,
        okClick: View.OnClickListener,
        cancelBtn: String,
        cancelClick: View.OnClickListener?
    ) {
        PermissionTipsDialog.newInstance().start(
            supportFragmentManager,
            title,
            okBtn,
            cancelBtn
        ).setCallback(object : PermissionTipsDialog.PermissionTipsCallback {
            override fun onCancel(view: View) {
                cancelClick?.onClick(view)
            }

            override fun onConfirm(view: View) {
                okClick.onClick(view)

            }
        })
    }

    /**
     * Opens the system details page for this app, built from a "package" URI of packageName, using
     * request code 1002.
     */
    private fun jumpToPermission() {
        if (packageName != null) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.fromParts("package", packageName, null)
            startActivityForResult(intent, 1002)
        }
    }


    /**
     * Only strings that WebUtils.isUrl accepts are queued for download. For any other entry
     * nothing is queued and no toast appears, but the save and cancel labels are still hidden.
     */
    private fun saveImage() {
        if (null == this.imageList || this.imageList!!.size <= 0) return

        // The entry at index, the one shown in the preview, is saved.
        val imgUrl: String = this.imageList!![index]
        var enqueued = false

        if (WebUtils.isUrl(imgUrl)) {
            var extension: String? = MimeTypeMap.getFileExtensionFromUrl(imgUrl)
            if (TextUtils.isEmpty(extension)) {
                extension = "jpg"
            }
            var mimeType: String? = "image/*"
            try {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                if (mimeType == null) mimeType = "image/*"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //img_时间戳.后缀
            val imageName: String = "img_" + System.currentTimeMillis() + "." + extension
            // The request uses the generated name both as the notification title and as the file
            // name under the public Pictures directory. It may use Wi-Fi or mobile data, including
            // roaming, and shows a notification while running and after completion.
            val req = DownloadManager.Request(Uri.parse(imgUrl))
                .setTitle(imageName)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setMimeType(mimeType)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, imageName)

            // enqueued becomes true whenever the service is available and enqueue returns an id.
            // The toast therefore reflects only that the request was queued, not that the download
            // has finished.
            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager?
            enqueued = downloadManager?.enqueue(req) != null
        }

        // The save and cancel labels are hidden after every attempt that reaches this point,
        // whether or not a request was queued.
        val cancelView = findViewById<TextView>(R.id.cancel_tv)
        val saveView = findViewById<TextView>(R.id.save_photo_tv)
        cancelView.visibility = View.GONE
        saveView.visibility = View.GONE
        if (enqueued) {
            Toast.makeText(this, "图片已保存系统相册", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Created together with the activity object and shared by both API-level branches of the save
     * click.
     */
    val rxPermissions = RxPermissions(this)

    /**
     * Only photo_iv reveals the save and cancel labels, but the method returns true for every
     * view, so each long press it receives is consumed.
     */
    @SuppressLint("CheckResult")
    fun onViewLongClick(view: View): Boolean {
        if (view.id == R.id.photo_iv) {
            val cancelView = findViewById<TextView>(R.id.cancel_tv)
            val saveView = findViewById<TextView>(R.id.save_photo_tv)
            cancelView.visibility = View.VISIBLE
            saveView.visibility = View.VISIBLE
        }

        return true
    }

    fun onViewClick(view: View) {
        when (view.id) {
            R.id.photo_iv -> {
                //1返回
                finish()
            }

            // Cancel hides both labels again, returning the screen to the state it has before a
            // long press.
            R.id.cancel_tv -> {
                val cancelView = findViewById<TextView>(R.id.cancel_tv)
                val saveView = findViewById<TextView>(R.id.save_photo_tv)
                cancelView.visibility = View.GONE
                saveView.visibility = View.GONE
            }

            R.id.save_photo_tv -> {
                //2保存
                Log.d(TAG, "点击保存图片")

                val bean = PhotoSaveClickBean()
                bean.funcName = "OnPhotoSaveClick"
                // The event is posted before any permission check, so it goes out on every save
                // tap, even when no image ends up being saved.
                EventBus.getDefault().post(bean)

                //检查是否授权storage权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    //android13
                    val hasStoragePermission = rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                    // Without READ_MEDIA_IMAGES, a tips dialog with an empty cancel label is
                    // shown. Confirming requests the permission: a grant saves the image, and a
                    // permanent denial opens a second dialog that leads to the app settings. A
                    // denial that can still be asked again does nothing further.
                    if (!hasStoragePermission) {
                        //无权限
                        showPermissionDialog(
                            "为了保存照片，需要访问您的媒体（相机和相册）权限，您如果拒绝开启，将无法使用上述功能。",
                            "确定",
                            {
                                permissionDialog?.dismiss()

                                rxPermissions.requestEach(Manifest.permission.READ_MEDIA_IMAGES)
                                    .subscribe { permission ->
                                        if (permission.granted) {
                                            // This runs inside the RxPermissions subscription,
                                            // after the user answers the system permission prompt.
                                            saveImage()
                                        } else if (!permission.shouldShowRequestPermissionRationale) {
                                            //已被拒绝且不会重新询问
                                            //引导用户到设置中去进行设置
                                            showPermissionDialog(
                                                "请修改设置，允许我在AI访问你的手机相册",
                                                "确定",
                                                {
                                                    permissionDialog?.dismiss()
                                                    // Only the settings page is opened here, and
                                                    // saveImage is not called on this path.
                                                    jumpToPermission()
                                                }, "取消", {
                                                    permissionDialog?.dismiss()
                                                })
                                        }
                                    }
                            }, "", null
                        )
                    } else {
                        //有权限的情况下，直接进行异步保存到本地
                        saveImage()
                    }
                } else {
                    //以下是Android13以下的保存写入方式
                    val hasWriteStoragePermission = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )

                    // Below Android 13 the same dialog flow is used, but for
                    // WRITE_EXTERNAL_STORAGE, and the check goes through ContextCompat instead of
                    // RxPermissions.
                    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        //无权限
                        showPermissionDialog(
                            "为了保存照片，需要访问您的媒体（相机和相册）权限，您如果拒绝开启，将无法使用上述功能。",
                            "确定",
                            {
                                permissionDialog?.dismiss()

                                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe { permission ->
                                        if (permission.granted) {
                                            // As in the Android 13 branch, saving happens only
                                            // after the system prompt reports that the permission
                                            // was granted.
                                            saveImage()
                                        } else if (!permission.shouldShowRequestPermissionRationale) {
                                            //已被拒绝且不会重新询问
                                            //引导用户到设置中去进行设置
                                            showPermissionDialog(
                                                "请修改设置，允许我在AI访问你的手机相册",
                                                "确定",
                                                {
                                                    permissionDialog?.dismiss()
                                                    jumpToPermission()
                                                }, "取消", {
                                                    permissionDialog?.dismiss()
                                                })
                                        }
                                    }
                            }, "", null
                        )
                    } else {
                        //有权限的情况下，直接进行异步保存到本地
                        saveImage()
                    }
                }
            }
        }
    }
}
