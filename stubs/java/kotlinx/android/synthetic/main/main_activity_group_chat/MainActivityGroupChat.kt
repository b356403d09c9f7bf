// Stand-in for the Kotlin Android Extensions plugin (Gradle-only): the views of main_activity_group_chat.xml that
// GroupChatActivity.2.kt, GroupChatActivity.5.kt, GroupChatActivity.7.kt read, each found by its id.
@file:JvmName("MainActivityGroupChatKt")

package kotlinx.android.synthetic.main.main_activity_group_chat

import android.app.Activity
import com.chat.qsai.business.main.R

/**
 * Each getter here looks the view up anew on every read, unlike the plugin, which caches found
 * views in the activity.
 */
val Activity.chatAiCreateTip: android.widget.TextView get() = findViewById(R.id.chatAiCreateTip)
val Activity.chatBar: com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar get() = findViewById(R.id.chatBar)
val Activity.chat_activity_root: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.chat_activity_root)
val Activity.chat_group_bot_operate_out_ll: android.widget.LinearLayout get() = findViewById(R.id.chat_group_bot_operate_out_ll)
val Activity.chat_group_bot_rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.chat_group_bot_rv)
val Activity.navBar: com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar get() = findViewById(R.id.navBar)
val Activity.new_message_tip_tv: android.widget.TextView get() = findViewById(R.id.new_message_tip_tv)
val Activity.replay_icon: android.widget.TextView get() = findViewById(R.id.replay_icon)
val Activity.rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv)
val Activity.user_guide_group_bot_click_view: com.chat.qsai.business.main.chat.views.UserGuideGroupBotClickView get() = findViewById(R.id.user_guide_group_bot_click_view)
