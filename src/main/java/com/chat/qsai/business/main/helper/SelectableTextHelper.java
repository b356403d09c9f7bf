/*
 * Adds long-press selection to one TextView. The constructor copies the Builder's settings and
 * installs a long-click listener. When the text is non-empty, the listener highlights all of it
 * through selectText and then posts a ChatItemLongPressEventBean on the default EventBus, carrying
 * the mode name, message entity, root view, text view and item position. selectText keeps at most
 * one BackgroundColorSpan from this helper on the text. It records the range and the selected
 * string in mSelectionInfo before notifying the optional listener.
 */
package com.chat.qsai.business.main.helper;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import com.chat.qsai.business.main.chat.model.ChatItemLongPressEventBean;
import com.chat.qsai.business.main.model.ChatHistoryBean;
import com.chat.qsai.business.main.model.ChatMsgEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Text selection on a chat item: a long press selects the item's text, marks it in the selected
 * colour and asks the chat page (ChatItemLongPressEventBean) for the copy / translate menu.
 */
public class SelectableTextHelper {

    private final TextView mTextView;
    private final boolean mIsCommonSelectMode;
    private final ChatMsgEntity mChatMsgEntity;
    private final ChatHistoryBean.BotInfo mBotInfo;
    private final int mItemPosition;
    private final boolean mIsBotChatItemCanOperateCaseFlag;
    private final int mSelectedColor;
    /**
     * Only mStart, mEnd and mSelectionContent are written, and they are all overwritten on each
     * selectText call.
     */
    private final SelectionInfo mSelectionInfo = new SelectionInfo();
    private OnSelectListener mSelectListener;
    /**
     * This is the span this helper last applied. It is kept so that the next selection removes it
     * first.
     */
    private BackgroundColorSpan mSpan;

    private SelectableTextHelper(Builder builder) {
        mTextView = builder.mTextView;
        mIsCommonSelectMode = builder.mIsCommonSelectMode;
        mChatMsgEntity = builder.mChatMsgEntity;
        mBotInfo = builder.mBotInfo;
        mItemPosition = builder.mItemPosition;
        mIsBotChatItemCanOperateCaseFlag = builder.mIsBotChatItemCanOperateCaseFlag;
        mSelectedColor = builder.mSelectedColor;
        // This replaces any long-click listener already set on the view. Building a second helper
        // for the same TextView therefore makes the newest one win.
        mTextView.setOnLongClickListener(v -> {
            CharSequence text = mTextView.getText();
            // For null or empty text, the listener returns false, so the long press is not
            // consumed and no event is posted.
            if (TextUtils.isEmpty(text)) {
                return false;
            }
            // The whole text is selected; for example, "Hello" gives the range [0, 5).
            selectText(0, text.length());
            ChatItemLongPressEventBean eventBean = new ChatItemLongPressEventBean();
            // The mode name is "commonSelect" when the builder set common mode, and "botSelect"
            // otherwise, which is the default because the boolean starts false.
            eventBean.funcName = mIsCommonSelectMode ? "commonSelect" : "botSelect";
            eventBean.chatMsgEntity = mChatMsgEntity;
            eventBean.itemView = mTextView.getRootView();
            eventBean.tvView = mTextView;
            eventBean.pos = mItemPosition;
            EventBus.getDefault().post(eventBean);
            // Returning true consumes the long click, so the view does not also run its default
            // long-press handling.
            return true;
        });
    }

    public void setSelectListener(OnSelectListener selectListener) {
        mSelectListener = selectListener;
    }

    /** Marks [start, end) of the text in the selected colour and reports it. */
    private void selectText(int start, int end) {
        CharSequence text = mTextView.getText();
        Spannable spannable;
        // Text that is already Spannable is marked in place, without resetting the view's text.
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(text);
            // setText with BufferType.SPANNABLE stores its own Spannable copy, so the next line
            // re-reads it. A span set on the local wrapper would never appear.
            mTextView.setText(spannable, TextView.BufferType.SPANNABLE);
            spannable = (Spannable) mTextView.getText();
        }
        if (mSpan != null) {
            // Removing the earlier span first keeps repeated long presses from stacking
            // highlights.
            spannable.removeSpan(mSpan);
        }
        mSpan = new BackgroundColorSpan(mSelectedColor);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range joins the
        // highlight, but text inserted at the end does not.
        spannable.setSpan(mSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setSelected(true);
        mSelectionInfo.mStart = start;
        mSelectionInfo.mEnd = end;
        // The string is read from the spannable actually shown; for example, [0, 5) of "Hello"
        // yields "Hello".
        mSelectionInfo.mSelectionContent = spannable.subSequence(start, end).toString();
        if (mSelectListener != null) {
            mSelectListener.onTextSelected(mSelectionInfo.mSelectionContent);
        }
    }

    public static class Builder {
        private final TextView mTextView;
        private boolean mIsCommonSelectMode;
        private ChatMsgEntity mChatMsgEntity;
        private ChatHistoryBean.BotInfo mBotInfo;
        private int mItemPosition;
        private boolean mIsBotChatItemCanOperateCaseFlag;
        /**
         * This opaque ARGB colour is used for the highlight unless setSelectedColor overrides it.
         */
        private int mSelectedColor = 0xFFAFE1F4;
        private float mCursorHandleSizeInDp = 24;
        private int mCursorHandleColor = 0xFF1379D6;

        /**
         * The view is required. A null view makes build() throw NullPointerException when the
         * helper installs its listener.
         */
        public Builder(TextView textView) {
            mTextView = textView;
        }

        public Builder setIsCommonSelectMode(boolean isCommonSelectMode) {
            mIsCommonSelectMode = isCommonSelectMode;
            return this;
        }

        public Builder setChatMsgEntity(ChatMsgEntity chatMsgEntity) {
            mChatMsgEntity = chatMsgEntity;
            return this;
        }

        public Builder setBotInfo(ChatHistoryBean.BotInfo botInfo) {
            mBotInfo = botInfo;
            return this;
        }

        public Builder setItemPosition(int itemPosition) {
            mItemPosition = itemPosition;
            return this;
        }

        public Builder setIsBotChatItemCanOperateCaseFlag(boolean flag) {
            mIsBotChatItemCanOperateCaseFlag = flag;
            return this;
        }

        public Builder setSelectedColor(int selectedColor) {
            mSelectedColor = selectedColor;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float cursorHandleSizeInDp) {
            mCursorHandleSizeInDp = cursorHandleSizeInDp;
            return this;
        }

        public Builder setCursorHandleColor(int cursorHandleColor) {
            mCursorHandleColor = cursorHandleColor;
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }
}
