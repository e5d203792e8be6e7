/*
 * Lets a whole list of games travel as a Parcelable, for example in an Intent extra; the parcel
 * holds only the list, written with writeList and read back into a new ArrayList using Game's
 * class loader.
 */
package fr.galvotro.common.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;

import java.util.ArrayList;
import java.util.List;

import unnamed.GamesParcelCreator;

public class Games implements Parcelable {

  public static final Creator<Games> CREATOR = new GamesParcelCreator();
  public final List games;

  public Games() {
    games = new ArrayList();
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes through either reference
   * are shared.
   */
  public Games(List<Game> games) {
    this.games = games;
  }

  public Games(Parcel in) {
    this.games = new ArrayList<>();
    in.readList(games, Game.class.getClassLoader());
  }

  public void addGame(int gamePos, Game game) {
    games.add(gamePos, game);
  }

  public List<Game> getGames() {
    return games;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(games);
  }
}
