/*
 * Shows an update prompt chosen by a type code. 0 dismisses any open prompt, 2 is forced, and any
 * other value is an optional prompt shown once per instance. The update button opens the app's
 * store listing. Showing, tapping update and dismissing are each reported to YYTracker under
 * "app_update" with the state and force flag. Only one AlertDialog is held, and each new show
 * dismisses the previous one.
 */
package com.chat.qsai.business.main.view

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.chat.qsai.business.main.R
import com.chat.qsai.foundation.base.InfiniteActivity
import com.google.gson.internal.LinkedTreeMap
import com.yy.android.yytracker.YYTracker

class VersionUpdateDialog constructor(private val activity: InfiniteActivity<*>) {

    private var dialog: AlertDialog? = null
    private var updateDialogShowed = false

    fun show(type: Int) {
        if (!activity.isAlive) {
            return
        }
        // type 0: no update, close any shown dialog
        if (type == 0) {
            dialog?.dismiss()
            return
        }
        // type 2: forced update
        val isForce = type == 2
        // Example: after type 1 has been shown once, a second call with type 1 returns here, while
        // type 2 is shown again.
        if (!isForce && updateDialogShowed) {
            return
        }
        val builder = AlertDialog.Builder(activity)
            .setMessage(R.string.main_update_message_prompt)
            .setPositiveButton(R.string.main_update_btn) { type1, _ ->
                if (activity.isAlive) {
                    if (!isForce) {
                        type1.dismiss()
                    }
                    toMarket()
                    track(isForce, "to_play")
                }
            }
            .setCancelable(!isForce)
            .setOnDismissListener {
                track(isForce, "cancel")
            }
        if (!isForce) {
            builder.setNegativeButton(R.string.main_update_cancel) { dialog, _ ->
                if (activity.isAlive && !isForce) {
                    dialog.dismiss()
                }
            }
        }
        // Dismissing the old dialog fires its dismiss listener, so replacing it is tracked as
        // "cancel".
        dialog?.dismiss()
        dialog = builder.show()
        updateDialogShowed = true
        val btn = dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
        btn?.let {
            // AlertDialog's own button handler dismisses after a click. The listener is replaced
            // after show, posted, so a forced prompt stays open after the user taps update.
            it.post {
                it.setOnClickListener {
                    if (activity.isAlive) {
                        if (!isForce) {
                            dialog?.dismiss()
                        }
                        toMarket()
                        track(isForce, "to_play")
                    }
                }
            }
        }
        track(isForce, "show_dialog")
    }

    private fun track(isForce: Boolean, state: String) {
        YYTracker.getInstance().trace("app_update", null, LinkedTreeMap<String, Any>().apply {
            put("state", state)
            put("force", isForce)
        }, null)
    }

    private fun toMarket() {
        try {
            val uri = Uri.parse("market://details?id=${activity.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The store opens in a new, cleared task, apart from this activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Failures such as no app handling the market URI are only printed, so the prompt does
            // nothing further.
            e.printStackTrace()
        }
    }
}
