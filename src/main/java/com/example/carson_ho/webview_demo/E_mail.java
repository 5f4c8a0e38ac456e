/*
 * Shows the support email from Constants.Email in a text view after a Chinese label, and closes
 * the screen when the close button is tapped.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.utils.Constants;
import com.hhek.niqyai.nearme.gamecenter.R;

public class E_mail extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.email);
        initView();
    }

    public void initView(){

        TextView textView = findViewById(R.id.textView);
        textView.setText("客服邮箱："+ Constants.Email);

        // The close control can be any View; tapping it calls finish, which removes this screen
        // from the back stack.
        View tv = findViewById(R.id.auth_close_btn);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
