/*
 * Shows the outcome of a face verification passed in as intent extras: a success screen, or a
 * failure screen with up to three reason lines. onCreate reads the extras into fields before init,
 * which binds the views and picks one screen from those fields; the failure screens pass desc to
 * setShowReason, which splits it on semicolons. Both buttons and the back key finish the activity,
 * and the other lifecycle callbacks only log.
 */
package com.chat.qsai.business.main.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.qsai.business.main.R;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

/**
 * 人脸识别结果的展示页面
 */
public class FaceResultActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "FaceResultActivity";
    /**
     * Extra keys read in onCreate; a caller launching this screen must use these same keys.
     */
    public static final String FACE_UPLOAD_VERIFY_SUCCESS = "FACE_UPLOAD_VERIFY_SUCCESS";
    public static final String MSG = "msg";
    public static final String FACE_LOCAL_ERROR = "faceLocalError";
    // ui vars

    private TextView mReasonTv1;
    private TextView mReasonTv2;
    private TextView mReasonTv3;
    private ImageView resultSuccess, resultFailed;
    private LinearLayout reasonLl;
    private TextView mTipTypeTv;
    private TextView mCompleteBtn;
    private TextView mExitBtn;

    // data vars
    private boolean isUploadSuccess; // H5回调SDK是否上传成功，若成功则此值为true.
    private boolean isFaceLocalError; //拉起人脸核身时是否有本地问题，true：有问题，false：无问题
    private String desc; // 回调的描述信息

    // life-cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WLogger.d(TAG, "onCreate");
        setContentView(R.layout.main_activity_result);
        // Missing extras leave both booleans false and desc null, which leads to the plain failure
        // screen with one empty reason line.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // getBoolean returns false for an absent key, so each flag is true only when the
                // caller set it.
                isUploadSuccess = bundle.getBoolean(FACE_UPLOAD_VERIFY_SUCCESS);
                isFaceLocalError = bundle.getBoolean(FACE_LOCAL_ERROR);
                desc = bundle.getString(MSG);
                WLogger.d(TAG, "FaceResult收到的结果：" + "isUploadSuccess =" + isUploadSuccess + "; isFaceLocalError=" + isFaceLocalError + "desc:" + desc);
            }
        }
        init();
    }

    // initial methods

    private void init() {
        WLogger.d(TAG, "init");
        // init ui
        resultSuccess = (ImageView) findViewById(R.id.verify_result_sucess);
        resultFailed = (ImageView) findViewById(R.id.verify_result_fail);
        mTipTypeTv = (TextView) findViewById(R.id.tip_type);
        reasonLl = (LinearLayout) findViewById(R.id.reasonLl);
        mReasonTv1 = (TextView) findViewById(R.id.reason);
        mReasonTv2 = (TextView) findViewById(R.id.reason2);
        mReasonTv3 = (TextView) findViewById(R.id.reason3);

        mCompleteBtn = (TextView) findViewById(R.id.complete_button);
        mCompleteBtn.setOnClickListener(this);

        mExitBtn = (TextView) findViewById(R.id.exit_button);
        mExitBtn.setOnClickListener(this);
        // The local-error flag is checked first, so it wins even when the upload flag is also
        // true.
        if (isFaceLocalError){ // 核身过程中有问题，统一合为一个弹窗来提示
            goToFailView();
        }else {
            if (isUploadSuccess) {
                showSuccessView();
            } else {
                showFailView();
            }
        }
    }
    // business logic

    /**
     * 验证成功界面
     */
    private void showSuccessView() {
        // Only the success image and complete button are made visible, and the reason block is
        // hidden.
        mTipTypeTv.setText(R.string.demo_verify_success);
        resultSuccess.setVisibility(View.VISIBLE);
        reasonLl.setVisibility(View.GONE);
        mCompleteBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 本地问题导致的人脸失败界面
     */
    private void goToFailView() {
        WLogger.d(TAG, "goToFailView");
        mTipTypeTv.setText(R.string.demo_verify_failed);
        // The failure screens show the failure image and the exit button with its quit text, and
        // do not touch the complete button.
        resultFailed.setVisibility(View.VISIBLE);
        mExitBtn.setText(R.string.demo_quit_verify);

        mExitBtn.setTextColor(getResources().getColor(R.color.wbcf_demo_white));
        mExitBtn.setBackgroundResource(R.drawable.wbcf_demo_button_bg);
        mExitBtn.setVisibility(View.VISIBLE);
        setShowReason(desc);
    }

    /***
     * 人脸识别失败界面
     */
    private void showFailView() {
        WLogger.d(TAG, "showFailView");
        mTipTypeTv.setText(R.string.demo_verify_failed);
        resultFailed.setVisibility(View.VISIBLE);
        mExitBtn.setText(R.string.demo_quit_verify);

        // showFailView and goToFailView differ only in the color resource used for the exit button
        // text.
        mExitBtn.setTextColor(getResources().getColor(R.color.wbcf_white));
        mExitBtn.setBackgroundResource(R.drawable.wbcf_demo_button_bg);
        mExitBtn.setVisibility(View.VISIBLE);
        setShowReason(desc);
    }

    /**
     * 失败原因提示
     * @param msg  原因描述，以分号分隔为多行
     */
    private void setShowReason(String msg){
        WLogger.d(TAG, "to show msg=" + msg);
        // Null becomes empty so the contains and indexOf calls below work; an empty message shows
        // as one blank line.
        if (msg == null) {
            msg = "";
        }
        if (msg.contains(";")) {// 3种：1行，2行，3行
            // Trace for a;b;c;d: reason1 is a and temp b;c;d, then reason2 is b and temp c;d, and
            // reason3 drops the remaining semicolons to give cd, so anything past the third line
            // joins the third.
            int i = msg.indexOf(";");
            String reason1 = msg.substring(0, i);
            String temp = msg.substring(i + 1);
            WLogger.d(TAG, "i=" + i + " ;reason1=" + reason1 + " ;temp=" + temp);
            if (temp.contains(";")) {// 3行
                i = temp.indexOf(";");
                String reason2 = temp.substring(0, i);
                temp = temp.substring(i+1);
                WLogger.d(TAG, "i=" + i + " ;reason2=" + reason2 + " ;temp=" + temp);
                String reason3 = temp.replaceAll(";", "");
                WLogger.d(TAG, "i=" + i + " ;reason3=" + reason3);
                mReasonTv1.setText(reason1);
                mReasonTv2.setText(reason2);
                mReasonTv3.setText(reason3);
            }else{// 2行
                WLogger.d(TAG, "no more msg! reason2=" + temp);
                mReasonTv1.setText(reason1);
                mReasonTv2.setText(temp);
                // Unused lines are hidden rather than just emptied.
                mReasonTv3.setVisibility(View.GONE);
            }
        }else{ // 1行
            mReasonTv1.setText(msg);
            mReasonTv2.setVisibility(View.GONE);
            mReasonTv3.setVisibility(View.GONE);
        }
    }

    // ui response methods

    @Override
    public void onClick(View v) {
        // Both buttons end the same way, by finishing this activity.
        int id = v.getId();
        if (id == R.id.complete_button) {
            this.finish();
        } else if (id == R.id.exit_button) {
            this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WLogger.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        WLogger.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        WLogger.d(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WLogger.d(TAG, "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes only for a back key event whose action is ACTION_DOWN; anything else returns
        // false and is not consumed here.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return false;
    }

}
