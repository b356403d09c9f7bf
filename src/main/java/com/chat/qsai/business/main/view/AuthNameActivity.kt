/*
 * Uses the same form as the adult check but a different endpoint, and on success it forwards the
 * entered values instead of posting events. submit trims and checks the fields and sends them. On
 * code 0 it starts AuthResultActivity with the name, the ID number and a status flag, then
 * finishes so back does not return to the form. A failed reply shows the server message, and a
 * network failure shows a fixed notice.
 */
package com.chat.qsai.business.main.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityAuthNameBinding
import com.chat.qsai.business.main.chat.model.CommonResponseBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.google.gson.Gson
import okhttp3.Call
import java.io.IOException

/** Real-name entry: sends name and ID number for verification, then shows them on AuthResultActivity. */
class AuthNameActivity : InfiniteActivity<MainActivityAuthNameBinding>() {

    companion object {
        fun jumpToAuthNameActivity(context: Context) {
            context.startActivity(Intent(context, AuthNameActivity::class.java))
        }
    }

    override fun provideLayoutResID(): Int = R.layout.main_activity_auth_name

    override fun initViews() {
        findViewById<View>(R.id.auth_name_activity_back_iv).setOnClickListener { finish() }
        findViewById<View>(R.id.auth_name_activity_start_tv).setOnClickListener { submit() }
    }

    private fun submit() {
        val name = findViewById<EditText>(R.id.auth_name_activity_name_et).text.toString().trim()
        val idCardNum = findViewById<EditText>(R.id.auth_name_activity_id_et).text.toString().trim()
        // Input of only whitespace fails after trim, so no request is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNum)) {
            Toast.makeText(this, "请输入姓名和身份证号", Toast.LENGTH_SHORT).show()
            return
        }
        val params = hashMapOf("idName" to name, "idCardNum" to idCardNum)
        HttpWrapper().request(AppManager.getHost() + "gw/aigc-auth/verify/identity", params, 1, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Toast.makeText(this@AuthNameActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call?, response: String?) {
                // A null or empty reply gives a null model, and the callback ends silently.
                val model = Gson().fromJson(response, CommonResponseBean::class.java) ?: return
                // Only code 0 counts; no body field is checked here, unlike the teen-mode close.
                if (model.code != 0) {
                    Toast.makeText(this@AuthNameActivity, model.message, Toast.LENGTH_SHORT).show()
                    return
                }
                // The status extra is always true from here, since this path runs only on success.
                // The name and ID number come from the form, not from the server.
                startActivity(Intent(this@AuthNameActivity, AuthResultActivity::class.java)
                    .putExtra("intent_auth_name", name)
                    .putExtra("intent_auth_idCardNum", idCardNum)
                    .putExtra("intent_auth_status", true))
                finish()
            }
        })
    }
}
