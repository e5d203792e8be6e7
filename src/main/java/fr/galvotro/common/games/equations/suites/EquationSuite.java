/*
 * Builds one equations puzzle inside arrays the caller supplies. calculate draws three shapes and
 * gives them integer values through one of two layouts, whose two equation lines in question cells
 * 0–13 let the values be deduced. generateReponse then builds four answer rows of 11 cells: one
 * correct row whose weighted total clearly exceeds any single value, and three decoys whose totals
 * fall in a level-dependent band below it. The rows are placed in one of four orders, explications
 * receives the shapes, their values and the row totals, and the index of the correct row is
 * returned.
 */
package fr.galvotro.common.games.equations.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.equations.reponses.ReponsesABCD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import unnamed.RandomFraction;

@SuppressWarnings("unused")
public class EquationSuite extends Game {
    /**
     * Maps keys 0, 1 and 2 to the three Forme objects. The map has a raw type, which is why every
     * read is cast back to Forme.
     */
    public final HashMap formes = new HashMap();
    public final int niveau;
    /**
     * Total of the correct answer row. generateReponse writes it when theGoodOne is true, and
     * every later decoy is compared against it.
     */
    public int valeurComparatif = 0;

    public EquationSuite(int level) {
        super();
        niveau = level;
    }

    public int calculate(Object[] questions, Object[] reponses, Object[] explications) {
        ArrayList<Integer> avoid = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            Forme forme = new Forme(avoid);
            formes.put(i, forme);
        }

        int typeEquationSuite;
        // Type 0 is chosen when RandomFraction.next() is below 0.1; any other draw gives type 1.
        if (RandomFraction.next() < 0.1f) typeEquationSuite = 0;
        else typeEquationSuite = 1;

        // Type 0 makes shape 0 equal to n1 copies of shape 1 and also to n2 copies of shape 2.
        // Example: shape 1 with value 3 and count 4 gives shape 0 the value 12. Then 5 does not
        // divide 12, 4 is skipped because it equals n1, and 3 divides it, so shape 2 gets value 4
        // and count 3.
        if (typeEquationSuite == 0) {
            boolean redraw = true;
            while (redraw) {
                ((Forme) formes.get(1)).setValeurFigure(Maths.newRandom(1, 10));
                ((Forme) formes.get(1)).setNbFigures(Maths.newRandom(2, 5));
                ((Forme) formes.get(0)).setValeurFigure(((Forme) formes.get(1)).getValeurFigure() * ((Forme) formes.get(1)).getNbFigures());

                // Tries counts from 5 down to 2, skipping n1, for the first one that divides shape
                // 0's value. If none divides it, redraw stays true and everything is drawn again.
                // Example: value 1 with count 2 gives 2, and no allowed count divides 2.
                for (int i = 5; i >= 2; i--) {
                    if (((Forme) formes.get(1)).getNbFigures() == i) continue;
                    if (((Forme) formes.get(0)).getValeurFigure() % i == 0) {
                        ((Forme) formes.get(2)).setValeurFigure(((Forme) formes.get(0)).getValeurFigure() / i);
                        ((Forme) formes.get(2)).setNbFigures(i);
                        redraw = false;
                        break;
                    }
                }

                // Cell 0 holds shape 0 and cell 1 the equals code. Cells 2 and 3 always hold shape
                // 1, while cells 4–6 hold it only once the count reaches 3, 4 and 5; otherwise
                // they get the empty code 0. The second line repeats this pattern from cell 7 with
                // shape 2.
                questions[0] = ((Forme) formes.get(0)).getFigure();
                questions[2] = ((Forme) formes.get(1)).getFigure();
                questions[3] = ((Forme) formes.get(1)).getFigure();
                if (((Forme) formes.get(1)).getNbFigures() >= 3)
                    questions[4] = ((Forme) formes.get(1)).getFigure();
                else
                    questions[4] = 0;
                if (((Forme) formes.get(1)).getNbFigures() >= 4)
                    questions[5] = ((Forme) formes.get(1)).getFigure();
                else
                    questions[5] = 0;
                if (((Forme) formes.get(1)).getNbFigures() >= 5)
                    questions[6] = ((Forme) formes.get(1)).getFigure();
                else
                    questions[6] = 0;
                questions[7] = ((Forme) formes.get(0)).getFigure();
                questions[9] = ((Forme) formes.get(2)).getFigure();
                questions[10] = ((Forme) formes.get(2)).getFigure();
                if (((Forme) formes.get(2)).getNbFigures() >= 3)
                    questions[11] = ((Forme) formes.get(2)).getFigure();
                else
                    questions[11] = 0;
                if (((Forme) formes.get(2)).getNbFigures() >= 4)
                    questions[12] = ((Forme) formes.get(2)).getFigure();
                else
                    questions[12] = 0;
                if (((Forme) formes.get(2)).getNbFigures() >= 5)
                    questions[13] = ((Forme) formes.get(2)).getFigure();
                else
                    questions[13] = 0;

                // The loop only ends when the two counts differ.
                if (((Forme) formes.get(1)).getNbFigures() == ((Forme) formes.get(2)).getNbFigures())
                    redraw = true;
            }
        } else {
            int limite;
            // The limit caps shape 0's count in one line and the figure count of the mix in the
            // other: 3 up to level 2, 4 up to level 7, and 5 above that.
            if (niveau <= 2) {
                limite = 3;
            } else if (niveau <= 7) {
                limite = 4;
            } else {
                limite = 5;
            }

            // initialisation de la figure de la forme 0
            ((Forme) formes.get(0)).setValeurFigure(1);
            // nombre de forme
            ((Forme) formes.get(0)).setNbFigures(Maths.newRandom(2, limite));

            // initialisation de la figure de la forme 1
            // Nous voulons que la valeur de la forme 1 soit plus grande que la valeur de la valeur de la forme 0
            ((Forme) formes.get(1)).setValeurFigure(((Forme) formes.get(0)).getValeurFigure() * ((Forme) formes.get(0)).getNbFigures());

            // le nombre total de formes doit être compris entre 2 et la limite
            boolean finded = false;
            // Type 1 gives shape 0 the value 1 and shape 1 the value n0. Shape 2 is then a mix of
            // nbFigures0 copies of shape 0 and nbFigures1 copies of shape 1, and shape 1's count
            // is overwritten with its share of the mix. Example at level 5: n0 = 3, and drawing 1
            // and 2 gives shape 2 the value 1 + 2 × 3 = 7.
            int nbFigures0 = 0;
            int nbFigures1 = 0;
            while (!finded) {
                // ==========  avec 2 formes max  ==========
                // nombre de formes
                nbFigures0 = Maths.newRandom(0, 5);
                // nombre de formes 2
                nbFigures1 = Maths.newRandom(0, 5);
                // Draws repeat until the two counts total between 2 and the limit, so the mix
                // never needs more than the five cells of one line.
                if ((nbFigures0 + nbFigures1) >= 2 && (nbFigures0 + nbFigures1) <= limite) finded = true;
            }
            // nombre de formes
            ((Forme) formes.get(0)).setNbFigures2(nbFigures0);
            // nombre de forme 2
            ((Forme) formes.get(1)).setNbFigures(nbFigures1);
            // initialisation de la figure de la forme 2
            // Nous voulons que la valeur de la forme 2 soit plus grande que la valeur de la valeur de la forme 0
            ((Forme) formes.get(2)).setValeurFigure(((Forme) formes.get(0)).getNbFigures2() * ((Forme) formes.get(0)).getValeurFigure() + ((Forme) formes.get(1)).getNbFigures() * ((Forme) formes.get(1)).getValeurFigure());

            // positions des figures dans la question, selon le côté choisi au hasard
            int idx1, idx2, idx3, idx4, idx5, idx6, idx0, idx7;
            int idxFin = 6;
            double proba = new Random().nextDouble();
            // Below 0.5, shape 1 sits at cell 0 with the copies of shape 0 from cell 2, and shape
            // 2 sits at cell 7 with the mix in cells 9–13. Otherwise the lines swap: shape 2 and
            // the mix fill cells 0–6 (idxFin keeps its initial 6), and shape 1 with the copies of
            // shape 0 fills the second line.
            if (proba < 0.5) {
                idx1 = 3;
                idx2 = 4;
                idx3 = 6;
                idxFin = 13;
                idx4 = 5;
                idx6 = 2;
                idx0 = 9;
                idx5 = 0;
                idx7 = 7;
            } else {
                idx1 = 10;
                idx2 = 11;
                idx3 = 13;
                idx4 = 12;
                idx6 = 9;
                idx0 = 2;
                idx5 = 7;
                idx7 = 0;
            }
            questions[idx7] = ((Forme) formes.get(2)).getFigure();

            questions[idx5] = ((Forme) formes.get(1)).getFigure();
            questions[idx6] = ((Forme) formes.get(0)).getFigure();
            questions[idx1] = ((Forme) formes.get(0)).getFigure();

            if (((Forme) formes.get(0)).getNbFigures() >= 3)
                questions[idx2] = ((Forme) formes.get(0)).getFigure();
            else
                questions[idx2] = 0;
            if (((Forme) formes.get(0)).getNbFigures() >= 4)
                questions[idx4] = ((Forme) formes.get(0)).getFigure();
            else
                questions[idx4] = 0;
            if (((Forme) formes.get(0)).getNbFigures() >= 5)
                questions[idx3] = ((Forme) formes.get(0)).getFigure();
            else
                questions[idx3] = 0;

            // Which shape leads the mix depends on RandomFraction.next(). idx0 advances past each
            // figure placed, and the cells left up to idxFin are cleared to 0.
            if (RandomFraction.next() < 0.5) {
                for (int i = 0; i < ((Forme) formes.get(0)).getNbFigures2(); i++) {
                    questions[idx0] = ((Forme) formes.get(0)).getFigure();
                    idx0++;
                }
                for (int i = 0; i < ((Forme) formes.get(1)).getNbFigures(); i++) {
                    questions[idx0] = ((Forme) formes.get(1)).getFigure();
                    idx0++;
                }
                for (int i = idx0; i <= idxFin; i++) questions[i] = 0;
            } else {
                for (int i = 0; i < ((Forme) formes.get(1)).getNbFigures(); i++) {
                    questions[idx0] = ((Forme) formes.get(1)).getFigure();
                    idx0++;
                }
                for (int i = 0; i < ((Forme) formes.get(0)).getNbFigures2(); i++) {
                    questions[idx0] = ((Forme) formes.get(0)).getFigure();
                    idx0++;
                }
                for (int i = idx0; i <= idxFin; i++) questions[i] = 0;
            }
        }

        // Code 7 marks the equals sign in both lines. Codes 8–11 head the answer rows at 14, 26,
        // 38 and 50, where the second question adapter draws them with the grille_a to grille_d
        // images.
        questions[1] = 7;
        questions[8] = 7;
        questions[14] = 8;
        questions[26] = 9;
        questions[38] = 10;
        questions[50] = 11;

        int[] nbFigures = new int[4];
        // The correct row must be generated first, because it sets valeurComparatif, which bounds
        // the three decoys. nbFigures receives each row's total at the given position.
        int[] reponse1 = generateReponse(niveau, questions, true, nbFigures, 0);
        int[] reponse2 = generateReponse(niveau, questions, false, nbFigures, 1);
        int[] reponse3 = generateReponse(niveau, questions, false, nbFigures, 2);
        int[] reponse4 = generateReponse(niveau, questions, false, nbFigures, 3);

        // order is the row that receives reponse1: 0 puts it at 15, 1 at 27, 2 at 39 and any other
        // value at 51. explications 6–9 are permuted the same way, so each entry matches the row
        // shown at that place, and order is what the method returns.
        int order = Maths.newRandom(0, 3);
        if (order == 0) {
            fillQuestions(questions, reponse1, 15);
            fillQuestions(questions, reponse2, 27);
            fillQuestions(questions, reponse3, 39);
            fillQuestions(questions, reponse4, 51);

            explications[6] = nbFigures[0];
            explications[7] = nbFigures[1];
            explications[8] = nbFigures[2];
            explications[9] = nbFigures[3];
        } else if (order == 1) {
            fillQuestions(questions, reponse2, 15);
            fillQuestions(questions, reponse1, 27);
            fillQuestions(questions, reponse3, 39);
            fillQuestions(questions, reponse4, 51);

            explications[6] = nbFigures[1];
            explications[7] = nbFigures[0];
            explications[8] = nbFigures[2];
            explications[9] = nbFigures[3];
        } else if (order == 2) {
            fillQuestions(questions, reponse2, 15);
            fillQuestions(questions, reponse3, 27);
            fillQuestions(questions, reponse1, 39);
            fillQuestions(questions, reponse4, 51);

            explications[6] = nbFigures[1];
            explications[7] = nbFigures[2];
            explications[8] = nbFigures[0];
            explications[9] = nbFigures[3];
        } else {
            fillQuestions(questions, reponse2, 15);
            fillQuestions(questions, reponse3, 27);
            fillQuestions(questions, reponse4, 39);
            fillQuestions(questions, reponse1, 51);

            explications[6] = nbFigures[1];
            explications[7] = nbFigures[2];
            explications[8] = nbFigures[3];
            explications[9] = nbFigures[0];
        }

        // Entries 0–5 pair each shape's code with its value, for shapes 0, 1 and 2 in turn.
        explications[0] = ((Forme) formes.get(0)).getFigure();
        explications[1] = ((Forme) formes.get(0)).getValeurFigure();
        explications[2] = ((Forme) formes.get(1)).getFigure();
        explications[3] = ((Forme) formes.get(1)).getValeurFigure();
        explications[4] = ((Forme) formes.get(2)).getFigure();
        explications[5] = ((Forme) formes.get(2)).getValeurFigure();

        return ReponsesABCD.fillABCD(order);
    }

    /**
     * Copies the 11 cells that follow a row's label. Starting at 51, the last write goes to cell
     * 61, the final slot of the 62 entries.
     */
    public void fillQuestions(Object[] questions, int[] reponses, int indexStarting) {
        for (int i = 0; i < 11; i++) {
            questions[i + indexStarting] = reponses[i];
        }
    }

    public int[] generateReponse(int niveau, Object[] questions, boolean theGoodOne, int[] nbFigures, int position) {
        int[] reponse = new int[11];
        boolean goodOne = false;
        int idx0 = 0, idx2 = 0, idx4 = 0, nb0 = 0, nb2 = 0, nb4 = 0, nbFiguresTot = 0, min, max;

        while (!goodOne) {
            ArrayList<Integer> avoid = new ArrayList<>();

            // A fresh avoid list is used for each attempt, and it decides which shape fills each
            // of the row's three groups.
            idx0 = Maths.newRandomAddAndCheckAvoidList(0, 2, avoid);
            idx2 = Maths.newRandomAddAndCheckAvoidList(0, 2, avoid);
            idx4 = Maths.newRandomAddAndCheckAvoidList(0, 2, avoid);

            // Each count is drawn below a random ceiling, which makes small counts more frequent.
            // Empty rows are redrawn, and so is a total count of 12, which would not fit in 11
            // cells.
            max = Maths.newRandom(0, 4);
            nb0 = Maths.newRandom(0, max);
            max = Maths.newRandom(0, 4);
            nb2 = Maths.newRandom(0, max);
            max = Maths.newRandom(0, 4);
            nb4 = Maths.newRandom(0, max);
            if ((nb0 + nb2 + nb4) == 0) {
                continue;
            } else if ((nb0 + nb2 + nb4) == 12) {
                continue;
            }
            nbFiguresTot = (((Forme) formes.get(idx0)).getValeurFigure() * nb0) + (((Forme) formes.get(idx2)).getValeurFigure() * nb2) + (((Forme) formes.get(idx4)).getValeurFigure() * nb4);
            if (theGoodOne) {
                // The correct row must exceed the largest value among its shapes by more than 2.
                // Example with values 1, 3 and 7: two 7s and one 3 total 17, which is above 9.
                if (nbFiguresTot > (Math.max(Math.max(((Forme) formes.get(idx0)).getValeurFigure(), ((Forme) formes.get(idx2)).getValeurFigure()), ((Forme) formes.get(idx4)).getValeurFigure()) + 2))
                    goodOne = true;
                else {
                    goodOne = false;
                    continue;
                }
                valeurComparatif = nbFiguresTot;
            } else {
                float facteur1, facteur2;
                // A decoy total must lie strictly between two truncated fractions of the correct
                // total, and the band rises with the level. Example with 17: below level 4 the
                // bounds are 2 and 9, so totals 3–8 pass. From level 15 the bounds are 8 and 15,
                // so totals 9–14 pass.
                if (niveau < 4) {
                    facteur1 = 0.16f;
                    facteur2 = 0.56f;
                } else if (niveau < 9) {
                    facteur1 = 0.26f;
                    facteur2 = 0.66f;
                } else if (niveau < 15) {
                    facteur1 = 0.36f;
                    facteur2 = 0.76f;
                } else {
                    facteur1 = 0.5f;
                    facteur2 = 0.9f;
                }
                min = (int) (valeurComparatif * facteur1);
                max = (int) (valeurComparatif * facteur2);
                if (nbFiguresTot < max && nbFiguresTot > min) {
                    goodOne = true;
                } else {
                    goodOne = false;
                    continue;
                }
            }
        }
        // Cells fill in group order, with nb0, then nb2, then nb4 copies; the rest of the 11 cells
        // become 0.
        for (int i = 0; i < nb0; i++) {
            reponse[i] = ((Forme) formes.get(idx0)).getFigure();
        }
        for (int i = nb0; i < (nb0 + nb2); i++) {
            reponse[i] = ((Forme) formes.get(idx2)).getFigure();
        }
        for (int i = (nb0 + nb2); i < (nb0 + nb2 + nb4); i++) {
            reponse[i] = ((Forme) formes.get(idx4)).getFigure();
        }
        for (int i = (nb0 + nb2 + nb4); i < 11; i++) {
            reponse[i] = 0;
        }
        // Stored by generation position; calculate later permutes the totals into display order.
        nbFigures[position] = nbFiguresTot;
        return reponse;
    }
}
