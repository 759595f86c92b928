/*
 * Turns touches into a pattern string. onTouchEvent maps each finger position to a grid cell and
 * appends it to cells when the finger is inside that dot's radius, and onDraw renders the dots and
 * joining lines from the same list. That list is the state both share, and it is emptied on lift
 * or cancel so each pattern starts fresh. Cell centres and the hit radius are recomputed from the
 * current view size on every call.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A 3x3 grid of dots, numbered 0 to 8 row by row. Dragging a finger joins the dots it passes, each
 * once; lifting it hands the joined dots, in order, to the listener as a string of their numbers
 * and clears the drawing.
 */
public class LockPatternView extends View {

	/** Receives each pattern as the finger lifts. */
	public interface OnPatternListener {
		void onPatternDetected(String pattern);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ArrayList<Integer> cells = new ArrayList<Integer>();
	private float touchX, touchY;
	private OnPatternListener listener;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(6);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	private float centerX(int cell) {
		// The column is cell mod 3; for example cell 5 on a 300-wide view gives (2 + 0.5) * 300 /
		// 3 = 250.
		return (cell % 3 + 0.5f) * getWidth() / 3;
	}

	private float centerY(int cell) {
		return (cell / 3 + 0.5f) * getHeight() / 3;
	}

	/** A dot is joined when the finger comes within this distance of its centre. */
	private float radius() {
		// On a 300 by 450 view this is 300 / 9 = 33.3, a third of the 100-pixel column width, so
		// neighbouring hit circles never overlap.
		return Math.min(getWidth(), getHeight()) / 9f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int cell = 0; cell < 9; cell++) {
			canvas.drawCircle(centerX(cell), centerY(cell),
					cells.contains(cell) ? radius() / 2 : radius() / 4, paint);
		}
		// Each joined dot is linked to the next one, and the last to the finger.
		for (int i = 0; i < cells.size(); i++) {
			float toX = i + 1 < cells.size() ? centerX(cells.get(i + 1)) : touchX;
			float toY = i + 1 < cells.size() ? centerY(cells.get(i + 1)) : touchY;
			canvas.drawLine(centerX(cells.get(i)), centerY(cells.get(i)), toX, toY, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		// Column and row are range-checked below before use, because a touch outside the view maps
		// past 0 to 2; x = 310 on a 300-wide view gives column 3.
		int column = (int) (touchX * 3 / getWidth());
		int row = (int) (touchY * 3 / getHeight());
		int cell = row * 3 + column;
		// Besides lying inside the grid and not yet being joined, the touch must fall within
		// radius() of the centre, so a finger sliding through the gap between dots joins nothing.
		if (column >= 0 && column < 3 && row >= 0 && row < 3 && !cells.contains(cell)
				&& Math.hypot(touchX - centerX(cell), touchY - centerY(cell)) < radius()) {
			cells.add(cell);
		}
		// A lift with no joined dot reports nothing to the listener.
		if (event.getAction() == MotionEvent.ACTION_UP && !cells.isEmpty()) {
			StringBuilder pattern = new StringBuilder();
			for (int joined : cells) {
				pattern.append(joined);
			}
			// Cleared before the callback, so the next touch starts a new pattern whatever the
			// listener does.
			cells.clear();
			if (listener != null) {
				listener.onPatternDetected(pattern.toString());
			}
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			cells.clear();
		}
		// Redraws after every event so the line to the finger follows it.
		invalidate();
		return true;
	}

}
