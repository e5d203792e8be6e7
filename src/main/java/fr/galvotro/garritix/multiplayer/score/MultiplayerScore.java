/*
 * Wraps a single list, created empty, that is handed out typed as a list of Score objects.
 */
package fr.galvotro.garritix.multiplayer.score;

import java.util.ArrayList;
import java.util.List;

public class MultiplayerScore {

	public final ArrayList scoreList;
	
	public MultiplayerScore(){
		scoreList = new ArrayList();
	}
	
	public List<Score> getScoreList(){
		return scoreList;
	}
}
