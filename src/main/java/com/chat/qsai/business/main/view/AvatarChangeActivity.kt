/*
 * Lets the user pick a new avatar from the gallery, edit a nickname, and save both to the server.
 * On creation it fetches the current profile to fill the avatar and the nickname field. Picking an
 * image keeps the returned Intent in imageIntent. On confirm, either the file is uploaded first
 * and changeNickName gets the returned URL, or changeNickName is called directly with an empty URL
 * so the stored head icon is sent again. Successful responses write profile fields into the Pref
 * non-clear store. When the login type is 1, a successful save or a confirmed skip opens
 * MainActivity, posts two EventBus events and finishes.
 */
package com.chat.qsai.business.main.view

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityAvatarChangeBinding
import com.chat.qsai.business.main.model.ChangeNickNameBean
import com.chat.qsai.business.main.model.UploadAvatarImageBean
import com.chat.qsai.business.main.model.UserInfoDataBean
import com.chat.qsai.business.main.model.WeChatLoginToServerBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yy.android.library.kit.util.JSON
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.webapp.jsbridge.basefunchandler.NeedJumpToMainUserEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.RealAuthEventBean
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.IOException

/**
 * Profile editing screen bound to main_activity_avatar_change. Its network callbacks run on OkHttp
 * threads and return to the UI thread through runOnUiThread before touching views or dialogs.
 */
class AvatarChangeActivity : InfiniteActivity<MainActivityAvatarChangeBinding>() {

    /**
     * Holds the single loading dialog. showLoadingDialog replaces it before each save, and the
     * request callbacks dismiss it when a request ends.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * Result Intent from the image picker. Its data Uri decides whether the confirm branch uploads
     * first. It stays null until an image is picked, and a later pick overwrites it.
     */
    private var imageIntent: Intent? = null

    // 登录类型，为1时显示跳过，并在完成后跳转至首页
    private var userLoginType = 0
    /**
     * Read from the incoming intent only when the login type is 1. It is passed unchanged to
     * MainActivity under the same key; otherwise it stays false.
     */
    private var intentNeedMergeDialog = false

    override fun provideLayoutResID() = R.layout.main_activity_avatar_change

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exposes this activity to the data-binding layout as its avatarChangeActivity variable.
        binding?.avatarChangeActivity = this

        // The profile request starts right away, so the avatar and nickname field are filled from
        // the server rather than from intent extras.
        getUserInfoData()
    }

    override fun initViews() {
        // The confirm button is enabled only while the trimmed nickname is non-empty. For example,
        // "  " trims to "", so the button drops to alpha 0.5 and stops being clickable. The server
        // nickname set in getUserInfoData also passes through this watcher.
        findViewById<EditText>(R.id.avatar_change_activity_nickname_et)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.toString().trim().isNotEmpty()) {
                        findViewById<TextView>(R.id.avatar_change_activity_sure_btn).isClickable =
                            true
                        findViewById<TextView>(R.id.avatar_change_activity_sure_btn).alpha = 1f
                    } else {
                        findViewById<TextView>(R.id.avatar_change_activity_sure_btn).isClickable =
                            false
                        findViewById<TextView>(R.id.avatar_change_activity_sure_btn).alpha = 0.5f
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        // Defaults to 0 when the extra is missing; only the value 1 changes behaviour here and
        // after a successful save.
        userLoginType = intent.getIntExtra(EXTRA_LOGIN_TYPE, 0)
        if (userLoginType == 1) {
            hideKeyboard()
            findViewById<TextView>(R.id.avatar_change_activity_skip_tv).text = "跳过"
            intentNeedMergeDialog = intent.getBooleanExtra(INTENT_SHOW_MEGER, false)
        }
    }

    private var changeNicknameAndImageFinish = false
    private var uploadImageFinish = false
    private var intentNickName = ""
    private var intentAvatar = ""

    /**
     * Click dispatcher for the back, skip, change-avatar and confirm views, selected by view id.
     */
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.avatar_change_activity_back_iv -> {
                finish()
            }

            R.id.avatar_change_activity_skip_tv -> {
                showSkipConfirmDialog()
            }

            R.id.avatar_change_activity_change_tv -> {

                // Android 13 and later check READ_MEDIA_IMAGES, while older versions check
                // WRITE_EXTERNAL_STORAGE. In both branches an explanation dialog (ALBUM) comes
                // first, and the system request runs only after the user confirms it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                        chooseLocalImage()
                    } else {
                        // Passes an empty cancel label and no cancel listener, so cancelling the
                        // explanation runs no code here.
                        showPermissionDialog(ALBUM, "确定", { dialog ->
                            permissionDialog?.dismiss()
                            rxPermissions.requestEach(Manifest.permission.READ_MEDIA_IMAGES)
                                .subscribe { permission ->
                                    if (permission.granted) {
                                        chooseLocalImage()
                                    } else if (!permission.shouldShowRequestPermissionRationale) {
                                        showPermissionDialog(
                                            PERMISSION_ALBUM,
                                            "确定",
                                            { dialog ->
                                                permissionDialog?.dismiss()
                                                jumpToPermission()
                                            },
                                            "取消",
                                            { dialog ->
                                                permissionDialog?.dismiss()
                                            })
                                    }
                                }
                        }, "", null)
                    }
                } else {
                    // On older versions the picker opens at once if the permission is already
                    // held; otherwise it follows the same dialog-then-request flow as above.
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        showPermissionDialog(ALBUM, "确定", { dialog ->
                            permissionDialog?.dismiss()
                            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe { permission ->
                                    if (permission.granted) {
                                        chooseLocalImage()
                                    } else if (!permission.shouldShowRequestPermissionRationale) {
                                        showPermissionDialog(
                                            PERMISSION_ALBUM,
                                            "确定",
                                            { dialog ->
                                                permissionDialog?.dismiss()
                                                jumpToPermission()
                                            },
                                            "取消",
                                            { dialog ->
                                                permissionDialog?.dismiss()
                                            })
                                    }
                                }
                        }, "", null)
                    } else {
                        chooseLocalImage()
                    }
                }

            }

            // Save flow: shows the loading dialog, then sends the trimmed nickname either after an
            // avatar upload or on its own.
            R.id.avatar_change_activity_sure_btn -> {
                YYTacker.updateUserAvatarAndNicknameInfo()
                hideKeyboard()

                val nickName: String =
                    findViewById<EditText>(R.id.avatar_change_activity_nickname_et)
                        .text
                        .toString()
                        .trim()

                showLoadingDialog()
                // An upload happens only when a picked image Uri exists. Otherwise the empty URL
                // tells changeNickName to reuse the stored login_head_icon.
                if (imageIntent?.data != null) {
                    startUploadAvatarImage(imageIntent, nickName)
                } else {
                    changeNickName("", nickName)
                }
            }
        }
    }


    /**
     * Opens the gallery picker for external images; the chosen item returns to onActivityResult
     * under REQUEST_CODE_IMAGE.
     */
    private fun chooseLocalImage() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, REQUEST_CODE_IMAGE)
    }

    /**
     * Only a non-null data Intent for REQUEST_CODE_IMAGE is acted on; resultCode is not checked.
     * Returns under REQUEST_CODE_PERMISSION are not handled, so coming back from settings needs
     * another tap on the change view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 选择本地图片
            REQUEST_CODE_IMAGE -> {
                if (data != null) {
                    setAvatarImage(data)
                    imageIntent = data
                }
            }

        }
    }

    /**
     * Shows the picked image straight from its Uri; nothing is uploaded until the user confirms.
     */
    private fun setAvatarImage(data: Intent) {
        val uri: Uri? = data.data
        findViewById<CircleImageView>(R.id.avatar_change_activity_avatar_civ).setImageURI(
            uri
        )
    }

    private var permissionDialog: AlertDialog? = null

    /**
     * Shows PermissionTipsDialog with the given texts and forwards its confirm and cancel
     * callbacks to the listeners. The confirm listener is required, while the cancel listener may
     * be null and is then skipped.
     */
    private fun showPermissionDialog(
        content: String,
        confirm: String,
        agreeListener: View.OnClickListener,
        cancel: String,
        cancelListener: View.OnClickListener?,
    ) {
        PermissionTipsDialog.newInstance().start(
            supportFragmentManager,
            content, confirm, cancel
        )
            .setCallback(object : PermissionTipsDialog.PermissionTipsCallback {
                override fun onCancel(v: View) {
                    cancelListener?.onClick(v)
                }

                override fun onConfirm(v: View) {
                    agreeListener.onClick(v)
                }
            })
    }

    /**
     * 跳转到系统设置权限的页面，当拒绝授权时被调用
     */
    fun jumpToPermission() {
        // Opens this app's details page in system settings using a package:<packageName> Uri in a
        // new task.
        if (packageName != null) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.fromParts("package", packageName, null);
            startActivityForResult(intent, REQUEST_CODE_PERMISSION)
        }
    }

    /**
     * Resolves the picked Uri to a file path through the MediaStore DATA column, because the
     * upload reads a File. The data Intent and its Uri must be non-null, or the !! throws. With no
     * row or a null path, it closes the cursor, dismisses the loading dialog, shows a failure
     * toast and returns without uploading.
     */
    private fun startUploadAvatarImage(data: Intent?, nickname: String) {
        val uri = data?.data
        val filePathColumns = arrayOf<String>(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri!!, filePathColumns, null, null, null)
        val hasRow = cursor?.moveToFirst() == true
        val columnIndex = cursor?.getColumnIndex(filePathColumns[0])
        // The column is read only after moveToFirst succeeded; an empty cursor gives a null path.
        val filePath = if (hasRow) cursor?.getString(columnIndex!!) else null

        if (filePath == null) {
            cursor?.close()
            loadingDialog?.dismiss()
            Toast.makeText(this, "更换头像失败", Toast.LENGTH_SHORT).show()
            return
        }

        // The path is already copied into a String, so closing the cursor afterwards does not
        // affect the enqueued upload.
        uploadAvatarImage(filePath, nickname)

        if (cursor != null) {
            cursor.close()
        }

    }

    /**
     * Posts a multipart form with isOrigin=1, bizType=user_avatar and the file part named after
     * the file. Each upload builds its own client with 10-second connect, read and write timeouts
     * (10 * 1000 ms). Unlike changeNickName, this request adds no headers of its own.
     */
    private fun uploadAvatarImage(filePath: String, nickName: String) {
        val file = File(filePath)
        val url = AppManager.getHost() + "controller/coommon/upload/img"

        val mOkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .build()

        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("isOrigin", "" + 1)
            .addFormDataPart(
                "bizType",
                "user_avatar"
            )
            .addFormDataPart(
                "file", file.name,
                RequestBody.create(MediaType.parse("multipart/form-data"), file)
            )
            .build()

        val request = Request.Builder()
            .url(url)
            .post(multipartBody)
            .build()

        val call: Call = mOkHttpClient.newCall(request)
        call.enqueue(object : Callback {
            // OkHttp calls this on a background thread, so the toast and dialog work is posted
            // with runOnUiThread.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Log.d("===fail", "更换头像失败 e:" + e.message)
                    Toast.makeText(this@AvatarChangeActivity, "更换头像失败", Toast.LENGTH_SHORT)
                        .show()
                    loadingDialog?.dismiss()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body string can be read only once, so it is kept here for parsing.
                val body = response.body()?.string()
                try {
                    val bean = Gson().fromJson(body, UploadAvatarImageBean::class.java)
                    if (bean != null) {
                        // On code 0 with a URL, the URL is saved as login_head_icon and
                        // changeNickName is chained from this background thread. The loading
                        // dialog stays up until that second request ends.
                        if (bean.code == 0) {
                            if (bean.body.url != null) {
                                uploadImageFinish = true
                                Pref.getNonClear()
                                    .putStringValue("login_head_icon", bean.body.url)
                                changeNickName(bean.body.url, nickName)
                            }
                        } else {
                            runOnUiThread {
                                Toast.makeText(
                                    this@AvatarChangeActivity,
                                    bean.message,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                loadingDialog?.dismiss()
                            }
                        }
                    } else {
                        runOnUiThread {
                            loadingDialog?.dismiss()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    runOnUiThread {
                        loadingDialog?.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Posts headIcon and nickname as JSON to the profile endpoint. It sends a client-basic header
     * built from web cookies and stored values, plus the stored authorization token and a
     * user-agent header. It is called from the UI thread or from the upload's background callback;
     * in both cases the request is enqueued.
     */
    private fun changeNickName(imageUrl: String, nickName: String) {
        val requestUrl = AppManager.getHost() + "controller/modify/user/profile"
        val cookies = Cookies.parseCookiesFromWeb()
        val aid: String? = cookies["v"] as String?
        val countryCode: String? = cookies["country_code"] as String?
        val guestId: String? = cookies["guest_id"] as String?
        val deviceId: String? = cookies["device_id"] as String?

        val fields: MutableMap<String, String> = java.util.HashMap<String, String>()

        // country_code is added only when the cookie holds a non-empty value.
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            fields["country_code"] = countryCode
        }
        fields["from_site"] = "qiushi-ai"

        // The device_id cookie only gates the field; the value sent comes from
        // StatUtil.getDeviceId().
        if (deviceId != null) {
            fields["device_id"] = StatUtil.getDeviceId()
        }

        if (guestId != null) {
            fields["guest_id"] = guestId
        }

        fields["cid"] = StatUtil.getCid()

        // The stored long uid is turned into text by concatenation, so 12345L becomes "12345".
        fields["uid"] = "" + Pref.getNonClear().getLongValue("login_uid")

        // All these fields travel as one JSON string in the client-basic header, for example
        // {"from_site":"qiushi-ai","cid":"…","uid":"12345"}. Key order follows the HashMap.
        val clientBasic = fields.toJsonString()

        val headers = HashMap<String, String>()
        headers["client-basic"] = clientBasic
        headers["authorization"] =
            Pref.getNonClear().getStringValue("login_authorization")
        headers["user-agent"] = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"

        val builder = Headers.Builder()
        for (key in headers.keys) {
            // The !! holds for the map's own keys, since each key is read back from the same map
            // it was iterated from.
            builder.add(key, headers[key]!!)
        }
        val okHeaders = builder.build()

        val mediaTypeJson: MediaType? = MediaType.parse("application/json;charset=utf-8")
        val jsonObject = JSONObject()
        // The nickname-only path passes "" here, so the currently stored head icon is sent back
        // instead of an empty avatar.
        if (TextUtils.isEmpty(imageUrl)) {
            jsonObject.put(
                "headIcon",
                Pref.getNonClear().getStringValue("login_head_icon")
            )
        } else {
            jsonObject.put("headIcon", imageUrl)
        }

        jsonObject.put("nickname", nickName)

        // The profile update uses 5-second timeouts, half of the upload's.
        val mOkHttpClient = OkHttpClient.Builder()
            .connectTimeout(5 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(5 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(5 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .build()
        val requestBody: RequestBody =
            RequestBody.create(mediaTypeJson, jsonObject.toString())
        val request: Request = Request.Builder()
            .url(requestUrl)
            .headers(okHeaders)
            .post(requestBody)
            .build()

        val call: Call = mOkHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    loadingDialog?.dismiss()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()?.string()
                try {
                    val bean = Gson().fromJson(body, ChangeNickNameBean::class.java)
                    if (bean != null) {
                        // On success, the server's display nickname, nickname and head icon are
                        // written to Pref. The cached login_info_data profile is then patched so
                        // it matches.
                        if (bean.code == 0) {
                            changeNicknameAndImageFinish = true
                            Pref.getNonClear().putStringValue(
                                "login_display_nickname",
                                bean.body.displayNickName
                            )
                            Pref.getNonClear().putStringValue(
                                "login_nickname",
                                bean.body.nickname
                            )
                            Pref.getNonClear().putStringValue(
                                "login_head_icon",
                                bean.body.headIcon
                            )

                            val infoData = Pref.getNonClear()
                                .getStringValue("login_info_data")

                            // The cached profile is rewritten only if one exists. It is parsed
                            // into UserProfileDTOBean, its three fields are overwritten, and it is
                            // serialized back with JSON.toJSONString.
                            if (!TextUtils.isEmpty(infoData)) {
                                val infoDataUserBean = Gson().fromJson(
                                    infoData,
                                    WeChatLoginToServerBean.BodyBean.UserProfileDTOBean::class.java
                                )

                                infoDataUserBean.displayNickName = bean.body.displayNickName
                                infoDataUserBean.nickname = bean.body.nickname
                                infoDataUserBean.headIcon = bean.body.headIcon

                                val infoDataString = JSON.toJSONString(infoDataUserBean)

                                Pref.getNonClear()
                                    .putStringValue("login_info_data", infoDataString)
                            }

                            // Back on the UI thread: dismisses the dialog and shows a success
                            // toast. Only for login type 1 does it navigate onward. The activity
                            // finishes in every success case.
                            runOnUiThread {
                                loadingDialog?.dismiss()
                                Toast.makeText(
                                    this@AvatarChangeActivity,
                                    "修改成功",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()

                                // 登录类型为1时跳转至首页
                                if (userLoginType == 1) {
                                    // Same hand-off as the skip dialog's confirm: opens
                                    // MainActivity with the merge flag, then posts
                                    // RealAuthEventBean with func "register" and
                                    // NeedJumpToMainUserEventBean with needJump false.
                                    val intent = Intent().setClass(
                                        this@AvatarChangeActivity,
                                        MainActivity::class.java
                                    )
                                    intent.putExtra(INTENT_SHOW_MEGER, intentNeedMergeDialog)
                                    startActivity(intent)

                                    val mUserEventBean = NeedJumpToMainUserEventBean()
                                    mUserEventBean.funcName = "needJumpToUserEvent"
                                    mUserEventBean.needJump = false

                                    val eventBean = RealAuthEventBean()
                                    eventBean.func = "register"

                                    EventBus.getDefault().post(eventBean)
                                    EventBus.getDefault().post(mUserEventBean)
                                }
                                finish()
                            }
                        } else {
                            runOnUiThread {
                                loadingDialog?.dismiss()
                                Toast.makeText(
                                    this@AvatarChangeActivity,
                                    bean.message,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    } else {
                        loadingDialog?.dismiss()
                    }
                } catch (e: java.lang.Exception) {
                    runOnUiThread {
                        loadingDialog?.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Loads the current profile through HttpWrapper with no custom fields. It fills the avatar and
     * nickname and stores head icon, display nickname and nickname in Pref.
     */
    private fun getUserInfoData() {
        val httpWrapper = HttpWrapper()

        val customFields = java.util.HashMap<String, String>()

        httpWrapper.request(HttpWrapper.URL_USER_INFO, customFields, 0, false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    Toast.makeText(this@AvatarChangeActivity, "获取用户信息失败", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onResponse(call: Call?, response: String?) {
                    // An empty response is ignored with no toast.
                    if (!TextUtils.isEmpty(response)) {
                        val bean = Gson().fromJson(response, UserInfoDataBean::class.java)
                        if (bean != null) {
                            if (bean.code == 0) {
                                // The avatar is loaded with Glide and stored only when headIcon is
                                // non-empty. Storing it means a later nickname-only save resends
                                // this icon.
                                if (!TextUtils.isEmpty(bean.body.headIcon)) {
                                    Glide.with(this@AvatarChangeActivity)
                                        .load(bean.body.headIcon).into(
                                            findViewById<CircleImageView>(
                                                R.id.avatar_change_activity_avatar_civ
                                            )
                                        )

                                    Pref.getNonClear().putStringValue(
                                        "login_head_icon",
                                        bean.body.headIcon
                                    )
                                }

                                // setText passes through the nickname TextWatcher, so a non-empty
                                // server name enables the confirm button.
                                if (!TextUtils.isEmpty(bean.body.displayNickName)) {
                                    findViewById<EditText>(R.id.avatar_change_activity_nickname_et)
                                        .setText(bean.body.displayNickName)
                                    Pref.getNonClear().putStringValue(
                                        "login_display_nickname",
                                        bean.body.displayNickName
                                    )
                                }

                                // The nickname is stored even when the display nickname was empty.
                                Pref.getNonClear()
                                    .putStringValue("login_nickname", bean.body.nickname)

                            } else {
                                Toast.makeText(
                                    this@AvatarChangeActivity,
                                    bean.message,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        } else {
                            Toast.makeText(
                                this@AvatarChangeActivity,
                                "获取用户信息失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
    }

    /**
     * Replaces any previous loading dialog with a new one that ignores outside touches. Its size
     * is applied after show(): a 110dp square window with no dimming behind it.
     */
    private fun showLoadingDialog() {
        val inflater = LayoutInflater.from(this@AvatarChangeActivity)
        val contentView = inflater.inflate(R.layout.main_loading_dialog, null, false)
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        loadingDialog = AlertDialog.Builder(this@AvatarChangeActivity, R.style.main_theme_dialog)
            .setView(contentView)
            .create()
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
        val wlp = loadingDialog?.window?.attributes
        // For example, at density 3.0 this gives 110 * 3 + 0.5 = 330.5, which is truncated to 330
        // px.
        wlp?.width = dip2px(this@AvatarChangeActivity, 110f)
        wlp?.height = dip2px(this@AvatarChangeActivity, 110f)
        loadingDialog?.window?.attributes = wlp
        loadingDialog?.window?.setDimAmount(0f)
    }

    /**
     * Does nothing when no view holds focus; otherwise it hides the soft keyboard for the focused
     * view's window.
     */
    fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager!!.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 300dp
     * at density 2.75 gives 825.5, which becomes 825.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Reuses the clear-message dialog layout, relabelling confirm as skip and the title as a
     * settings hint. Cancel only dismisses. Confirm runs the same MainActivity hand-off and events
     * as a successful save, then finishes. The width is set to 300dp after show().
     */
    private fun showSkipConfirmDialog() {
        val inflater = LayoutInflater.from(this@AvatarChangeActivity)
        val contentView = inflater.inflate(R.layout.activity_group_chat_dialog_clear_msg, null, false)
        val cancelTv = contentView.findViewById<TextView>(R.id.group_chat_clear_dialog_cancel_tv)
        val confirmTv = contentView.findViewById<TextView>(R.id.group_chat_clear_dialog_confirm_tv)
        val titleTv = contentView.findViewById<TextView>(R.id.group_chat_clear_dialog_title_tv)

        confirmTv.text = "跳过"

        titleTv.text = "可在“我的-个人设置”中进行修改"

        val alertDialog = AlertDialog.Builder(this@AvatarChangeActivity, R.style.main_theme_dialog)
            .setView(contentView)
            .create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCanceledOnTouchOutside(false)

        cancelTv.setOnClickListener {
            alertDialog.dismiss()
        }

        confirmTv.setOnClickListener {
            alertDialog.dismiss()

            val intent = Intent().setClass(this@AvatarChangeActivity, MainActivity::class.java)
            intent.putExtra(INTENT_SHOW_MEGER, intentNeedMergeDialog)
            startActivity(intent)

            val mUserEventBean = NeedJumpToMainUserEventBean()
            mUserEventBean.funcName = "needJumpToUserEvent"
            mUserEventBean.needJump = false

            val eventBean = RealAuthEventBean()
            eventBean.func = "register"

            EventBus.getDefault().post(eventBean)
            EventBus.getDefault().post(mUserEventBean)
            finish()
        }

        alertDialog.show()
        val wlp = alertDialog.window?.attributes
        wlp?.width = dip2px(this@AvatarChangeActivity, 300f)
        alertDialog.window?.attributes = wlp
    }

    /**
     * Created as a field initializer with this activity, so it already exists when onViewClick
     * uses it.
     */
    val rxPermissions = RxPermissions(this)

    companion object {
        // Request code under which the gallery picker's result returns to onActivityResult.
        const val REQUEST_CODE_IMAGE = 1001

        // Request code for the settings page opened by jumpToPermission.
        const val REQUEST_CODE_PERMISSION = 1002

        // 登录方式
        const val EXTRA_LOGIN_TYPE = "user_login_type"

        // The same key is read from the incoming intent and written into the MainActivity intent,
        // so the flag passes through unchanged.
        const val INTENT_SHOW_MEGER = "intent_show_merge"

        // Explanation shown before the system permission request.
        const val ALBUM = "为了设置个人头像，需要访问您的媒体（相机和相册）权限，您如果拒绝开启，将无法使用上述功能。"

        // Shown after a denial with no rationale, before offering system settings.
        const val PERMISSION_ALBUM = "请修改设置，允许我在AI访问你的手机相册"
    }

}
