/*
 * An abstract launcher that turns a URL or a launch-params object into an Intent for a web
 * container activity. webOptions reads the decoded webviewOptions query value, rebuilds a
 * YYHybridLaunchParams from its key=value pieces and passes it to pushWindow. Without that value,
 * the raw URL goes to the string overload of pushWindow. Both pushWindow overloads copy the
 * caller's extras into a fresh Bundle under the "launchParams" key and then call launch, or
 * launchCommunication when the params URL has pageType CommunicationActivity. Subclasses may
 * override these two protected methods, which start the activity and then pick the screen
 * transition.
 */
package com.yy.android.webapp.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.yy.android.library.kit.util.JSON
import com.yy.android.webapp.R
import com.yy.android.webapp.container.ui.CommunicationActivity
import com.yy.android.webapp.container.ui.YYDefaultWebAppActivity
import java.util.HashMap

abstract class MXHybridActivityLauncher {
    /**
     * Any exception thrown while parsing or launching is swallowed, and nothing is started.
     */
    @JvmOverloads
    fun webOptions(
        context: Context,
        url: String,
        extras: Bundle? = null,
        requestCode: Int? = null,
        flags: Int? = null,
        overridePendingTransition: IntArray? = null
    ) {
        try {
            val uri = Uri.parse(url)
            val webViewOptionsParam =
                uri.getQueryParameter("webviewOptions")

            if (!TextUtils.isEmpty(webViewOptionsParam)) {
                // A url value that contains its own '&' is split here too. The lastKey check below
                // joins those pieces back together.
                val paramList = webViewOptionsParam!!.split("&")

                val paramMap = HashMap<String, String>()
                val fieldNames = YYHybridLaunchParams::class.java.declaredFields.map { f -> f.name }
                var lastKey: String? = null
                paramList.forEach {
                    // A limit of 2 keeps any '=' inside the value, such as the url's own query, in
                    // the value.
                    val kvs = it.split("=", limit = 2)
                    // Pieces after url whose key is not a field name stay part of the url. Other
                    // pieces without '=' are skipped. For a repeated key the last value wins.
                    if (lastKey == "url" && (kvs.size < 2 || kvs[0] !in fieldNames)) {
                        paramMap["url"] = paramMap["url"] + "&" + it
                    } else if (kvs.size == 2) {
                        paramMap[kvs[0]] = kvs[1]
                        lastKey = kvs[0]
                    }
                }

                // The string map is round-tripped through JSON to fill the typed params object.
                val launchParams = JSON.parseObject(
                    JSON.toJSONString(paramMap),
                    YYHybridLaunchParams::class.java
                )

                // When parsing yields null, nothing is launched.
                if (launchParams != null) {
                    // With no url among the options, the whole original URL, webviewOptions
                    // included, becomes the page URL.
                    if (TextUtils.isEmpty(launchParams.url)) {
                        try {
                            launchParams.url = uri.toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    pushWindow(
                        context,
                        launchParams,
                        extras,
                        requestCode,
                        flags,
                        overridePendingTransition
                    )
                }
            } else {
                pushWindow(context, url, extras, requestCode, flags, overridePendingTransition)
            }
        } catch (e: Exception) {
        }

    }


    @JvmOverloads
    fun pushWindow(
        context: Context,
        launchParams: YYHybridLaunchParams,
        extras: Bundle? = null,
        requestCode: Int? = null,
        flags: Int? = null,
        overridePendingTransition: IntArray? = null
    ) {
        // A new Bundle leaves the caller's extras untouched. Because "launchParams" is put after
        // putAll, it replaces any extra with the same key.
        val fixedBundle = Bundle()
        if (null != extras && !extras.isEmpty) {
            fixedBundle.putAll(extras)
        }
        fixedBundle.putSerializable("launchParams", launchParams)
        try {
            val uri = Uri.parse(launchParams.url)
            Log.e("==test22","Launcher 启动url:${launchParams.url}" )
            if (launchParams.url?.contains("share/screenshot") == true){
                Log.e("==test22","share/screenshot:${launchParams.title}" )
            }
            val pageType = uri.getQueryParameter("pageType")
            // Only the exact value "CommunicationActivity" goes to launchCommunication. Any other
            // non-empty pageType goes to launch, which still opens CommunicationActivity.
            if (null!=pageType && !TextUtils.isEmpty(pageType)){
                when(pageType){
                    "CommunicationActivity" ->  launchCommunication(context, launchParams.url, fixedBundle, requestCode, flags, overridePendingTransition,pageType)
                    else -> launch(context, launchParams.url, fixedBundle, requestCode, flags, overridePendingTransition)
                }
            }else {
                launch(context, launchParams.url, fixedBundle, requestCode, flags, overridePendingTransition)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmOverloads
    fun pushWindow(
        context: Context,
        url: String,
        extras: Bundle? = null,
        requestCode: Int? = null,
        flags: Int? = null,
        overridePendingTransition: IntArray? = null
    ) {
        // The plain url is wrapped in new params, so the started activity always finds a
        // "launchParams" extra. Routing by pageType is left to launch.
        val launchParams = YYHybridLaunchParams()
        launchParams.url = url
        val fixedBundle = Bundle()
        if (null != extras && !extras.isEmpty) {
            fixedBundle.putAll(extras)
        }
        fixedBundle.putSerializable("launchParams", launchParams)
        try {
            launch(context, url, fixedBundle, requestCode, flags, overridePendingTransition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected open fun launch(
        context: Context,
        url: String?,
        extras: Bundle,
        requestCode: Int? = null,
        flags: Int? = null,
        overridePendingTransition: IntArray? = null
    ) {
        val uri = Uri.parse(url)
        val pageType = uri.getQueryParameter("pageType")
        var intent : Intent
        // Any non-empty pageType query value selects CommunicationActivity; otherwise
        // YYDefaultWebAppActivity is used.
        if (null!=pageType && !TextUtils.isEmpty(pageType)) {
           intent = Intent(context, CommunicationActivity::class.java)
        }else{
           intent = Intent(context, YYDefaultWebAppActivity::class.java)
        }



        intent.putExtras(extras)
        if (null != flags) {
            // The given flags replace the intent's flags rather than being added to them.
            intent.flags = flags
        }

        // A result is requested only from an Activity context. With any other context, requestCode
        // is ignored and the transition steps are skipped.
        val fromActivity = context is Activity
        if (fromActivity && requestCode != null) {
            (context as Activity).startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
        if (fromActivity) {
            // A caller-supplied transition is used only when it holds exactly two animation ids,
            // enter and then exit.
            if (overridePendingTransition != null && overridePendingTransition.size == 2) {
                (context as Activity).overridePendingTransition(
                    overridePendingTransition[0],
                    overridePendingTransition[1]
                )
            } else {
                // Otherwise the params are read back from the intent, and the slide-down
                // animations are applied when isOpenTypePresent() is true; if not, the system
                // default transition stays.
                var bundle = intent.extras
                var launchParams: YYHybridLaunchParams? =
                    bundle?.getSerializable("launchParams") as YYHybridLaunchParams?
                if (launchParams != null) {
                    if (launchParams.isOpenTypePresent()) {
                        (context as Activity).overridePendingTransition(
                            R.anim.mxwa_anim_activity_slide_in_down, R.anim.mxwa_anim_activity_slide_out_down
                        )
                    }
                }
            }
        }
    }

    /**
     * Follows the same steps as launch, choosing the activity again from the url's pageType.
     */
    protected open fun launchCommunication(
        context: Context,
        url: String?,
        extras: Bundle,
        requestCode: Int? = null,
        flags: Int? = null,
        overridePendingTransition: IntArray? = null,
        type: String
    ) {
        val uri = Uri.parse(url)
        val pageType = uri.getQueryParameter("pageType")
        var intent = if (null!=pageType && !TextUtils.isEmpty(pageType)){
            Intent(context, CommunicationActivity::class.java)
        }else{
            Intent(context, YYDefaultWebAppActivity::class.java)
        }

        intent.putExtras(extras)
        if (null != flags) {
            intent.flags = flags
        }

        val fromActivity = context is Activity
        if (fromActivity && requestCode != null) {
            (context as Activity).startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
        if (fromActivity) {
            if (overridePendingTransition != null && overridePendingTransition.size == 2) {
                (context as Activity).overridePendingTransition(
                    overridePendingTransition[0],
                    overridePendingTransition[1]
                )
            } else {
                var bundle = intent.extras
                var launchParams: YYHybridLaunchParams? =
                    bundle?.getSerializable("launchParams") as YYHybridLaunchParams?
                if (launchParams != null) {
                    if (launchParams.isOpenTypePresent()) {
                        (context as Activity).overridePendingTransition(
                            R.anim.mxwa_anim_activity_slide_in_down, R.anim.mxwa_anim_activity_slide_out_down
                        )
                    }
                }
            }
        }
    }

}
