/*
 * Footer view that inflates load_more_view into itself and switches between a loading state, with
 * its tip text and a visible progress bar, and an error state, with a retry tip and the progress
 * bar gone.
 */
package com.chat.qsai.business.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chat.qsai.business.main.R;

public class LoadMoreView extends FrameLayout{
    private ProgressBar mProgressBar;
    private TextView mTextView;

    public LoadMoreView(Context context) {
        // Both shorter constructors chain down to the three-argument one, so init runs exactly
        // once whichever is used.
        this(context,null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // attachToRoot true adds the inflated children to this FrameLayout, which is why the
        // findViewById calls on this view find them next.
        LayoutInflater.from(context).inflate(R.layout.load_more_view,this,true);
        mProgressBar = findViewById(R.id.load_more_progress);
        mTextView = findViewById(R.id.load_more_tip);
    }

    public void showLoading(){
        mTextView.setText("加载中...");
        mProgressBar.setVisibility(VISIBLE);
    }

    public void showError(){
        mTextView.setText("加载失败，请重试");
        mProgressBar.setVisibility(GONE);
    }
}
