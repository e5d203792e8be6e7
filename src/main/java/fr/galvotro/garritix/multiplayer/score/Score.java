/*
 * Holds one player's results: a display name, five ScoreQuestion slots, the index of the question
 * in progress and a connection flag that starts true. The total is the plain sum of the five
 * slots' points; for example 3, -1, 0, 0 and 0 total 2.
 */
package fr.galvotro.garritix.multiplayer.score;

public class Score {
    public final String displayName;

    public final ScoreQuestion[] scoreTab;
    public int currentQuestionIndex;
    public boolean connected;

    public Score(String displayName) {
        this.connected=true;
        this.displayName=displayName;
        scoreTab = new ScoreQuestion[5];
        for (int i = 0; i < scoreTab.length; i++) {
            scoreTab[i] = new ScoreQuestion();
        }
    }

    public int calculateTotalScore(){
        int n=0;
        for(int i=0;i<scoreTab.length;i++)
            n+=scoreTab[i].getPoints();
        return n;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ScoreQuestion[] getScoreTab() {
        return scoreTab;
    }

    public void setScoreQuestion(int index, int points) {
        // Goes through ScoreQuestion.setPoints so the slot's state follows the sign of the points;
        // index must be 0 to 4.
        this.scoreTab[index].setPoints(points);
    }

    public int getCurrentQuestionIndex() {
        return currentQuestionIndex;
    }

    public void setCurrentQuestionIndex(int currentQuestionIndex) {
        this.currentQuestionIndex = currentQuestionIndex;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
