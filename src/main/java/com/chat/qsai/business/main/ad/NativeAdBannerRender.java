/*
 * Draws one Windmill native ad into a single reused layout and registers it with the SDK for
 * clicks, images and video. The SDK calls createView to get the root view, then renderAdView to
 * fill it. setAdNativeBannerConfig must run before renderAdView, which reads the config without a
 * null check. updateAdAction works only after renderAdView has looked up the button. The config
 * controls the reward strip, the breathing pulse on the custom container and the size of the close
 * button. Close and reward taps are posted on the default EventBus, and a main-thread Handler
 * restarts the pulse five seconds after each run.
 */
package com.chat.qsai.business.main.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.model.AdNativeConfigBean;
import com.chat.qsai.business.main.chat.model.AiAdvertCloseBtnClickBean;
import com.chat.qsai.business.main.chat.model.AiAdvertRewardLLClickBean;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;
import com.windmill.sdk.natives.WMViewBinder;
import com.yy.android.library.kit.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自渲染广告
 */
public class NativeAdBannerRender implements WMNativeAdRender<WMNativeAdData> {
    private static final String TAG = "NativeAdBannerRender";

    private Context context;
    /**
     * Inflated once and returned on every createView call, so one renderer shows one ad at a time
     * and each render overwrites the previous ad's content.
     */
    private View developView;

    private FrameLayout customContainer;
    private ImageView ad_channel_logo;
    private TextView ad_logo_tv;
    private TextView ad_close_tv;
    private TextView ad_desc_tv;
    private TextView ad_title_tv;
    private Button mCTAButton;
    private ImageView mImagePoster;
    private FrameLayout mMediaViewLayout;
    private AdNativeConfigBean adNativeBannerConfigBean; //配置信息

    /**
     * Bound to the main looper, so the delayed pulse restart runs on the UI thread, where the view
     * animation is started.
     */
    private final Handler breathHandler = new Handler(Looper.getMainLooper());
    /**
     * Restart task of the current pulse loop. It also serves as a token: once a newer render
     * replaces or clears it, an older loop's end callback stops reposting.
     */
    private Runnable breathRunnable;

    private LinearLayout ad_reward_ll;

    @Override
    public View createView(Context context, int viewType) {
        // viewType is only logged; every type gets the same layout.
        Log.d(TAG, "---------createView----------" + viewType);
        this.context = context;

        if (developView == null) {
            developView = LayoutInflater.from(context).inflate(R.layout.main_native_ad_item_normal, null);
        }

        // A View can have only one parent. Detaching it from an earlier container lets the SDK add
        // it again without an IllegalStateException.
        if (developView.getParent() != null) {
            ((ViewGroup) developView.getParent()).removeView(developView);
        }
        return developView;
    }

    public void setAdNativeBannerConfig(AdNativeConfigBean adNativeBannerConfigBean) {
        this.adNativeBannerConfigBean = adNativeBannerConfigBean;
    }

    @Override
    public void renderAdView(View view, WMNativeAdData ad) {
        Log.d(TAG, "renderAdView:" + ad.getTitle());

        // Views are looked up on every render; with the reused root they resolve to the same
        // objects each time.
        ad_channel_logo = view.findViewById(R.id.ad_channel_logo);
        ad_logo_tv = view.findViewById(R.id.ad_logo_tv);
        ad_close_tv = view.findViewById(R.id.ad_close_tv);
        ad_desc_tv = view.findViewById(R.id.ad_desc_tv);
        customContainer = view.findViewById(R.id.custom_container);
        mMediaViewLayout = view.findViewById(R.id.media_layout);
        mImagePoster = view.findViewById(R.id.img_poster);
        ad_title_tv = view.findViewById(R.id.ad_title_tv);
        mCTAButton = view.findViewById(R.id.btn_download);
        ad_reward_ll = view.findViewById(R.id.ad_reward_ll);

        // When rewardEnable is false the strip is set to GONE, so it takes no space.
        if (adNativeBannerConfigBean.rewardEnable) {
            ad_reward_ll.setVisibility(View.VISIBLE);
        } else {
            ad_reward_ll.setVisibility(View.GONE);
        }

        // The old loop is stopped before a new one starts. The field is nulled first, so if the
        // old animation's end callback fires afterwards its identity check fails and it posts
        // nothing. removeCallbacks then drops any restart already waiting in the queue.
        Runnable previousBreath = breathRunnable;
        breathRunnable = null;
        customContainer.clearAnimation();
        if (previousBreath != null) {
            breathHandler.removeCallbacks(previousBreath);
        }
        if (adNativeBannerConfigBean.isBreathing) {
            // A fresh Animation is made for each render, so its listener and the captured restart
            // belong to this render only.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.ad_action_btn_big_small_animation);
            Runnable restart = () -> customContainer.startAnimation(animation);
            breathRunnable = restart;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Log.d(TAG, "onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.d(TAG, "onAnimationEnd");
                    // Reposts only while this render's restart is still current. For example, a
                    // later render with isBreathing false leaves the field null, and the loop ends
                    // after its current run. Each cycle lasts the animation's own length plus 5000
                    // ms.
                    if (breathRunnable == restart) {
                        breathHandler.postDelayed(restart, 5000); // 5秒后执行这个操作
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Log.d(TAG, "onAnimationRepeat");
                }
            });

            customContainer.startAnimation(animation);
        }
        // The cast assumes the close view's parent in the layout is a RelativeLayout; any other
        // parent type throws ClassCastException. hotSpot 1 gives a 15 dp square tap target, and
        // any other value gives 7 dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ad_close_tv.getLayoutParams();
        if (adNativeBannerConfigBean.hotSpot == 1) {
            layoutParams.height = ScreenUtil.dp2Px(context, 15);
            layoutParams.width = ScreenUtil.dp2Px(context, 15);
        } else {
            layoutParams.height = ScreenUtil.dp2Px(context, 7);
            layoutParams.width = ScreenUtil.dp2Px(context, 7);
        }
        ad_close_tv.setLayoutParams(layoutParams);

        // Listeners are replaced on every render, so each view holds one listener at a time. The
        // renderer closes nothing itself; it only posts the event for subscribers.
        ad_close_tv.setOnClickListener(v -> {
            AiAdvertCloseBtnClickBean closeBtnClickBean = new AiAdvertCloseBtnClickBean();
            closeBtnClickBean.funcName = "aiAdvertCloseBtnClickEvent";
            EventBus.getDefault().post(closeBtnClickBean);
        });

        ad_reward_ll.setOnClickListener(v -> {
            AiAdvertRewardLLClickBean rewardLLClickBean = new AiAdvertRewardLLClickBean();
            rewardLLClickBean.funcName = "adRewardLLClickEvent";
            EventBus.getDefault().post(rewardLLClickBean);
        });


        //设置标题
        if (!TextUtils.isEmpty(ad.getTitle())) {
            ad_title_tv.setText(ad.getTitle());
        } else {
            ad_title_tv.setText("点开有惊喜");
        }
        //设置描述
        if (!TextUtils.isEmpty(ad.getDesc())) {
            ad_desc_tv.setText(ad.getDesc());
        } else {
            ad_desc_tv.setText("听说点开它的人都交了好运!");
        }

        //获取ad的平台
        String adNetworkName = AdToolUtils.getAdNetworkNameByNetworkId(ad.getNetworkId());
        Log.d(TAG, "AdNetworkName：" + adNetworkName);

        //设置logo Text做区分
        Bitmap adLogo = ad.getAdLogo();
        // With an SDK logo, the bitmap is shown beside a generic label. Without one, the logo is
        // hidden and the network label is put in front of the text, so unmapped network id 7
        // yields "7广告".
        if (adLogo != null) {
            ad_channel_logo.setVisibility(View.VISIBLE);
            ad_channel_logo.setImageBitmap(adLogo);
            ad_logo_tv.setText("广告");
        } else {
            ad_channel_logo.setVisibility(View.GONE);
            ad_logo_tv.setText(adNetworkName + "广告");
        }
        //点击触发区域的view
        List<View> clickViews = new ArrayList<>();
        // The whole root view is clickable, while the CTA button goes in creativeViews, the SDK's
        // separate list of action views.
        clickViews.add(view);

        //creativeViews 放入开发者自定义的actionview
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mCTAButton);

        //设置组图view
        List<ImageView> imageViews = new ArrayList<>();

        // Only pattern types 1 and 2 are treated as images here, and type 4 is handled after
        // binding. Any other type leaves the poster and media views as the previous render of this
        // reused layout left them.
        int patternType = ad.getAdPatternType();
        Log.d(TAG, "patternType:" + patternType);
        //1、2 为图片，4：视频
        if (patternType == 1 || patternType == 2) {
            //大图展示
            mImagePoster.setVisibility(View.VISIBLE);
            mMediaViewLayout.setVisibility(View.GONE);

            clickViews.add(mImagePoster);
            imageViews.add(mImagePoster);

        }


        // Network id 22 also gets a view binder built from the layout's view ids, with the root's
        // id as the layout id.
        if (ad.getNetworkId() == 22) {
            ad.registerViewBidder(new WMViewBinder.Builder(view.getId())
                    .titleId(ad_title_tv.getId())
                    .descriptionTextId(ad_desc_tv.getId())
                    .callToActionId(mCTAButton.getId())
                    .mainImageId(mImagePoster.getId())
                    .mediaViewIdId(mMediaViewLayout.getId())
                    .build());
        }

        //设置logo的大小，如果隐藏，什么都不填
        if (ad.getNetworkId() == 16) {
            // For network id 16, the SDK's ad logo is given 0×0 layout params.
            FrameLayout.LayoutParams adTextLayoutParams = new FrameLayout.LayoutParams(0, 0);
            ad.setAdLogoParams(adTextLayoutParams);
        }

        //向广告平台注册数据
        ad.bindViewForInteraction(context, view, clickViews, creativeViews, null);

        //如果是组图，需要绑定该组图
        if (!imageViews.isEmpty()) {
            // Images are bound only after bindViewForInteraction. Video never adds to imageViews,
            // so type 4 reaches the else branch, where the poster is hidden and the media
            // container is shown before the SDK attaches its player.
            ad.bindImageViews(context, imageViews, 0);
        } else if (patternType == 4) {
            //视频添加mediaview
            mImagePoster.setVisibility(View.GONE);
            mMediaViewLayout.setVisibility(View.VISIBLE);
            //绑定视频播放器
            ad.bindMediaView(context, mMediaViewLayout);
        }

        String ctaText = ad.getCTAText();
        Log.d(TAG, "ctaText:" + ctaText);
        // Called last, so the button shows this ad's call-to-action text.
        updateAdAction(ctaText);
    }

    public void updateAdAction(String ctaText) {
        // An empty or null text sets the button to INVISIBLE rather than GONE, so it keeps its
        // layout space and the nearby views do not shift.
        if (!TextUtils.isEmpty(ctaText)) {
            mCTAButton.setText(ctaText);
            mCTAButton.setVisibility(View.VISIBLE);
        } else {
            mCTAButton.setVisibility(View.INVISIBLE);
        }
    }

}
