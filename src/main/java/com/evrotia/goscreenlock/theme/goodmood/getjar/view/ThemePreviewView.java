/*
 * Shows a small tappable lustre widget that starts hidden. showLustre runs from onResume while
 * ThemeState.lustreEnabled is set, or from a "themepreview" message with a nonzero param. It makes
 * the widget visible, flips lustreImage with Rotate3dAnimation and starts a frame loop. That loop
 * is a ScheduleFrameTask after 170 ms, then LustreFrameTask re-posting every 150 ms while active
 * is true. The first tap turns the lustre off and grows bgImage, with a toast at the end. Taps
 * after that launch Action.GUI.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.Action;
import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.ActionLauncher;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.ThemeState;

public final class ThemePreviewView extends BaseItemView implements android.view.View.OnClickListener{

	/**
	 * Read by LustreFrameTask. Clearing it stops the re-posting, but a tick already posted still
	 * runs once.
	 */
	boolean active = false;
	private FrameLayout.LayoutParams bgParams;
	private FrameLayout.LayoutParams lustreParams;
	Animation rotateAnimation;
	ImageView bgImage;
	private ImageView lustreImage;
	private Animation flipAnimation;
	LustreView lustreView;
	private FrameLayout.LayoutParams itemParams;
	private Animation scaleAnimation;
	/**
	 * Separates the first tap, which dismisses the lustre, from later taps, which launch the
	 * action. showLustre resets it.
	 */
	private boolean clicked = false;
	private Handler handler = new Handler();

	public ThemePreviewView(Context context) {
		super(context);
		setOnClickListener(this);
		setVisibility(View.GONE);
	}

	@Override
	protected final void buildViews() 
	{
		// At 720 px wide the widget is 110×93, pinned top-centre.
		setLayoutParams(new FrameLayout.LayoutParams(ThemeConfig.screenWidth*110/720, ThemeConfig.screenWidth*93/720, Gravity.TOP|Gravity.CENTER_HORIZONTAL));

		lustreView = new LustreView(getContext());
		itemParams = new FrameLayout.LayoutParams(lustreView.getLustreWidth(), lustreView.getLustreHeight(), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		addView(lustreView, itemParams);

        lustreImage = new ImageView(getContext());
        lustreImage.setImageResource(R.drawable.lustre_gui_1);
        lustreParams = new FrameLayout.LayoutParams(ThemeConfig.screenWidth*34/720, ThemeConfig.screenWidth*74/720, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        // Raises the lustre image by half the glow height (19 px at 720 wide), so its bottom sits
        // at the glow's vertical middle.
        lustreParams.bottomMargin = itemParams.bottomMargin + itemParams.height/2;

        addView(lustreImage, lustreParams);		
		bgImage = new ImageView(getContext());
		bgImage.setImageResource(R.drawable.lustre_gui_2);
		
		bgParams = new FrameLayout.LayoutParams(ThemeConfig.screenWidth*78/720, ThemeConfig.screenWidth*76/720, Gravity.CENTER);
		bgImage.setVisibility(View.GONE);
		addView(bgImage, bgParams);

		
		
		// Grows bgImage from nothing to full size about its centre over one second.
		scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
		
		scaleAnimation.setDuration(1000); 	
		scaleAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener()
		{

			public void onAnimationEnd(Animation animation) {
				Toast.makeText(getContext(), getContext().getString(R.string.good_lustre_thank_tip), Toast.LENGTH_SHORT).show();
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationStart(Animation animation) {
				
			}
			
		});    
		

        // One full counter-clockwise turn per second (359° to 0°), repeating forever at constant
        // speed.
        rotateAnimation = new RotateAnimation(359.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());

		flipAnimation = new Rotate3dAnimation();
		flipAnimation.setDuration(1000);
		// REVERSE with INFINITE repeats makes the flip play forward, then back, for as long as it
		// stays attached.
		flipAnimation.setRepeatMode(Animation.REVERSE);
		flipAnimation.setRepeatCount(Animation.INFINITE);
		flipAnimation.setInterpolator(new LinearInterpolator());
	}

	private void hideLustre() {
		active = false;
		lustreView.setVisibility(View.GONE);
	}

	public final void scheduleNextFrame() {
        // At 150 ms per tick, LustreView's five-frame cycle takes 750 ms.
        handler.postDelayed(new LustreFrameTask(this), 150);
	}

	private void showLustre() {
		clicked = false;
		setVisibility(View.VISIBLE);
		lustreImage.setImageResource(R.drawable.lustre_gui_1);
		lustreImage.setVisibility(View.VISIBLE);
		lustreImage.startAnimation(flipAnimation);
		// Must be true before the first tick fires, or LustreFrameTask will not post the next one.
		active = true;
		lustreView.setVisibility(View.VISIBLE);

		handler.postDelayed(new ScheduleFrameTask(this), 170);
		bgImage.clearAnimation();
		bgImage.setVisibility(View.GONE);
		
		invalidate();
	}

	@Override
	public final void onResume() {
		if (ThemeState.lustreEnabled) {
			showLustre();
		}
	}


	@Override
	public final void onPause() 
	{
        // Clearing both animations and active stops the visual loop while paused. lustreEnabled
        // stays as it was, so onResume restores the lustre.
        lustreImage.clearAnimation();
        bgImage.clearAnimation();
        hideLustre();
	}


	@Override
	public final void onDestroy() {
		lustreImage = null;
		bgImage = null;
		lustreView = null;
	}

	@Override
	public final void onMessage(Bundle args) {
		if (args==null) return;
		// Only a nonzero param acts. Zero neither hides the lustre nor changes lustreEnabled.
		if (args.getString("type").equals("themepreview")) {
	        int state = args.getInt("param");
	        if (state!=0) {
	        	ThemeState.lustreEnabled = true;
	    		setVisibility(View.VISIBLE);
	        	showLustre();
	        }
		}
	}

	@Override
	public final void onClick(View v) {
		if (clicked) {
			ActionLauncher.launch(getContext(), Action.GUI);
		} else {
        	// Clearing the flag keeps onResume from bringing the lustre back until a
        	// "themepreview" message sets it again.
        	ThemeState.lustreEnabled = false;
    		clicked = true;
            lustreImage.clearAnimation();
    		lustreImage.setVisibility(View.GONE);
    		hideLustre();
    		bgImage.setVisibility(View.VISIBLE);
    		bgImage.startAnimation(scaleAnimation);    		
    		invalidate();
		}
	}

}
