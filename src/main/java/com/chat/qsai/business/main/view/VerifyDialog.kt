/*
 * Opens the dialog_auth layout as its own activity, started through showAuthDialog with the
 * caller's context; onCreate only sets that content view.
 */
package com.chat.qsai.business.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.chat.qsai.business.main.R
import com.yy.android.lib.context.BaseActivity

class VerifyDialog : BaseActivity() {

    companion object {

        fun showAuthDialog(context: Context) {
            context.startActivity(Intent(context, VerifyDialog::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_auth)
    }

    fun initView() {

    }

    fun initData() {

    }
}
