/*
 * Shows a permission prompt dialog with a message and optional confirm and cancel buttons.
 * newInstance attaches an empty arguments Bundle, and start fills it with the three strings before
 * showing. An instance not created through newInstance has null arguments, so the strings are
 * never stored and no text appears. When the views are created, initData reads the strings back
 * and hides any button whose label is null or empty. Either button dismisses the dialog and then
 * passes the clicked view to the callback set through setCallback. onStart makes the window
 * background transparent, centers the window and fixes its width at 300 dp.
 */
package com.chat.qsai.business.main.view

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
import com.yy.android.library.kit.util.ScreenUtil

/**
 * 获取权限提示dialog
 */
class PermissionTipsDialog : DialogFragment() {

    /**
     * Optional. When it is null, button taps only dismiss the dialog.
     */
    private var mCallback: PermissionTipsCallback? = null

    private var contentTv: TextView? = null
    private var confirmTv: TextView? = null
    private var cancelTv: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are found first, then listeners are attached and texts filled, because
        // initListener and initData both use the views that initView looks up.
        val view = requireActivity().layoutInflater.inflate(R.layout.permission_tips_dialog, null)
        initView(view)
        initListener()
        initData()

        return view
    }

    override fun onStart() {
        super.onStart()
        val window = requireDialog().window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window.attributes
        lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        // ScreenUtil converts the width to pixels; the height keeps the window's own setting.
        lp.width = ScreenUtil.dp2Px(context, 300)
        window.attributes = lp
    }

    fun initView(view: View) {
        contentTv = view.findViewById(R.id.permission_dialog_title_tv)
        confirmTv = view.findViewById(R.id.permission_dialog_agree_btn)
        cancelTv = view.findViewById(R.id.permission_dialog_cancel_btn)
    }

    private fun initData() {
        val contentText = arguments?.getString("contentText")
        val confirmText = arguments?.getString("confirmText")
        val cancelText = arguments?.getString("cancelText")
        contentTv?.setText(contentText)
        // A missing or empty label hides the button with GONE. For example, start(fm, "msg", "OK",
        // null) shows only the confirm button.
        if (TextUtils.isEmpty(confirmText)) {
            confirmTv?.visibility = View.GONE
        } else {
            confirmTv?.visibility = View.VISIBLE
            confirmTv?.setText(confirmText)
        }

        if (TextUtils.isEmpty(cancelText)) {
            cancelTv?.visibility = View.GONE
        } else {
            cancelTv?.visibility = View.VISIBLE
            cancelTv?.setText(cancelText)
        }
    }

    private fun initListener() {
        cancelTv?.setOnClickListener {
            dismiss()
            mCallback?.onCancel(it)
        }
        confirmTv?.setOnClickListener {
            dismiss()
            mCallback?.onConfirm(it)
        }
    }

    /**
     * confirmText cannot be null but may be empty, which hides confirm; cancelText may be null. fm
     * must be non-null, because showDialog dereferences it.
     */
    fun start(
        fm: FragmentManager?,
        content: String,
        confirmText: String,
        cancelText: String?
    ): PermissionTipsDialog {
        arguments?.putString("contentText", content)
        arguments?.putString("confirmText", confirmText)
        arguments?.putString("cancelText", cancelText)

        showDialog(fm!!)
        return this
    }

    fun setCallback(callback: PermissionTipsCallback?) {
        this.mCallback = callback
    }

    private fun showDialog(fm: FragmentManager?) {
        // If the fragment is already added, it is removed in its own transaction before being
        // shown again.
        if (isAdded) {
            fm?.let {
                it.beginTransaction()?.remove(this)?.commit()
            }
        }
        // The tag is the class name of the companion object's class.
        show(fm!!, PermissionTipsDialog.javaClass.name)
    }

    companion object {

        fun newInstance(): PermissionTipsDialog {
            var permissionTipsDialog = PermissionTipsDialog()
            val args = Bundle()
            permissionTipsDialog.setArguments(args)
            return permissionTipsDialog
        }
    }

    /**
     * Both methods receive the tapped TextView, and are called after dismiss.
     */
    interface PermissionTipsCallback {
        fun onConfirm(v: View)
        fun onCancel(v: View)
    }
}
