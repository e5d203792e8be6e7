package fr.galvotro.common.games.carres.reponses;

import unnamed.BoundedRandom;

// Je fixe l'une des case à "expectedRes" (A,B,C ou D).
// Mais je n'affiche pas dans la même case suivant la réponse !
// Pour les autres cases, je fixes des nombres avec des makeup raisonnables et différents suivant la bonne réponse.
// index est l'index de la réponse (0->A ; 1->B ; 2->C ; 3->D)
// Je retourne l'index de la réponse
public class ReponsesABCD
{

    // Je fixe l'une des case à "expectedRes" (A,B,C ou D).
    // Mais je n'affiche pas dans la même case suivant la réponse !
    // Pour les autres cases, je fixes des nombres avec des makeup raisonnables et différents suivant la bonne réponse.
    // index est l'index de la réponse (0->A ; 1->B ; 2->C ; 3->D)
    // Je retourne l'index de la réponse
    public static int fillABCD(Object expectedRes, Object[] reponses){

            // expectedRes must unbox as an Integer and reponses needs at least four slots, or the
            // casts and stores below fail.
            int index = 0;

            // The draw picks the slot of the correct answer. Any value other than 0, 1 or 2 falls
            // through to the D branch.
            index = (int) BoundedRandom.next(4.0);

            // bonne réponse A :
            if (index == 0){

                reponses[0] = expectedRes;

                reponses[1] = ((int) reponses[0] + 1 + (int) BoundedRandom.next(4.0));

                reponses[2] = ((int) reponses[1] + 1 + (int) BoundedRandom.next(4.0));

                reponses[3] = ((int) reponses[2] + 1 + (int) BoundedRandom.next(4.0));

            }

            // bonne réponse B :
            else if (index == 1){

                reponses[1] = expectedRes;

                reponses[0] = ((int) reponses[1] - 1 - (int) BoundedRandom.next(4.0));

                reponses[2] = ((int) reponses[1] + 1 + (int) BoundedRandom.next(4.0));

                reponses[3] = ((int) reponses[2] + 1 + (int) BoundedRandom.next(4.0));

            }

            // bonne réponse C :
            else if (index == 2){

                reponses[2] = expectedRes;

                // Neighbours are built outward from the correct answer, each 1 plus a draw away,
                // so with non-negative draws the four values stay ascending. Example: expectedRes
                // 10, index 2, draws 1, 2, 0 give {5, 8, 10, 11}.
                reponses[1] = ((int) reponses[2] - 1 - (int) BoundedRandom.next(4.0));

                reponses[0] = ((int) reponses[1] - 1 - (int) BoundedRandom.next(4.0));

                reponses[3] = ((int) reponses[2] + 1 + (int) BoundedRandom.next(4.0));

            }

            // bonne réponse D :
            else{

                reponses[3] = expectedRes;

                reponses[2] = ((int) reponses[3] - 1 - (int) BoundedRandom.next(4.0));

                reponses[1] = ((int) reponses[2] - 1 - (int) BoundedRandom.next(4.0));

                reponses[0] = ((int) reponses[1] - 1 - (int) BoundedRandom.next(4.0));

            }

            // Retirage si la plus petite réponse est négative
            if((int) reponses[0] < 0){
                // The whole array is refilled, so the index from the recursive call replaces this
                // one. With a negative expectedRes the A branch always comes back here.
                index = fillABCD(expectedRes, reponses);
            }

            return index;
    }
}
