package com.model;

/**
 * A category of words with its colour and its best score and time (seconds; 0 when none yet).
 */
public class Category {

	private String category;
	private String color;
	private int score;
	private int time;

	public Category(String category, String color, int score, int time) {
		this.category = category;
		this.color = color;
		this.score = score;
		this.time = time;
	}

	public String getCategory() {
		return category;
	}

	public String getColor() {
		return color;
	}

	public int getScore() {
		return score;
	}

	public int getTime() {
		return time;
	}
}
