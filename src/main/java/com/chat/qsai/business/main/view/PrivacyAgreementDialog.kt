/*
 * Checks the server's privacy agreement date and shows this full-screen dialog only when the
 * agreement has changed since the user last accepted it. A caller builds it with newInstance, sets
 * the callback, then calls start. start sends the request, and the response either records the
 * date and calls goContinue, or puts the body into arguments and shows the dialog. When the view
 * is created, initData reads that body back to fill the text and wire the buttons. Confirm stores
 * the new date and continues; cancel posts an exit event instead. The callback has to be set
 * before start, because the failure paths call it.
 */
package com.chat.qsai.business.main.view

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.model.PrivacyAgreementUpdateBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.webapp.jsbridge.basefunchandler.ExitEventBean
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import java.io.IOException

class PrivacyAgreementDialog : DialogFragment() {

    private var titleTv: TextView? = null
    private var descTV: TextView? = null
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var showPrivacyTv: TextView? = null

    private var mCallback: PrivacyAgreementUpdateCallback? = null

    companion object {
        fun newInstance(): PrivacyAgreementDialog {
            return PrivacyAgreementDialog().apply {
                // An empty Bundle is needed so that queryPrivacyUpdate can later put the body into
                // arguments. With null arguments, that safe-call put would be skipped.
                arguments = Bundle()
            }
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the activity's inflater and no parent, so container is ignored and onStart
        // alone decides the window size.
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_privacy_agreement, null)
        initView(view)
        initData()
        return view
    }

    override fun onStart() {
        super.onStart()
        // A transparent window stretched to full screen leaves the layout's own background and
        // centring to decide how the dialog looks.
        val window = requireDialog().window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    fun initView(view: View) {
        titleTv = view.findViewById(R.id.tv_dialog_title)
        descTV = view.findViewById(R.id.tv_dialog_message)
        cancelTv = view.findViewById(R.id.tv_dialog_cancel)
        confirmTv = view.findViewById(R.id.tv_dialog_ok)
        showPrivacyTv = view.findViewById(R.id.tv_dialog_detail)
    }

    private fun initData() {
        // API 33 and up needs the typed getParcelable overload; older versions use the untyped
        // form.
        val bean = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("PrivacyAgreement", PrivacyAgreementUpdateBean.BodyBean::class.java)
        } else {
            arguments?.getParcelable<PrivacyAgreementUpdateBean.BodyBean>("PrivacyAgreement")
        }
        if (bean != null) {
            titleTv?.text = bean.title
            descTV?.text = bean.desc
        }
        cancelTv?.setOnClickListener {
            dismiss()
            // Cancelling never calls goContinue; anything that subscribes to ExitEventBean on the
            // default EventBus reacts instead.
            EventBus.getDefault().post(ExitEventBean())
        }
        confirmTv?.setOnClickListener {
            dismiss()
            val inUserSp = Pref.getNonClear()
            // Saving the server date makes the next check find oldTime equal to bean.date, so this
            // version is not shown again.
            inUserSp.putLongValue("PrivacyAgreementUpdateTime", bean!!.date)
            mCallback?.goContinue()
        }
        showPrivacyTv?.setOnClickListener {
            val uri = Uri.parse("https://app.policy-host.example/policy/privacy")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Returns at once for chaining; the dialog appears later, and only if the response calls for
     * it.
     */
    fun start(fm: FragmentManager): PrivacyAgreementDialog {
        queryPrivacyUpdate(fm)
        return this
    }

    private fun queryPrivacyUpdate(fm: FragmentManager) {
        HttpWrapper().requestWithArray(HttpWrapper.URL_GET_PRIVACY_INFO, HashMap<String, Any>(), 0, false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A network failure skips the agreement check and lets the flow continue.
                    mCallback?.goContinue()
                }

                override fun onResponse(call: Call, response: String) {
                    val result = Gson().fromJson(response, PrivacyAgreementUpdateBean::class.java)
                    if (result != null && result.code == 0) {
                        val bean = result.body
                        val inUserSp = Pref.getNonClear()
                        // Example: stored 0 and server 500 stores 500 and continues, so a first
                        // run never shows the dialog. Stored 500 and server 600 with a desc shows
                        // it. Stored 600 and server 600 continues.
                        val oldTime = inUserSp.getLongValue("PrivacyAgreementUpdateTime", 0)
                        if (oldTime.toInt() == 0 && bean.date > 0) {
                            inUserSp.putLongValue("PrivacyAgreementUpdateTime", bean.date)
                        }
                        if (oldTime > 0 && oldTime < bean.date && !TextUtils.isEmpty(bean.desc)) {
                            // The body travels through arguments so that initData can read it once
                            // the view exists.
                            arguments?.putParcelable("PrivacyAgreement", bean)
                            showDialog(fm)
                        } else {
                            mCallback?.goContinue()
                        }
                    } else {
                        mCallback?.goContinue()
                    }
                }

            })
    }

    private fun showDialog(fm: FragmentManager) {
        // An instance that is already added is removed first, so show can add it again.
        if (isAdded) {
            val ft = fm.beginTransaction()
            ft?.remove(this)?.commit()
        }
        show(fm, AuthAndChildCheckDialog.javaClass.name)
    }

    fun setCallback(callback: PrivacyAgreementUpdateCallback?): PrivacyAgreementDialog {
        this.mCallback = callback
        return this
    }

    interface PrivacyAgreementUpdateCallback {
        fun goContinue()
    }
}
