// Stand-in for the Kotlin Android Extensions plugin (Gradle-only): the views of main_activity_voice_call.xml that
// VoiceCallActivity.kt reads, each found by its id.
@file:JvmName("MainActivityVoiceCallKt")

package kotlinx.android.synthetic.main.main_activity_voice_call

import android.app.Activity
import com.chat.qsai.business.main.R

/**
 * These getters call findViewById on each access rather than reusing a view cache as the plugin's
 * generated code does.
 */
val Activity.voice_call_activity_content_tv: android.widget.TextView get() = findViewById(R.id.voice_call_activity_content_tv)
val Activity.voice_call_activity_headset_group: androidx.constraintlayout.widget.Group get() = findViewById(R.id.voice_call_activity_headset_group)
val Activity.voice_call_activity_root: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.voice_call_activity_root)
val Activity.voice_call_activity_status_iv: android.widget.ImageView get() = findViewById(R.id.voice_call_activity_status_iv)
val Activity.voice_call_activity_time_tv: android.widget.TextView get() = findViewById(R.id.voice_call_activity_time_tv)
val Activity.voice_call_activity_version_tip_root: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.voice_call_activity_version_tip_root)
val Activity.voice_call_activity_wv: com.yy.android.yywebview.webview.YYWebView get() = findViewById(R.id.voice_call_activity_wv)
val Activity.voice_call_pop_root: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.voice_call_pop_root)
