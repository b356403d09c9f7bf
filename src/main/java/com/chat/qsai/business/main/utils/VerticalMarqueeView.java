/*
 * Shows a list of bot messages one at a time in a TextSwitcher, each followed by a colored
 * rejection phrase, switching on a timer. bindData supplies the list, startSwitch stores the
 * interval and posts the first message, and the handler then shows one item per message and
 * re-posts itself while scrollFlag is set and there are at least two items. stopSwitch only clears
 * the flag, so the next pending message ends the chain.
 */
package com.chat.qsai.business.main.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.chat.qsai.business.main.model.PersonalBotListData;

import java.util.ArrayList;

/**
 * 垂直向上的文字轮播组件
 */
public class VerticalMarqueeView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * 默认切换View显示数据的时间间隔
     */
    private final long DEFAULT_TIME_SWITCH_INTERVAL = 3000;

    /**
     * 切换View显示数据的时间间隔
     */
    private long mTimeInterval = DEFAULT_TIME_SWITCH_INTERVAL;

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 展示的数据集合
     */
    private ArrayList<PersonalBotListData.BodyBean.BotMessagesBean> mData;

    /**
     * 当前展示数据索引
     */
    private int mCurrentIndex = 0;
    /**
     * Position in mData of the item last shown, returned by getIndex.
     */
    private int mIndex = 0;
    private Boolean scrollFlag = false;

    /**
     * 切换View中显示数据的Handler
     */
    private Handler mSwitchHandler = new Handler() {
        // mCurrentIndex only counts up and is reduced modulo the list size, so with three items
        // the order shown is 0, 1, 2, 0 and so on.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (mData.size() >0 && scrollFlag){
                int realPosition = mCurrentIndex % mData.size();
                mIndex = mCurrentIndex % mData.size();
                mCurrentIndex++;
                setText(setSpan(mData.get(realPosition).getMessage()));
                if (mData.size() > 1){
                    sendEmptyMessageDelayed(0,mTimeInterval);
                }
            }

        }
    };

    public VerticalMarqueeView(Context context) {
        super(context);
    }

    public VerticalMarqueeView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setFactory(this);
    }
    public VerticalMarqueeView setInAnimation(int animResId) {
        setInAnimation(AnimationUtils.loadAnimation(mContext, animResId));
        return this;
    }

    public VerticalMarqueeView setOutAnimation(int animResId) {
        setOutAnimation(AnimationUtils.loadAnimation(mContext, animResId));
        return this;
    }

    public VerticalMarqueeView bindData(ArrayList<PersonalBotListData.BodyBean.BotMessagesBean> data) {
        // An old list other than the one passed in is cleared in place, so it is also empty for
        // anyone else holding it; the index only resets when a list was already bound.
        if (null!=mData){
            if (mData != data){
                mData.clear();
            }
            mCurrentIndex = 0;
        }
        mData = data;
        return this;
    }

    public void startSwitch(long timeInterval) {
        mTimeInterval = timeInterval;
        // The interval is already stored when this throws, but no message is posted.
        if (mData == null || mData.size() == 0){
            throw new RuntimeException("data is empty");
        }
        scrollFlag = true;
        // Dropping pending messages first keeps a repeated call from running two timer chains at
        // once.
        mSwitchHandler.removeCallbacksAndMessages(null);
        mSwitchHandler.sendEmptyMessage(0);
    }
    public void showSingleData(){
        // Acts only for exactly one item: clearing the flag stops any pending message from
        // redrawing, then the text is set directly.
        if (mData.size() == 1){
            scrollFlag = false;
            setText(setSpan(mData.get(0).getMessage()));
        }
    }
    public void stopSwitch(){
        scrollFlag = false;
    }

    @Override
    public View makeView() {
        // Called by the switcher through setFactory to build its child views.
        TextView textView = new TextView(mContext);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        return textView;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * 修改MessageText 中的颜色
     */
    private SpannableString setSpan(String fullText){
        String text = "";
        try {
            // A null message concatenates as the text null. indexOf takes the first occurrence, so
            // a message already holding the phrase gets that earlier copy colored; start + 5 spans
            // the five characters of the phrase.
            text = fullText + "，审核不通过";
            int start = text.indexOf("审核不通过");
            int end = start + 5;
            // 创建一个 SpannableString 对象，以便于设置文本样式
            SpannableString spanStr = new SpannableString(text);
            // 创建要应用的颜色的 ForegroundColorSpan
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F75252"));
            // 将颜色应用到指定的区间
            spanStr.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return spanStr;
        }catch (Exception e){
            e.printStackTrace();
        }
        return new SpannableString("");
    }
}
