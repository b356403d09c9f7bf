/*
 * Lists the entries of Constant.TYPES and, when started with login_type 1 or without that extra,
 * opens OneKeyLoginActivity with the tapped position as the theme extra; any other login_type
 * makes taps do nothing.
 */
package com.chat.qsai.business.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.utils.Constant;

import java.util.HashMap;

/**
 * 展示主题列表，选择后进入一键登录页面。
 */
public class DisplayActivity extends Activity {
    private ListView mListView;
    private HashMap<String, Integer> mThemeMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        initData();
        Intent intent = getIntent();
        // Declared final so the click listener can read it; defaults to 1 when the extra is
        // absent.
        final int type = intent.getIntExtra("login_type", 1);
        mListView = (ListView) findViewById(R.id.lv_type);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item, R.id.tv_type, Constant
                .TYPES);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    Intent oneIntent = new Intent(DisplayActivity.this, OneKeyLoginActivity.class);
                    // The position is an index into Constant.TYPES, since the adapter shows that
                    // array in order.
                    oneIntent.putExtra("theme", position);
                    startActivity(oneIntent);
                }
            }
        });
        mListView.setAdapter(adapter);
    }

    private void initData() {
        // Maps each type name to its index; a repeated name keeps the last index.
        mThemeMap = new HashMap<String, Integer>();
        for (int i = 0; i < Constant.TYPES.length; i++) {
            mThemeMap.put(Constant.TYPES[i], i);
        }
    }
}
