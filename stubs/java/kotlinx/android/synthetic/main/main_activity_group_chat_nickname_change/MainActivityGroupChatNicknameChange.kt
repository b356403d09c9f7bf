// Stand-in for the Kotlin Android Extensions plugin (Gradle-only): the views of main_activity_group_chat_nickname_change.xml that
// NicknameChangeActivity.kt reads, each found by its id.
@file:JvmName("MainActivityGroupChatNicknameChangeKt")

package kotlinx.android.synthetic.main.main_activity_group_chat_nickname_change

import android.app.Activity
import com.chat.qsai.business.main.R

val Activity.avatar_change_activity_avatar_civ: de.hdodenhof.circleimageview.CircleImageView get() = findViewById(R.id.avatar_change_activity_avatar_civ)
val Activity.change_activity_nickname_et: android.widget.EditText get() = findViewById(R.id.change_activity_nickname_et)
val Activity.nickname_change_activity_sure_btn: android.widget.TextView get() = findViewById(R.id.nickname_change_activity_sure_btn)
val Activity.nickname_delete_status_iv: android.widget.ImageView get() = findViewById(R.id.nickname_delete_status_iv)
