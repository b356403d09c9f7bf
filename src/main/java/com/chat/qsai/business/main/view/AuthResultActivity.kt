/*
 * Shows the saved real-name verification result and lets the user delete it, which also logs the
 * account out. onCreate either saves the name, ID number and status from the launch intent or
 * falls back to the values saved earlier, then displays them. A delete tap leads through a
 * confirmation dialog and a loading dialog to an asynchronous OkHttp request. When the server
 * replies with code 0, clearLoginAccountData wipes login, verification and child-mode state, posts
 * a logout event and navigates away. The loadingDialog field is shared between showLoadingDialog
 * and the network callbacks, so the dialog has to be shown before the request for the callbacks to
 * have something to dismiss.
 */
package com.chat.qsai.business.main.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import club.daltelio.baselibrary.statistic.utils.StatUtil

import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityAuthResultBinding
import com.chat.qsai.business.main.model.DeleteAuthAccountBean
import com.chat.qsai.business.main.utils.TimeUtils
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.base.InfiniteApplication
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.AndroidUtils
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.webapp.jsbridge.basefunchandler.RealAuthEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebLoginExitToH5Event

import java.io.IOException
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class AuthResultActivity : InfiniteActivity<MainActivityAuthResultBinding>() {

    /**
     * Created by showLoadingDialog and dismissed from the request callbacks on the UI thread;
     * dismissing it does not reset the field to null.
     */
    private var loadingDialog : AlertDialog? = null
    private var verifySuccess = false
    private var name = ""
    private var idCardNum = ""
    companion object{
        /**
         * Starts the screen with no extras, so onCreate falls through to the name and ID number
         * already saved in preferences.
         */
        fun jumpToAuthResultActivity(context : Context) {
            val intent=Intent(context, AuthResultActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_auth_result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.authResultActivity=this
        name=intent.getStringExtra("intent_auth_name") ?: ""
        idCardNum=intent.getStringExtra("intent_auth_idCardNum") ?: ""
        verifySuccess=intent.getBooleanExtra("intent_auth_status",false)
        Log.e("==test11","intent_auth_status:$verifySuccess")
        // Only a complete, successful result overwrites the saved values. For example, a launch
        // with a name and ID number but status false discards the intent's values and shows the
        // stored ones instead.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCardNum) && verifySuccess){
            Pref.getNonClear().putStringValue("auth_name",name)
            Pref.getNonClear().putStringValue("auth_id_number",idCardNum)
            Pref.getNonClear().putBooleanValue("auth_status",verifySuccess)
        }else{
            name=Pref.getNonClear().getStringValue("auth_name") ?: ""
            idCardNum=Pref.getNonClear().getStringValue("auth_id_number") ?: ""
        }

        findViewById<TextView>(R.id.auth_result_activity_info_name_end_tv).text = name

        findViewById<TextView>(R.id.auth_result_activity_info_id_end_tv).text = idCardNum
    }

    override fun initViews() {

    }

    /**
     * Wired from the layout through the binding variable set in onCreate; FastClickJudge drops
     * rapid repeat taps before any branch runs.
     */
    fun onViewClick(view: View) {
        if(FastClickJudge.isFastDoubleClick()){
            return
        }
        when(view.id){
            R.id.auth_result_activity_back_iv ->{
                jumpToMainActivity()
            }
            R.id.auth_result_activity_delete_iv ->{
                showDeleteDialog()
            }
            R.id.auth_result_activity_sure_tv ->{
                jumpToMainActivity()
            }
            else -> {

            }
        }
    }

    private fun jumpToMainActivity() {
        // The realAuth event is posted only when this launch carried a name extra; a launch
        // through jumpToAuthResultActivity has none, so it posts nothing. This screen is not
        // finished here.
        if (!TextUtils.isEmpty(intent.getStringExtra("intent_auth_name"))){
            val event= RealAuthEventBean()
            event.func="realAuth"
            EventBus.getDefault().post(event)
        }
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }

    private fun showDeleteDialog(){
        val inflate = LayoutInflater.from(this).inflate(R.layout.main_auth_result_delete_dialog, null,false)
        val builder =
            AlertDialog.Builder(this, R.style.main_theme_dialog).setView(inflate).create()
        builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        builder.setCanceledOnTouchOutside(false)
        val cancel = inflate.findViewById<TextView>(R.id.auth_result_delete_dialog_cancel_tv)
        val agree = inflate.findViewById<TextView>(R.id.auth_result_delete_dialog_agree_tv)
        // The agree view only closes the dialog; the cancel view's listener below is the one that
        // starts the deletion.
        agree.setOnClickListener {
            builder.dismiss()
        }
        cancel.setOnClickListener {
            builder.dismiss()
            // The loading dialog is shown before the request starts so every callback path has a
            // dialog to dismiss.
            showLoadingDialog()
            deleteAuthAccount()
        }
        builder.show()
        // Width is set on the window attributes after show(); at density 3, 300 dp becomes 900 px.
        val layoutParams=builder.window?.attributes
        layoutParams?.width = dip2px(this, 300F)
        builder.window?.attributes = layoutParams
    }
    private fun deleteAuthAccount() {
        val deleteUrl="${AppManager.getHost()}gw/aigc-auth/verify/delete"
        val cookieMap= Cookies.parseCookiesFromWeb()
        val country_code = cookieMap["country_code"]
        val guestId = cookieMap["guest_id"]
        val deviceId = cookieMap["device_id"]

        // Builds the JSON for the Client-Basic header from web cookies. country_code is added only
        // when non-empty, device_id and guest_id whenever present, and from_site, cid and uid
        // always; uid is the stored login_uid turned into text.
        val fixMap: MutableMap<String, String> = HashMap()
        if (country_code != null && !TextUtils.isEmpty(country_code)) {
            fixMap["country_code"] = country_code
        }
        fixMap["from_site"] = "qiushi-ai"
        if (deviceId != null) {
            fixMap["device_id"] = deviceId
        }
        if (guestId != null){
            fixMap["guest_id"] = guestId
        }
        fixMap["cid"] = StatUtil.getCid()
        fixMap["uid"] = Pref.getNonClear().getLongValue("login_uid").toString()
        val param = toJsonString(fixMap)

        val headerMap = HashMap<String, String?>()
        headerMap.put("Client-Basic", param)
        headerMap.put("authorization", Pref.getNonClear().getStringValue("login_authorization"))
        headerMap.put("user-agent", AppUtils.getAppVersionName().let { "AIWoZai/$it (Android)" })
        val builder = Headers.Builder()
        // Headers are added in HashMap iteration order, which is not fixed.
        for (key in headerMap.keys) {
            builder.add(key, Objects.requireNonNull(headerMap[key]!!))
        }
        val header = builder.build()

        // A new client is built per call with 5-second connect, read and write timeouts; with no
        // method or body set, OkHttp sends the request as a GET.
        val client=OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder()
            .url(deleteUrl)
            .headers(header)
            .build()
        client.newCall(request)
            .enqueue(object :Callback{
                // A network failure only closes the loading dialog and shows no message.
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("==test11","deleteAccount fail")
                    runOnUiThread {
                        loadingDialog?.dismiss()
                    }
                }

                // OkHttp runs this callback on a background thread, so every UI step is posted
                // through runOnUiThread. Code 0 leads to clearing the account; any other code
                // closes the dialog and toasts the server message.
                override fun onResponse(call: Call, response: Response) {
                    try {
                        val result=response.body()?.string()
                        Log.e("==test11","deleteAccount result:$result")
                        val deleteAuthAccountBean=Gson().fromJson(result, DeleteAuthAccountBean::class.java)
                        deleteAuthAccountBean?.let {
                            if(deleteAuthAccountBean.code==0){
                                runOnUiThread {
                                    clearLoginAccountData()
                                }

                            }else{
                                runOnUiThread {
                                    loadingDialog?.dismiss()
                                    Toast.makeText(this@AuthResultActivity, deleteAuthAccountBean.message, Toast.LENGTH_SHORT).show()
                                }
                            }

                        } ?: kotlin.run {
                            // Reached when Gson yields null, for example for an empty body; the
                            // toast text then comes from the null bean.
                            runOnUiThread {
                                loadingDialog?.dismiss()
                                Toast.makeText(this@AuthResultActivity, deleteAuthAccountBean?.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }catch (e : Exception){
                        // Errors while reading or parsing the body only close the dialog.
                        Log.e("==test11","deleteAccount e:${e.message}")
                        runOnUiThread {
                            loadingDialog?.dismiss()
                        }
                    }

                }
            })
    }
    /**
     * Runs on the UI thread after a successful delete. Resets the verification and login
     * preferences to empty or zero values (login_can_exit to 2) and removes the uid and
     * Authorization cookies for the top domain. Then clears the verify flag and the child-mode
     * flags, posts the logout event first and navigates last.
     */
    private fun clearLoginAccountData() {
        var yyWebExitEventBean = YYWebLoginExitToH5Event()
        yyWebExitEventBean.funName = "web.message.logout"
        EventBus.getDefault().post(yyWebExitEventBean)
        Pref.getNonClear().putBooleanValue("auth_status", false)
        Pref.getNonClear().putStringValue("auth_name", "")
        Pref.getNonClear().putStringValue("auth_id_number", "")
        //账号登录数据
        Pref.getNonClear().putStringValue("login_phone", "")
        Pref.getNonClear().putStringValue("login_nickname", "")
        Pref.getNonClear().putStringValue("login_display_nickname", "")
        Pref.getNonClear().putStringValue("login_head_icon", "")
        Pref.getNonClear().putLongValue("login_uid", 0)
        Pref.getNonClear().putBooleanValue("login_is_guest", false)
        Pref.getNonClear().putIntValue("login_register_source", 0)
        Pref.getNonClear().putIntValue("login_can_exit", 2)
        Pref.getNonClear().putLongValue("login_bind_time", 0)
        Pref.getNonClear().putStringValue("login_authorization", "")
        Pref.getNonClear().putIntValue("login_merge_data", 0)
        Pref.getNonClear().putStringValue("login_info_data", "")

        Cookies.deleteCookie("uid", AppManager.getTopDomain(), true)
        Cookies.deleteCookie(
            "Authorization",
            AppManager.getTopDomain(),
            true
        )
        InfiniteApplication.setHasCheckVerify(false)
        Pref.getNonClear().putBooleanValue("child_mode", false)
        // The key includes the day from TimeUtils, so only today's entry is reset; entries stored
        // under other days keep their values.
        val childModeQueryKey = "childModeQuery${TimeUtils.getDay()}"
        Pref.getNonClear().putBooleanValue(childModeQueryKey, false)
        Pref.getNonClear().putBooleanValue("child_mode_is_teenager", false)
        // On the two channel names checked, the one-key login screen opens and this activity stays
        // in the back stack. For every other channel, MainActivity opens and this screen finishes.
        if (TextUtils.equals(AndroidUtils.getAppChannel(), "HuaWei") || TextUtils.equals(AndroidUtils.getAppChannel(), "Honor")){
            startActivity(Intent(this,OneKeyLoginActivity::class.java))
        }else{
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

    }
    /**
     * Any previous loading dialog is dismissed and replaced, so the field tracks a single dialog.
     * The new one is 110 by 110 dp with no background dim and cannot be closed by tapping outside.
     */
    private fun showLoadingDialog() {
        val layoutInflater=LayoutInflater.from(this).inflate(R.layout.main_loading_dialog, null,false)
        loadingDialog?.let {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        loadingDialog= AlertDialog.Builder(this, R.style.main_theme_dialog)
            .setView(layoutInflater)
            .create()

        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()

        val layoutParams=loadingDialog?.window?.attributes
        layoutParams?.width = dip2px(this, 110F)
        layoutParams?.height = dip2px(this, 110F)
        loadingDialog?.window?.attributes=layoutParams
        loadingDialog?.window?.setDimAmount(0.0f);
    }

    /**
     * Rounds to the nearest pixel. For example, 110 dp at density 2.75 gives 302.5 + 0.5 = 303.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
