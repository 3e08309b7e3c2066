/*
 * Shows the final score that DrawActivity sends as the "score" string extra, with buttons to play
 * again or to go back.
 */
package com.example.boxs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ResultActivity extends Activity {

	TextView tv_res_showScore;
	Button btn_restart, btn_back;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.result);
		tv_res_showScore = (TextView) findViewById(R.id.tv_res_showScore);
		btn_restart = (Button) findViewById(R.id.btn_restart);
		btn_restart.setOnClickListener(new onClick());
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new onClick());
		
		// Read as a string because DrawActivity appends the score to an empty string before
		// sending it.
		String score = getIntent().getStringExtra("score");//获取得分
		tv_res_showScore.setText(score);
	}

	class onClick implements View.OnClickListener {

		public void onClick(View v) {
			// Restart opens a new game screen and closes this one; back only closes this one.
			if (v.getId() == R.id.btn_restart) {// 再次开始
				startActivity(new Intent(getApplicationContext(),
						DrawActivity.class));
				finish();
			} else if (v.getId() == R.id.btn_back) {
				finish();
			}
		}
	}
}
