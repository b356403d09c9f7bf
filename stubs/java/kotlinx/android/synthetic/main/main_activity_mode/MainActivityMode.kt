// Stand-in for the Kotlin Android Extensions plugin (Gradle-only): the views of main_activity_mode.xml that
// ModeActivity.kt reads, each found by its id.
@file:JvmName("MainActivityModeKt")

package kotlinx.android.synthetic.main.main_activity_mode

import android.app.Activity
import com.chat.qsai.business.main.R

val Activity.mode_activity_dark_mode_sc: com.chat.qsai.business.main.utils.CustomSwitchButton get() = findViewById(R.id.mode_activity_dark_mode_sc)
val Activity.mode_activity_system_sc: com.chat.qsai.business.main.utils.CustomSwitchButtonTwo get() = findViewById(R.id.mode_activity_system_sc)
