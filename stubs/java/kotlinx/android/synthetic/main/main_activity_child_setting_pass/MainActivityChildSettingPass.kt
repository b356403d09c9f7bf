// Stand-in for the Kotlin Android Extensions plugin (Gradle-only): the views of main_activity_child_setting_pass.xml that
// ChildModeSettingPassActivity.kt reads, each found by its id.
@file:JvmName("MainActivityChildSettingPassKt")

package kotlinx.android.synthetic.main.main_activity_child_setting_pass

import android.app.Activity
import com.chat.qsai.business.main.R

/**
 * Every read here runs findViewById afresh; the real plugin caches found views per activity.
 */
val Activity.child_mode_setting_pass_tips_tv: android.widget.TextView get() = findViewById(R.id.child_mode_setting_pass_tips_tv)
val Activity.child_mode_setting_pass_title_tv: android.widget.TextView get() = findViewById(R.id.child_mode_setting_pass_title_tv)
val Activity.pass_activity_1_et: android.widget.EditText get() = findViewById(R.id.pass_activity_1_et)
val Activity.pass_activity_2_et: android.widget.EditText get() = findViewById(R.id.pass_activity_2_et)
val Activity.pass_activity_3_et: android.widget.EditText get() = findViewById(R.id.pass_activity_3_et)
val Activity.pass_activity_4_et: android.widget.EditText get() = findViewById(R.id.pass_activity_4_et)
val Activity.pass_forget_activity_tv: android.widget.TextView get() = findViewById(R.id.pass_forget_activity_tv)
