/*
 * Builds a square letter grid with the words hidden in it and turns drags over it into word
 * guesses. setWords must run first: it fills letters by placing every word (retrying with a fresh
 * grid until all fit), fills the blanks randomly and resets found, and until then onDraw draws
 * nothing. During a drag, onTouchEvent maps each point to a cell and select rebuilds selected as
 * the straight line from the down cell. On release the selected letters are offered to the
 * listener forwards, then reversed, and a match marks its cells in found, which onDraw paints in
 * the category colour.
 */
package com.synora.wordsearch_lite;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Square letter grid with the words hidden in straight lines. A drag from one cell to another
 * along a line selects the cells between them; on release a listed word found there is reported.
 */
public class WordGridView extends View {

	public interface OnWordFoundListener {
		/** Returns true when the word was listed and not found yet. */
		boolean onWordFound(String word);
	}

	/**
	 * Read once from the layout attribute, default 10; letters and found are both columns by
	 * columns.
	 */
	private final int columns;
	/**
	 * Indexed [row][column]; during placement 0 marks a cell that no word has taken yet.
	 */
	char[][] letters;
	boolean[][] found;
	/**
	 * Cells as {row, column} pairs, in order from the drag's start cell to its current cell.
	 */
	private List<int[]> selected = new ArrayList<int[]>();
	/**
	 * Set on ACTION_DOWN; select measures every later cell of the drag from here.
	 */
	private int startRow, startColumn;
	private OnWordFoundListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int foundColor;

	public WordGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.wordsearch);
		columns = array.getInt(R.styleable.wordsearch_android_numColumns, 10);
		array.recycle();
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Hides each word along a line in one of the eight directions, crossing others only where the
	 * letters agree, and fills the other cells with random letters.
	 */
	public void setWords(String[] words, int color, OnWordFoundListener listener) {
		this.foundColor = color;
		this.listener = listener;
		Random random = new Random();
		boolean placed;
		// Each pass starts from an empty grid, so words from a failed pass are never left behind.
		// The &= operator does not short-circuit, so place still runs for every word after one
		// fails; any failure sends the loop round again.
		do {
			letters = new char[columns][columns];
			placed = true;
			for (String word : words) {
				placed &= place(word, random);
			}
		} while (!placed);
		// Only cells that are still 0 after placement get a random letter.
		for (char[] row : letters) {
			for (int c = 0; c < columns; c++) {
				if (row[c] == 0) {
					// 'A' plus 0 to 25 gives an uppercase letter A to Z.
					row[c] = (char) ('A' + random.nextInt(26));
				}
			}
		}
		// A new grid starts with no cells marked found.
		found = new boolean[columns][columns];
		invalidate();
	}

	private boolean place(String word, Random random) {
		// Up to 200 random starts and directions per word; returning false makes setWords rebuild
		// the whole grid.
		for (int attempt = 0; attempt < 200; attempt++) {
			// Each step is -1, 0 or 1; the 0,0 pair is rejected below, which leaves the eight
			// directions.
			int dr = random.nextInt(3) - 1, dc = random.nextInt(3) - 1;
			int row = random.nextInt(columns), column = random.nextInt(columns);
			// Only the last cell needs a bounds check, because the line is straight. Example: a
			// 5-letter word from row 2 with dr -1 would end at row -2, so that attempt is skipped.
			int endRow = row + dr * (word.length() - 1), endColumn = column + dc * (word.length() - 1);
			if (dr == 0 && dc == 0 || endRow < 0 || endRow >= columns || endColumn < 0 || endColumn >= columns) {
				continue;
			}
			// Every cell is checked before any is written, so a word that does not fit leaves the
			// grid unchanged.
			boolean fits = true;
			for (int i = 0; i < word.length() && fits; i++) {
				char letter = letters[row + dr * i][column + dc * i];
				// A word may cross another only on a cell that already holds the same letter.
				fits = letter == 0 || letter == word.charAt(i);
			}
			if (fits) {
				for (int i = 0; i < word.length(); i++) {
					letters[row + dr * i][column + dc * i] = word.charAt(i);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height follows width, so the grid is always square and cells are square.
		int size = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(size, size);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: width 1000 with 10 columns gives cells of 100 px.
		float cell = (float) getWidth() / columns;
		// Clamping maps a finger outside the view to the nearest edge cell, so a drag never
		// indexes past the grid.
		int row = Math.min(columns - 1, Math.max(0, (int) (event.getY() / cell)));
		int column = Math.min(columns - 1, Math.max(0, (int) (event.getX() / cell)));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startRow = row;
			startColumn = column;
			select(row, column);
			break;
		case MotionEvent.ACTION_MOVE:
			select(row, column);
			break;
		case MotionEvent.ACTION_UP:
			StringBuilder word = new StringBuilder();
			for (int[] c : selected) {
				word.append(letters[c[0]][c[1]]);
			}
			// A single cell is never reported. The reversed text is tried only when the forward
			// text is refused, so a word matches whether it is dragged from its first letter or
			// its last.
			if (selected.size() > 1 && (listener.onWordFound(word.toString()) || listener.onWordFound(word.reverse().toString()))) {
				for (int[] c : selected) {
					found[c[0]][c[1]] = true;
				}
			}
			// The selection is dropped after every release, matched or not.
			selected.clear();
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * Selects the cells from the start to this cell when they lie on a straight line.
	 */
	private void select(int row, int column) {
		int dr = row - startRow, dc = column - startColumn;
		selected.clear();
		// Only rows, columns and exact diagonals are kept; otherwise the selection stays empty.
		// Example: (2,2) to (4,5) gives dr 2 and dc 3, so nothing is selected.
		if (dr != 0 && dc != 0 && Math.abs(dr) != Math.abs(dc)) {
			return;
		}
		// signum gives the unit step. Example: (5,5) to (2,2) takes 3 steps and selects (5,5),
		// (4,4), (3,3), (2,2).
		int steps = Math.max(Math.abs(dr), Math.abs(dc));
		for (int i = 0; i <= steps; i++) {
			selected.add(new int[] { startRow + Integer.signum(dr) * i, startColumn + Integer.signum(dc) * i });
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Before setWords there is no grid to draw.
		if (letters == null) {
			return;
		}
		float cell = (float) getWidth() / columns;
		// Letters are sized to 60 % of a cell.
		paint.setTextSize(cell * 0.6f);
		for (int r = 0; r < columns; r++) {
			for (int c = 0; c < columns; c++) {
				// Layers are drawn in order: found cells, then the gray selection over them, then
				// letters last so they stay visible.
				if (found[r][c]) {
					paint.setColor(foundColor);
					canvas.drawRect(c * cell, r * cell, (c + 1) * cell, (r + 1) * cell, paint);
				}
			}
		}
		paint.setColor(Color.GRAY);
		for (int[] c : selected) {
			canvas.drawRect(c[1] * cell, c[0] * cell, (c[1] + 1) * cell, (c[0] + 1) * cell, paint);
		}
		paint.setColor(Color.WHITE);
		for (int r = 0; r < columns; r++) {
			for (int c = 0; c < columns; c++) {
				// Centre alignment only centres the text horizontally, so the baseline is placed
				// at 0.7 of the cell to set letters roughly in the middle vertically.
				canvas.drawText(String.valueOf(letters[r][c]), (c + 0.5f) * cell, (r + 0.7f) * cell, paint);
			}
		}
	}
}
