package com.chat.qsai.business.main.chat.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.chat.qsai.business.main.R

/**
 * A title with a left and a right button, each in its own colour; a tap on either closes it.
 */
class ThreeButtonDialogFragment : DialogFragment() {

    private var onEvent: IDialogEvent? = null

    interface IDialogEvent {
        fun onRightClick(view: View?)
        fun onLeftClick(view: View?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system, it no longer has its caller's callback: it closes instead of showing buttons that do nothing.
        if (onEvent == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.permission_tips_dialog, container, false)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.permission_dialog_title_tv).text = args.getString("title")
        view.findViewById<TextView>(R.id.permission_dialog_cancel_btn).apply {
            text = args.getString("leftText")
            setTextColor(args.getInt("leftColor"))
            setOnClickListener { dismiss(); onEvent?.onLeftClick(it) }
        }
        view.findViewById<TextView>(R.id.permission_dialog_agree_btn).apply {
            text = args.getString("rightText")
            setTextColor(args.getInt("rightColor"))
            setOnClickListener { dismiss(); onEvent?.onRightClick(it) }
        }
        return view
    }

    companion object {
        fun newInstance(
            title: String, leftText: String, rightText: String, leftColor: Int, rightColor: Int, onEvent: IDialogEvent
        ): ThreeButtonDialogFragment {
            val fragment = ThreeButtonDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("title", title)
                putString("leftText", leftText)
                putString("rightText", rightText)
                putInt("leftColor", leftColor)
                putInt("rightColor", rightColor)
            }
            fragment.onEvent = onEvent
            return fragment
        }
    }
}
