/*
 * Full-screen wait screen that shows the "doctor" text centred in white. After "wandering"
 * milliseconds it finishes with RESULT_OK, which AdDispatcher.onWaitResult() needs before it shows
 * an ad.
 */
package com.solrovio.wallpaperhd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class xlibs extends Activity {
	long duration;
	String message,extraKey="";
	SharedPreferences prefs;
	CountDownTimer timer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if(extras!=null) {
			// Missing extras read as 0, which skips the timer.
			duration = extras.getLong("wandering");
			message = extras.getString("doctor");
		}else{duration=0;message="";}

		prefs = getSharedPreferences("once", MODE_PRIVATE);
		extraKey=prefs.getString("widely","");
		// Writes "rude" under "treaty", matching showLoaded().
		prefs.edit().putString("treaty", prefs.getString("rude","")).apply();

		// Window features must be requested before setContentView() below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout layout=new RelativeLayout(this);
		TextView display = new TextView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);

		display.setText(message);

		display.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		display.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams paramText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramText.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.addView(display, paramText);

		setContentView(layout);
		
		// At zero or below no timer starts, so leaving the screen returns RESULT_CANCELED and no
		// ad shows.
		if(duration>0)
		timer = new CountDownTimer(duration, duration) {
		     public void onTick(long millisUntilFinished) {

		     }

		     public void onFinish() {
		    	 Intent intent = new Intent();
					// The extra's name comes from "widely"; onWaitResult() ignores the data.
					intent.putExtra(extraKey, "");
					setResult(Activity.RESULT_OK, intent);
					
					finish();

		     }
		  }.start();
	}
	
	@Override
	protected void onDestroy() {
		// A screen that is left or rotated before the wait ends sets no result.
		if(timer!=null) timer.cancel();

		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();

	}


	
}
