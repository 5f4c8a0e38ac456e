package com.example.carson_ho.webview_demo;

import android.view.View;

import com.hhek.niqyai.nearme.gamecenter.R;

/**
 * The privacy terms opened from the floating menu: the same text as Yssm, but both buttons only
 * close it. No consent is stored and no callback or splash runs.
 */
public class Yssm_main extends Yssm {
    @Override
    public void initView() {
        super.initView();
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.confirm).setOnClickListener(close);
        findViewById(R.id.refuse).setOnClickListener(close);
    }
}
