/*
 * Drives the game screen through Robolectric and checks the score text, blocks falling down,
 * columns shifting left and the end of the game. The helpers write straight into the board view's
 * public grid arrays to set up a known layout. They then send touch events at cell centers
 * computed from the board's own geometry. Each test starts the screen through a real launching
 * path: either the menu's start button or the result screen's restart button.
 */
package com.example.boxs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawActivityTest {

	/**
	 * Checks that the intent targets the game screen and builds it. It then draws the board once
	 * into an offscreen bitmap of the view's size, before any cell geometry is read or any tap is
	 * sent.
	 */
	private DrawActivity start(Intent intent) {
		assertEquals(DrawActivity.class.getName(), intent.getComponent().getClassName());
		DrawActivity activity = Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
		Draw draw = board(activity);
		draw.draw(new Canvas(Bitmap.createBitmap(draw.getWidth(), draw.getHeight(), Bitmap.Config.ARGB_8888)));
		return activity;
	}

	private Draw board(DrawActivity activity) {
		// The board is taken as the third child of the score text's parent, so changing the child
		// order in that layout breaks every test.
		return (Draw) ((ViewGroup) activity.findViewById(R.id.tv_show).getParent()).getChildAt(2);
	}

	private void fill(Draw draw, int color) {
		for (int i = 0; i < draw.numX; i++) {
			for (int j = 0; j < draw.numY; j++) {
				draw.blockArr[i][j] = 1;
				draw.colorArr[i][j] = color;
			}
		}
	}

	/**
	 * Adds the board's window position to the view-local point, because the activity dispatches in
	 * window coordinates. Only ACTION_DOWN is sent, with no matching up event.
	 */
	private void tap(DrawActivity activity, float x, float y) {
		int[] at = new int[2];
		board(activity).getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
	}

	/**
	 * Aims at the center of cell (x, y), where x is the column; blockWidth is used on both axes.
	 */
	private void tapBlock(DrawActivity activity, int x, int y) {
		Draw draw = board(activity);
		tap(activity, draw.startX + x * draw.blockWidth + draw.blockWidth / 2,
				draw.startY + y * draw.blockWidth + draw.blockWidth / 2);
	}

	private String score(DrawActivity activity) {
		return ((TextView) activity.findViewById(R.id.tv_show)).getText().toString();
	}

	@Test
	public void startThenTapsClearGroupsFallAndCloseColumns() {
		MyActivity menu = Robolectric.buildActivity(MyActivity.class).setup().get();
		menu.findViewById(R.id.btn_start2).performClick();
		DrawActivity activity = start(shadowOf(menu).getNextStartedActivity());
		assertEquals("得分：0", score(activity));
		Draw draw = board(activity);
		int bottom = draw.numY - 1;
		// Column 0 is made yellow above two red cells at the bottom, and every other cell stays
		// green.
		fill(draw, Color.GREEN);
		for (int j = 0; j < bottom - 1; j++) {
			draw.colorArr[0][j] = Color.YELLOW;
		}
		draw.colorArr[0][bottom - 1] = Color.RED;
		draw.colorArr[0][bottom] = Color.RED;

		// Clearing the two reds scores 4, so the test expects the square of the group size. The
		// yellows fall two rows, which leaves rows 0 and 1 of that column empty.
		tapBlock(activity, 0, bottom);
		assertEquals("得分：4", score(activity));
		assertEquals(0, draw.blockArr[0][0]);
		assertEquals(0, draw.blockArr[0][1]);
		assertEquals(Color.YELLOW, draw.colorArr[0][bottom]);

		// Saves columns 0 and 1 to show that tapping an empty cell, or a point just below the
		// grid, changes nothing.
		int[][] before = { draw.blockArr[0].clone(), draw.blockArr[1].clone() };
		tapBlock(activity, 0, 0);
		tap(activity, draw.startX + draw.blockWidth / 2, draw.startY + draw.numY * draw.blockWidth + 1);
		assertEquals("得分：4", score(activity));
		assertArrayEquals(before, new int[][] { draw.blockArr[0], draw.blockArr[1] });

		// The yellow run now holds bottom - 1 cells: with numY 10 that is 8 cells, adding 64 for a
		// total of 68. Column 0 empties, the green column to its right moves in, and the last
		// column is left empty.
		tapBlock(activity, 0, bottom);
		assertEquals("得分：" + (4 + (bottom - 1) * (bottom - 1)), score(activity));
		assertEquals(1, draw.blockArr[0][0]);
		assertEquals(Color.GREEN, draw.colorArr[0][bottom]);
		assertEquals(0, draw.blockArr[draw.numX - 1][bottom]);
	}

	@Test
	public void clearingTheBoardShowsResultThenRestartOrBack() {
		// Started directly with an explicit intent. A board filled with one color forms a single
		// group, so one tap clears it and ends the game.
		DrawActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class));
		Draw draw = board(activity);
		fill(draw, Color.RED);
		int all = draw.numX * draw.numY;
		tapBlock(activity, 0, 0);
		assertTrue(activity.isFinishing());
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());

		ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
		// The score passed on is the cell count squared, so 120 cells give 14400.
		assertEquals(String.valueOf(all * all),
				((TextView) shown.findViewById(R.id.tv_res_showScore)).getText().toString());
		shown.findViewById(R.id.btn_restart).performClick();
		assertTrue(shown.isFinishing());
		// Restart finishes the result screen and opens a fresh game whose score is back to 0.
		DrawActivity again = start(shadowOf(shown).getNextStartedActivity());
		assertEquals("得分：0", score(again));
		fill(board(again), Color.RED);
		tapBlock(again, 0, 0);
		assertEquals("得分：" + all * all, score(again));

		// A second result screen built from the same intent tests the back button, which only
		// finishes that screen.
		ResultActivity back = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
		back.findViewById(R.id.btn_back).performClick();
		assertTrue(back.isFinishing());
	}
}
