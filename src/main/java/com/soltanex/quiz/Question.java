package com.soltanex.quiz;

/**
 * A question of the bank with its four options; the answer is the number (1-4) of the right option.
 */
public class Question {
	private final String question, option1, option2, option3, option4;
	private final int answer;

	public Question(String question, String option1, String option2, String option3, String option4, int answer) {
		this.question = question;
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
		this.option4 = option4;
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}

	public String getOption1() {
		return option1;
	}

	public String getOption2() {
		return option2;
	}

	public String getOption3() {
		return option3;
	}

	public String getOption4() {
		return option4;
	}

	public int getAnswer() {
		return answer;
	}
}
