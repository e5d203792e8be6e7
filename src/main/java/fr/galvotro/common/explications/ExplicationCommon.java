/*
 * Shows a correction screen that steps through a list of games, showing each game's question again
 * beside an explanation of its answer. onCreate inflates the layout and wires the three buttons.
 * onStart settles the starting index and calls showQuestion, which swaps in the question and
 * explanation fragments for the current game's test number. updateExplication then fills the
 * explanation views from the game's question and explanation values, branching on the test number
 * and, for tests 0, 1, 2 and 13, on a code at explanation position 0. The index avancement is the
 * state every method reads: showPreviousQuestion and showNextQuestion move it by one and redraw,
 * and updateNavigationButtons hides whichever arrow would leave the list.
 */
package fr.galvotro.common.explications;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.galvotro.common.R;
import fr.galvotro.common.adapters.BoutonsReponseAdapter;
import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.dominos.UtilDominos;
import fr.galvotro.common.games.equations.adapter.AdapterQuestion1;
import fr.galvotro.common.parcelable.Games;
import fr.galvotro.common.randomtest.RandomTestActivity;

import unnamed.ExplicationClickListener;
import unnamed.ExplicationTextBuilder;
import unnamed.ExplicationTextDisplay;
import unnamed.TextFormatter;

/**
 * Extends RandomTestActivity to reuse its fragment and adapter helpers (showFragment,
 * configureAdaptersQuestions, setAdaptersQuestionsReponses), showing them for one stored game at a
 * time rather than for a live test.
 */
public class ExplicationCommon extends RandomTestActivity {

	/**
	 * String key constant kept next to the provenance field; nothing in this class reads it.
	 */
	public static final String PROVENANCE = "explicationsActivity_Provenance";

	/**
	 * Holds the list of games being corrected; every display method indexes it with avancement.
	 * This class reads it but never assigns it, so it must be set before onStart runs, or the
	 * first showQuestion call fails on null.
	 */
	protected Games games;

	/**
	 * Only read here, in updateNavigationButtons, which passes it the correct and chosen positions
	 * of the current game; it must be assigned before the first navigation update.
	 */
	protected BoutonsReponseAdapter boutonsReponseAdapter;

	/**
	 * Instruction label filled per test from testsQIInstructions and hidden on small screens in
	 * onStart; the other two fields are the arrow buttons whose visibility and page labels
	 * updateNavigationButtons rewrites on every move.
	 */
	protected TextView instructions;
	protected Button buttonBack;
	protected Button buttonNext;

	/**
	 * Loaded once in onCreate from a string-array resource and indexed directly by a game's test
	 * number, so the array needs an entry for every test number that can appear in games.
	 */
	protected String[] testsQIInstructions;

	/**
	 * Read only in onStart, and only when avancement is negative: 2 moves the start to the last
	 * game and 3 to the first game; any other value leaves the negative index in place.
	 */
	public int provenance;

	/**
	 * Another string key; it is static but not final, so any code can reassign it.
	 */
	public static String GAMES = "GAMES_EXPLICATIONS";

	protected long startTime;

	/**
	 * Zero-based index into games.getGames() of the game on screen. It starts at 0, so the first
	 * game is shown unless something sets it negative before onStart, which then resolves it from
	 * provenance.
	 */
	protected int avancement = 0;

	/**
	 * Colors every given label from one game's result, so all labels of an explanation share a
	 * single color. A negative player position is treated as unanswered and gets the first color;
	 * otherwise, a player position equal to the correct position gives the second color and a
	 * different one gives the third. With no views passed, the loop does nothing.
	 */
	public static void setAnswerColors(Game myGame, TextView... textViews)
	{
		for (int i = 0; i < textViews.length; i++)
		{
			TextView textView = textViews[i];

			// The test is repeated inside the loop for each view; the result is the same every
			// time because it depends only on myGame.
			if (myGame.getReponseJoueurPos() < 0)
			{
				// All three colors use alpha 255, so the text is fully opaque; only the red, green
				// and blue parts differ between the cases.
				textView.setTextColor(Color.argb(255, 160, 54, 0));

			}
			else
			{

				// Compares positions, not values: a player who picked a different slot holding an
				// equal value still gets the third color.
				if (myGame.getReponseJoueurPos() == myGame.getBonneReponsePos())
				{
					textView.setTextColor(Color.argb(255, 0, 98, 32));
				}
				else
				{
					textView.setTextColor(Color.argb(255, 213, 39, 26));
				}
			}
		}
	}

	/**
	 * Moves one game back and redraws without a bounds check. It stays in range only because
	 * updateNavigationButtons hides the back arrow when avancement is 0. The View parameter is
	 * unused; it only gives the method the shape of a click handler.
	 */
	public final void showPreviousQuestion(View v)
	{
		avancement--;
		showQuestion();
	}

	/**
	 * Moves one game forward and redraws, again relying on the forward arrow being hidden at the
	 * last index to keep avancement inside the list.
	 */
	public final void showNextQuestion(View v)
	{
		avancement++;
		showQuestion();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below; otherwise those lookups
		// return null and the setter calls throw.
		setContentView(R.layout.explication);

		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Resolved once per activity instance, so later showQuestion calls can index it without
		// reaching the resources again.
		testsQIInstructions = getResources().getStringArray(R.array.listInstructionsCompetition);

		this.instructions = findViewById(R.id.instructionsMultiplayer);

		// The three buttons share one listener class and differ only by the integer passed with
		// the activity; this one is relabelled with the back string resource rather than keeping
		// its layout text.
		Button buttonOKExplication = (Button) findViewById(R.id.buttonOKExplication);
		buttonOKExplication.setOnClickListener(new ExplicationClickListener(this, 0));
		buttonOKExplication.setText(getResources().getString(R.string.back));

		// Both arrow buttons get black text here; their visibility and their "n/total" labels are
		// set later by updateNavigationButtons, not in onCreate.
		buttonBack = (Button) findViewById(R.id.backCorrection);
		buttonBack.setOnClickListener(new ExplicationClickListener(this, 1));
		buttonBack.setTextColor(Color.BLACK);

		buttonNext = (Button) findViewById(R.id.nextCorrection);
		buttonNext.setOnClickListener(new ExplicationClickListener(this, 2));
		buttonNext.setTextColor(Color.BLACK);

	}

	@Override
	public void onStart() {
		super.onStart();

		// A negative index is resolved before the first display. With provenance 2 and 10 games,
		// avancement becomes 9 and the last game shows first; with provenance 3 it becomes 0.
		// Other provenance values leave it negative, and showQuestion then indexes the list with
		// that value.
		if (avancement < 0)
		{
			if (provenance == 2)
			{
				avancement = (this.games.getGames().size() - 1);
			}
			else if (provenance == 3)
			{
				avancement = 0;
			}
		}
		// Runs on every start, including a return to the activity, so the current game is redrawn
		// from avancement each time the screen becomes visible.
		showQuestion();

		updateNavigationButtons();

		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Masking screenLayout keeps only the size-class bits, which are compared against the
		// small size class below.
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		// Either a small size class or a display at most 320 pixels wide counts as a small screen;
		// for example, a 320-pixel-wide display qualifies whatever its size class.
		if ((screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) || (metrics.widthPixels <= 320))
		{
			// The choice uses the game at avancement when onStart runs; later navigation does not
			// revisit it, so the visibility set here stays for the rest of that start.
			int testNumberImage = this.games.getGames().get(avancement).getTestNumber();
			if ((testNumberImage == 5) || (testNumberImage == 6) || (testNumberImage == 8))
			{
				// INVISIBLE keeps the label's space in the layout while GONE removes it and lets
				// the views below move up; test numbers 5, 6 and 8 keep the space and every other
				// test gives it up.
				this.instructions.setVisibility(View.INVISIBLE);
			}
			else
			{
				this.instructions.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Affiche la question courante avec sa correction
	 * */
	public void showQuestion() {
		// avancement must be a valid index here; nothing in this method clamps it.
		Game game1 = this.games.getGames().get(avancement);

		Log.d("debug", "avancement :" + avancement);
		Log.d("debug", "getTestNumber :" + game1.getTestNumber());

		// Both containers are refilled on every call, so moving between games of different tests
		// swaps in the matching question and explanation layouts.
		showFragment(game1.getTestNumber(), R.id.frameContainerExplication);
		showFragmentExplication(game1.getTestNumber(), R.id.frameContainerExplicationCorrige);
		// The instruction text comes from the array entry at the test number; a test number of 3
		// reads the fourth entry.
		this.instructions.setText(testsQIInstructions[game1.getTestNumber()]);

		// Adapters are configured for the test first and then given the game's own questions and
		// answers; updateExplication comes last, after the fragments and adapters for this test
		// are set up, and looks up by id the views it fills.
		super.configureAdaptersQuestions(game1.getTestNumber(), true, true);

		super.setAdaptersQuestionsReponses(game1, true);
		updateNavigationButtons();
		updateExplication(game1);

	}

	/**
	 * Fills the explanation views of the current layout for one game. Each test number has its own
	 * set of view ids, and for tests 0, 1, 2 and 13 the code at explanation position 0 selects the
	 * layout of the text. The (int) and (Integer) casts on array elements require each element
	 * used to be an Integer; any other type throws ClassCastException.
	 */
	public void updateExplication(Game myGame) {
		// SUITES
		if (myGame.getTestNumber() == 0) {
			// Sequence test: five value labels, each paired with an arrow image, describe the step
			// from one term to the next.
			TextView valeur1 = (TextView) findViewById(R.id.valeur1);
			TextView valeur2 = (TextView) findViewById(R.id.valeur2);
			TextView valeur3 = (TextView) findViewById(R.id.valeur3);
			TextView valeur4 = (TextView) findViewById(R.id.valeur4);
			TextView valeur5 = (TextView) findViewById(R.id.valeur5);

			// Colors are applied before any text, so the result color holds whichever explanation
			// branch writes the labels.
			setAnswerColors(myGame, valeur1, valeur2, valeur3, valeur4, valeur5);

			ImageView imageForme1 = (ImageView) findViewById(R.id.forme1);
			ImageView imageForme2 = (ImageView) findViewById(R.id.forme2);
			ImageView imageForme3 = (ImageView) findViewById(R.id.forme3);
			ImageView imageForme4 = (ImageView) findViewById(R.id.forme4);
			ImageView imageForme5 = (ImageView) findViewById(R.id.forme5);

			// Every arrow is reset to the single-arrow drawable first; branch 3 below then
			// replaces four of them, so this reset must stay ahead of the branches.
			Picasso.get().load(R.drawable.fleche_suivant).into(imageForme1);
			Picasso.get().load(R.drawable.fleche_suivant).into(imageForme2);
			Picasso.get().load(R.drawable.fleche_suivant).into(imageForme3);
			Picasso.get().load(R.drawable.fleche_suivant).into(imageForme4);
			Picasso.get().load(R.drawable.fleche_suivant).into(imageForme5);

			// Explanation code 1 is an alternating add-then-multiply step: position 2 holds the
			// added constant and position 3 the factor. A code outside 1–7 writes no label text.
			if (((int) myGame.getExplication()[0]) == 1)
			{
				// Negative constants print through Math.abs with a leading "-" and others get "+",
				// so -3 gives "-3", 5 gives "+5" and 0 gives "+0".
				int constanteInt = ((int) myGame.getExplication()[2]);
				String constante;
				if (constanteInt < 0)
				{
					constante = "-" + String.valueOf(Math.abs(constanteInt));
				}
				else
				{
					constante = "+" + String.valueOf(constanteInt);
				}
				// A negative factor is wrapped in parentheses after the "x", so -2 gives "x(-2)"
				// while 4 gives "x4".
				int coefInt = ((int) myGame.getExplication()[3]);
				String coef;
				if (coefInt < 0)
				{
					coef = "x(" + String.valueOf(coefInt) + ")";
				}
				else
				{
					coef = "x" + String.valueOf(coefInt);
				}

				// Position 1 decides which operation comes first. With constant -3 and factor 2,
				// order 1 writes "-3", "x2", "-3", "x2", "-3"; order 2 starts with the factor
				// instead. Other values write nothing.
				if (((int) myGame.getExplication()[1]) == 1)
				{
					valeur1.setText(constante);
					valeur2.setText(coef);
					valeur3.setText(constante);
					valeur4.setText(coef);
					valeur5.setText(constante);
				}
				else if (((int) myGame.getExplication()[1]) == 2)
				{
					// Same alternation starting with the factor, for sequences whose first step
					// multiplies.
					valeur1.setText(coef);
					valeur2.setText(constante);
					valeur3.setText(coef);
					valeur4.setText(constante);
					valeur5.setText(coef);
				}

			}
			else if (((int) myGame.getExplication()[0]) == 2)
			{
				// Code 2 alternates two added amounts from positions 1 and 2. With 3 and -1, the
				// five labels read "+3", "-1", "+3", "-1", "+3".
				int premierNombreInt = ((int) myGame.getExplication()[1]);
				String premierNombre;
				if (premierNombreInt < 0)
				{
					premierNombre = "-" + String.valueOf(Math.abs(premierNombreInt));
				}
				else
				{
					premierNombre = "+" + String.valueOf(premierNombreInt);
				}
				int deuxiemeNombreInt = ((int) myGame.getExplication()[2]);
				String deuxiemeNombre;
				if (deuxiemeNombreInt < 0)
				{
					deuxiemeNombre = "-" + String.valueOf(Math.abs(deuxiemeNombreInt));
				}
				else
				{
					deuxiemeNombre = "+" + String.valueOf(deuxiemeNombreInt);
				}

				valeur1.setText(premierNombre);
				valeur2.setText(deuxiemeNombre);
				valeur3.setText(premierNombre);
				valeur4.setText(deuxiemeNombre);
				valeur5.setText(premierNombre);

			}
			else if (((int) myGame.getExplication()[0]) == 3)
			{

				// Code 3 explains each term as the sum of the two before it: double arrows replace
				// the single ones on the last four images, and the first image and first label are
				// emptied because nothing precedes the opening terms.
				Picasso.get().load(R.drawable.fleche_suivant_double).into(imageForme2);
				Picasso.get().load(R.drawable.fleche_suivant_double).into(imageForme3);
				Picasso.get().load(R.drawable.fleche_suivant_double).into(imageForme4);
				Picasso.get().load(R.drawable.fleche_suivant_double).into(imageForme5);
				imageForme1.setVisibility(View.GONE);

				valeur1.setText("");

				// A "+" joins the pair only when the second term has no minus sign of its own;
				// otherwise a space is used and the negative number shows its own minus, so
				// questions 2 and -1 give "2 -1".
				if (((int) myGame.getQuestions()[1]) >= 0)
				{
					valeur2.setText(String.valueOf((int) myGame.getQuestions()[0]) + "+"
							+ String.valueOf((int) myGame.getQuestions()[1]));
				}
				else
				{
					valeur2.setText(String.valueOf((int) myGame.getQuestions()[0]) + " "
							+ String.valueOf((int) myGame.getQuestions()[1]));
				}
				// From here the test is strictly positive, while the first pair used >= 0; a zero
				// second term prints "x+0" in the second label but "x 0" in the later ones.
				if (((int) myGame.getQuestions()[2]) > 0)
				{
					valeur3.setText(String.valueOf((int) myGame.getQuestions()[1]) + "+"
							+ String.valueOf((int) myGame.getQuestions()[2]));
				}
				else
				{
					valeur3.setText(String.valueOf((int) myGame.getQuestions()[1]) + " "
							+ String.valueOf((int) myGame.getQuestions()[2]));
				}
				if (((int) myGame.getQuestions()[3]) > 0)
				{
					valeur4.setText(String.valueOf((int) myGame.getQuestions()[2]) + "+"
							+ String.valueOf((int) myGame.getQuestions()[3]));
				}
				else
				{
					valeur4.setText(String.valueOf((int) myGame.getQuestions()[2]) + " "
							+ String.valueOf((int) myGame.getQuestions()[3]));
				}
				if (((int) myGame.getQuestions()[4]) > 0)
				{
					valeur5.setText(String.valueOf((int) myGame.getQuestions()[3]) + "+"
							+ String.valueOf((int) myGame.getQuestions()[4]));
				}
				else
				{
					valeur5.setText(String.valueOf((int) myGame.getQuestions()[3]) + " "
							+ String.valueOf((int) myGame.getQuestions()[4]));
				}

			}
			else if (((int) myGame.getExplication()[0]) == 4)
			{
				// Code 4 is a constant difference: the same signed amount, with a space after the
				// sign, goes on all five labels, so -4 gives "- 4" five times.
				int premierNombreInt = ((int) myGame.getExplication()[1]);
				String premierNombre;
				if (premierNombreInt < 0)
				{
					premierNombre = "- " + String.valueOf(Math.abs(premierNombreInt));
				}
				else
				{
					premierNombre = "+ " + String.valueOf(premierNombreInt);
				}

				valeur1.setText(premierNombre);
				valeur2.setText(premierNombre);
				valeur3.setText(premierNombre);
				valeur4.setText(premierNombre);
				valeur5.setText(premierNombre);

			}
			else if (((int) myGame.getExplication()[0]) == 5)
			{
				// Code 5 adds growing multiples of one number: the labels read "+1x", "+2x" up to
				// "+5x" followed by the number, parenthesised when negative, so -3 gives "+2x(-3)"
				// in the second label.
				int premierNombreInt = ((int) myGame.getExplication()[1]);
				String premierNombre;
				if (premierNombreInt < 0)
				{
					premierNombre = "(-" + String.valueOf(Math.abs(premierNombreInt)) + ")";
				}
				else
				{
					premierNombre = String.valueOf(premierNombreInt);
				}

				valeur1.setText("+1x" + premierNombre);
				valeur2.setText("+2x" + premierNombre);
				valeur3.setText("+3x" + premierNombre);
				valeur4.setText("+4x" + premierNombre);
				valeur5.setText("+5x" + premierNombre);

			}
			else if (((int) myGame.getExplication()[0]) == 6)
			{
				// Code 6 alternates two corrections: position 1 holds the size of the change and
				// position 2 selects which correction applies to the first label.
				int variation = (int) myGame.getExplication()[1];
				int croissant = (int) myGame.getExplication()[2];

				String valeur1fin;
				// Each question term is written with its sign flipped: 5 becomes "-5" and -5
				// becomes "5". The same rule is repeated for all five terms below.
				if (((int) myGame.getQuestions()[0]) >= 0)
				{
					valeur1fin = "-" + String.valueOf(((int) myGame.getQuestions()[0]));
				}
				else
				{
					valeur1fin = String.valueOf(Math.abs((int) myGame.getQuestions()[0]));
				}

				String valeur2fin;
				if (((int) myGame.getQuestions()[1]) >= 0)
				{
					valeur2fin = "-" + String.valueOf(((int) myGame.getQuestions()[1]));
				}
				else
				{
					valeur2fin = String.valueOf(Math.abs((int) myGame.getQuestions()[1]));
				}

				String valeur3fin;
				if (((int) myGame.getQuestions()[2]) >= 0)
				{
					valeur3fin = "-" + String.valueOf(((int) myGame.getQuestions()[2]));
				}
				else
				{
					valeur3fin = String.valueOf(Math.abs((int) myGame.getQuestions()[2]));
				}

				String valeur4fin;
				if (((int) myGame.getQuestions()[3]) >= 0)
				{
					valeur4fin = "-" + String.valueOf(((int) myGame.getQuestions()[3]));
				}
				else
				{
					valeur4fin = String.valueOf(Math.abs((int) myGame.getQuestions()[3]));
				}

				String valeur5fin;
				if (((int) myGame.getQuestions()[4]) >= 0)
				{
					valeur5fin = "-" + String.valueOf(((int) myGame.getQuestions()[4]));
				}
				else
				{
					valeur5fin = String.valueOf(Math.abs((int) myGame.getQuestions()[4]));
				}

				String differenceVar;
				String differenceCroiss;

				// The bracket prefixes swap with the sign of variation, and a negative variation
				// is passed negated, so the wrapped number is never negative.
				if (variation >= 0)
				{
					differenceVar = TextFormatter.wrapInt(variation, "[-", "]");
					differenceCroiss = TextFormatter.wrapInt(variation, "[+", "]");
				}
				else
				{
					differenceVar = TextFormatter.wrapInt(-variation, "[+", "]");
					differenceCroiss = TextFormatter.wrapInt(-variation, "[-", "]");
				}

				// Order 1 starts with differenceVar and alternates; order 2 starts with
				// differenceCroiss. Values other than 1 and 2 leave the labels unset.
				if (croissant == 1)
				{
					valeur1.setText(valeur1fin + differenceVar);
					valeur2.setText(valeur2fin + differenceCroiss);
					valeur3.setText(valeur3fin + differenceVar);
					valeur4.setText(valeur4fin + differenceCroiss);
					valeur5.setText(valeur5fin + differenceVar);

				}

				else if (croissant == 2)
				{
					valeur1.setText(valeur1fin + differenceCroiss);
					valeur2.setText(valeur2fin + differenceVar);
					valeur3.setText(valeur3fin + differenceCroiss);
					valeur4.setText(valeur4fin + differenceVar);
					valeur5.setText(valeur5fin + differenceCroiss);

				}

			}
			else if (((int) myGame.getExplication()[0]) == 7)
			{

				// Code 7 multiplies (order 1) or divides (order 2) each term by an amount that
				// grows in equal steps: label k shows question k beside position 2 plus k times
				// position 3.
				if (((int) myGame.getExplication()[1]) == 1)
				{

					// Worked example: with question 3 first, start 2 and step 1, the labels read
					// "3x[2]", then the second question with "x[3]", up to the fifth question with
					// "x[6]".
					valeur1.setText(((int) myGame.getQuestions()[0]) + "x[" + ((int) myGame.getExplication()[2]) + "]");
					valeur2.setText(((int) myGame.getQuestions()[1]) + "x["
							+ (((int) myGame.getExplication()[2]) + ((int) myGame.getExplication()[3])) + "]");
					valeur3.setText(((int) myGame.getQuestions()[2]) + "x["
							+ (((int) myGame.getExplication()[2]) + (((int) myGame.getExplication()[3]) * 2)) + "]");
					valeur4.setText(((int) myGame.getQuestions()[3]) + "x["
							+ (((int) myGame.getExplication()[2]) + (((int) myGame.getExplication()[3]) * 3)) + "]");
					valeur5.setText(((int) myGame.getQuestions()[4]) + "x["
							+ (((int) myGame.getExplication()[2]) + (((int) myGame.getExplication()[3]) * 4)) + "]");
				}

				else if (((int) myGame.getExplication()[1]) == 2)
				{

					// Same arithmetic progression of brackets as the multiplication case, with "/"
					// between term and bracket.
					valeur1.setText(((int) myGame.getQuestions()[0]) + "/[" + ((int) myGame.getExplication()[2]) + "]");
					valeur2.setText(((int) myGame.getQuestions()[1]) + "/["
							+ (((int) myGame.getExplication()[2]) + ((int) myGame.getExplication()[3])) + "]");
					valeur3.setText(((int) myGame.getQuestions()[2]) + "/["
							+ (((int) myGame.getExplication()[2]) + (((int) myGame.getExplication()[3]) * 2)) + "]");
					valeur4.setText(((int) myGame.getQuestions()[3]) + "/["
							+ (((int) myGame.getExplication()[2]) + (((int) myGame.getExplication()[3]) * 3)) + "]");
					valeur5.setText(((int) myGame.getQuestions()[4]) + "/["
							+ (((int) myGame.getExplication()[2]) + (((int) myGame.getExplication()[3]) * 4)) + "]");

				}

			}

		}
		// /////////////////////////////EGALITE/////////////////////////////////////////////////////////////////////////////////////
		else if (myGame.getTestNumber() == 1) {

			// Domino test: one large explanation image plus twelve labels, six for the top halves
			// and six for the bottom halves.
			ImageView larger = (ImageView) findViewById(R.id.dominoslarge);

			TextView valeur1 = (TextView) findViewById(R.id.valeur1);
			TextView valeur2 = (TextView) findViewById(R.id.valeur2);
			TextView valeur3 = (TextView) findViewById(R.id.valeur3);
			TextView valeur4 = (TextView) findViewById(R.id.valeur4);
			TextView valeur5 = (TextView) findViewById(R.id.valeur5);
			TextView valeur6 = (TextView) findViewById(R.id.valeur6);
			TextView valeur7 = (TextView) findViewById(R.id.valeur7);
			TextView valeur8 = (TextView) findViewById(R.id.valeur8);
			TextView valeur9 = (TextView) findViewById(R.id.valeur9);
			TextView valeur10 = (TextView) findViewById(R.id.valeur10);
			TextView valeur11 = (TextView) findViewById(R.id.valeur11);
			TextView valeur12 = (TextView) findViewById(R.id.valeur12);

			// All twelve labels share one result color, computed once from the game's chosen and
			// correct positions.
			setAnswerColors(myGame, valeur1, valeur2, valeur3, valeur4, valeur5, valeur6, valeur7, valeur8, valeur9,
					valeur10, valeur11, valeur12);

			// Explanation code 1 shows a fixed drawable and only blank or "=" labels, which need
			// no values from the game.
			if (((int) myGame.getExplication()[0]) == 1)
			{

				Picasso.get().load(R.drawable.domino_explication1).into(larger);

				valeur1.setText("");
				valeur2.setText("=");
				valeur3.setText("");
				valeur4.setText("=");
				valeur5.setText("");
				valeur6.setText("=");

				valeur7.setText("");
				valeur8.setText("=");
				valeur9.setText("");
				valeur10.setText("=");
				valeur12.setText("=");

			}

			else if (((int) myGame.getExplication()[0]) == 2)
			{

				Picasso.get().load(R.drawable.domino_explication2_3).into(larger);

				// Code 2 gives each row a constant step: positions 1 and 2 hold the top and bottom
				// steps.
				int premierNombreInt = ((int) myGame.getExplication()[1]);
				int deuxiemeNombreInt = ((int) myGame.getExplication()[2]);

				String premierNombre;
				String deuxiemeNombre;

				// Only positive steps go through signedNumber with "+"; zero or negative steps use
				// String.valueOf, so 0 prints "0" and -2 prints "-2" with no added sign.
				if (premierNombreInt > 0)
				{
					premierNombre = TextFormatter.signedNumber(premierNombreInt, "+");
				}
				else
				{
					premierNombre = String.valueOf(premierNombreInt);
				}

				if (deuxiemeNombreInt > 0)
				{
					deuxiemeNombre = TextFormatter.signedNumber(deuxiemeNombreInt, "+");
				}
				else
				{
					deuxiemeNombre = String.valueOf(deuxiemeNombreInt);
				}

				// The first label of each row stays empty and the other five repeat that row's
				// step.
				valeur1.setText("");
				valeur2.setText(premierNombre);
				valeur3.setText(premierNombre);
				valeur4.setText(premierNombre);
				valeur5.setText(premierNombre);
				valeur6.setText(premierNombre);
				valeur7.setText("");
				valeur8.setText(deuxiemeNombre);
				valeur9.setText(deuxiemeNombre);
				valeur10.setText(deuxiemeNombre);
				valeur11.setText(deuxiemeNombre);
				valeur12.setText(deuxiemeNombre);
			}

			else if (((int) myGame.getExplication()[0]) == 3)
			{

				Picasso.get().load(R.drawable.domino_explication2_3).into(larger);

				// Code 3 alternates two steps per row: positions 1 and 2 for the top row and 3 and
				// 4 for the bottom, each formatted with the same positive-only "+" rule.
				int px = ((int) myGame.getExplication()[1]);
				int py = ((int) myGame.getExplication()[2]);
				int qx = ((int) myGame.getExplication()[3]);
				int qy = ((int) myGame.getExplication()[4]);

				String p0;
				String p1;
				String q0;
				String q1;

				if (px > 0)
				{
					p0 = TextFormatter.signedNumber(px, "+");
				}
				else
				{
					p0 = String.valueOf(px);
				}

				if (py > 0)
				{
					p1 = TextFormatter.signedNumber(py, "+");
				}
				else
				{
					p1 = String.valueOf(py);
				}

				if (qx > 0)
				{
					q0 = TextFormatter.signedNumber(qx, "+");
				}
				else
				{
					q0 = String.valueOf(qx);
				}

				if (qy > 0)
				{
					q1 = TextFormatter.signedNumber(qy, "+");
				}
				else
				{
					q1 = String.valueOf(qy);
				}

				// Each row starts empty and then alternates its two steps, so the top row reads
				// "", p0, p1, p0, p1, p0.
				valeur1.setText("");
				valeur2.setText(p0);
				valeur3.setText(p1);
				valeur4.setText(p0);
				valeur5.setText(p1);
				valeur6.setText(p0);
				valeur7.setText("");
				valeur8.setText(q0);
				valeur9.setText(q1);
				valeur10.setText(q0);
				valeur11.setText(q1);
				valeur12.setText(q0);
			}

			else if (((int) myGame.getExplication()[0]) == 4)
			{

				Picasso.get().load(R.drawable.domino_explication4).into(larger);

				// Code 4 uses two alternating steps shared by both rows; a zero step is shown as
				// "=" rather than "0".
				int px = ((int) myGame.getExplication()[1]);
				int py = ((int) myGame.getExplication()[2]);

				String p0;
				String p1;

				if (px > 0)
				{
					p0 = TextFormatter.signedNumber(px, "+");
				}
				else if (px < 0)
				{
					p0 = String.valueOf(px);
				}
				else
				{
					p0 = "=";
				}

				if (py > 0)
				{
					p1 = TextFormatter.signedNumber(py, "+");
				}
				else if (py < 0)
				{
					p1 = String.valueOf(py);
				}
				else
				{
					p1 = "=";
				}

				valeur1.setText("");
				valeur2.setText(p0);
				valeur3.setText(p1);
				valeur4.setText(p0);
				valeur5.setText(p1);
				valeur6.setText(p0);
				valeur7.setText("");
				// The bottom row runs the alternation out of phase with the top row, starting with
				// p1 instead of p0.
				valeur8.setText(p1);
				valeur9.setText(p0);
				valeur10.setText(p1);
				valeur11.setText(p0);
				valeur12.setText(p1);
			}

			else if (((int) myGame.getExplication()[0]) == 5)
			{

				// Code 5 lists each domino in the top row and its sum in the bottom row, using the
				// five question values plus explanation position 1 as the sixth domino.
				Picasso.get().load(R.drawable.domino_explication5).into(larger);

				// These calls cast with (Integer) rather than (int), which gives UtilDominos a
				// boxed value; a null element would throw here.
				valeur1.setText(UtilDominos.getTextDomino((Integer) myGame.getQuestions()[0]));
				valeur2.setText(UtilDominos.getTextDomino((Integer) myGame.getQuestions()[1]));
				valeur3.setText(UtilDominos.getTextDomino((Integer) myGame.getQuestions()[2]));
				valeur4.setText(UtilDominos.getTextDomino((Integer) myGame.getQuestions()[3]));
				valeur5.setText(UtilDominos.getTextDomino((Integer) myGame.getQuestions()[4]));
				valeur6.setText(UtilDominos.getTextDomino((Integer) myGame.getExplication()[1]));

				// getSommeDomino's result is converted with String.valueOf, so whatever numeric
				// type it returns prints as plain digits.
				valeur7.setText(String.valueOf(UtilDominos.getSommeDomino((Integer) myGame.getQuestions()[0])));
				valeur8.setText(String.valueOf(UtilDominos.getSommeDomino((Integer) myGame.getQuestions()[1])));
				valeur9.setText(String.valueOf(UtilDominos.getSommeDomino((Integer) myGame.getQuestions()[2])));
				valeur10.setText(String.valueOf(UtilDominos.getSommeDomino((Integer) myGame.getQuestions()[3])));
				valeur11.setText(String.valueOf(UtilDominos.getSommeDomino((Integer) myGame.getQuestions()[4])));
				valeur12.setText(String.valueOf(UtilDominos.getSommeDomino((Integer) myGame.getExplication()[1])));

			}

			else if (((int) myGame.getExplication()[0]) == 6)
			{

				// Code 6 chooses between two drawables by position 1; any other value keeps the
				// image already in the view, and all twelve labels become "=".
				if (((int) myGame.getExplication()[1]) == 1)
				{
					Picasso.get().load(R.drawable.domino_explication6).into(larger);
				}
				else if (((int) myGame.getExplication()[1]) == 2)
				{
					Picasso.get().load(R.drawable.domino_explication6inverse).into(larger);
				}

				valeur1.setText("=");
				valeur2.setText("=");
				valeur3.setText("=");
				valeur4.setText("=");
				valeur5.setText("=");
				valeur6.setText("=");

				valeur7.setText("=");
				valeur8.setText("=");
				valeur9.setText("=");
				valeur10.setText("=");
				valeur11.setText("=");
				valeur12.setText("=");

			}

		}

		// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		else if (myGame.getTestNumber() == 2) {

			// Triangle test: three labels, one per triangle, each built from question positions in
			// a block of seven, starting at 0, 7 and 14.
			TextView triangle1 = (TextView) findViewById(R.id.triangle1);
			TextView triangle2 = (TextView) findViewById(R.id.triangle2);
			TextView triangle3 = (TextView) findViewById(R.id.triangle3);

			// Coloring comes before the text, and the third triangle's text is shown through
			// ExplicationTextDisplay rather than setText; the two steps are independent of each
			// other.
			setAnswerColors(myGame, triangle1, triangle2, triangle3);

			// Chaque appel ajoute un terme et un separateur, puis renvoie le tableau d'ou est tire le terme suivant
			if (((int) myGame.getExplication()[0]) == 1)
			{
				// Code 1 builds "min(a, b, c) = d" for each triangle. The returned arrays are
				// indexed at 2, 4 and then 6, so the first triangle reads positions 0, 2, 4 and 6
				// of its block.
				StringBuilder mySb1 = new StringBuilder("min(");
				Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[0], ", ", myGame)[2];
				term = TextFormatter.appendTerms(mySb1, term, ", ", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, ") = ", myGame)[6];
				triangle1.setText(mySb1.append(term).toString());

				StringBuilder mySb2 = new StringBuilder("min(");
				// The second triangle repeats the pattern seven positions later: 7, 9, 11 and 13.
				term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[7], ", ", myGame)[9];
				term = TextFormatter.appendTerms(mySb2, term, ", ", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, ") = ", myGame)[13];
				triangle2.setText(mySb2.append(term).toString());

				StringBuilder mySb3 = new StringBuilder("min(");
				// For the third triangle the final operand is taken from appendLastTerm's result
				// at index 1 instead of from a block position, and
				// ExplicationTextDisplay.appendAndShow appends it and writes the label.
				term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[14], ", ", myGame)[16];
				term = TextFormatter.appendTerms(mySb3, term, ", ", myGame)[18];
				term = TextFormatter.appendLastTerm(mySb3, term, ") = ", myGame)[1];
				ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
			}

			else if (((int) myGame.getExplication()[0]) == 2)
			{
				// Code 2 is identical to code 1 with "max(" in place of "min(", reading the same
				// positions.
				StringBuilder mySb1 = new StringBuilder("max(");
				Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[0], ", ", myGame)[2];
				term = TextFormatter.appendTerms(mySb1, term, ", ", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, ") = ", myGame)[6];
				triangle1.setText(mySb1.append(term).toString());

				StringBuilder mySb2 = new StringBuilder("max(");
				term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[7], ", ", myGame)[9];
				term = TextFormatter.appendTerms(mySb2, term, ", ", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, ") = ", myGame)[13];
				triangle2.setText(mySb2.append(term).toString());

				StringBuilder mySb3 = new StringBuilder("max(");
				term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[14], ", ", myGame)[16];
				term = TextFormatter.appendTerms(mySb3, term, ", ", myGame)[18];
				term = TextFormatter.appendLastTerm(mySb3, term, ") = ", myGame)[1];
				ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
			}

			else if (((int) myGame.getExplication()[0]) == 3)
			{

				// Code 3 writes three relations in one label, with positions 0=1+5, 2=1+3 and
				// 4=3+5 of each block separated by one or two spaces.
				StringBuilder mySb1 = new StringBuilder();

				Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[0], "=", myGame)[1];
				term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[5];
				term = TextFormatter.appendTerms(mySb1, term, " ", myGame)[2];
				term = TextFormatter.appendTerms(mySb1, term, "=", myGame)[1];
				term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[3];
				term = TextFormatter.appendTerms(mySb1, term, "  ", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, "=", myGame)[3];
				term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[5];

				// ExplicationTextBuilder.appendAndShow appends the last term, shows the text on
				// the first triangle and returns the builder that the second triangle's terms are
				// appended to.
				StringBuilder mySb2 = ExplicationTextBuilder.appendAndShow(mySb1, term, triangle1);

				// The second triangle reads the same pattern shifted by seven: 7=8+12, 9=8+10 and
				// 11=10+12.
				term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[7], "=", myGame)[8];
				term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[12];
				term = TextFormatter.appendTerms(mySb2, term, " ", myGame)[9];
				term = TextFormatter.appendTerms(mySb2, term, "=", myGame)[8];
				term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[10];
				term = TextFormatter.appendTerms(mySb2, term, "  ", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, "=", myGame)[10];
				term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[12];

				triangle2.setText(mySb2.append(term).toString());

				// Position 2 of the explanation chooses which of the third triangle's relations
				// takes its term from appendLastTerm: variant 1 the term after the double space,
				// variant 2 the term after the first space, variant 3 none, because it starts from
				// explanation position 1 instead.
				if (((int) myGame.getExplication()[2]) == 1)
				{
					StringBuilder mySb3 = new StringBuilder();

					term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[14], "=", myGame)[15];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[19];
					term = TextFormatter.appendTerms(mySb3, term, " ", myGame)[16];
					term = TextFormatter.appendTerms(mySb3, term, "=", myGame)[15];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[17];
					term = TextFormatter.appendLastTerm(mySb3, term, "  ", myGame)[1];
					term = TextFormatter.appendTerms(mySb3, term, "=", myGame)[17];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[19];

					ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
				}
				else if (((int) myGame.getExplication()[2]) == 2)
				{
					StringBuilder mySb3 = new StringBuilder();

					term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[14], "=", myGame)[15];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[19];
					term = TextFormatter.appendLastTerm(mySb3, term, " ", myGame)[1];
					term = TextFormatter.appendTerms(mySb3, term, "=", myGame)[15];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[17];
					term = TextFormatter.appendTerms(mySb3, term, "  ", myGame)[18];
					term = TextFormatter.appendTerms(mySb3, term, "=", myGame)[17];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[19];

					ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
				}
				else if (((int) myGame.getExplication()[2]) == 3)
				{
					StringBuilder mySb3 = new StringBuilder();

					// Variant 3 opens with explanation position 1 in place of question 14; every
					// later step matches the first two triangles' pattern shifted to 14–20.
					term = TextFormatter.appendTerms(mySb3, myGame.getExplication()[1], "=", myGame)[15];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[19];
					term = TextFormatter.appendTerms(mySb3, term, " ", myGame)[16];
					term = TextFormatter.appendTerms(mySb3, term, "=", myGame)[15];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[17];
					term = TextFormatter.appendTerms(mySb3, term, "  ", myGame)[18];
					term = TextFormatter.appendTerms(mySb3, term, "=", myGame)[17];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[19];

					ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
				}

			}

			else if (((int) myGame.getExplication()[0]) == 4)
			{
				// Code 4 builds "(a x b) - c = d" from positions 2, 4, 0 and 6 of each block; the
				// third triangle again takes its last operand through appendLastTerm.
				StringBuilder mySb1 = new StringBuilder("(");
				Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[2], " x ", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, ") - ", myGame)[0];
				term = TextFormatter.appendTerms(mySb1, term, " = ", myGame)[6];
				triangle1.setText(mySb1.append(term).toString());

				StringBuilder mySb2 = new StringBuilder("(");
				term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[9], " x ", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, ") - ", myGame)[7];
				term = TextFormatter.appendTerms(mySb2, term, " = ", myGame)[13];
				triangle2.setText(mySb2.append(term).toString());

				StringBuilder mySb3 = new StringBuilder("(");
				term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[16], " x ", myGame)[18];
				term = TextFormatter.appendTerms(mySb3, term, ") - ", myGame)[14];
				term = TextFormatter.appendLastTerm(mySb3, term, " = ", myGame)[1];
				ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
			}

			else if (((int) myGame.getExplication()[0]) == 5)
			{
				// Code 5 builds "2 x (a + b) = c" from positions 2, 4 and 0 of each block.
				StringBuilder mySb1 = new StringBuilder("2 x (");
				Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[2], " + ", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, ") = ", myGame)[0];
				triangle1.setText(mySb1.append(term).toString());

				StringBuilder mySb2 = new StringBuilder("2 x (");
				term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[9], " + ", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, ") = ", myGame)[7];
				triangle2.setText(mySb2.append(term).toString());

				StringBuilder mySb3 = new StringBuilder("2 x (");
				term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[16], " + ", myGame)[18];
				term = TextFormatter.appendLastTerm(mySb3, term, ") = ", myGame)[1];
				ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
			}

			else if (((int) myGame.getExplication()[0]) == 6)
			{
				// Code 6 builds "a + b = c" from positions 2, 4 and 0; each appendAndShow returns
				// the builder used for the next triangle, so the three lines are chained in order.
				StringBuilder mySb1 = new StringBuilder();

				Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[2], " + ", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, " = ", myGame)[0];
				StringBuilder mySb2 = ExplicationTextBuilder.appendAndShow(mySb1, term, triangle1);

				term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[9], " + ", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, " = ", myGame)[7];
				StringBuilder mySb3 = ExplicationTextBuilder.appendAndShow(mySb2, term, triangle2);

				term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[16], " + ", myGame)[18];
				term = TextFormatter.appendLastTerm(mySb3, term, " = ", myGame)[1];
				ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);

			}

			else if (((int) myGame.getExplication()[0]) == 7)
			{
				// Code 7 follows the same chained pattern as code 6, with " x " as the operator.
				StringBuilder mySb1 = new StringBuilder();
				Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[2], " x ", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, " = ", myGame)[0];
				StringBuilder mySb2 = ExplicationTextBuilder.appendAndShow(mySb1, term, triangle1);

				term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[9], " x ", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, " = ", myGame)[7];
				StringBuilder mySb3 = ExplicationTextBuilder.appendAndShow(mySb2, term, triangle2);

				term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[16], " x ", myGame)[18];
				term = TextFormatter.appendLastTerm(mySb3, term, " = ", myGame)[1];
				ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);

			}

			else if (((int) myGame.getExplication()[0]) == 8)
			{
				// moyenne = 8

				StringBuilder mySb1 = new StringBuilder("(");
				// Code 8 builds "(a+b+c) / 3 = d" from positions 0, 2, 4 and 6 of each block.
				Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[0], "+", myGame)[2];
				term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, ") / 3 = ", myGame)[6];
				triangle1.setText(mySb1.append(term).toString());

				StringBuilder mySb2 = new StringBuilder("(");
				term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[7], "+", myGame)[9];
				term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, ") / 3 = ", myGame)[13];
				triangle2.setText(mySb2.append(term).toString());

				StringBuilder mySb3 = new StringBuilder("(");
				term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[14], "+", myGame)[16];
				term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[18];
				term = TextFormatter.appendLastTerm(mySb3, term, ") / 3 = ", myGame)[1];
				ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
			}

			else if (((int) myGame.getExplication()[0]) == 9)
			{
				// Code 9 sets only the third triangle, with a fixed string resource; the first two
				// labels get no new text from this method.
				triangle3.setText(getResources().getString(R.string.plus_grand_commmun_diviseur));
			}

			else if (((int) myGame.getExplication()[0]) == 10)
			{
				// Code 10 builds "a x b x c = d" from positions 0, 2, 4 and 6, chaining the
				// builders from one triangle to the next.
				StringBuilder mySb1 = new StringBuilder();

				Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[0], " x ", myGame)[2];
				term = TextFormatter.appendTerms(mySb1, term, " x ", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, " = ", myGame)[6];
				StringBuilder mySb2 = ExplicationTextBuilder.appendAndShow(mySb1, term, triangle1);

				term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[7], " x ", myGame)[9];
				term = TextFormatter.appendTerms(mySb2, term, " x ", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, " = ", myGame)[13];
				StringBuilder mySb3 = ExplicationTextBuilder.appendAndShow(mySb2, term, triangle2);

				term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[14], " x ", myGame)[16];
				term = TextFormatter.appendTerms(mySb3, term, " x ", myGame)[18];
				term = TextFormatter.appendLastTerm(mySb3, term, " = ", myGame)[1];
				ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
			}

			else if (((int) myGame.getExplication()[0]) == 11)
			{

				// Code 11 writes three pair averages in one label: (0+2)/2=1, (2+4)/2=3 and
				// (0+4)/2=5 of the block, each returned array indexed to fetch the next operand in
				// that order.
				StringBuilder mySb1 = new StringBuilder("(");
				Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[0], "+", myGame)[2];
				term = TextFormatter.appendTerms(mySb1, term, ")/2=", myGame)[1];
				term = TextFormatter.appendTerms(mySb1, term, "  (", myGame)[2];
				term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, ")/2=", myGame)[3];
				term = TextFormatter.appendTerms(mySb1, term, "  (", myGame)[0];
				term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, ")/2=", myGame)[5];
				triangle1.setText(mySb1.append(term).toString());

				StringBuilder mySb2 = new StringBuilder("(");
				// The second triangle repeats the averages on positions 7 to 12.
				term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[7], "+", myGame)[9];
				term = TextFormatter.appendTerms(mySb2, term, ")/2=", myGame)[8];
				term = TextFormatter.appendTerms(mySb2, term, "  (", myGame)[9];
				term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, ")/2=", myGame)[10];
				term = TextFormatter.appendTerms(mySb2, term, "  (", myGame)[7];
				term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, ")/2=", myGame)[12];
				triangle2.setText(mySb2.append(term).toString());

				// Position 2 of the explanation picks which average of the third triangle takes
				// its result from appendLastTerm: variant 1 the first, 2 the second, 3 the third.
				if (((int) myGame.getExplication()[2]) == 1)
				{
					StringBuilder mySb3 = new StringBuilder("(");
					term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[14], "+", myGame)[16];
					term = TextFormatter.appendLastTerm(mySb3, term, ")/2=", myGame)[1];
					term = TextFormatter.appendTerms(mySb3, term, "  (", myGame)[16];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[18];
					term = TextFormatter.appendTerms(mySb3, term, ")/2=", myGame)[17];
					term = TextFormatter.appendTerms(mySb3, term, "  (", myGame)[14];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[18];
					term = TextFormatter.appendTerms(mySb3, term, ")/2=", myGame)[19];

					ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
				}
				else if (((int) myGame.getExplication()[2]) == 2)
				{
					StringBuilder mySb3 = new StringBuilder("(");
					term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[14], "+", myGame)[16];
					term = TextFormatter.appendTerms(mySb3, term, ")/2=", myGame)[15];
					term = TextFormatter.appendTerms(mySb3, term, "  (", myGame)[16];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[18];
					term = TextFormatter.appendLastTerm(mySb3, term, ")/2=", myGame)[1];
					term = TextFormatter.appendTerms(mySb3, term, "  (", myGame)[14];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[18];
					term = TextFormatter.appendTerms(mySb3, term, ")/2=", myGame)[19];
					ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
				}
				else if (((int) myGame.getExplication()[2]) == 3)
				{
					StringBuilder mySb3 = new StringBuilder("(");
					term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[14], "+", myGame)[16];
					term = TextFormatter.appendTerms(mySb3, term, ")/2=", myGame)[15];
					term = TextFormatter.appendTerms(mySb3, term, "  (", myGame)[16];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[18];
					term = TextFormatter.appendTerms(mySb3, term, ")/2=", myGame)[17];
					term = TextFormatter.appendTerms(mySb3, term, "  (", myGame)[14];
					term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[18];
					term = TextFormatter.appendLastTerm(mySb3, term, ")/2=", myGame)[1];
					ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
				}

			}

			else if (((int) myGame.getExplication()[0]) == 12)
			{
				// Code 12 builds "a + b + c = d" from positions 0, 2, 4 and 6, chaining builders
				// across the three triangles.
				StringBuilder mySb1 = new StringBuilder();
				Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[0], " + ", myGame)[2];
				term = TextFormatter.appendTerms(mySb1, term, " + ", myGame)[4];
				term = TextFormatter.appendTerms(mySb1, term, " = ", myGame)[6];
				StringBuilder mySb2 = ExplicationTextBuilder.appendAndShow(mySb1, term, triangle1);

				term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[7], " + ", myGame)[9];
				term = TextFormatter.appendTerms(mySb2, term, " + ", myGame)[11];
				term = TextFormatter.appendTerms(mySb2, term, " = ", myGame)[13];
				StringBuilder mySb3 = ExplicationTextBuilder.appendAndShow(mySb2, term, triangle2);

				term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[14], " + ", myGame)[16];
				term = TextFormatter.appendTerms(mySb3, term, " + ", myGame)[18];
				term = TextFormatter.appendLastTerm(mySb3, term, " = ", myGame)[1];
				ExplicationTextDisplay.appendAndShow(mySb3, term, triangle3);
			}

		}

		// ///////////////////////////////////////////////////CASSE-TETES//////////////////////////////////////////////////////////////
		if (myGame.getTestNumber() == 3) {

			// A separate if chain begins here rather than continuing the else-if above, so tests 0
			// to 2 also reach its final else, where neither 12 nor 13 matches and nothing more
			// runs. Test 3 shows a square and a circle with their values.
			ImageView forme1 = (ImageView) findViewById(R.id.forme1);
			ImageView forme2 = (ImageView) findViewById(R.id.forme2);

			TextView valeurForme1 = (TextView) findViewById(R.id.valeurForme1);
			TextView valeurForme2 = (TextView) findViewById(R.id.valeurForme2);

			setAnswerColors(myGame, valeurForme1, valeurForme2);

			Picasso.get().load(R.drawable.forme_carre).into(forme1);
			Picasso.get().load(R.drawable.forme_rond).into(forme2);

			// Explanation positions 0 and 1 are the square and circle values, printed after " = ",
			// so 4 gives " = 4".
			valeurForme1.setText(" = " + (String.valueOf((int) myGame.getExplication()[0])));
			valeurForme2.setText(" = " + (String.valueOf((int) myGame.getExplication()[1])));

		}

		else if (myGame.getTestNumber() == 4) {

			// Test 4 adds a triangle image, with values at explanation positions 0, 1 and 2 in the
			// same " = n" form.
			ImageView forme1 = (ImageView) findViewById(R.id.forme1);
			ImageView forme2 = (ImageView) findViewById(R.id.forme2);
			ImageView forme3 = (ImageView) findViewById(R.id.forme3);

			TextView valeurForme1 = (TextView) findViewById(R.id.valeurForme1);
			TextView valeurForme2 = (TextView) findViewById(R.id.valeurForme2);
			TextView valeurForme3 = (TextView) findViewById(R.id.valeurForme3);


			setAnswerColors(myGame, valeurForme1, valeurForme2, valeurForme3);

			Picasso.get().load(R.drawable.forme_carre).into(forme1);
			Picasso.get().load(R.drawable.forme_rond).into(forme2);
			Picasso.get().load(R.drawable.forme_triangle).into(forme3);

			valeurForme1.setText(" = " + String.valueOf((int) myGame.getExplication()[0]));
			valeurForme2.setText(" = " + String.valueOf((int) myGame.getExplication()[1]));
			valeurForme3.setText(" = " + String.valueOf((int) myGame.getExplication()[2]));

		}

		else if (myGame.getTestNumber() == 7) {

			// Grid test: three row labels and three column labels, each written as a sum.
			TextView ligne1 = (TextView) findViewById(R.id.ligne1);
			TextView ligne2 = (TextView) findViewById(R.id.ligne2);
			TextView ligne3 = (TextView) findViewById(R.id.ligne3);
			TextView colonne1 = (TextView) findViewById(R.id.colonne1);
			TextView colonne2 = (TextView) findViewById(R.id.colonne2);
			TextView colonne3 = (TextView) findViewById(R.id.colonne3);

			setAnswerColors(myGame, ligne1, ligne2, ligne3, colonne1, colonne2, colonne3);


			StringBuilder mySb1 = new StringBuilder();
			// Explanation positions 0 to 8 hold a three-by-three grid row by row; positions 12, 13
			// and 14 are the row totals and 9, 10 and 11 the column totals. Row one reads
			// 0+1+2=12.
			Object term = TextFormatter.appendLastTerm(mySb1, myGame.getExplication()[0], "+", myGame)[1];
			term = TextFormatter.appendLastTerm(mySb1, term, "+", myGame)[2];
			// The first two operands come from appendLastTerm and only the total from appendTerms,
			// unlike the other tests, which index appendLastTerm's result only at 1.
			term = TextFormatter.appendTerms(mySb1, term, "=", myGame)[12];
			StringBuilder mySb2 = ExplicationTextBuilder.appendAndShow(mySb1, term, ligne1);

			term = TextFormatter.appendLastTerm(mySb2, myGame.getExplication()[3], "+", myGame)[4];
			term = TextFormatter.appendLastTerm(mySb2, term, "+", myGame)[5];
			term = TextFormatter.appendTerms(mySb2, term, "=", myGame)[13];
			StringBuilder mySb3 = ExplicationTextBuilder.appendAndShow(mySb2, term, ligne2);

			term = TextFormatter.appendLastTerm(mySb3, myGame.getExplication()[6], "+", myGame)[7];
			term = TextFormatter.appendLastTerm(mySb3, term, "+", myGame)[8];
			term = TextFormatter.appendTerms(mySb3, term, "=", myGame)[14];
			StringBuilder mySb4 = ExplicationTextBuilder.appendAndShow(mySb3, term, ligne3);

			// Columns read down the grid in steps of three: 0+3+6=9, then 1+4+7=10 and 2+5+8=11.
			term = TextFormatter.appendLastTerm(mySb4, myGame.getExplication()[0], "+", myGame)[3];
			term = TextFormatter.appendLastTerm(mySb4, term, "+", myGame)[6];
			term = TextFormatter.appendTerms(mySb4, term, "=", myGame)[9];
			StringBuilder mySb5 = ExplicationTextBuilder.appendAndShow(mySb4, term, colonne1);

			term = TextFormatter.appendLastTerm(mySb5, myGame.getExplication()[1], "+", myGame)[4];
			term = TextFormatter.appendLastTerm(mySb5, term, "+", myGame)[7];
			term = TextFormatter.appendTerms(mySb5, term, "=", myGame)[10];
			StringBuilder mySb6 = ExplicationTextBuilder.appendAndShow(mySb5, term, colonne2);

			term = TextFormatter.appendLastTerm(mySb6, myGame.getExplication()[2], "+", myGame)[5];
			term = TextFormatter.appendLastTerm(mySb6, term, "+", myGame)[8];
			term = TextFormatter.appendTerms(mySb6, term, "=", myGame)[11];
			ExplicationTextDisplay.appendAndShow(mySb6, term, colonne3);

		}

		else if (myGame.getTestNumber() == 8) {

			// Rotation test: four image views, all hidden first so that at most one is visible
			// afterwards.
			ImageView forme1 = (ImageView) findViewById(R.id.forme1);
			ImageView forme2 = (ImageView) findViewById(R.id.forme2);
			ImageView forme3 = (ImageView) findViewById(R.id.forme3);
			ImageView forme4 = (ImageView) findViewById(R.id.forme4);

			forme1.setVisibility(View.INVISIBLE);
			forme2.setVisibility(View.INVISIBLE);
			forme3.setVisibility(View.INVISIBLE);
			forme4.setVisibility(View.INVISIBLE);

			// Position 0 picks which of the four views is used (0 to 3) and position 1 picks one
			// of three rotation drawables (1 to 3). A rotation of 0, or an index outside 0 to 3,
			// leaves all four views hidden.
			int indiceForme = (int) myGame.getExplication()[0];
			int posRotation = (int) myGame.getExplication()[1];


			if (indiceForme == 0) {
				if (posRotation == 1) {
					Picasso.get().load(R.drawable.rotate90g).into(forme1);
				} else if (posRotation == 2) {
					Picasso.get().load(R.drawable.rotate180).into(forme1);
				} else if (posRotation == 3) {
					Picasso.get().load(R.drawable.rotate90d).into(forme1);
				}
				// The view is made visible only after the load call is issued, and only for a
				// nonzero rotation.
				if (posRotation != 0) {
					forme1.setVisibility(View.VISIBLE);
				}

			} else if (indiceForme == 1) {
				if (posRotation == 1) {
					Picasso.get().load(R.drawable.rotate90g).into(forme2);
				} else if (posRotation == 2) {
					Picasso.get().load(R.drawable.rotate180).into(forme2);
				} else if (posRotation == 3) {
					Picasso.get().load(R.drawable.rotate90d).into(forme2);
				}
				if (posRotation != 0) {
					forme2.setVisibility(View.VISIBLE);
				}

			} else if (indiceForme == 2) {
				if (posRotation == 1) {
					Picasso.get().load(R.drawable.rotate90g).into(forme3);
				} else if (posRotation == 2) {
					Picasso.get().load(R.drawable.rotate180).into(forme3);
				} else if (posRotation == 3) {
					Picasso.get().load(R.drawable.rotate90d).into(forme3);
				}
				if (posRotation != 0) {
					forme3.setVisibility(View.VISIBLE);
				}

			} else if (indiceForme == 3) {
				if (posRotation == 1) {
					Picasso.get().load(R.drawable.rotate90g).into(forme4);
				} else if (posRotation == 2) {
					Picasso.get().load(R.drawable.rotate180).into(forme4);
				} else if (posRotation == 3) {
					Picasso.get().load(R.drawable.rotate90d).into(forme4);
				}
				if (posRotation != 0) {
					forme4.setVisibility(View.VISIBLE);
				}

			}


		}


		else if (myGame.getTestNumber() == 9) {

			// Test 9 shows three shapes, each with a value, plus a line giving the values of A to
			// D.
			ImageView forme1 = (ImageView) findViewById(R.id.forme1);
			ImageView forme2 = (ImageView) findViewById(R.id.forme2);
			ImageView forme3 = (ImageView) findViewById(R.id.forme3);

			TextView valeurForme1 = (TextView) findViewById(R.id.valeurForme1);
			TextView valeurForme2 = (TextView) findViewById(R.id.valeurForme2);
			TextView valeurForme3 = (TextView) findViewById(R.id.valeurForme3);

			TextView equationExplicationTexte = (TextView) findViewById(R.id.equationExplicationTexte);

			setAnswerColors(myGame, valeurForme1, valeurForme2, valeurForme3, equationExplicationTexte);

			// Explanation positions 0, 2 and 4 are shape codes that AdapterQuestion1.getValueForme
			// turns into drawable ids; positions 1, 3 and 5 are the matching values.
			int res1 = AdapterQuestion1.getValueForme((int) myGame.getExplication()[0]);
			Picasso.get().load(res1).into(forme1);
			int res2 = AdapterQuestion1.getValueForme((int) myGame.getExplication()[2]);
			Picasso.get().load(res2).into(forme2);
			int res3 = AdapterQuestion1.getValueForme((int) myGame.getExplication()[4]);
			Picasso.get().load(res3).into(forme3);

			valeurForme1.setText(" = " + String.valueOf((int) myGame.getExplication()[1]));
			valeurForme2.setText(" = " + String.valueOf((int) myGame.getExplication()[3]));
			valeurForme3.setText(" = " + String.valueOf((int) myGame.getExplication()[5]));


			// Positions 6 to 9 give A, B, C and D in turn; each appendLastTerm returns the array
			// indexed for the next letter's value.
			StringBuilder mySb1 = new StringBuilder("A = ");
			Object term = TextFormatter.appendLastTerm(mySb1, myGame.getExplication()[6], "     B = ", myGame)[7];
			term = TextFormatter.appendLastTerm(mySb1, term, "     C = ", myGame)[8];
			term = TextFormatter.appendLastTerm(mySb1, term, "     D = ", myGame)[9];
			ExplicationTextDisplay.appendAndShow(mySb1, term, equationExplicationTexte);

		}

		else if (myGame.getTestNumber() == 11) {

			// Test 11 checks four sums labelled A to D, each using three consecutive explanation
			// positions: A 0 to 2, B 3 to 5, C 6 to 8, D 9 to 11.
			TextView reponseA = (TextView) findViewById(R.id.reponseA);
			TextView reponseB = (TextView) findViewById(R.id.reponseB);
			TextView reponseC = (TextView) findViewById(R.id.reponseC);
			TextView reponseD = (TextView) findViewById(R.id.reponseD);

			setAnswerColors(myGame, reponseA, reponseB, reponseC, reponseD);

			// Position 12 names the one line, 0 to 3, whose sum is written with "≠" instead of
			// "="; a value outside 0 to 3 writes "=" on all four lines.
			if (((int) myGame.getExplication()[12]) == 0) {
				StringBuilder mySb1 = new StringBuilder("A : ");
				Object term = TextFormatter.appendLastTerm(mySb1, myGame.getExplication()[0], " + ", myGame)[1];
				term = TextFormatter.appendLastTerm(mySb1, term, " \u2260 ", myGame)[2];
				ExplicationTextDisplay.appendAndShow(mySb1, term, reponseA);
			} else {
				StringBuilder mySb1 = new StringBuilder("A : ");
				Object term = TextFormatter.appendLastTerm(mySb1, myGame.getExplication()[0], " + ", myGame)[1];
				term = TextFormatter.appendLastTerm(mySb1, term, " = ", myGame)[2];
				ExplicationTextDisplay.appendAndShow(mySb1, term, reponseA);
			}

			// The same test runs for B, C and D, and each line builds its own StringBuilder, so a
			// change to one line leaves the others unaffected.
			if (1 == ((int) myGame.getExplication()[12])) {
				StringBuilder mySb2 = new StringBuilder("B : ");
				Object term = TextFormatter.appendLastTerm(mySb2, myGame.getExplication()[3], " + ", myGame)[4];
				term = TextFormatter.appendLastTerm(mySb2, term, " \u2260 ", myGame)[5];
				ExplicationTextDisplay.appendAndShow(mySb2, term, reponseB);
			} else {
				StringBuilder mySb2 = new StringBuilder("B : ");
				Object term = TextFormatter.appendLastTerm(mySb2, myGame.getExplication()[3], " + ", myGame)[4];
				term = TextFormatter.appendLastTerm(mySb2, term, " = ", myGame)[5];
				ExplicationTextDisplay.appendAndShow(mySb2, term, reponseB);
			}

			if (2 == ((int) myGame.getExplication()[12])) {
				StringBuilder mySb3 = new StringBuilder("C : ");
				Object term = TextFormatter.appendLastTerm(mySb3, myGame.getExplication()[6], " + ", myGame)[7];
				term = TextFormatter.appendLastTerm(mySb3, term, " \u2260 ", myGame)[8];
				ExplicationTextDisplay.appendAndShow(mySb3, term, reponseC);
			} else {
				StringBuilder mySb3 = new StringBuilder("C : ");
				Object term = TextFormatter.appendLastTerm(mySb3, myGame.getExplication()[6], " + ", myGame)[7];
				term = TextFormatter.appendLastTerm(mySb3, term, " = ", myGame)[8];
				ExplicationTextDisplay.appendAndShow(mySb3, term, reponseC);
			}

			if (3 == ((int) myGame.getExplication()[12])) {
				StringBuilder mySb4 = new StringBuilder("D : ");
				Object term = TextFormatter.appendLastTerm(mySb4, myGame.getExplication()[9], " + ", myGame)[10];
				term = TextFormatter.appendLastTerm(mySb4, term, " \u2260 ", myGame)[11];
				ExplicationTextDisplay.appendAndShow(mySb4, term, reponseD);
			} else {
				StringBuilder mySb4 = new StringBuilder("D : ");
				Object term = TextFormatter.appendLastTerm(mySb4, myGame.getExplication()[9], " + ", myGame)[10];
				term = TextFormatter.appendLastTerm(mySb4, term, " = ", myGame)[11];
				ExplicationTextDisplay.appendAndShow(mySb4, term, reponseD);
			}

		}

		// ///////////////////EDM////////////////////////////////////////

		else {
			// Test 12 deliberately writes nothing; any other test number that reaches here, apart
			// from 13, also writes nothing.
			if (myGame.getTestNumber() == 12) {

			} else {
				// Test 13 uses four square labels, each built from a block of five question
				// positions starting at 0, 5, 10 and 15.
				if (myGame.getTestNumber() == 13) {

					TextView carre1 = (TextView) findViewById(R.id.carre1);
					TextView carre2 = (TextView) findViewById(R.id.carre2);
					TextView carre3 = (TextView) findViewById(R.id.carre3);
					TextView carre4 = (TextView) findViewById(R.id.carre4);

					setAnswerColors(myGame, carre1, carre2, carre3, carre4);


					// Code 1 writes "a+b+c+d = e" for each square from the five positions of its
					// block, chaining the builders between squares; the fourth square's result
					// comes from appendLastTerm.
					if (((int) myGame.getExplication()[0]) == 1)
					{

						StringBuilder mySb1 = new StringBuilder();

						// With the first block, the terms read come from positions 0, 1, 2 and 3,
						// then 4 after " = ".
						Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[0], "+", myGame)[1];
						term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[2];
						term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[3];
						term = TextFormatter.appendTerms(mySb1, term, " = ", myGame)[4];
						StringBuilder mySb2 = ExplicationTextBuilder.appendAndShow(mySb1, term, carre1);

						term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[5], "+", myGame)[6];
						term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[7];
						term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[8];
						term = TextFormatter.appendTerms(mySb2, term, " = ", myGame)[9];
						StringBuilder mySb3 = ExplicationTextBuilder.appendAndShow(mySb2, term, carre2);

						term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[10], "+", myGame)[11];
						term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[12];
						term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[13];
						term = TextFormatter.appendTerms(mySb3, term, " = ", myGame)[14];
						StringBuilder mySb4 = ExplicationTextBuilder.appendAndShow(mySb3, term, carre3);

						term = TextFormatter.appendTerms(mySb4, myGame.getQuestions()[15], "+", myGame)[16];
						term = TextFormatter.appendTerms(mySb4, term, "+", myGame)[17];
						term = TextFormatter.appendTerms(mySb4, term, "+", myGame)[18];
						term = TextFormatter.appendLastTerm(mySb4, term, " = ", myGame)[1];
						ExplicationTextDisplay.appendAndShow(mySb4, term, carre4);

					}
					else if (((int) myGame.getExplication()[0]) == 21
							|| ((int) myGame.getExplication()[0]) == 22
							|| ((int) myGame.getExplication()[0]) == 23
							|| ((int) myGame.getExplication()[0]) == 24) {

						// Codes 21 to 24 write "a+c = b+d" from block positions 0, 2, 1 and 3,
						// leaving position 4 unused.
						StringBuilder mySb1 = new StringBuilder();
						Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[0], "+", myGame)[2];
						term = TextFormatter.appendTerms(mySb1, term, " = ", myGame)[1];
						term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[3];
						StringBuilder mySb2 = ExplicationTextBuilder.appendAndShow(mySb1, term, carre1);

						term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[5], "+", myGame)[7];
						term = TextFormatter.appendTerms(mySb2, term, " = ", myGame)[6];
						term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[8];
						StringBuilder mySb3 = ExplicationTextBuilder.appendAndShow(mySb2, term, carre2);

						term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[10], "+", myGame)[12];
						term = TextFormatter.appendTerms(mySb3, term, " = ", myGame)[11];
						term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[13];
						// The third square is shown with setText, so the fourth square starts from
						// a fresh builder instead of a returned one.
						carre3.setText(mySb3.append(term).toString());

						// The code picks which step of the fourth square goes through
						// appendLastTerm: 21 the final term, 22 the first, 23 the second; 24 does
						// not, starting instead from explanation position 1.
						if (((int) myGame.getExplication()[0]) == 21) {
							StringBuilder mySb4 = new StringBuilder();
							term = TextFormatter.appendTerms(mySb4, myGame.getQuestions()[15], "+", myGame)[17];
							term = TextFormatter.appendTerms(mySb4, term, " = ", myGame)[16];
							term = TextFormatter.appendLastTerm(mySb4, term, "+", myGame)[1];
							ExplicationTextDisplay.appendAndShow(mySb4, term, carre4);
						} else if (((int) myGame.getExplication()[0]) == 22) {
							StringBuilder mySb4 = new StringBuilder();
							term = TextFormatter.appendLastTerm(mySb4, myGame.getQuestions()[15], "+", myGame)[1];
							term = TextFormatter.appendTerms(mySb4, term, " = ", myGame)[16];
							term = TextFormatter.appendTerms(mySb4, term, "+", myGame)[18];
							ExplicationTextDisplay.appendAndShow(mySb4, term, carre4);
						} else if (((int) myGame.getExplication()[0]) == 23) {
							StringBuilder mySb4 = new StringBuilder();
							term = TextFormatter.appendTerms(mySb4, myGame.getQuestions()[15], "+", myGame)[17];
							term = TextFormatter.appendLastTerm(mySb4, term, " = ", myGame)[1];
							term = TextFormatter.appendTerms(mySb4, term, "+", myGame)[18];
							ExplicationTextDisplay.appendAndShow(mySb4, term, carre4);
						} else if (((int) myGame.getExplication()[0]) == 24) {
							StringBuilder mySb4 = new StringBuilder();
							term = TextFormatter.appendTerms(mySb4, myGame.getExplication()[1], "+", myGame)[17];
							term = TextFormatter.appendTerms(mySb4, term, " = ", myGame)[16];
							term = TextFormatter.appendTerms(mySb4, term, "+", myGame)[18];
							ExplicationTextDisplay.appendAndShow(mySb4, term, carre4);
						}

					}

					else if (((int) myGame.getExplication()[0]) == 31
							|| ((int) myGame.getExplication()[0]) == 32
							|| ((int) myGame.getExplication()[0]) == 33
							|| ((int) myGame.getExplication()[0]) == 34) {

						// Codes 31 to 34 write "a+b = c+d" from block positions 0, 1, 2 and 3 in
						// order.
						StringBuilder mySb1 = new StringBuilder();
						Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[0], "+", myGame)[1];
						term = TextFormatter.appendTerms(mySb1, term, " = ", myGame)[2];
						term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[3];
						StringBuilder mySb2 = ExplicationTextBuilder.appendAndShow(mySb1, term, carre1);

						term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[5], "+", myGame)[6];
						term = TextFormatter.appendTerms(mySb2, term, " = ", myGame)[7];
						term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[8];
						StringBuilder mySb3 = ExplicationTextBuilder.appendAndShow(mySb2, term, carre2);

						term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[10], "+", myGame)[11];
						term = TextFormatter.appendTerms(mySb3, term, " = ", myGame)[12];
						term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[13];
						carre3.setText(mySb3.append(term).toString());

						// In the fourth square, 31 takes the final term from appendLastTerm, 32
						// the third, 33 the second; 34 starts from explanation position 1.
						if (((int) myGame.getExplication()[0]) == 31) {
							StringBuilder mySb4 = new StringBuilder();
							term = TextFormatter.appendTerms(mySb4, myGame.getQuestions()[15], "+", myGame)[16];
							term = TextFormatter.appendTerms(mySb4, term, " = ", myGame)[17];
							term = TextFormatter.appendLastTerm(mySb4, term, "+", myGame)[1];
							ExplicationTextDisplay.appendAndShow(mySb4, term, carre4);
						} else if (((int) myGame.getExplication()[0]) == 32) {
							StringBuilder mySb4 = new StringBuilder();
							term = TextFormatter.appendTerms(mySb4, myGame.getQuestions()[15], "+", myGame)[16];
							term = TextFormatter.appendLastTerm(mySb4, term, " = ", myGame)[1];
							term = TextFormatter.appendTerms(mySb4, term, "+", myGame)[18];
							ExplicationTextDisplay.appendAndShow(mySb4, term, carre4);
						} else if (((int) myGame.getExplication()[0]) == 33) {
							StringBuilder mySb4 = new StringBuilder();
							term = TextFormatter.appendLastTerm(mySb4, myGame.getQuestions()[15], "+", myGame)[1];
							term = TextFormatter.appendTerms(mySb4, term, " = ", myGame)[17];
							term = TextFormatter.appendTerms(mySb4, term, "+", myGame)[18];
							ExplicationTextDisplay.appendAndShow(mySb4, term, carre4);
						} else if (((int) myGame.getExplication()[0]) == 34) {
							StringBuilder mySb4 = new StringBuilder();
							term = TextFormatter.appendTerms(mySb4, myGame.getExplication()[1], "+", myGame)[16];
							term = TextFormatter.appendTerms(mySb4, term, " = ", myGame)[17];
							term = TextFormatter.appendTerms(mySb4, term, "+", myGame)[18];
							ExplicationTextDisplay.appendAndShow(mySb4, term, carre4);

						}

					}

					// This is a separate if after the chain above; since code 4 matches none of 1,
					// 21–24 or 31–34, only one of them runs for a game.
					if (((int) myGame.getExplication()[0]) == 4) {
						// Code 4 writes the average of four terms per square, "(a+b+c+d)/4=e",
						// from the five positions of each block.
						StringBuilder mySb1 = new StringBuilder("(");
						Object term = TextFormatter.appendTerms(mySb1, myGame.getQuestions()[0], "+", myGame)[1];
						term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[2];
						term = TextFormatter.appendTerms(mySb1, term, "+", myGame)[3];
						term = TextFormatter.appendTerms(mySb1, term, ")/4=", myGame)[4];
						carre1.setText(mySb1.append(term).toString());

						StringBuilder mySb2 = new StringBuilder("(");
						term = TextFormatter.appendTerms(mySb2, myGame.getQuestions()[5], "+", myGame)[6];
						term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[7];
						term = TextFormatter.appendTerms(mySb2, term, "+", myGame)[8];
						term = TextFormatter.appendTerms(mySb2, term, ")/4=", myGame)[9];
						carre2.setText(mySb2.append(term).toString());

						StringBuilder mySb3 = new StringBuilder("(");
						term = TextFormatter.appendTerms(mySb3, myGame.getQuestions()[10], "+", myGame)[11];
						term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[12];
						term = TextFormatter.appendTerms(mySb3, term, "+", myGame)[13];
						term = TextFormatter.appendTerms(mySb3, term, ")/4=", myGame)[14];
						carre3.setText(mySb3.append(term).toString());

						StringBuilder mySb4 = new StringBuilder("(");
						term = TextFormatter.appendTerms(mySb4, myGame.getQuestions()[15], "+", myGame)[16];
						term = TextFormatter.appendTerms(mySb4, term, "+", myGame)[17];
						term = TextFormatter.appendTerms(mySb4, term, "+", myGame)[18];
						term = TextFormatter.appendLastTerm(mySb4, term, ")/4=", myGame)[1];
						ExplicationTextDisplay.appendAndShow(mySb4, term, carre4);
					}

				}
			}

		}
	}

	/**
	 * Redrawn after every move. Both labels are one-based page numbers: with 5 games and
	 * avancement 2, back reads "2/5" (the game it leads to) and next reads "4/5". With a single
	 * game both arrows are hidden, since 0 is both the first and last index.
	 */
	public void updateNavigationButtons() {

		// Hiding the back arrow at index 0 is what keeps showPreviousQuestion from making
		// avancement negative.
		if (avancement == 0) {
			buttonBack.setVisibility(View.INVISIBLE);
		} else {
			buttonBack.setVisibility(View.VISIBLE);
			buttonBack.setText("" + (avancement) + "/" + this.games.getGames().size());
		}

		// At the last index the forward arrow is hidden, so showNextQuestion never reaches size();
		// with 5 games that happens at avancement 4.
		if (avancement == (this.games.getGames().size() - 1)) {
			buttonNext.setVisibility(View.INVISIBLE);
		} else {
			buttonNext.setVisibility(View.VISIBLE);

			// avancement + 2 is the one-based number of the following game: index 0 gives "2/n".
			buttonNext.setText("" + (this.avancement + 2) + "/" + this.games.getGames().size());
		}

		// Passes the current game's correct position and the player's position, in that order, so
		// the answer buttons are recolored for the game now on screen.
		boutonsReponseAdapter.updateColors(this.games.getGames().get(avancement).getBonneReponsePos(), this.games.getGames().get(avancement).getReponseJoueurPos());

	}

}
