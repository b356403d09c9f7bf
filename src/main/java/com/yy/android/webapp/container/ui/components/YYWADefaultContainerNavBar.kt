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
 * The default nav bar of the container pages: a status bar filler (id mxHybridNavBarStatus), then
 * back button, avatar, title and the right-hand icons.
 */
class YYWADefaultContainerNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconItems: MutableList<RightItems> = mutableListOf()

    init {
        orientation = VERTICAL
        inflate(context, R.layout.mxwa_layout_nav_bar, this)
    }

    fun navBarShow() {
        visibility = View.VISIBLE
    }

    fun navBarSetBgColor(color: Int) {
        setBackgroundColor(color)
    }

    fun navBarBackView(): ImageView {
        return findViewById(R.id.mxHybridNavBarImgLeft)
    }

    fun navBarTitleView(): TextView {
        return findViewById(R.id.mxHybridNavBarTitle)
    }

    fun navBarBotCreatorView(): TextView {
        return findViewById(R.id.mxHybridNavBarBotCreator)
    }

    fun navBarBotTitleArrowView(): TextView {
        return findViewById(R.id.mxHybridNavBarTitleArrow)
    }

    fun navBarBotTitleArrowHide() {
        navBarBotTitleArrowView().visibility = View.GONE
    }

    fun navBarBotAvatarShow(context: Context, avatar: String) {
        val avatarView = findViewById<ImageView>(R.id.mxHybridNavBarAvatar)
        Glide.with(context).load(avatar).into(avatarView)
        avatarView.visibility = View.VISIBLE
    }

    fun navBarBotAvatarHide() {
        findViewById<ImageView>(R.id.mxHybridNavBarAvatar).visibility = View.GONE
    }

    /** A group shows its avatar in the same place as a bot's. */
    fun navBarBotGroupAvatarShow(context: Context, avatar: String) {
        navBarBotAvatarShow(context, avatar)
    }

    fun navBarGroupUserCountViewShow(count: String) {
        val countView = findViewById<TextView>(R.id.mxHybridNavBarGroupUserCount)
        countView.text = count
        countView.visibility = View.VISIBLE
    }

    fun navBarIconListView(): RecyclerView {
        return findViewById(R.id.mxHybridNavBarIconList)
    }

    fun navBarIconListViewShow(items: List<RightItems>) {
        iconItems.clear()
        iconItems.addAll(items)
        val listView = navBarIconListView()
        val adapter = listView.adapter as? NavBarIconViewAdapter ?: NavBarIconViewAdapter().also {
            // Until a page sets its own listener, a tap is posted as the item itself, which the
            // pages receive in onEvent(RightItems).
            it.setOnIconItemClickListener(object : NavBarIconViewAdapter.OnIconItemClickListener {
                override fun onItemClick(pos: Int) {
                    EventBus.getDefault().post(iconItems[pos])
                }
            })
            listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            listView.adapter = it
        }
        adapter.setData(iconItems)
        listView.visibility = View.VISIBLE
    }
}
