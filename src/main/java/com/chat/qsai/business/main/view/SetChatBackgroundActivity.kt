/*
 * Lets the user choose a chat background mode for one bot and saves it to the server. The modes
 * are none (type 1), a custom uploaded image (type 3) or the configured default image (type 4).
 * initViews reads the bot id, current type and image URLs from the launching intent and mirrors
 * them in the radio buttons. Picking a custom image goes out through ChooseImageUtil and comes
 * back as an UploadImgEventBean, which is uploaded, and the returned URL is kept in imgUrl. The
 * navigation bar's confirm item validates the choice and calls setChatBackground, which on success
 * posts a ChatBackgroundEventBean and closes the screen. The @Subscribe handlers depend on
 * EventBus registration, which this class does not perform itself.
 */
package com.chat.qsai.business.main.view

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean
import com.chat.qsai.business.main.databinding.MainActivitySetChatBackgroundBinding
import com.chat.qsai.business.main.model.SetChatBackgroundBean
import com.chat.qsai.business.main.model.UploadAvatarImageBean
import com.chat.qsai.business.main.model.UploadImgEventBean
import com.chat.qsai.business.main.utils.ChooseImageUtil
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.core.urd.common.UrdUriRequest
import com.yy.android.library.kit.widget.StatusBarFillView
import com.yy.android.webapp.container.RightItems
import com.yy.android.webapp.container.ui.components.NavBarIconViewAdapter
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SetChatBackgroundActivity : InfiniteActivity<MainActivitySetChatBackgroundBinding>() {
    /**
     * Picker helper shared by the custom-background row; its result is not returned here but
     * arrives later as an UploadImgEventBean.
     */
    private val chooseImageUtil = ChooseImageUtil()
    /**
     * Parsed from a string extra in initViews and sent as botId when saving.
     */
    private var botId = 0L
    /**
     * Assigned only in initViews, so every uid > 0 login gate uses the value read at start-up,
     * even after the user returns from OneKeyLoginActivity.
     */
    private var uid = 0L
    /**
     * Mode code sent as bgShowType: 1 none, 3 custom, 4 default; it stays 0 when the intent has no
     * extra and nothing is tapped, and 2 is never assigned in this class.
     */
    private var backgroundType = 0
    /**
     * Custom image URL, first from the intent (null when the extra is absent) and then replaced by
     * a successful upload's URL.
     */
    private var imgUrl: String? = ""
    private var defaultImgUrl: String? = ""
    /**
     * Single loading dialog, built by showImgUploadLoadingDialog and dismissed by the upload
     * callbacks and by the save response.
     */
    private var uploadDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        binding?.setBackgroundActivity = this

        // The !! and toLong() throw when the extra is missing or not numeric, so callers must pass
        // botId as a decimal string.
        botId = intent.getStringExtra("botId")!!.toLong()
        backgroundType = intent.getIntExtra("backgroundType", 0)
        // Only 1, 3 and 4 pre-check a button; any other value leaves all four unchecked, so
        // confirming right away shows the "请选择聊天背景" toast.
        when (backgroundType) {
            1 -> { //不设置
                findViewById<RadioButton>(R.id.set_chat_background_no_rb).isChecked = true
            }
            3 -> { //自定义
                findViewById<RadioButton>(R.id.set_chat_background_custom_rb).isChecked = true
            }
            4 -> { //默认
                findViewById<RadioButton>(R.id.set_chat_background_default_rb).isChecked = true
            }
        }
        imgUrl = intent.getStringExtra("imgUrl")
        Log.d("===debug", "设置背景 imgUrl:$imgUrl")
        defaultImgUrl = intent.getStringExtra("defaultImgUrl")
        Log.d("===debug", "设置背景 defaultImgUrl：$defaultImgUrl")
        // A thumbnail is loaded and made visible only for a non-empty URL.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).into(findViewById<ImageView>(R.id.set_chat_background_custom_iv))
            findViewById<ImageView>(R.id.set_chat_background_custom_iv).visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(defaultImgUrl)) {
            Glide.with(this).load(defaultImgUrl)
                .into(findViewById<ImageView>(R.id.set_chat_background_default_iv))
            findViewById<ImageView>(R.id.set_chat_background_default_iv).visibility = View.VISIBLE
        }
        uid = Pref.getNonClear().getLongValue("login_uid")
        initNavBar()
        // The arrow TextView draws its text with the bundled icon font.
        val typeface = Typeface.createFromAsset(this.assets, "fonts/iconfont.ttf")
        findViewById<TextView>(R.id.set_chat_background_arrow_tv).typeface = typeface
        // Every selection handler sets all four buttons explicitly, so the single-selection state
        // and backgroundType are kept in step by hand. The radio, its label and its row repeat the
        // same logic, and any change has to be made in each copy.
        findViewById<RadioButton>(R.id.set_chat_background_no_rb).setOnClickListener {
            backgroundType = 1
            findViewById<RadioButton>(R.id.set_chat_background_no_rb).isChecked = true
            findViewById<RadioButton>(R.id.set_chat_background_avatar_rb).isChecked = false
            findViewById<RadioButton>(R.id.set_chat_background_custom_rb).isChecked = false
            findViewById<RadioButton>(R.id.set_chat_background_default_rb).isChecked = false
        }
        findViewById<TextView>(R.id.set_chat_background_no_tv).setOnClickListener {
            backgroundType = 1
            findViewById<RadioButton>(R.id.set_chat_background_no_rb).isChecked = true
            findViewById<RadioButton>(R.id.set_chat_background_avatar_rb).isChecked = false
            findViewById<RadioButton>(R.id.set_chat_background_custom_rb).isChecked = false
            findViewById<RadioButton>(R.id.set_chat_background_default_rb).isChecked = false
        }
        findViewById<RadioButton>(R.id.set_chat_background_custom_rb).setOnClickListener {
            backgroundType = 3
            findViewById<RadioButton>(R.id.set_chat_background_no_rb).isChecked = false
            findViewById<RadioButton>(R.id.set_chat_background_avatar_rb).isChecked = false
            findViewById<RadioButton>(R.id.set_chat_background_custom_rb).isChecked = true
            findViewById<RadioButton>(R.id.set_chat_background_default_rb).isChecked = false
        }
        // Tapping either thumbnail opens the enlarged preview of that URL through goBigImageShow.
        findViewById<ImageView>(R.id.set_chat_background_custom_iv).setOnClickListener {
            goBigImageShow(imgUrl!!)
        }
        findViewById<ImageView>(R.id.set_chat_background_default_iv).setOnClickListener {
            goBigImageShow(defaultImgUrl!!)
        }
        // The row selects type 3 before any image exists. The confirm handler later rejects type 3
        // with an empty imgUrl, so the save is blocked until an upload succeeds or an intent URL
        // was given.
        findViewById<ConstraintLayout>(R.id.set_chat_background_custom_cl).setOnClickListener {
            backgroundType = 3
            findViewById<RadioButton>(R.id.set_chat_background_no_rb).isChecked = false
            findViewById<RadioButton>(R.id.set_chat_background_avatar_rb).isChecked = false
            findViewById<RadioButton>(R.id.set_chat_background_custom_rb).isChecked = true
            findViewById<RadioButton>(R.id.set_chat_background_default_rb).isChecked = false
            //去选择图片
            if (uid > 0) {
                chooseImageUtil.chooseImage(this, 1)
            } else {
                jumpToOneKeyLogin()
            }
        }
        // Default mode can only be selected when defaultImgUrl is non-empty; otherwise the radio
        // background is reset and a toast explains that no default image is configured.
        findViewById<ConstraintLayout>(R.id.set_chat_background_default_cl).setOnClickListener {
            if (!TextUtils.isEmpty(defaultImgUrl)) {
                backgroundType = 4
                findViewById<RadioButton>(R.id.set_chat_background_no_rb).isChecked = false
                findViewById<RadioButton>(R.id.set_chat_background_avatar_rb).isChecked = false
                findViewById<RadioButton>(R.id.set_chat_background_custom_rb).isChecked = false
                findViewById<RadioButton>(R.id.set_chat_background_default_rb).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.set_chat_background_default_rb).setBackgroundResource(
                    R.drawable.bg_pay_checkbox_normal
                )
                Toast.makeText(this, "没有配置默认图片", Toast.LENGTH_SHORT).show()
            }
        }
        // Clicking a RadioButton checks it before this listener runs, which is why the empty-URL
        // branch unchecks it again.
        findViewById<RadioButton>(R.id.set_chat_background_default_rb).setOnClickListener {
            if (!TextUtils.isEmpty(defaultImgUrl)) {
                backgroundType = 4
                findViewById<RadioButton>(R.id.set_chat_background_no_rb).isChecked = false
                findViewById<RadioButton>(R.id.set_chat_background_avatar_rb).isChecked = false
                findViewById<RadioButton>(R.id.set_chat_background_custom_rb).isChecked = false
                findViewById<RadioButton>(R.id.set_chat_background_default_rb).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.set_chat_background_default_rb).isChecked = false
                findViewById<RadioButton>(R.id.set_chat_background_default_rb).setBackgroundResource(
                    R.drawable.bg_pay_checkbox_normal
                )
                Toast.makeText(this, "没有配置默认图片", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun provideLayoutResID(): Int = R.layout.main_activity_set_chat_background

    /**
     * Wraps the single URL in a one-item list with index 0 and routes it to "/botAvatar" through
     * UrdUriRequest.
     */
    fun goBigImageShow(url: String) {
        val list = ArrayList<String>()
        list.add(url)
        val bundle = Bundle()
        bundle.putInt("index", 0)
        bundle.putStringArrayList("imageList", list)
        UrdUriRequest(this, "/botAvatar").putExtras(bundle).start()
    }

    /**
     * Configures the shared navigation bar: hides its status-bar filler, sets the title, makes
     * back finish the screen and adds one text item, "确定", as the confirm button.
     */
    private fun initNavBar() {
        findViewById<YYWADefaultContainerNavBar>(R.id.chatBackgroundNavBar)?.navBarShow()
        findViewById<YYWADefaultContainerNavBar>(R.id.chatBackgroundNavBar)
            ?.findViewById<StatusBarFillView>(R.id.mxHybridNavBarStatus)?.visibility = View.GONE
        findViewById<YYWADefaultContainerNavBar>(R.id.chatBackgroundNavBar)?.navBarTitleView()?.text =
            "设置聊天背景"
        findViewById<YYWADefaultContainerNavBar>(R.id.chatBackgroundNavBar)?.navBarBackView()
            ?.setOnClickListener { finish() }
        val icons: MutableList<RightItems> = ArrayList()
        val item: RightItems = RightItems()
        item.func = "onChatBackgroundSureClick"
        item.iconTitle = "确定"
        item.iconTitleColor = "#5959fc"
        icons.add(item)
        findViewById<YYWADefaultContainerNavBar>(R.id.chatBackgroundNavBar)?.navBarIconListViewShow(
            icons
        )
        val mxHybridNavBar =
            findViewById<YYWADefaultContainerNavBar>(R.id.chatBackgroundNavBar)
        // requireNonNull throws a NullPointerException if the nav bar or its icon list adapter is
        // missing, and the cast assumes the adapter is a NavBarIconViewAdapter.
        val adapter = Objects.requireNonNull(mxHybridNavBar?.navBarIconListView()?.adapter)
                as NavBarIconViewAdapter
        adapter.setOnIconItemClickListener(object : NavBarIconViewAdapter.OnIconItemClickListener {
            // pos is only logged, since the one item added above is the only entry. The checks run
            // in order: not logged in sends the user to login, then no checked radio gives a
            // toast, then custom mode with no image gives a toast. For example, type 3 with an
            // empty imgUrl stops at the second toast and never calls setChatBackground.
            override fun onItemClick(pos: Int) {
                Log.d("===debug", "设置背景图片 pos:$pos")
                if (uid > 0) {
                    if (!findViewById<RadioButton>(R.id.set_chat_background_no_rb).isChecked
                        && !findViewById<RadioButton>(R.id.set_chat_background_avatar_rb).isChecked
                        && !findViewById<RadioButton>(R.id.set_chat_background_custom_rb).isChecked
                        && !findViewById<RadioButton>(R.id.set_chat_background_default_rb).isChecked
                    ) {
                        Toast.makeText(this@SetChatBackgroundActivity, "请选择聊天背景", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    if (backgroundType == 3 && TextUtils.isEmpty(imgUrl)) { //自定义，上传图片
                        Toast.makeText(
                            this@SetChatBackgroundActivity,
                            "请选择自定义背景图片",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    setChatBackground()
                } else {
                    jumpToOneKeyLogin()
                }
            }
        })
    }

    /**
     * 跳转到一键登录页面
     */
    private fun jumpToOneKeyLogin() {
        startActivity(Intent(this, OneKeyLoginActivity::class.java))
    }

    /**
     * The confirm item's RightItems event is only logged here; the save itself is triggered from
     * the adapter listener in initNavBar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RightItems) {
        if (event.func == "onChatBackgroundSureClick") {
            Log.d("===debug", "点击了 导航栏确定按钮")
        }
    }

    /**
     * Only events named "uploadImgEvent" with at least one file are handled. The loading dialog is
     * shown first, and only the first file's realPath is uploaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UploadImgEventBean) {
        if (event.funcName == "uploadImgEvent") {
            if (event.fileData != null && event.fileData.size > 0) {
                showImgUploadLoadingDialog()
                val path = event.fileData[0].realPath
                uploadBackgroundImg(path)
            }
        }
    }

    /**
     * Uploads a local image file with an empty extra-parameter map. Both callbacks dismiss the
     * loading dialog and report a failure with the "加载图片失败" toast.
     */
    private fun uploadBackgroundImg(img: String) {
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, Any> = HashMap()
        httpWrapper.uploadImg(
            HttpWrapper.URL_UPLOAD_IMG,
            img,
            params,
            1,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    Log.d("===debug", "上传背景图片失败:" + e?.message)
                    if (uploadDialog != null) {
                        uploadDialog?.dismiss()
                    }
                    Toast.makeText(this@SetChatBackgroundActivity, "加载图片失败", Toast.LENGTH_SHORT)
                        .show()
                }

                // Gson's fromJson is not wrapped here, so a malformed non-empty response throws
                // rather than showing a toast.
                override fun onResponse(call: Call?, response: String?) {
                    Log.d("===debug", "上传背景图片成功 response:$response")
                    if (uploadDialog != null) {
                        uploadDialog?.dismiss()
                    }
                    if (!TextUtils.isEmpty(response)) {
                        val bean =
                            Gson().fromJson(response, UploadAvatarImageBean::class.java)
                        if (bean != null) {
                            // Code 0 stores the returned URL, shows it as the custom thumbnail and
                            // selects custom mode. Code 193000665 opens the login screen, and any
                            // other code leaves the screen unchanged with no message.
                            if (bean.code == 0) { //上传成功
                                imgUrl = bean.body.url
                                Glide.with(this@SetChatBackgroundActivity).load(imgUrl)
                                    .into(findViewById<ImageView>(R.id.set_chat_background_custom_iv))
                                findViewById<ImageView>(R.id.set_chat_background_custom_iv).visibility =
                                    View.VISIBLE
                                backgroundType = 3
                                findViewById<RadioButton>(R.id.set_chat_background_custom_rb).isChecked =
                                    true
                                findViewById<RadioButton>(R.id.set_chat_background_avatar_rb).isChecked =
                                    false
                                findViewById<RadioButton>(R.id.set_chat_background_no_rb).isChecked =
                                    false
                                findViewById<RadioButton>(R.id.set_chat_background_default_rb).isChecked =
                                    false
                            } else if (bean.code == 193000665) {
                                jumpToOneKeyLogin()
                            }
                        } else {
                            Toast.makeText(
                                this@SetChatBackgroundActivity,
                                "加载图片失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(this@SetChatBackgroundActivity, "加载图片失败", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
    }

    /**
     * Saves the current choice. uid is read fresh from Pref, not from the field, and is sent both
     * as the userId parameter and as the uid header. chatBgImg is only added for type 3 with a
     * URL. For example, type 1 posts botId, bgShowType=1 and userId.
     */
    private fun setChatBackground() {
        val uid = Pref.getNonClear().getLongValue("login_uid")
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, Any> = HashMap()
        params["botId"] = botId
        params["bgShowType"] = backgroundType
        if (backgroundType == 3 && !TextUtils.isEmpty(imgUrl)) {
            params["chatBgImg"] = imgUrl!!
        }
        // For the default type, the posted URL is replaced with defaultImgUrl so that the posted
        // ChatBackgroundEventBean carries the default image. The request itself gets no chatBgImg
        // for this type.
        var eventImgUrl = imgUrl
        if (backgroundType == 4) {
            eventImgUrl = defaultImgUrl
        }
        params["userId"] = uid
        val headerMap: MutableMap<String, Any> = HashMap()
        headerMap["uid"] = uid
        httpWrapper.requestWithCustomHeader(
            HttpWrapper.URL_CHAT_BACKGROUND_IMG,
            headerMap,
            params,
            1,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    Log.d("===debug", "设置聊天背景 失败")
                    Toast.makeText(
                        this@SetChatBackgroundActivity,
                        "设置聊天背景失败",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Success requires a parsed bean with code 0 and isBody true. The event then
                // carries backgroundType and eventImgUrl, so for type 1 it still carries whatever
                // imgUrl holds. The screen finishes right after posting.
                override fun onResponse(call: Call?, response: String?) {
                    Log.d("===debug", "设置聊天背景 成功:$response")
                    if (uploadDialog != null) {
                        uploadDialog?.dismiss()
                    }
                    if (!TextUtils.isEmpty(response)) {
                        val bean =
                            Gson().fromJson(response, SetChatBackgroundBean::class.java)
                        if (bean != null && bean.code == 0 && bean.isBody) {
                            val eventBean = ChatBackgroundEventBean()
                            eventBean.funcName = "chatBackgroundEvent"
                            eventBean.backgroundType = backgroundType
                            eventBean.imgUrl = eventImgUrl
                            EventBus.getDefault().post(eventBean)
                            finish()
                        } else {
                            Toast.makeText(
                                this@SetChatBackgroundActivity,
                                "设置聊天背景失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@SetChatBackgroundActivity,
                            "设置聊天背景失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    /**
     * 对Group进行点击事件扩充，这样我们就不必给每个id都设置一遍onClickListener
     */
    fun Group.addOnClickListener(listener: (view: View) -> Unit) {
        referencedIds.forEach { id ->
            rootView.findViewById<View>(id).setOnClickListener {
                listener(it)
            }
        }
    }

    /**
     * 显示上传图片对话框
     */
    private fun showImgUploadLoadingDialog() {
        // Any earlier dialog is dismissed first, so at most one loading dialog exists at a time.
        // The window background is made transparent so only the inflated layout shows, and touches
        // outside do not cancel it.
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.main_loading_dialog, null, false)
        if (uploadDialog != null) {
            uploadDialog?.dismiss()
            uploadDialog = null
        }
        val builder = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(layout)
        uploadDialog = builder.create()
        uploadDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        uploadDialog?.setCanceledOnTouchOutside(false)
        uploadDialog?.show()
        //设置参数
        val params = uploadDialog?.window?.attributes
        params?.width = dipTopx(this, 110F)
        params?.height = dipTopx(this, 110F)
        uploadDialog?.window?.attributes = params
    }
}
