package com.calnenix.copy.activity.base.splash;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.calnenix.copy.R;
import com.calnenix.copy.activity.base.BaseActivity;

import java.util.Timer;

public class SplashActivity extends BaseActivity {

    private void initViews() {
    }

    private void initHeader() {
        headerView.hide();
    }

    private long splashDelay = 1000;
    private Timer timer;

    /**
     * 是否是第一次运行程序
     */
    final boolean isFirstRun() {
        //获取SharedPreferences对象
        SharedPreferences sharedPref = getSharedPreferences("app", MODE_PRIVATE);
        // Defaults to true when the key has never been written, so a fresh install counts as a
        // first run.
        return sharedPref.getBoolean("firstRun", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews();
        initHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timer = new Timer();
        // Opens the next screen after half of splashDelay, which is 500 ms. A new timer is created
        // on each resume and cancelled on pause.
        timer.schedule(new SplashTimerTask(this), splashDelay/2);

    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
    }

}
