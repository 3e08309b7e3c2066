/*
 * Main menu whose four buttons share one click handler class that switches on the view id, opening
 * the game, rules or about screens, or finishing this activity to exit. The screens it opens sit
 * above it, so finishing them returns here.
 */
package com.example.boxs;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class MyActivity extends Activity {

	Button btn_start2, btn_rule, btn_about, btn_exit;
	ActionBar actionBar;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		actionBar = getActionBar();
		btn_start2 = (Button) findViewById(R.id.btn_start2);
		btn_start2.setOnClickListener(new onClickEvent());
		btn_rule = (Button) findViewById(R.id.btn_rule);
		btn_rule.setOnClickListener(new onClickEvent());
		btn_about = (Button) findViewById(R.id.btn_about);
		btn_about.setOnClickListener(new onClickEvent());
		btn_exit = (Button) findViewById(R.id.btn_exit);
		btn_exit.setOnClickListener(new onClickEvent());
	}

	/**
	 * One listener type serves every button; the view id decides the action, and an id not listed
	 * does nothing.
	 */
	class onClickEvent implements View.OnClickListener {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_start2:
				MyActivity.this.startActivity(new Intent(
						MyActivity.this.getApplicationContext(),
						DrawActivity.class));
				break;
			case R.id.btn_rule:
				MyActivity.this.startActivity(new Intent(
						MyActivity.this.getApplicationContext(),
						RuleActivity.class));
				break;
			case R.id.btn_about:
				MyActivity.this.startActivity(new Intent(
						MyActivity.this.getApplicationContext(),
						AboutActivity.class));
				break;
			case R.id.btn_exit:
				MyActivity.this.finish();
				break;
			}
		}
	}
}
