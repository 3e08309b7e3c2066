/*
 * Checks the main menu reached through the package's launcher intent: its four button labels, that
 * exit finishes it, and that the rule and about buttons open screens showing the matching string
 * resources.
 */
package com.example.boxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	/**
	 * Fails at once if the launcher intent does not name MyActivity.
	 */
	private MyActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.boxs");
		assertEquals(MyActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MyActivity.class, intent).setup().get();
	}

	@Test
	public void menuShowsFourButtonsAndExitFinishes() {
		MyActivity activity = launch();
		assertEquals("开始游戏", ((Button) activity.findViewById(R.id.btn_start2)).getText().toString());
		assertEquals("游戏规则", ((Button) activity.findViewById(R.id.btn_rule)).getText().toString());
		assertEquals("关于", ((Button) activity.findViewById(R.id.btn_about)).getText().toString());
		assertEquals("退出", ((Button) activity.findViewById(R.id.btn_exit)).getText().toString());
		activity.findViewById(R.id.btn_exit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void ruleAndAboutButtonsOpenTheirText() {
		MyActivity activity = launch();
		activity.findViewById(R.id.btn_rule).performClick();
		// Each started intent is read right after its click, because getNextStartedActivity takes
		// intents off a queue in the order they were started.
		Intent rule = shadowOf(activity).getNextStartedActivity();
		activity.findViewById(R.id.btn_about).performClick();
		Intent about = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.getString(R.string.rule), shownText(RuleActivity.class, rule));
		assertEquals(activity.getString(R.string.about), shownText(AboutActivity.class, about));
	}

	private String shownText(Class<? extends Activity> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Assumes the text view is the first child of the content frame, that is, the root of the
		// inflated layout.
		TextView text = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return text.getText().toString();
	}
}
