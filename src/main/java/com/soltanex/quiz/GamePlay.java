package com.soltanex.quiz;

import java.util.List;

/**
 * One game: the questions drawn for it and the place of the one on screen. The question screen
 * steps through it with getNextQuestion and getPreviousQuestion.
 */
public class GamePlay {
	private List<Question> questions;
	private int numRounds;
	// index of the question after the one on screen
	private int cursor;
	private int right, wrong;

	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}

	public void setNumRounds(int numRounds) {
		this.numRounds = numRounds;
	}

	public Question getNextQuestion() {
		return questions.get(cursor++);
	}

	/** Returns the question before the one on screen; the next getNextQuestion gives the one after it. */
	public Question getPreviousQuestion() {
		cursor--;
		return questions.get(cursor - 1);
	}

	public void incrementWrongAnswers() {
		wrong++;
	}

	public void incrementRightAnswers() {
		right++;
	}
}
