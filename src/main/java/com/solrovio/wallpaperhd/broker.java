/*
 * Builds its view tree in code: a full-screen RelativeLayout holding one white 20sp TextView
 * centred in it, whose text is the "lounge" string from the private "once" preferences, or empty
 * when none is stored. App.textOf relies on this shape when it reads the first child of the first
 * content child.
 */
package com.solrovio.wallpaperhd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Result screen opened after a wallpaper is set or saved. It shows the "lounge" message that the
 * set or save left.
 */
public class broker extends Activity {
	SharedPreferences prefs;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("once", MODE_PRIVATE);

		RelativeLayout layout=new RelativeLayout(this);
		TextView display = new TextView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);

		// Read only in onCreate, so a later change to "lounge" appears only when the screen is
		// created again.
		display.setText(prefs.getString("lounge",""));

		display.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		display.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams paramText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramText.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.addView(display, paramText);

		setContentView(layout);
	}
}
