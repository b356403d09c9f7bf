/*
 * Checks the logged-in user's verification status over HTTP and, when the result calls for it,
 * shows itself as either a real-name verification prompt or a teenager-mode prompt. The caller
 * passes a FragmentManager to start, which runs queryAuth. queryAuth applies Pref-based gates, and
 * its response callback saves data into the arguments Bundle, then calls showDialog. When the view
 * is created, initData reads those arguments to choose which layout section is visible.
 * initListener routes taps to the AuthCheckCallback set through setCallback, and response fields
 * are also written to Pref for later checks.
 */
package com.chat.qsai.business.main.view

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.model.VerifyStatusDataBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.business.main.utils.TimeUtils
import com.chat.qsai.foundation.base.InfiniteApplication
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.library.kit.util.applifecycle.AppContext
import java.io.IOException
import java.util.HashMap
import okhttp3.Call

class AuthAndChildCheckDialog : DialogFragment() {

    companion object {
        /**
         * An empty Bundle is attached here so queryAuth has somewhere to write "Verify" and
         * "show_dialog_type"; if arguments were null, those safe-call writes would do nothing and
         * initData would always fall into the child branch.
         */
        fun newInstance(): AuthAndChildCheckDialog {
            val dialog = AuthAndChildCheckDialog()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }

    private var isDismiss: Boolean = false

    interface AuthCheckCallback {
        fun goAuth() //去认证
        fun goChild() //去设置青少年模式
        fun showLogin() //登出->去登录
    }

    private var mCallback: AuthCheckCallback? = null

    private var goAuthLayout: View? = null
    private var goAuthTv: TextView? = null
    private var authTipsTv: TextView? = null
    private var childLayout: View? = null
    private var authCloseIv: ImageView? = null
    private var authCancelTv: TextView? = null

    private var goChildTv: TextView? = null
    private var childCloseIv: ImageView? = null

    private var childIKnowTv: TextView? = null
    private var childProtectionIv: TextView? = null
    private var childKnowledgeIv: TextView? = null
    private var childAgeSpecificIv: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with a null parent, so its root layout params are ignored and the
        // size comes from the window attributes set in onStart. initView must run before initData
        // and initListener because both use the fields it assigns.
        val contentView = requireActivity().layoutInflater.inflate(R.layout.dialog_auth, null)
        initView(contentView)
        initData()
        initListener()
        return contentView
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are set in onStart because the dialog window exists by then. A
        // transparent background with MATCH_PARENT in both directions lets the layout draw across
        // the whole screen.
        requireDialog().window!!.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            val params: WindowManager.LayoutParams = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
    }

    fun initView(view: View) {
        goAuthLayout = view.findViewById(R.id.main_activity_go_auth_layout)
        goAuthTv = view.findViewById(R.id.go_auth_tv)
        authTipsTv = view.findViewById(R.id.auth_tips_tv)

        childLayout = view.findViewById(R.id.main_activity_child_layout)

        authCancelTv = view.findViewById(R.id.auth_cancel_tv)
        authCloseIv = view.findViewById(R.id.auth_close_iv)
        goChildTv = view.findViewById(R.id.go_child_tv)
        childCloseIv = view.findViewById(R.id.child_close_iv)
        childIKnowTv = view.findViewById(R.id.child_i_know_tv)

        childProtectionIv = view.findViewById(R.id.child_protection_iv)
        childKnowledgeIv = view.findViewById(R.id.child_knowledge_iv)
        childAgeSpecificIv = view.findViewById(R.id.child_age_specific_iv)

        // These three TextViews take their glyphs from the icon font in assets, so their text
        // renders as icons rather than letters.
        childProtectionIv?.typeface =
            Typeface.createFromAsset(context?.assets, "fonts/iconfont.ttf")
        childKnowledgeIv?.typeface =
            Typeface.createFromAsset(context?.assets, "fonts/iconfont.ttf")
        childAgeSpecificIv?.typeface =
            Typeface.createFromAsset(context?.assets, "fonts/iconfont.ttf")
    }

    private fun initData() {
        // API 33 and later use the typed getParcelable overload, while older versions use the
        // untyped one. queryAuth stores the body under "Verify" before the dialog is shown.
        val verifyBody: VerifyStatusDataBean.BodyBean? = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("Verify", VerifyStatusDataBean.BodyBean::class.java)
        } else {
            arguments?.getParcelable("Verify")
        }

        // Only the exact value "verify_dialog" selects the auth section; any other value,
        // including a missing one, shows the child section. In verify mode the close icon is
        // hidden and cancel becomes logout, so the only exits are verifying or logging out.
        if (TextUtils.equals(arguments?.getString("show_dialog_type"), "verify_dialog")) {
            authTipsTv?.text = verifyBody?.identityTips
            goAuthLayout?.visibility = View.VISIBLE
            childLayout?.visibility = View.GONE

            authCloseIv?.visibility = View.GONE
            goAuthTv?.text = "去实名认证"
            authCancelTv?.text = "退出登录"
            authCancelTv?.setBackgroundResource(R.drawable.auth_dialog_logout_bg)
            context?.let {
                authCancelTv?.setTextColor(it.getColor(R.color.color_9999a3))
            }
        } else {
            goAuthLayout?.visibility = View.GONE
            childLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Every handler dismisses before it does anything else. If no callback was set, the auth
     * buttons and goChildTv only dismiss the dialog. Both childCloseIv and childIKnowTv make the
     * same YYTacker call.
     */
    private fun initListener() {
        goAuthTv?.setOnClickListener {
            dismiss()
            mCallback?.goAuth()
        }
        authCancelTv?.setOnClickListener {
            dismiss()
            mCallback?.showLogin()
        }
        authCloseIv?.setOnClickListener {
            dismiss()
        }
        goChildTv?.setOnClickListener {
            dismiss()
            mCallback?.goChild()
            YYTacker.onMainChildModeDialogGoOpen()
        }
        childCloseIv?.setOnClickListener {
            dismiss()
            YYTacker.onMainChildModeDialogClose()
        }
        childIKnowTv?.setOnClickListener {
            dismiss()
            YYTacker.onMainChildModeDialogClose()
        }
    }

    /**
     * Nothing is shown synchronously here; the dialog appears later from the network callback, and
     * only if the checks pass. Returning this allows setCallback to be chained after start.
     */
    fun start(fm: FragmentManager?): AuthAndChildCheckDialog {
        queryAuth(fm)
        return this
    }


    fun setCallback(callback: AuthCheckCallback?) {
        this.mCallback = callback
    }

    /**
     * The request is skipped when no uid above zero is stored, when forced verification is on and
     * already confirmed in this process, or when today's key ("childModeQuery" plus
     * TimeUtils.getDay()) is already true.
     */
    private fun queryAuth(fm: FragmentManager?) {
        if (Pref.getNonClear().getLongValue("login_uid") <= 0) {
            return
        }

        val authorizationEnable = Pref.getNonClear()
            .getBooleanValue("useRealNameForceAuthorizationEnable")
        val queryKey = "childModeQuery" + TimeUtils.getDay()
        val isQuery = Pref.getNonClear().getBooleanValue(queryKey)
        //强制实名开关打开且已检测过实名认证，或今天已查询过，则不再请求
        if (authorizationEnable && InfiniteApplication.hasCheckVerify) {
            return
        }
        if (isQuery) {
            return
        }

        val wrapper = HttpWrapper()
        val params = HashMap<String, Any?>()
        wrapper.requestWithArray(HttpWrapper.URL_USER_VERIFY, params,
            0, false, object : HttpWrapper.Callback {
                // Failures are dropped, which means no dialog appears and no Pref values change,
                // so the next start call tries again.
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: String) {
                    val dataBean = Gson().fromJson(
                        response,
                        VerifyStatusDataBean::class.java
                    )
                    // A null parse result or a non-zero code leaves all state unchanged.
                    if (dataBean != null && dataBean.code == 0) {
                        val bodyBean: VerifyStatusDataBean.BodyBean =
                            dataBean.body

                        // The body is written before showDialog so initData can read it when the
                        // view is created.
                        arguments?.putParcelable("Verify", bodyBean)
                        // When isLogin is false, nothing is persisted and no dialog is shown.
                        if (bodyBean.isLogin) {
                            Pref.getNonClear().putBooleanValue(
                                "child_mode_is_teenager",
                                bodyBean.isTeenager
                            )
                            Pref.getNonClear()
                                .putBooleanValue("hasVerifyIdentity", bodyBean.hasVerifyIdentity)

                            // In forced mode, an unverified identity shows the verify prompt; a
                            // verified one sets hasCheckVerify so later starts return before
                            // making a request.
                            if (authorizationEnable) {
                                if (!bodyBean.hasVerifyIdentity) {
                                    arguments?.putString("show_dialog_type", "verify_dialog")
                                    showDialog(fm!!)
                                    YYTacker.onMainRealAuthDialogShow()
                                } else {
                                    InfiniteApplication.hasCheckVerify = true
                                }
                            } else {
                                // If teenager mode is off on the server, the child prompt is
                                // shown. If it is on while the local "child_mode" flag is false, a
                                // toast is shown and the local flag is synced to true.
                                if (!bodyBean.openTeenagerMode) {
                                    arguments?.putString("show_dialog_type", "child_dialog")
                                    showDialog(fm!!)
                                    YYTacker.onMainChildModeDialogShow()
                                } else {
                                    if (bodyBean.openTeenagerMode && !Pref.getNonClear()
                                            .getBooleanValue("child_mode")
                                    ) {
                                        Toast.makeText(
                                            context ?: AppContext.get(),
                                            "青少年模式已开启",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        Pref.getNonClear()
                                            .putBooleanValue(
                                                "child_mode",
                                                bodyBean.openTeenagerMode
                                            )
                                    }
                                }
                                // This line is reached only outside forced mode and marks today as
                                // queried, so the child prompt or toast happens at most once per
                                // day key.
                                Pref.getNonClear().putBooleanValue("childModeQuery" + TimeUtils.getDay(), true)
                            }
                        }
                    }
                }
            })
    }

    private fun showDialog(fm: FragmentManager?) {
        // An instance that is already added is removed in a transaction first, so show does not
        // add the same fragment twice. The tag is the companion object's class name.
        if (isAdded) {
            fm?.beginTransaction()?.remove(this)?.commit()
        }
        show(fm!!, AuthAndChildCheckDialog.javaClass.name)
    }
}
