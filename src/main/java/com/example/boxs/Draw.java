/*
 * Draws a grid of colored squares and runs a tap-to-clear game on it. On the first onDraw, init
 * sizes a grid of 100-pixel cells centered in the view, fills every cell with a random color and
 * precomputes the grid lines. A touch-down on a filled cell collects that cell and every
 * same-colored cell joined to it, adds the square of their count to the static score, packs each
 * column downward, shifts nonempty columns left, then redraws. Touch handling indexes blockArr, so
 * the grid must be built by a first draw before any tap arrives.
 */
package com.example.boxs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Draw extends View {

	Paint paint = new Paint();
	Random random = new Random();

	Handler handler;

	/**
	 * Pixels left over when the view size is not a multiple of blockWidth; they are split into the
	 * margins below.
	 */
	int widthDuo = 0;
	int heightDuo = 0;

	float marginL;
	float marginR;
	float marginT;
	float marginB;

	/**
	 * Line endpoints as x0, y0, x1, y1 groups for Canvas.drawLines, horizontal lines first, then
	 * vertical.
	 */
	float pointArr[] = null;
	int blockWidth;
	int numX;
	int numY;

	/**
	 * Indexed [column][row]; 0 is empty, 1 is a filled cell, 2 marks a cell collected during a
	 * search until reflash clears it.
	 */
	int blockArr[][] = null;
	int colorArr[][] = null;
	/**
	 * Work queue of {row, col} pairs for the current search; it grows while allSameBlockDis walks
	 * it.
	 */
	List<int[]> list_canDisappear = new ArrayList<int[]>();
	int arr[] = new int[2];

	int pointsH;
	int pointsV;

	boolean lock = false;
	boolean firstLoad = true;
	boolean showTip = false;
	/**
	 * When true, onDraw paints only state 1 cells; when false it also paints cells marked 2.
	 */
	boolean reflashBlock = true;

	float startX;
	float startY;
	float blockX;
	float blockY;
	int size = 0;
	/**
	 * Static, so score, step counter and game-over flag are shared by every Draw instance.
	 */
	public static int allScore = 0;
	public static int step = 5;
	public static boolean GameOver = false;

	MediaPlayer music;
	MediaController.MediaPlayerControl control;

	public Draw(Context context) {
		super(context);
	}

	public Draw(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Draw(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void init() {
		// Message 0x100 runs reflash on the thread that created this handler.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0x100) {
					reflash();
				}
			}
		};
		allScore = 0;
		step = 5;
		GameOver = false;
		blockWidth = 100;
		
		// Example: width 1080 gives widthDuo 80, so marginL and marginR are 40 each; integer
		// halving drops an odd pixel.
		if (getMeasuredWidth() % (blockWidth) != 0) {
			widthDuo = getMeasuredWidth() % (blockWidth);
		}
		if (getMeasuredHeight() % (blockWidth) != 0) {
			heightDuo = getMeasuredHeight() % (blockWidth);
		}
		marginL = widthDuo / 2;
		marginR = widthDuo / 2;
		marginT = heightDuo / 2;
		marginB = heightDuo / 2;

		init_drawLines();
		init_drawBlocks();
	}

	private void init_drawLines() {
		// Example: height 1920 with marginT and marginB of 10 gives (1900 / 100 + 1) * 4 = 80
		// floats, one more line than rows so both edges are drawn.
		pointsH = ((int) ((getMeasuredHeight() - marginT - marginB)
				/ blockWidth + 1)) * 4;// 横向线条的坐标个数（一定是4的倍数）
		// With the 1080 width above, 80 + (10 + 1) * 4 = 124 floats in total.
		pointsV = pointsH
				+ ((int) ((getMeasuredWidth() - marginL - marginR) / blockWidth + 1))
				* 4;// 横向与竖直方向坐标的总数（同上）

		// 存放多个点的坐标
		pointArr = new float[pointsV];

		int temp = 0;
		float rightX = getMeasuredWidth() - marginR;
		// Each pass writes four floats, so i advances by four while temp counts lines.
		for (int i = 0; i < pointsH; i++) {
			pointArr[i] = marginL;
			i++;
			pointArr[i] = (temp * blockWidth) + marginT;
			i++;
			pointArr[i] = rightX;
			i++;
			pointArr[i] = (temp * blockWidth) + marginT;

			temp++;
		}

		temp = 0;
		float bottomY = getMeasuredHeight() - marginB;
		for (int i = pointsH; i < pointArr.length; i++) {
			pointArr[i] = (temp * blockWidth) + marginL;
			i++;
			pointArr[i] = marginT;
			i++;
			pointArr[i] = (temp * blockWidth) + marginL;
			i++;
			pointArr[i] = bottomY;

			temp++;
		}
	}

	private void init_drawBlocks() {
		startX = marginL;
		startY = marginT;

		blockX = startX;
		blockY = startY;
		// Example: (1080 - 80) / 100 = 10 columns; with the height above, 19 rows.
		numX = (int) (getMeasuredWidth() - marginL - marginR) / blockWidth;
		numY = (int) (getMeasuredHeight() - marginT - marginB) / blockWidth;

		blockArr = new int[numX][numY];

		colorArr = new int[numX][numY];

		for (int i = 0; i < numX; i++) {
			for (int j = 0; j < numY; j++) {
				blockArr[i][j] = 1;
				colorArr[i][j] = getColor();
			}
		}

	}

	/**
	 * Returns 1 or 0 with equal odds.
	 */
	private int IsExist() {
		int i = 0;
		switch (random.nextInt(2)) {
		case 0:
			i = 1;
			break;
		case 1:
			break;
		}
		return i;
	}

	/**
	 * Red appears in two of the six cases, so it comes up twice as often as each other color.
	 */
	private int getColor() {

		int i = Color.RED;
		switch (random.nextInt(6)) {
		case 0:
			i = Color.RED;
			break;
		case 1:
			i = Color.GREEN;
			break;
		case 2:
			i = Color.MAGENTA;
			break;
		case 3:
			i = Color.CYAN;
			break;
		case 4:
			i = Color.YELLOW;
			break;
		case 5:
			i = Color.RED;
			break;
		}
		return i;
	}

	private void slideDown() {
		for (int i = 0; i < numX; i++) {
			int move = 0;
			// move counts filled cells seen from the bottom; the move-th one belongs at row numY -
			// move.
			for (int j = numY - 1; j >= 0 ; j--) {
				if (blockArr[i][j] == 1) {
					move++;
					// Example with numY 5: the second filled cell found, at row 2, has numY - j =
					// 3, so it drops to row 3.
					if (move != (numY - j)) {
						blockArr[i][numY - move] = 1;		
						colorArr[i][numY - move] = colorArr[i][j];
						blockArr[i][j] = 0;
					}
				}
			}
		}
		// After packing, a column with an empty bottom cell is empty; it takes the cells of the
		// nearest column to its right with a filled bottom, and that column is emptied.
		for (int i = 0 ; i < numX ; i++) {
			if (blockArr[i][numY-1]!=1) {
				for (int j = i+1 ;j < numX  ; j++) {
					if (blockArr[j][numY-1]==1) {
						for (int k = numY-1 ;k >=0 ; k--) {
							if(blockArr[j][k]==1) {
								blockArr[i][k]=blockArr[j][k];
								colorArr[i][k]=colorArr[j][k];
								blockArr[j][k]=0;
							}
						}
						break;
					}else{
							// Scanning from column 0 to the last column without a filled bottom
							// means the board is empty, which ends the game.
							if(i==0&&j==numX-1) {
								isEmpty();
							}
					}
				}
			}	
		}
	}
	
	private void isEmpty() {
		GameOver = true;
	}

	/**
	 * Fills the top row with randomly present cells of random colors.
	 */
	private void addFirst() {
		for (int i = 0; i < numX; i++) {
			blockArr[i][0] = IsExist();
			colorArr[i][0] = getColor();
		}
	}

	private void isBlock(float X, float Y) {
		// The cast applies before the division. Example: X 275 with startX 40 gives column 2.
		int col = (int) (X - startX) / blockWidth;
		int row = (int) (Y - startY) / blockWidth;
		if (row>=0&&row < numY && col < numX) {
			if (blockArr[col][row] == 1) {
				allSameBlockDis(row, col);
				slideDown();
				reflash();
			}
		}
	}

	/**
	 * 不断扩展列表，找出所有与点击方块相连的同色方块
	 * 
	 * @param row
	 *            图标的行
	 * @param col
	 *            图标的列
	 */
	private void allSameBlockDis(int row, int col) {
		// Set to 0 at once so neighbour checks, which accept only state 1, cannot queue it again.
		blockArr[col][row] = 0;
		int[] temp = { row, col };
		list_canDisappear.add(temp);
		// size() is reread each pass, so cells appended by canDisappear are expanded too, giving a
		// breadth-first fill over same-colored neighbours.
		for (int i = 0; i < list_canDisappear.size(); i++) {
			arr = list_canDisappear.get(i);
			canDisappear(arr[0], arr[1]);
		}
		// Example: clearing 4 cells adds 16.
		addScore(list_canDisappear.size());// 计算分数
		size = list_canDisappear.size();
	}

	private void reflash() {
		showTip = false;
		reflashBlock = true;
		invalidate();
		// Cells marked 2 by the search become 0 and the queue is emptied so the next tap starts
		// fresh.
		for (int i = 0; i < list_canDisappear.size(); i++) {
			arr = list_canDisappear.get(i);
			if (blockArr[arr[1]][arr[0]] == 2)
				blockArr[arr[1]][arr[0]] = 0;
		}
		list_canDisappear.clear();
	}

	private void playMusic() {
		music = MediaPlayer.create(getContext(), R.raw.find);
		music.start();
	}

	/**
	 * Setting state 2 before queueing keeps a cell from being added twice.
	 */
	private void addToList(int row, int col, int arrCol) {
		if (blockArr[col][row] == 1 && colorArr[col][row] == arrCol) {
			blockArr[col][row] = 2;
			int[] temp = { row, col };
			list_canDisappear.add(temp);
		}
	}

	/**
	 * Each edge check keeps the neighbour index inside the grid; the color compared is the current
	 * cell's.
	 */
	private void canDisappear(int row, int col) {
		if (row != 0)
			addToList(row - 1, col, colorArr[col][row]);
		if (row != numY - 1)
			addToList(row + 1, col, colorArr[col][row]);
		if (col != 0)
			addToList(row, col - 1, colorArr[col][row]);
		if (col != numX - 1)
			addToList(row, col + 1, colorArr[col][row]);
	}

	private void addScore(int blockNum) {
		allScore += blockNum * blockNum;
	}

	public int getAllScore() {
		return allScore;
	}


	/**
	 * Counts down and wraps: successive calls return 4, 3, 2, 1, 5, 4, and so on.
	 */
	public int getStep() {
		step--;
		if (step == 0) {
			step = 5;
		}
		return step;
	}

	public boolean getGameOver() {
		return GameOver;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Sizing needs measured dimensions, so the grid is built on the first draw rather than in
		// a constructor.
		if (firstLoad) {
			init();
			firstLoad = false;
		}	

		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < numX; i++) {
			for (int j = 0; j < numY; j++) {
				if (reflashBlock) {
					if (blockArr[i][j] == 1) {
						paint.setColor(colorArr[i][j]);
						canvas.drawRect(blockX, blockY, blockX + blockWidth,
								blockY + blockWidth, paint);
					}
				} else {
					if (blockArr[i][j] == 1 || blockArr[i][j] == 2) {
						paint.setColor(colorArr[i][j]);
						canvas.drawRect(blockX, blockY, blockX + blockWidth,
								blockY + blockWidth, paint);
					}
				}
				blockY += blockWidth;
			}
			blockX += blockWidth;
			blockY = startY;
		}
		// blockX and blockY walk cell by cell and must return to the grid origin for the next
		// draw.
		blockX = startX;
		blockY = startY;

		if (showTip) {
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(blockWidth / 3);
			paint.setTextAlign(Paint.Align.CENTER);
			// Shows the last group size in the top-left cell at a third of the cell height.
			canvas.drawText("+" + size, startX + blockWidth / 2, startY + blockWidth * 2 / 3,
					paint);
		}

		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLines(pointArr, paint);

	}

	/**
	 * Only touch-down is handled; the result of super is returned.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isBlock(event.getX(), event.getY());
			break;
		}
		return super.onTouchEvent(event);
	}
}
