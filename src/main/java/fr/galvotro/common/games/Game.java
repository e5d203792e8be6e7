package fr.galvotro.common.games;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Game implémente Parcelable afin de pouvoir être écrit dans un Parcel et relu
 */
public class Game implements Parcelable{

    protected Object[] questions;          //Questions du test

    /**
     * Starts with four slots; subclasses replace it with their own size, which must equal the size
     * their Parcel constructor reads back.
     */
    protected Object[] reponses = new Object[4];           //Réponses du test

    protected byte[] byteArray;              //Tableau de byte

    protected Object[] explications;       //Explication du test

    protected int bonneReponsePos = -1;     //Position de la réponse correcte

    protected int testNumber = -1;          //Numéro du test

    protected int reponseJoueurPos = -1;    //Réponse du joueur (-1 si pas de réponse)

    /**
     * Getter de la position de la bonne réponse
     * @return la position de la bonne réponse
     */
    public int getBonneReponsePos() {
        return bonneReponsePos;
    }

    /**
     * Getter de l'array de byte
     * @return byteArray
     */
    public byte[] getByteArray() {
        return byteArray;
    }

    /**
     * Getter de l'explication
     * @return l'explication
     */
    public Object[] getExplication() {
        return explications;
    }

    /**
     * Getter des questions
     * @return les questions
     */
    public Object[] getQuestions() {
        return questions;
    }

    /**
     * Getter de la position de la réponse du joueur
     * @return la position de la réponse du joueur
     */
    public int getReponseJoueurPos() {
        return reponseJoueurPos;
    }

    /**
     * Retourner les réponses du test
     * @return les réponses du test
     */
    public Object[] getReponses() {
        return reponses;
    }

    /**
     * Get le numero du test
     */
    public int getTestNumber() {
        return testNumber;
    }

    /**
     * Setter de la postion de la réponse correcte
     * @param bonneReponsePos la position de la réponse correcte
     */
    public void setBonneReponsePos(int bonneReponsePos) {
        this.bonneReponsePos = bonneReponsePos;
    }

    /**
     * Setter du tableau de byte
     * @param byteArray le tableau de byte
     */
    public void setByteArray(byte[] byteArray) {
        this.byteArray = byteArray;
    }

    /**
     * Setter de l'explication
     * @param explications l'explication
     */
    public void setExplications(Object[] explications) {
        this.explications = explications;
    }

    public void setQuestions(Object[] questions) {
        this.questions = questions;
    }

    /**
     * Setter de la postion de la réponse du joueur
     * @param reponseJoueurPos la postion de la réponse du joueur
     */
    public void setReponseJoueurPos(int reponseJoueurPos) {
        this.reponseJoueurPos = reponseJoueurPos;
    }

    /**
     * Setter des réponses
     * @param reponses réponses du test
     */
    public void setReponses(Object[] reponses) {
        this.reponses = reponses;
    }

    /**
     * Set le numero du test
     */
    public void setTestNumber(int testNumber) {
        this.testNumber = testNumber;
    }

    /**
     * Remplit questions, réponses et explications; les suites le redéfinissent
     * @return la position de la bonne réponse
     */
    public int calculate(Object[] questions, Object[] reponses, Object[] explications) {
        return bonneReponsePos;
    }

    /**
     * Transformer un tableau d'entier en tableau d'objet pour pouvoir le récupérer dans le Game
     * (2147483646 redevient "?")
     * @param objectArray tableau d'entier
     * @return tableau d'objet
     */
    public Object[] transformIntTabToObjectTab(int[] objectArray) {
        Object[] intArray = new Object[objectArray.length];

        for (int i = 0; i < objectArray.length; i++) {

            // Marker for a "?" cell in the int form; a real value of 2147483646 is also read back
            // as "?".
            if (objectArray[i] == 2147483646) {
                intArray[i] = "?";
            } else {
                intArray[i] = objectArray[i];
            }
        }

        return intArray;
    }

    /**
     * Transformer un tableau d'objet en tableau d'entier afin de l'écrire dans un Parcel
     * ("?" devient 2147483646, null devient Integer.MIN_VALUE)
     * @param intArray tableau d'objet
     * @return tableau d'entier
     */
    public int[] transformObjectTabToIntTab(Object[] intArray) {
        int[] objectArray = new int[intArray.length];

        for (int i = 0; i < intArray.length; i++) {

            // Entries must be Integer, "?" or null; anything else fails the (int) cast. A null
            // array throws NullPointerException on length.
            if (intArray[i] != null && intArray[i].equals("?")) {
                objectArray[i] = 2147483646;
            } else if (intArray[i] != null) {
                objectArray[i] = (int) intArray[i];
            } else {
                // Null is written as Integer.MIN_VALUE, but transformIntTabToObjectTab does not
                // map it back, so it returns as that number, not null.
                objectArray[i] = Integer.MIN_VALUE;
            }
        }

        return objectArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: three arrays, then
        // bonneReponsePos, reponseJoueurPos, testNumber.
        dest.writeIntArray(transformObjectTabToIntTab(questions));
        dest.writeIntArray(transformObjectTabToIntTab(reponses));
        dest.writeIntArray(transformObjectTabToIntTab(explications));

        dest.writeInt(bonneReponsePos);
        dest.writeInt(reponseJoueurPos);
        dest.writeInt(testNumber);
    }

    /**
     * Sizes must equal the lengths that were written; Parcel.readIntArray throws if the stored
     * length differs from the array passed in.
     */
    public Game(Parcel source, int questionSize, int reponsesSize, int explicationsSize)  {
        int[] questionsIntArray = new int[questionSize];
        int[] reponsesIntArray = new int[reponsesSize];
        int[] explicationsIntArray = new int[explicationsSize];

        source.readIntArray(questionsIntArray);
        source.readIntArray(reponsesIntArray);
        source.readIntArray(explicationsIntArray);

        questions = transformIntTabToObjectTab(questionsIntArray);
        reponses = transformIntTabToObjectTab(reponsesIntArray);
        explications = transformIntTabToObjectTab(explicationsIntArray);
        bonneReponsePos = source.readInt();
        reponseJoueurPos = source.readInt();
        testNumber = source.readInt();
    }

    /**
     * Used implicitly by subclass constructors that set the fields themselves.
     */
    public Game() {}
}
