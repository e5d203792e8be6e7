/*
 * Generates four small column additions whose digits are shown re-coded through digitMap, with one
 * of them made false, for a four-choice puzzle. calculate first fills digitMap from digit to
 * displayed value and copies its ten entries into questions[0..9]. It then picks a
 * difficulty-based chance of two-digit operands and calls fillAddition four times, at question
 * offsets 10, 17, 24 and 31 and explication offsets 0, 3, 6 and 9. Each call writes seven question
 * slots and three plain explication values, and needs digitMap filled first. The position of the
 * false addition goes to explications[12] and is returned, so questions needs at least 38 slots
 * and explications at least 13.
 */
package fr.galvotro.common.games.additions.suites;

import android.util.Log;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.equations.reponses.ReponsesABCD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class AdditionSuite extends Game {

	public final int difficulty;
	/**
	 * Maps each plain digit 0..9 to the value displayed for it; it is refilled by each calculate
	 * call and read by the final loop of fillAddition.
	 */
	public final HashMap<Integer, Integer> digitMap = new HashMap<Integer, Integer>();

	public AdditionSuite(int difficulty) {
		this.difficulty = difficulty;
	}

	/**
	 * Slot layout from firstQuestionPosition: +0 and +1 are the tens and units of the first
	 * operand, +2 and +3 those of the second, and +4 to +6 the hundreds, tens and units of the
	 * sum; -1 marks a hidden digit. explications gets the first operand, the second operand and
	 * the sum at responsePosition to +2. Example: 37 + 5 gives slots 3, 7, -1, 5, -1, 4, 2 before
	 * encoding, and explications 37, 5, 42.
	 */
	public final void fillAddition(final Object[] questions, final boolean isGoodAnswer, final float probability,
			final int maxPositiveDigit, final int firstQuestionPosition, final Object[] explications, final int responsePosition) {
		// first line
		questions[firstQuestionPosition + 1] = Maths.newRandom(0, maxPositiveDigit);
		int fistPartFirstLineAddition = (int) questions[firstQuestionPosition + 1];
		float random = new Random().nextFloat();
		// With chance probability the operand gets a tens digit, half the time drawn with an upper
		// bound of 4 and otherwise up to maxPositiveDigit; the value is then rebuilt as tens * 10
		// + units.
		if (random < probability) {
			random = new Random().nextFloat();
			if (random < 0.5F) {
				questions[firstQuestionPosition] = Maths.newRandom(1, 4);
			} else {
				questions[firstQuestionPosition] = Maths.newRandom(1, maxPositiveDigit);
			}
			int secondPartFirstLineAddition  = (int) questions[firstQuestionPosition] * 10;
			fistPartFirstLineAddition = fistPartFirstLineAddition + secondPartFirstLineAddition;
		} else {
			// With no tens digit, -1 keeps that slot hidden and the operand stays a single digit.
			questions[firstQuestionPosition] = -1;
		}
		explications[responsePosition] = fistPartFirstLineAddition;

		// second line
		questions[firstQuestionPosition + 3] = Maths.newRandom(0, maxPositiveDigit);
		int fistPartFirstLineSecond = (int) questions[firstQuestionPosition + 3];
		random = new Random().nextFloat();
		if (random < probability) {
			random = new Random().nextFloat();
			if (random < 0.5F) {
				questions[firstQuestionPosition + 2] = Maths.newRandom(1, 4);
			} else {
				questions[firstQuestionPosition + 2] = Maths.newRandom(1, maxPositiveDigit);
			}
			int secondPartFirstLineSecond  = (int) questions[firstQuestionPosition + 2] * 10;
			fistPartFirstLineSecond = fistPartFirstLineSecond + secondPartFirstLineSecond;
		} else {
			questions[firstQuestionPosition + 2] = -1;
		}
		explications[responsePosition + 1] = fistPartFirstLineSecond;

		// third line
		int thirdLineAddition = fistPartFirstLineAddition + fistPartFirstLineSecond;
		explications[responsePosition + 2] = thirdLineAddition;
		// fill questions
		questions[firstQuestionPosition + 4] = thirdLineAddition / 100;
		// Splits the sum into hundreds, tens and units, so 42 gives 0, 4, 2.
		questions[firstQuestionPosition + 5] = thirdLineAddition % 100 / 10;
		questions[firstQuestionPosition + 6] = thirdLineAddition % 10;

		// hide the leading zeros of the sum
		if((int)questions[firstQuestionPosition + 4] == 0){
			 questions[firstQuestionPosition + 4] = -1;
		}
		// hide the leading zeros of the sum
		if((int)questions[firstQuestionPosition + 5] == 0 && (int)questions[firstQuestionPosition +  4] == -1){
			 // Tens is hidden only when hundreds is already hidden, so an inner zero, as in 105,
			 // stays visible.
			 questions[firstQuestionPosition + 5] = -1;
		}

		// Only digits on view are replaced: a hidden hundreds or tens digit stays -1, and the
		// units digit is always redrawn with its current value in the avoid list. explications[+2]
		// is then rebuilt from the shown digits, so it holds the displayed wrong total rather than
		// the true sum.
		if (isGoodAnswer) {
			// replace the sum digits with different ones so this addition is wrong
			if ((int) questions[firstQuestionPosition + 5 ] >= 0) {
				ArrayList<Integer> avoidList = new ArrayList<>();
				avoidList.add((int)questions[firstQuestionPosition + 5]);
				questions[firstQuestionPosition + 5] = Maths.newRandomAddAndCheckAvoidList(0, 9, avoidList);
			}
			ArrayList<Integer> avoidList = new ArrayList<>();
			avoidList.add((int)questions[firstQuestionPosition + 6]);
			questions[firstQuestionPosition + 6] = Maths.newRandomAddAndCheckAvoidList(0, 9, avoidList);
			// length of the addition 3 digits
			if ((int) questions[firstQuestionPosition + 4] >= 0) {
				// Example: shown digits 1, 3, 7 give 137, while hidden hundreds with 4 and 2 give
				// 42.
				explications[responsePosition +2 ] = (int) questions[firstQuestionPosition + 4] * 100 + (int) questions[firstQuestionPosition + 5] * 10 + (int) questions[firstQuestionPosition + 6];
			}
			// length of the addition 2 digits
			else if ((int) questions[firstQuestionPosition + 5] >= 0) {
				explications[responsePosition +2 ] = (int) questions[firstQuestionPosition + 5] * 10 + (int) questions[firstQuestionPosition + 6];
			}
			// length of the addition 1 digit
			else {
				explications[responsePosition +2 ] = (int) questions[firstQuestionPosition + 6];
			}
		}


		// Runs last because the sums above need the plain digits. Only the question slots are
		// encoded; explications keeps plain values. A digit missing from digitMap leaves null in
		// its slot.
		for(int i=0; i<=6; i++)
		{
			 // Slots holding -1 are skipped, so hidden digits stay -1 after encoding.
			 if((int)questions[firstQuestionPosition + i] != -1){
				 if(digitMap.get((int)questions[firstQuestionPosition + i]) == null)
					 Log.d("debug", "dsfsdfsd");
				 questions[firstQuestionPosition + i] = digitMap.get((int)questions[firstQuestionPosition + i]);
			 }
		}
	}

	/**
	 * Returns the position of the false addition; reponses is not touched here.
	 */
	@Override
	public int calculate(Object[] questions, Object[] reponses, Object[] explications) {
		// initialize numbers
		ArrayList<Integer> avoidList = new ArrayList<Integer>();
		// The same avoidList is handed to every draw, so earlier picks are passed in as values to
		// avoid for later digits.
		for (int i = 0; i < 10; i++) {
			int randomNumber = Maths.newRandomAddAndCheckAvoidList(0, 9, avoidList);
			digitMap.put(i, randomNumber);
		}
		
		//good answer
		int goodAnswer = Maths.newRandom(0, 3);
		// The first ten question slots carry the code table itself, with digit i at index i.
		for (int i = 0; i < 10; i++) {
			questions[i] = digitMap.get(i);
		}

		// This is the chance that each operand gets a tens digit: 0 below 3, 0.2 for 3 to 5, 0.4
		// for 6 to 9, 0.6 for 10 to 13, 0.8 for 14 to 17 and 0.9 from 18. Example: difficulty 7
		// gives 0.4.
		float probability = 0;
		if (difficulty < 3) {
			probability = 0f;
		} else if (difficulty < 6) {
			probability = 0.2f;
		} else if (difficulty < 10) {
			probability = 0.4f;
		} else if (difficulty < 14) {
			probability = 0.6f;
		} else if (difficulty < 18) {
			probability = 0.8f;
		} else {
			probability = 0.9f;
		}

		// At difficulty 2 or less, units digits and the wider tens branch are capped with 4
		// instead of 9.
		int maxPositiveDigit = 9;
		if (difficulty <= 2) {
			maxPositiveDigit = 4;
		}

		// first addition
		fillAddition(questions, (goodAnswer == 0), probability, maxPositiveDigit, 10, explications, 0);

		// second addition
		fillAddition(questions, (goodAnswer == 1), probability, maxPositiveDigit, 17, explications, 3);
		// fill third addition
		fillAddition(questions, (goodAnswer == 2), probability, maxPositiveDigit, 24, explications, 6);
		// fill fourth addition
		fillAddition(questions, (goodAnswer == 3), probability, maxPositiveDigit, 31, explications, 9);

		// store the good answer position
		explications[12] = goodAnswer;

		// good answer
		return ReponsesABCD.fillABCD(goodAnswer);
	}
}
