/*
 * Shows one image from a URL list passed in the launching Intent, drawn over the status bar, and
 * closes when the user taps. onCreate reads the "index" and "imageList" extras and loads the
 * chosen entry with Glide. onViewClick finishes the page for the image, header or footer view.
 */
package com.chat.qsai.business.main.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityBotAvatarBinding
import com.chat.qsai.foundation.base.InfiniteActivity
import com.yy.android.library.kit.util.ScreenUtil

class BotAvatarActivity : InfiniteActivity<MainActivityBotAvatarBinding>() {

    private var index: Int = 0
    private var imageList: ArrayList<String>? = null

    override var immersionFlag: Boolean = true

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_bot_avatar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBarOverWindow(this, false, true)
        super.onCreate(savedInstanceState)
        // Hands this activity to the binding so the layout's click handlers can reach onViewClick.
        getBinding()?.botAvatarActivity = this
        index = intent.getIntExtra("index", 0)
        imageList = intent.getStringArrayListExtra("imageList")
        // Loads only when index is non-negative and the list is non-empty. Missing extras default
        // to 0 and null, so a launch without a list shows an empty page.
        if (index >= 0 && imageList != null && imageList!!.size > 0) {
            Glide.with(this).load(imageList!![index])
                .into(findViewById<ImageView>(R.id.bot_avatar_activity_iv))
        }
    }

    override fun initViews() {

    }

    fun onViewClick(view: View) {
        // All three tappable views close the page, and other ids are ignored.
        when (view.id) {
            R.id.bot_avatar_activity_iv -> {
                finish()
            }
            R.id.bot_avatar_activity_header_v -> {
                finish()
            }
            R.id.bot_avatar_activity_footer_v -> {
                finish()
            }
            else -> {}
        }
    }


}
