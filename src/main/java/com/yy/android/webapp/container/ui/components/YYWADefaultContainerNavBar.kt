package com.yy.android.webapp.container.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.yy.android.webapp.R
import com.yy.android.webapp.container.RightItems
import org.greenrobot.eventbus.EventBus

/**
 * The container's navigation bar: status bar filler, back button, title (with the bot's avatar,
 * creator and arrow, or a group's member count) and right-hand items. Hidden until navBarShow.
 */
class YYWADefaultContainerNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        inflate(context, R.layout.mxwa_layout_nav_bar, this)
        visibility = View.GONE
    }

    fun navBarShow() {
        visibility = View.VISIBLE
    }

    /** The row under the status bar filler. */
    fun navBarContentView(): View? = findViewById(R.id.mxHybridNavBarContent)

    fun navBarBackView(): ImageView? = findViewById(R.id.mxHybridNavBarImgLeft)

    fun navBarTitleView(): TextView? = findViewById(R.id.mxHybridNavBarTitle)

    fun navBarBotCreatorView(): TextView? = findViewById(R.id.mxHybridNavBarBotCreator)

    fun navBarBotTitleArrowView(): TextView? = findViewById(R.id.mxHybridNavBarTitleArrow)

    fun navBarIconListView(): RecyclerView? = findViewById(R.id.mxHybridNavBarIconList)

    fun navBarSetBgColor(color: Int) {
        setBackgroundColor(color)
    }

    /** Shows the bot's avatar before the title, with the title arrow. */
    fun navBarBotAvatarShow(context: Context, avatarUrl: String) {
        showAvatar(context, avatarUrl)
        navBarBotTitleArrowView()?.visibility = View.VISIBLE
    }

    fun navBarBotAvatarHide() {
        findViewById<ImageView>(R.id.mxHybridNavBarBotAvatar).visibility = View.GONE
    }

    /** Shows a group's avatar before the title. */
    fun navBarBotGroupAvatarShow(context: Context, avatarUrl: String) {
        showAvatar(context, avatarUrl)
    }

    fun navBarBotTitleArrowHide() {
        navBarBotTitleArrowView()?.visibility = View.GONE
    }

    fun navBarGroupUserCountViewShow(text: String) {
        findViewById<TextView>(R.id.mxHybridNavBarGroupUserCount).apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    /**
     * Shows the items on the right. A tap posts the tapped RightItems on EventBus, unless the
     * caller sets its own listener on the adapter afterwards.
     */
    fun navBarIconListViewShow(items: List<RightItems>) {
        val listView = navBarIconListView() ?: return
        val adapter = NavBarIconViewAdapter()
        adapter.setOnIconItemClickListener(object : NavBarIconViewAdapter.OnIconItemClickListener {
            override fun onItemClick(pos: Int) {
                items.getOrNull(pos)?.let { EventBus.getDefault().post(it) }
            }
        })
        listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        listView.adapter = adapter
        adapter.setData(items)
        listView.visibility = View.VISIBLE
    }

    private fun showAvatar(context: Context, avatarUrl: String) {
        val avatar = findViewById<ImageView>(R.id.mxHybridNavBarBotAvatar)
        avatar.visibility = View.VISIBLE
        Glide.with(context).load(avatarUrl).into(avatar)
    }
}
