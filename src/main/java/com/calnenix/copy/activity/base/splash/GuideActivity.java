/*
 * Plays the first-run guide: after a short delay the first image fades in while the sliding layout
 * drops into place, then the second image slides in. GuideStartRunnable starts the sequence,
 * GuideAnimationEndListener runs the second stage and ShowSecondImageListener makes the second
 * image stay visible. Two frame-animated backgrounds run alongside. Tapping the first image goes
 * through SkipGuideClickListener, which clears the first-run flag and opens the main screen.
 * onCreate also reads the analytics channel name from an asset.
 */
package com.calnenix.copy.activity.base.splash;

import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calnenix.copy.MyApplication;
import com.calnenix.copy.R;
import com.calnenix.copy.activity.base.BaseActivity;
import com.umeng.analytics.AnalyticsConfig;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class GuideActivity extends BaseActivity {

	RelativeLayout slideLayout;
	ImageView firstImage;
	ImageView secondImage;

	private View backgroundView;
	private View animatedBackgroundView;

	/**
	 * Wait in milliseconds before the guide sequence starts.
	 */
	private long startDelay = 500;
	/**
	 * Length of each fade-in in milliseconds.
	 */
	private long fadeDuration = 500;

	/**
	 * Slides the view down from one parent height above into its own place over 400 ms. The end
	 * state is kept, and the listener then marks it visible.
	 */
	void slideInView(View view) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(400);
		animation.setFillAfter(true);
		animation.setAnimationListener(new ShowSecondImageListener(this));
		view.startAnimation(animation);
	}

	/**
	 * Fades the view in from transparent, then runs the runnable on the UI thread, or nothing if
	 * it is null. It is made visible right after starting so the fade can be seen.
	 */
	void fadeInView(View view, Runnable runnable) {
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setAnimationListener(new RunAfterAnimationListener(this, runnable));
		animation.setDuration(fadeDuration);
		view.startAnimation(animation);
		view.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		// The y offset goes from -1.0 of the parent to 0 of itself, so the layout starts one full
		// parent height above its place.
		TranslateAnimation animationSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animationSlideIn.setDuration(400);
		animationSlideIn.setFillAfter(true);
		animationSlideIn.setAnimationListener(new GuideAnimationEndListener(this));
		// Delays the start by startDelay, which is 500 ms, through the application's main-thread
		// handler.
		MyApplication.mainHandler.postDelayed(new GuideStartRunnable(this, animationSlideIn), startDelay);

		AnimationDrawable animatedBg = (AnimationDrawable) getResources().getDrawable(R.drawable.bg_big);
		// Each background is only set and started when the drawable resolves.
		if (animatedBg != null) {
			animatedBackgroundView.setBackgroundDrawable(animatedBg);
			animatedBg.start();
		}

		AnimationDrawable bg = (AnimationDrawable) getResources().getDrawable(R.drawable.bg_small);
		if (bg != null) {
			backgroundView.setBackgroundDrawable(bg);
			bg.start();
		}
	}

	/**
	 * Sends the channel name from the asset to the analytics SDK, setting it only when one read
	 * fills the whole buffer sized by available(). Failures are logged, and the stream is closed
	 * even if open failed.
	 */
	private void readChannel() {

		AssetManager assetManager = getAssets();
		InputStream inputStream = null;
		try {
			inputStream = assetManager.open("channel");
			byte[] buffer = new byte[inputStream.available()];
			int n = inputStream.read(buffer);
			if (n == buffer.length) {
				String channel = new String(buffer, 0, n);
				AnalyticsConfig.setChannel(channel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(inputStream);
		}
	}

	private void bindViews() {
		headerView.hide();
		slideLayout = (RelativeLayout) findViewById(R.id.guide_sliding_bg_layout);
		firstImage = (ImageView) findViewById(R.id.guide_first_image);
		secondImage = (ImageView) findViewById(R.id.guide_second_image);
		backgroundView = findViewById(R.id.guide_background_view);
		animatedBackgroundView = findViewById(R.id.guide_animated_background_view);
	}

	private void bindListeners() {
		firstImage.setOnClickListener(new SkipGuideClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		bindViews();
		initViews();
		bindListeners();
		readChannel();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
