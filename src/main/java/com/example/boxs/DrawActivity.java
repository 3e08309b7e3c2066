/*
 * Hosts the game screen and mirrors the score into a text view. On each touch-down it refreshes
 * the score, and once the game-over flag is set it sends the score as a string extra named "score"
 * to ResultActivity and finishes itself.
 */
package com.example.boxs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

public class DrawActivity extends Activity {
	
	Draw draw;
	TextView tv_show, tv_step;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.draw);
		draw = new Draw(getApplicationContext());
		tv_show = (TextView) findViewById(R.id.tv_show);
		tv_step = (TextView) findViewById(R.id.tv_step);
		tv_show.setText("得分：" + 0);// 初始化
		tv_step.setText("");
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// getAllScore and getGameOver read static fields, so these reads see state shared by
			// all Draw instances.
			tv_show.setText("得分：" + draw.getAllScore());
			if (draw.getGameOver()) {//游戏结束
				Intent intent = new Intent(getApplicationContext(),
						ResultActivity.class);
				intent.putExtra("score", draw.getAllScore() + "");//发送得分给结果Activity
				startActivity(intent);
				finish();
			}
		}
		return super.onTouchEvent(event);
	}

}
