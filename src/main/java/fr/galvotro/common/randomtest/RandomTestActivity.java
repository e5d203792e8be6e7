/*
 * Converts an integer test number into a generated game, into the grid adapters that display it,
 * and into the fragment that hosts its screen. configureAdaptersQuestions builds adapters for a
 * motif and stores them in the adapter fields. setAdaptersQuestionsReponses then reads those
 * fields back to fill them from a Game, so it must be called after configuration and with the same
 * number. Its casts fail if the number differs. Games are also turned into bytes through
 * byteArraysSent by setBytesInGame, and rebuilt from bytes through byteArraysReceived by
 * decodeMessage. showFragment and showFragmentExplication swap a container's content for the
 * screen tied to a number, reusing fragment instances held in fields.
 */
package fr.galvotro.common.randomtest;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import fr.galvotro.common.R;
import fr.galvotro.common.fragment.FragmentAdditionMatrice;
import fr.galvotro.common.fragment.FragmentAdditions;
import fr.galvotro.common.fragment.FragmentCarre;
import fr.galvotro.common.fragment.FragmentChiffres;
import fr.galvotro.common.fragment.FragmentCompletion;
import fr.galvotro.common.fragment.FragmentEmpty;
import fr.galvotro.common.fragment.FragmentEndOfGame;
import fr.galvotro.common.fragment.FragmentEquation;
import fr.galvotro.common.fragment.FragmentGrille;
import fr.galvotro.common.fragment.FragmentMatrice;
import fr.galvotro.common.fragment.FragmentMeliMelo;
import fr.galvotro.common.fragment.FragmentOccurence;
import fr.galvotro.common.fragment.FragmentTriangle;
import fr.galvotro.common.fragment.FragmentValeurForme2;
import fr.galvotro.common.fragment.FragmentValeurForme3;
import fr.galvotro.common.fragment.explication.FragmentAdditionExplication;
import fr.galvotro.common.fragment.explication.FragmentCarreExplication;
import fr.galvotro.common.fragment.explication.FragmentChiffresExplication;
import fr.galvotro.common.fragment.explication.FragmentCompletionExplication;
import fr.galvotro.common.fragment.explication.FragmentDominosExplication;
import fr.galvotro.common.fragment.explication.FragmentEquationExplication;
import fr.galvotro.common.fragment.explication.FragmentMatriceExplication;
import fr.galvotro.common.fragment.explication.FragmentTriangleExplication;
import fr.galvotro.common.fragment.explication.FragmentValeurForme2Explication;
import fr.galvotro.common.fragment.explication.FragmentValeurForme3Explication;
import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.additionmatrices.AdditionMatrices;
import fr.galvotro.common.games.additions.Additions;
import fr.galvotro.common.games.carres.Carres;
import fr.galvotro.common.games.chiffres.Chiffres;
import fr.galvotro.common.games.chiffres.adapter.AdapterQuestion;
import fr.galvotro.common.games.chiffres.adapter.AdapterResponse;
import fr.galvotro.common.games.completion.Completion;
import fr.galvotro.common.games.dominos.Dominos;
import fr.galvotro.common.games.equations.Equations;
import fr.galvotro.common.games.grilles.Grilles;
import fr.galvotro.common.games.matrices.Matrices;
import fr.galvotro.common.games.melimelo.MeliMelo;
import fr.galvotro.common.games.occurences.Occurence;
import fr.galvotro.common.games.triangles.Triangles;
import fr.galvotro.common.games.triangles.adapter.AdapterQuestion1;
import fr.galvotro.common.games.triangles.adapter.AdapterQuestion2;
import fr.galvotro.common.games.valeurformes.ValeurForme3;
import fr.galvotro.common.games.valeurformes.ValeurForme4;
import fr.galvotro.common.games.valeurformes.adapter.AdapterQuestion1_2;
import fr.galvotro.common.games.valeurformes.adapter.AdapterQuestion1_2_3_4;
import fr.galvotro.common.games.valeurformes.adapter.AdapterQuestion3;
import fr.galvotro.common.inapp.CorrectionInapp;

import java.util.List;

/**
 * Activity built on CorrectionInapp in which every game-specific choice is an if chain on the same
 * integer test number, from 0 to 14.
 */
public class RandomTestActivity extends CorrectionInapp {

    /**
     * Log tag used by both fragment methods.
     */
    public static final String TAG = "debug";

    /**
     * Main question adapter; its concrete class depends on the motif last passed to
     * configureAdaptersQuestions, and setAdaptersQuestionsReponses casts it back to that class.
     */
    public BaseAdapter adapterQuestions;
    /**
     * Response-grid adapter, set in the second half of configureAdaptersQuestions and cast back
     * the same way.
     */
    public BaseAdapter adapterResponse;
    /**
     * Second question adapter, built only for motifs 2, 3, 9, 10, 11 and 12; for any other motif
     * it keeps whatever value an earlier call left.
     */
    public BaseAdapter adapterQuestions2;

    protected GridView gridView3;


    /**
     * Measured from the default display at the start of configureAdaptersQuestions; branches that
     * build a second adapter measure into a fresh local that shadows this field inside the branch.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Extra top padding for the motif 10 grids; as a field it keeps its last value, so in
     * correction mode, where it is not reassigned, it carries over from an earlier call (0 at
     * first).
     */
    public int verticalOffset = 0;

    /**
     * One instance of each game screen is created with the activity and reused by showFragment on
     * every call, so a fragment's own fields persist from one game to the next.
     */
    public final FragmentEndOfGame endOfGameFragment = new FragmentEndOfGame();
    public final FragmentChiffres chiffresFragment = new FragmentChiffres();
    public final FragmentTriangle triangleFragment = new FragmentTriangle();
    public final FragmentValeurForme2 valeurForme2Fragment = new FragmentValeurForme2();
    public final FragmentValeurForme3 valeurForme3Fragment = new FragmentValeurForme3();
    public final FragmentEmpty emptyFragment = new FragmentEmpty();
    public final FragmentGrille grilleFragment = new FragmentGrille();
    public final FragmentMatrice matriceFragment = new FragmentMatrice();
    public final FragmentCompletion completionFragment = new FragmentCompletion();
    public final FragmentEquation equationFragment = new FragmentEquation();
    public final FragmentOccurence occurenceFragment = new FragmentOccurence();
    public final FragmentAdditions additionsFragment = new FragmentAdditions();
    public final FragmentAdditionMatrice additionMatriceFragment = new FragmentAdditionMatrice();
    public final FragmentCarre carreFragment = new FragmentCarre();
    public final FragmentMeliMelo meliMeloFragment = new FragmentMeliMelo();

    /**
     * Explanation screens, reused by showFragmentExplication in the same way.
     */
    public final FragmentValeurForme2Explication valeurForme2ExplicationFragment = new FragmentValeurForme2Explication();
    public final FragmentValeurForme3Explication valeurForme3ExplicationFragment = new FragmentValeurForme3Explication();
    public final FragmentEquationExplication equationExplicationFragment = new FragmentEquationExplication();
    public final FragmentMatriceExplication matriceExplicationFragment = new FragmentMatriceExplication();
    public final FragmentCompletionExplication completionExplicationFragment = new FragmentCompletionExplication();
    public final FragmentTriangleExplication triangleExplicationFragment = new FragmentTriangleExplication();
    public final FragmentChiffresExplication chiffresExplicationFragment = new FragmentChiffresExplication();
    public final FragmentDominosExplication dominosExplicationFragment = new FragmentDominosExplication();
    public final FragmentAdditionExplication additionExplicationFragment = new FragmentAdditionExplication();
    public final FragmentCarreExplication carreExplicationFragment = new FragmentCarreExplication();

    /**
     * Holds the byte form produced for the last game passed to setBytesInGame.
     */
    public final ByteArraysSent byteArraysSent=new ByteArraysSent();
    /**
     * Decoder that decodeMessage delegates to.
     */
    public final ByteArraysReceived byteArraysReceived=new ByteArraysReceived();


    /***************Parametrage grille des questions*********************************/
    public Game calculateNewQuestion(int level, int motif) {
        // Maps a motif from 0 to 14 to a freshly generated game at the given level; any other
        // motif returns null, so callers must check. Each constructor gets the motif as its second
        // argument (motif 0 passes the literal 0, the same value), which the other methods later
        // read back through getTestNumber.
        if (motif == 0) {
            return new Chiffres(level, 0);
        } else if (motif == 1) {
            return new Dominos(level, motif);
        } else if (motif == 2) {
            return new Triangles(level, motif);
        } else if (motif == 3) {
            return new ValeurForme3(level, motif);
        } else if (motif == 4) {
            return new ValeurForme4(level, motif);
        } else if (motif == 5) {
            // Motifs 5 and 6 build the same game class and differ only in the boolean flag.
            return new Grilles(level, motif, false);
        } else if (motif == 6) {
            return new Grilles(level, motif, true);
        } else if (motif == 7) {
            return new Matrices(level, motif);
        } else if (motif == 8) {
            return new Completion(level, motif);
        } else if (motif == 9) {
            return new Equations(level, motif);
        } else if (motif == 10) {
            return new Occurence(level, motif);
        } else if (motif == 11) {
            return new Additions(level, motif);
        } else if (motif == 12) {
            return new AdditionMatrices(level, motif);
        } else if (motif == 13) {
            return new Carres(level, motif);
        } else if (motif == 14) {
            return new MeliMelo(level, motif);
        } else {
            return null;
        }
    }

    /**
     * Creates the question and response adapters for a motif and attaches them to the layout's
     * grids, deriving padding and spacing from the screen size in pixels. correction switches some
     * measurements and is forwarded to the motif 7 response adapter; padGrille only matters for
     * motif 1 on small screens. The grids are found by id, so the current layout needs
     * grid_questions and grid_responses, plus grid_questions2 for motifs with a second question
     * adapter.
     */
    public void configureAdaptersQuestions(int motif, boolean correction, boolean padGrille) {
        GridView gridView = findViewById(R.id.grid_questions);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (motif == 0) {
            adapterQuestions = new AdapterQuestion(this, displayMetrics, getResources());
        } else if (motif == 1) {
            adapterQuestions = new fr.galvotro.common.games.dominos.adapter.AdapterQuestion(this,displayMetrics,getResources());
            // Small screens are detected by masking the size bits of screenLayout; on them, with
            // padGrille, the grid gets a negative top padding that pulls it upward. Example:
            // heightPixels 1920 gives -1920 / 9.7 = -197.9, truncated toward zero to -197.
            if ((getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                if (padGrille) {
                    gridView.setPadding(0, (int) (-displayMetrics.heightPixels / 9.7f), 0, 0);
                }
            }
        } else if (motif == 2) {
            // Triangle questions are split over two grids; the second adapter is attached inside
            // this branch, the first after the whole chain.
            adapterQuestions = new AdapterQuestion1(this, displayMetrics, getResources());
            GridView gridView2 = findViewById(R.id.grid_questions2);
            // The local shadows the field for the rest of this branch and is measured again from
            // the same display.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            adapterQuestions2 = new AdapterQuestion2(this, displayMetrics, getResources());
            gridView2.setAdapter(adapterQuestions2);
        } else if (motif == 3) {
            adapterQuestions = new AdapterQuestion1_2(this, displayMetrics, getResources());
            GridView gridView2 = findViewById(R.id.grid_questions2);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            adapterQuestions2 = new AdapterQuestion3(this, displayMetrics, getResources());
            gridView2.setAdapter(adapterQuestions2);
        } else if (motif == 4) {
            adapterQuestions = new AdapterQuestion1_2_3_4(this, displayMetrics, getResources());
        } else if ((motif == 5) || (motif == 6)) {
            adapterQuestions = new fr.galvotro.common.games.grilles.adapter.AdapterQuestion(this, displayMetrics, getResources());
        } else if (motif == 7) {
            adapterQuestions = new fr.galvotro.common.games.matrices.adapter.AdapterQuestion(this,displayMetrics,getResources());
            // Equal side padding of widthPixels / 8.5 narrows the grid; for 1080 pixels that is
            // 127 on each side.
            int pad = (int) (displayMetrics.widthPixels / 8.5f);
            gridView.setPadding(pad, 0, pad, 0);
        } else if (motif == 8) {
            adapterQuestions = new fr.galvotro.common.games.completion.adapter.AdapterQuestion(this, displayMetrics, getResources());
            // A quarter of the width on each side leaves the middle half for the grid: 1080 pixels
            // gives 270 per side and 540 for the content.
            int pad = (int) (displayMetrics.widthPixels / 4f);
            gridView.setPadding(pad, 0, pad, 0);
        } else if (motif == 9) {
            adapterQuestions = new fr.galvotro.common.games.equations.adapter.AdapterQuestion1(this, displayMetrics, getResources());
            GridView gridView2 = findViewById(R.id.grid_questions2);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            adapterQuestions2 = new fr.galvotro.common.games.equations.adapter.AdapterQuestion2(this, displayMetrics, getResources());
            gridView2.setAdapter(adapterQuestions2);
            // Top padding divisor for both grids: 13 outside correction on normal screens, 20
            // outside correction on small ones, 30 in correction on small ones and 18 in
            // correction otherwise. With heightPixels 1920 and divisor 13 the top padding is 147.
            float heightModif = 18f;
            if (!correction) {
                if ((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    heightModif = 20f;
                } else {
                    heightModif = 13f;
                }
            } else {
                if ((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    heightModif = 30f;
                }
            }
            // The main grid gets side padding widthPixels / 6 (180 for 1080) while the second grid
            // only gets widthPixels / 40 (27).
            int padding1 = (int) (displayMetrics.widthPixels / 6f);
            gridView.setPadding(padding1, (int) (displayMetrics.heightPixels / heightModif), padding1, 0);

            padding1 = (int) (displayMetrics.widthPixels / 40f);
            gridView2.setPadding(padding1, (int) (displayMetrics.heightPixels / heightModif), padding1, 0);

            // Row spacing divisor for the second grid: 19 outside correction, 25 outside
            // correction on small screens, 24 in correction and 35 in correction on small screens;
            // 1920 / 24 gives 80 pixels between rows.
            float hauteur = 19f;
            if (!correction) {
                if ((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    hauteur = 25f;
                }
            } else {
                hauteur = 24f;
                if ((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    hauteur = 35f;
                }
            }
            // Only the second grid gets vertical spacing in this branch.
            gridView2.setVerticalSpacing((int) (displayMetrics.heightPixels / hauteur));
        } else if (motif == 10) {
            adapterQuestions = new fr.galvotro.common.games.occurences.adapter.AdapterQuestion1(this, displayMetrics, getResources());
            GridView gridView2 = findViewById(R.id.grid_questions2);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            adapterQuestions2 = new fr.galvotro.common.games.occurences.adapter.AdapterQuestion2(this, displayMetrics, getResources());
            gridView2.setAdapter(adapterQuestions2);
            if (!correction) {
                // Integer division, so 1920 / 36 gives 53 pixels of offset.
                verticalOffset = displayMetrics.heightPixels / 36;
            }

            // Side padding is uneven, 33% of the width on the left and 27% on the right. For a
            // 1080 by 1920 screen outside correction this gives left 356, right 291 and top 1920 /
            // 55 = 34 plus 53, that is 87.
            gridView.setPadding((int) (displayMetrics.widthPixels * 3.3f / 10f), (int) (displayMetrics.heightPixels / 55f) + verticalOffset, (int) (displayMetrics.widthPixels * 2.7f / 10f), 0);
            int padding1 = (int) (displayMetrics.widthPixels / 26f);
            gridView2.setPadding(padding1, (int) (displayMetrics.heightPixels / 35f) + verticalOffset, padding1, 0);
            // On small screens the paddings just set are replaced: outside correction the offset
            // becomes heightPixels / 75 (25 for 1920), and the top padding is that offset alone,
            // without the heightPixels / 55 term.
            if ((getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                if (!correction) {
                    verticalOffset = displayMetrics.heightPixels / 75;
                }
                gridView.setPadding((int) (displayMetrics.widthPixels * 3.3f / 10f), verticalOffset, (int) (displayMetrics.widthPixels * 2.7f / 10f), 0);
                padding1 = (int) (displayMetrics.widthPixels / 26f);
                gridView2.setPadding(padding1, verticalOffset, padding1, 0);


            }

        } else if (motif == 11) {
            // Same layout rules as motif 9, except that the main grid's side padding is
            // widthPixels / 40 instead of / 6.
            adapterQuestions = new fr.galvotro.common.games.additions.adapter.AdapterQuestion1(this, displayMetrics, getResources());
            GridView gridView2 = findViewById(R.id.grid_questions2);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            adapterQuestions2 = new fr.galvotro.common.games.additions.adapter.AdapterQuestion2(this, displayMetrics, getResources());
            gridView2.setAdapter(adapterQuestions2);
            float heightModif = 18f;
            if (!correction) {
                if ((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    heightModif = 20f;
                } else {
                    heightModif = 13f;
                }
            } else {
                if ((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    heightModif = 30f;
                }
            }
            int padding1 = (int) (displayMetrics.widthPixels / 40f);
            gridView.setPadding(padding1, (int) (displayMetrics.heightPixels / heightModif), padding1, 0);

            padding1 = (int) (displayMetrics.widthPixels / 40f);
            gridView2.setPadding(padding1, (int) (displayMetrics.heightPixels / heightModif), padding1, 0);

            float hauteur = 19f;
            if (!correction) {
                if ((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    hauteur = 25f;
                }
            } else {
                hauteur = 24f;
                if ((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    hauteur = 35f;
                }
            }
            gridView2.setVerticalSpacing((int) (displayMetrics.heightPixels / hauteur));
        } else if (motif == 12) {
            // Both question grids use the same adapter class and differ only in the last
            // constructor argument, 0 here and 25 for the second grid;
            // setAdaptersQuestionsReponses gives both the same question array.
            adapterQuestions = new fr.galvotro.common.games.additionmatrices.adapter.AdapterQuestion(this, displayMetrics, getResources(),0);
            GridView gridView2 = findViewById(R.id.grid_questions2);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            adapterQuestions2 = new fr.galvotro.common.games.additionmatrices.adapter.AdapterQuestion(this, displayMetrics, getResources(),25);
            gridView2.setAdapter(adapterQuestions2);
        } else if (motif == 13) {
            adapterQuestions = new fr.galvotro.common.games.carres.adapter.AdapterQuestion(this, displayMetrics, getResources());
        } else if (motif == 14) {
            adapterQuestions = new fr.galvotro.common.games.melimelo.adapter.AdapterQuestion(this, displayMetrics, getResources());
        }
        // For a motif outside 0 to 14 no branch ran, so the grid receives whatever
        // adapterQuestions held before, or null on the first call.
        gridView.setAdapter(adapterQuestions);

        // New method-scope locals for the response grid; the earlier locals with these names lived
        // only inside their branches, so the names do not clash.
        GridView gridView2 = findViewById(R.id.grid_responses);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (motif == 0) {
            adapterResponse = new AdapterResponse(this, displayMetrics, getResources());
        } else if (motif==1){
            adapterResponse = new fr.galvotro.common.games.dominos.adapter.AdapterResponse(this, displayMetrics, getResources());
        } else if (motif == 2) {
            adapterResponse = new fr.galvotro.common.games.triangles.adapter.AdapterResponse(this, displayMetrics, getResources());
        } else if (motif == 3) {
            // Motifs 3 and 4 share one response adapter class.
            adapterResponse = new fr.galvotro.common.games.valeurformes.adapter.AdapterResponse(this, displayMetrics, getResources());
        } else if (motif == 4) {
            adapterResponse = new fr.galvotro.common.games.valeurformes.adapter.AdapterResponse(this, displayMetrics, getResources());
        } else if ((motif == 5) || (motif == 6)) {
            adapterResponse = new fr.galvotro.common.games.grilles.adapter.AdapterResponse(this, displayMetrics, getResources());
        } else if (motif == 7) {
            // Only the matrix response adapter takes the correction flag when it is built.
            adapterResponse = new fr.galvotro.common.games.matrices.adapter.AdapterResponse(this, displayMetrics, getResources(),correction);
        } else if (motif == 8) {
            adapterResponse = new fr.galvotro.common.games.completion.adapter.AdapterResponse(this, displayMetrics, getResources());
        } else if (motif == 9) {
            adapterResponse = new fr.galvotro.common.games.equations.adapter.AdapterResponse(this, displayMetrics, getResources());
        } else if (motif == 10) {
            adapterResponse = new fr.galvotro.common.games.occurences.adapter.AdapterResponse(this, displayMetrics, getResources());
        } else if (motif == 11) {
            adapterResponse = new fr.galvotro.common.games.additions.adapter.AdapterResponse(this, displayMetrics, getResources());
        } else if (motif == 12) {
            adapterResponse = new fr.galvotro.common.games.additionmatrices.adapter.AdapterResponse(this, displayMetrics, getResources());
        } else if (motif == 13) {
            adapterResponse = new fr.galvotro.common.games.carres.adapter.AdapterResponse(this, displayMetrics, getResources());
        } else if (motif == 14) {
            adapterResponse = new fr.galvotro.common.games.melimelo.adapter.AdapterResponse(this, displayMetrics, getResources());
        }
        // The response grid is looked up for every motif, so every layout used here must contain
        // it, or setAdapter is called on null.
        gridView2.setAdapter(adapterResponse);
    }

    /*************** Partie messages envoyés/reçus *************************/
    public List<Game> decodeMessage(byte[] data, int qtyGames) {
        // Delegates to byteArraysReceived, passing the expected number of games along with the raw
        // bytes.
        return byteArraysReceived.decodeMessage(data,qtyGames);
    }

    /**
     * Fills the adapters built by configureAdaptersQuestions with a game's questions and answers,
     * choosing the branch by the game's own test number. Each branch casts the adapter fields to
     * the classes configured for that number, so a game whose number differs from the last
     * configured motif throws ClassCastException. correction is passed to adapters that take it
     * and adds explanation data for Grilles and Occurence.
     */
    public void setAdaptersQuestionsReponses(Game game, boolean correction) {

        if (game.getTestNumber() == 0) {
            Chiffres chiffres = (Chiffres) game;
            ((AdapterQuestion) adapterQuestions).setValues(chiffres.getQuestions());
            ((AdapterResponse) adapterResponse).setValues(chiffres.getReponses());
        } else if (game.getTestNumber()==1){
            Dominos dominos = (Dominos) game;
            ((fr.galvotro.common.games.dominos.adapter.AdapterQuestion) adapterQuestions).setValues(dominos.getQuestions());
            ((fr.galvotro.common.games.dominos.adapter.AdapterResponse) adapterResponse).setValues(dominos.getReponses());
        }else if (game.getTestNumber() == 2) {
            // The same question array feeds both triangle question adapters.
            Triangles triangles = (Triangles) game;
            ((AdapterQuestion1) adapterQuestions).setValues(triangles.getQuestions(), correction);
            ((AdapterQuestion2) adapterQuestions2).setValues(triangles.getQuestions());
            ((fr.galvotro.common.games.triangles.adapter.AdapterResponse) adapterResponse).setValues(triangles.getReponses());
        } else if (game.getTestNumber() == 3) {
            ValeurForme3 valeurForme3 = (ValeurForme3) game;
            ((AdapterQuestion1_2) adapterQuestions).setValues(valeurForme3.getQuestions(), valeurForme3.getRond(), valeurForme3.getCarre());
            ((AdapterQuestion3) adapterQuestions2).setValues(valeurForme3.getQuestions(), valeurForme3.getRond(), valeurForme3.getCarre());
            ((fr.galvotro.common.games.valeurformes.adapter.AdapterResponse) adapterResponse).setValues(valeurForme3.getReponses());
        } else if (game.getTestNumber() == 4) {
            ValeurForme4 valeurForme4 = (ValeurForme4) game;
            ((AdapterQuestion1_2_3_4) adapterQuestions).setValues(valeurForme4.getQuestions(), valeurForme4.getRond(), valeurForme4.getCarre(), valeurForme4.getTriangle());
            ((fr.galvotro.common.games.valeurformes.adapter.AdapterResponse) adapterResponse).setValues(valeurForme4.getReponses());
        } else if ((game.getTestNumber() == 5) || (game.getTestNumber() == 6)) {
            Grilles grilles = (Grilles) game;
            // The explanation reaches the grid adapter only in correction mode; otherwise null is
            // passed in its place.
            if (!correction) {
                ((fr.galvotro.common.games.grilles.adapter.AdapterQuestion) adapterQuestions).setValues(grilles.getQuestions(), null);
            } else {
                ((fr.galvotro.common.games.grilles.adapter.AdapterQuestion) adapterQuestions).setValues(grilles.getQuestions(), grilles.getExplication());
            }
            ((fr.galvotro.common.games.grilles.adapter.AdapterResponse) adapterResponse).setValues(grilles.getReponses());
        } else if (game.getTestNumber() == 7) {
            Matrices matrices = (Matrices) game;
            ((fr.galvotro.common.games.matrices.adapter.AdapterQuestion) adapterQuestions).setValues(matrices.getQuestions());
            ((fr.galvotro.common.games.matrices.adapter.AdapterResponse) adapterResponse).setValues(matrices.getReponses(), matrices.getQuestions());
        } else if (game.getTestNumber() == 8) {
            Completion completion = (Completion) game;
            ((fr.galvotro.common.games.completion.adapter.AdapterQuestion) adapterQuestions).setValues(completion.getQuestions());
            ((fr.galvotro.common.games.completion.adapter.AdapterResponse) adapterResponse).setValues(completion.getReponses());
        } else if (game.getTestNumber() == 9) {
            Equations equations = (Equations) game;
            ((fr.galvotro.common.games.equations.adapter.AdapterQuestion1) adapterQuestions).setValues(equations.getQuestions());
            ((fr.galvotro.common.games.equations.adapter.AdapterQuestion2) adapterQuestions2).setValues(equations.getQuestions());
        } else if (game.getTestNumber() == 10) {
            Occurence occurence = (Occurence) game;
            ((fr.galvotro.common.games.occurences.adapter.AdapterQuestion1) adapterQuestions).setValues(occurence.getQuestions());
            ((fr.galvotro.common.games.occurences.adapter.AdapterQuestion2) adapterQuestions2).setValues(occurence.getQuestions());
            ((fr.galvotro.common.games.occurences.adapter.AdapterResponse) adapterResponse).setValues(occurence.getReponses());
            // Highlighting runs after setValues, so it applies the explanation on top of the
            // values just set.
            if (correction) { // situation d'explications
                ((fr.galvotro.common.games.occurences.adapter.AdapterQuestion2) adapterQuestions2).highlightValues(occurence.getQuestions(), occurence.getExplication());
            }

        } else if (game.getTestNumber() == 11) {
            Additions additions = (Additions) game;
            ((fr.galvotro.common.games.additions.adapter.AdapterQuestion1) adapterQuestions).setValues(additions.getQuestions());
            ((fr.galvotro.common.games.additions.adapter.AdapterQuestion2) adapterQuestions2).setValues(additions.getQuestions());
        } else if (game.getTestNumber() == 12) {
            AdditionMatrices additionMatrices = (AdditionMatrices) game;

            ImageView imageViewOperation = findViewById(R.id.additionMatriceSigne);
            // The element at index 50 of the question array, unboxed as Integer, picks the sign
            // image: 0 shows plus and any other value minus. A non-Integer element there would
            // throw ClassCastException.
            if ((Integer) additionMatrices.getQuestions()[50] == 0) {
                imageViewOperation.setImageResource(R.drawable.signe_plus);
            } else {
                imageViewOperation.setImageResource(R.drawable.signe_moins);
            }
            ((fr.galvotro.common.games.additionmatrices.adapter.AdapterQuestion) adapterQuestions).setValues(additionMatrices.getQuestions());
            ((fr.galvotro.common.games.additionmatrices.adapter.AdapterQuestion) adapterQuestions2).setValues(additionMatrices.getQuestions());
            ((fr.galvotro.common.games.additionmatrices.adapter.AdapterResponse) adapterResponse).setValues(additionMatrices.getReponses(),correction);
        } else if (game.getTestNumber() == 13) {
            Carres carres = (Carres) game;
            ((fr.galvotro.common.games.carres.adapter.AdapterQuestion) adapterQuestions).setValues(carres.getQuestions(), correction);
            ((fr.galvotro.common.games.carres.adapter.AdapterResponse) adapterResponse).setValues(carres.getReponses());
        } else if (game.getTestNumber() == 14) {
            MeliMelo meliMelo = (MeliMelo) game;
            ((fr.galvotro.common.games.melimelo.adapter.AdapterQuestion) adapterQuestions).setValues(meliMelo.getQuestions());
            ((fr.galvotro.common.games.melimelo.adapter.AdapterResponse) adapterResponse).setValues(meliMelo.getReponses(), correction);

            ImageView imageViewRotation = findViewById(R.id.rotationMeliMelo);
            // The element at index 81 picks one of three rotation images for 1, 2 or 3; any other
            // value leaves the ImageView with the image it already had.
            if ((Integer) meliMelo.getQuestions()[81] == 1) {
                imageViewRotation.setImageResource(R.drawable.rotate90g);
            } else if ((Integer) meliMelo.getQuestions()[81] == 2) {
                imageViewRotation.setImageResource(R.drawable.rotate180);
            } else if ((Integer) meliMelo.getQuestions()[81] == 3) {
                imageViewRotation.setImageResource(R.drawable.rotate90d);
            }
        }
    }

    /**
     * Converts a game into bytes held by byteArraysSent. Each branch downcasts by test number so
     * the argument reaching setByteArray has the concrete game class; a game whose class disagrees
     * with its number throws ClassCastException, and numbers outside 0 to 14 store nothing.
     */
    public void setBytesInGame(Game game) {
        if (game.getTestNumber()==0) {
            Chiffres chiffres = (Chiffres) game;
            byteArraysSent.setByteArray(chiffres);
        } else if (game.getTestNumber()==1){
            Dominos dominos = (Dominos) game;
            byteArraysSent.setByteArray(dominos);
        } else if (game.getTestNumber()==2) {
            Triangles triangles = (Triangles) game;
            byteArraysSent.setByteArray(triangles);
        }else if (game.getTestNumber()==3){
            ValeurForme3 valeurForme3 = (ValeurForme3) game;
            byteArraysSent.setByteArray(valeurForme3);
        } else if (game.getTestNumber()==4){
            ValeurForme4 valeurForme4 = (ValeurForme4) game;
            byteArraysSent.setByteArray(valeurForme4);
        } else if ((game.getTestNumber()==5) || (game.getTestNumber()==6)){
            Grilles grilles = (Grilles) game;
            byteArraysSent.setByteArray(grilles);
        } else if  (game.getTestNumber()==7) {
            Matrices matrices = (Matrices) game;
            byteArraysSent.setByteArray(matrices);
        } else if  (game.getTestNumber()==8) {
            Completion completion = (Completion) game;
            byteArraysSent.setByteArray(completion);
        } else if (game.getTestNumber()==9) {
            Equations equations = (Equations) game;
            byteArraysSent.setByteArray(equations);
        } else if (game.getTestNumber()==10) {
            Occurence occurence = (Occurence) game;
            byteArraysSent.setByteArray(occurence);
        } else if (game.getTestNumber()==11){
            Additions additions = (Additions) game;
            byteArraysSent.setByteArray(additions);
        } else if (game.getTestNumber()==12){
            AdditionMatrices additionMatrices = (AdditionMatrices) game;
            byteArraysSent.setByteArray(additionMatrices);
        } else if (game.getTestNumber()==13){
            Carres carres = (Carres) game;
            byteArraysSent.setByteArray(carres);
        }else if (game.getTestNumber()==14){
            MeliMelo meliMelo = (MeliMelo) game;
            byteArraysSent.setByteArray(meliMelo);
        }
    }

    /*************** Affichage Fragment *********************/
    public void showFragment(int testNumber, int viewId) {
        // Puts the screen for a test number into the container viewId: -2 is the empty screen, -1
        // end of game, 0 and 1 share the chiffres screen, 5 and 6 share the grid screen, and the
        // other numbers up to 14 map one to one.
        Log.d(TAG, "Fragment n°" + testNumber);

        Fragment fragment = null;
        if (testNumber == -2) {
            fragment = emptyFragment;
        } else if (testNumber == -1) {
            fragment = endOfGameFragment;
        } else if ((testNumber == 0) || (testNumber == 1)) {
            fragment = chiffresFragment;
        } else if (testNumber == 2) {
            fragment = triangleFragment;
        } else if (testNumber == 3) {
            fragment = valeurForme2Fragment;
        } else if (testNumber == 4) {
            fragment = valeurForme3Fragment;
        } else if ((testNumber == 5) || (testNumber == 6)) {
            fragment = grilleFragment;
        } else if (testNumber == 7) {
            fragment = matriceFragment;
        } else if (testNumber == 8) {
            fragment = completionFragment;
        } else if (testNumber == 9) {
            fragment = equationFragment;
        } else if (testNumber == 10) {
            fragment = occurenceFragment;
        } else if (testNumber == 11) {
            fragment = additionsFragment;
        } else if (testNumber == 12) {
            fragment = additionMatriceFragment;
        } else if (testNumber == 13) {
            fragment = carreFragment;
        } else if (testNumber == 14) {
            fragment = meliMeloFragment;
        }

        // The container is checked first, so a layout without it only logs instead of running the
        // transaction.
        if (findViewById(viewId) != null) {
            // No transaction is started once the activity is finishing.
            if (!isFinishing()) {
                // commitAllowingStateLoss lets the replace go through even after the activity
                // state has been saved, at the cost of the change not being restored with that
                // state.
                getSupportFragmentManager().beginTransaction().replace(viewId, fragment).commitAllowingStateLoss();
                // Runs the commit at once instead of later, so the new fragment is attached by the
                // time this method returns.
                getSupportFragmentManager().executePendingTransactions();
                Log.d("", "");
            }
        } else {
            Log.d(TAG, "Problème Fragment");
        }
    }

    /**
     * Shows the explanation screen for a test number in viewId, with the same container and
     * finishing checks as showFragment. Unlike showFragment, a number outside 0 to 14 leaves
     * fragment null and the method does nothing.
     */
    public void showFragmentExplication(int testNumber, int viewId) {
        Log.d(TAG, "Fragment n°" + testNumber);

        Fragment fragment = null;
        if (testNumber == 0) {
            fragment = chiffresExplicationFragment;
        }
        // A separate if, not part of the chain below; because 0 and 1 match none of the later
        // tests, the value set for them is kept.
        if (testNumber == 1) {
            fragment = dominosExplicationFragment;
        }
        if (testNumber == 2) {
            fragment = triangleExplicationFragment;
        } else if (testNumber == 3) {
            fragment = valeurForme2ExplicationFragment;
        } else if (testNumber == 4) {
            fragment = valeurForme3ExplicationFragment;
        } else if ((testNumber == 5) || (testNumber == 6)) {
            // Numbers 5, 6, 10, 12 and 14 get a new plain Fragment on every call; built with no
            // layout it creates no view, so the container is left empty.
            fragment = new Fragment();
        } else if (testNumber == 7) {
            fragment = matriceExplicationFragment;
        } else if (testNumber == 8) {
            fragment = completionExplicationFragment;
        } else if (testNumber == 9) {
            fragment = equationExplicationFragment;
        } else if (testNumber == 10) {
            fragment = new Fragment();
        } else if (testNumber == 11) {
            fragment = additionExplicationFragment;
        } else if (testNumber == 12) {
            fragment = new Fragment();
        } else if (testNumber == 13) {
            fragment = carreExplicationFragment;
        } else if (testNumber == 14) {
            fragment = new Fragment();
        }


        // The null check is what skips numbers outside 0 to 14.
        if (fragment != null) {
            if (findViewById(viewId) != null) {
                if (!isFinishing()) {
                    getSupportFragmentManager().beginTransaction().replace(viewId, fragment).commitAllowingStateLoss();
                    getSupportFragmentManager().executePendingTransactions();
                    Log.d("", "");
                }
            } else {
                Log.d(TAG, "Problème Fragment");
            }
        }
    }
}
