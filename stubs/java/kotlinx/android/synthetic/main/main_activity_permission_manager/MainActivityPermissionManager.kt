// Stand-in for the Kotlin Android Extensions plugin (Gradle-only): the views of main_activity_permission_manager.xml that
// PermissionManagerActivity.kt reads, each found by its id.
@file:JvmName("MainActivityPermissionManagerKt")

package kotlinx.android.synthetic.main.main_activity_permission_manager

import android.app.Activity
import com.chat.qsai.business.main.R

val Activity.advertising_personalized_cs: com.chat.qsai.business.main.utils.CustomSwitchButtonTwo get() = findViewById(R.id.advertising_personalized_cs)
val Activity.advertising_tracking_cs: com.chat.qsai.business.main.utils.CustomSwitchButtonTwo get() = findViewById(R.id.advertising_tracking_cs)
