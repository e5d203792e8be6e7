/*
 * Records one question's points and a result state derived from them, plus a separate counter that
 * starts at zero and only grows.
 */
package fr.galvotro.garritix.multiplayer.score;

public class ScoreQuestion {
	public enum EtatQuestion{INCONNU, OK,KO};

	public int dizainesSecondes = 0;

	public EtatQuestion etat = EtatQuestion.INCONNU;


	public int points = 0;
	public ScoreQuestion() {}
	
	public EtatQuestion getEtat() {
		return etat;
	}

	public int getPoints() {
		return points;
	}

	public int getDizainesSecondes() {
		return dizainesSecondes;
	}
	public void setPoints(int points){
		this.points=points;
		// The sign decides the state: 0 is INCONNU, positive is OK, negative is KO; writing the
		// public fields directly skips this step.
		if(points==0)
			etat =EtatQuestion.INCONNU;
		else if(points > 0)
			etat =EtatQuestion.OK;
		else
			etat =EtatQuestion.KO;
	}

	public void incrementDizainesSecondes(){
		dizainesSecondes++;
	}

}
