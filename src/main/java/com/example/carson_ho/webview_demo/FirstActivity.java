/*
 * Runs a splash screen that shows a static ad image and an anti-addiction notice the user can open
 * and close, then hands off to a game screen. onCreate starts a main-thread timer through
 * postDelay that sets logosEnd. It also starts a background thread that polls that flag,
 * MainApplication.x5Load and the notice's visibility. Once all three allow it, the thread stores
 * whether the device is Android 6.0 or newer in the "person" preferences, opens the matching
 * activity and finishes the splash.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.utils.ADManager;
import com.hhek.niqyai.nearme.gamecenter.R;

public class FirstActivity extends Activity {
    public static Activity activity;
    Context context;
    /**
     * Splash wait times in milliseconds; postDelay reads the entry at index ind, so ind must stay
     * within the array's length.
     */
    long[] delays;
    int ind = 0;
    public boolean logosEnd = false;
    ViewGroup vg;
    ImageView iv;
    TextView tishi;
    ADManager adManager;
    int logos[];
    private View layoutNotice;


    @Override
    public void onCreate(Bundle savedInstanceState) {
     

        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_jk);
        delays = new long[]{3000};
        iv = findViewById(R.id.iv_jk);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(R.drawable.jkgg);//设置一张静态的广告照片
        View btn_age = findViewById(R.id.btn_age);//显示游戏防沉迷通知
        View btn_closeNotice = findViewById(R.id.btn_closeNotice);//关闭游戏防沉迷通知
        layoutNotice = findViewById(R.id.layout_notice);
        btn_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutNotice.setVisibility(View.VISIBLE);
            }
        });
        btn_closeNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutNotice.setVisibility(View.GONE);
            }
        });
        final SharedPreferences person = context.getSharedPreferences("person", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = person.edit();


        postDelay();


        // Polls every 500 ms. With x5Load and logosEnd both true but the notice still shown, it
        // keeps waiting and goes on only after the user closes the notice. An interrupted sleep is
        // ignored and the loop simply retries.
        new Thread(new Runnable() {
            public void run() {
                // 等待内核加载、启动图结束且通知已关闭
                while (!(MainApplication.x5Load && logosEnd) || layoutNotice.getVisibility() == View.VISIBLE) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }
                }
                Intent intent;
                // On API 23 and above it stores banben=true and opens MainActivityWebkit; below
                // that it stores false and opens MainActivity. commit writes synchronously, which
                // here happens off the main thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    edit.putBoolean("banben", true);
                    edit.commit();
                    Log.d("ryw", "高版本==============");
                    intent = new Intent(FirstActivity.this, MainActivityWebkit.class);
                } else {
                    edit.putBoolean("banben", false);
                    Log.d("ryw", "use x5 kit低版本6.0以下 来这里 =================");
                    edit.commit();
                    intent = new Intent(FirstActivity.this, MainActivity.class);
                }

                startActivity(intent);
                FirstActivity.this.finish();
            }
        }).start();

    }


    public void postDelay() {
        // The Handler is created on the main thread during onCreate, so with delays {3000} and ind
        // 0, logosEnd becomes true there 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logosEnd = true;
            }
        }, delays[ind]);
    }


}
