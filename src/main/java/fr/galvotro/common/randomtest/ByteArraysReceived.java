/*
 * Decodes one binary message into qtyGames Game objects laid out back to back. In each record,
 * byte 1 gives the game kind and a fixed layout for that kind. Each layout holds question, answer,
 * correct-position and explanation fields, stored either as single signed bytes or as two-byte
 * big-endian signed values. After each record the working copy is cut so the next record starts at
 * index 0, which keeps every offset relative to the current record. Byte 0 of a record is never
 * read.
 */
package fr.galvotro.common.randomtest;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.additionmatrices.AdditionMatrices;
import fr.galvotro.common.games.additions.Additions;
import fr.galvotro.common.games.carres.Carres;
import fr.galvotro.common.games.chiffres.Chiffres;
import fr.galvotro.common.games.completion.Completion;
import fr.galvotro.common.games.dominos.Dominos;
import fr.galvotro.common.games.equations.Equations;
import fr.galvotro.common.games.grilles.Grilles;
import fr.galvotro.common.games.matrices.Matrices;
import fr.galvotro.common.games.melimelo.MeliMelo;
import fr.galvotro.common.games.occurences.Occurence;
import fr.galvotro.common.games.triangles.Triangles;
import fr.galvotro.common.games.valeurformes.ValeurForme3;
import fr.galvotro.common.games.valeurformes.ValeurForme4;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ByteArraysReceived {

  /**
   * Works on a clone, so the caller's array is never altered. An unrecognised kind matches no
   * branch, so nothing is added and the message is not advanced; every remaining iteration then
   * sees the same record, and the returned list ends up shorter than qtyGames. A message too short
   * for the declared records throws ArrayIndexOutOfBoundsException.
   */
  public List<Game> decodeMessage(byte[] bytes, int qtyGames) {
    Game game;
    Object[] byteQuestions;
    List<Game> games = new ArrayList<>();
    byte game_kind;
    int position;
    byte[] message = bytes.clone();
    for (position = 0; position < qtyGames; position++) {
      game_kind = message[1];
      // Layout: five shorts at 2 to 11, four answer shorts at 12 to 19, correct position at 20 and
      // four explanation bytes at 21 to 24, so the record is 25 bytes; the sixth question slot is
      // filled with "?".
      if (game_kind == 0) {
        game = new Chiffres(game_kind);
        byteQuestions = new Object[6];
        readShortValues(byteQuestions, message, 2, 5);
        byteQuestions[5] = "?";
        Object[] reponses = new Object[4];
        readShortValues(reponses, message, 12, 4);
        byte bonne_rep = message[20];
        Object[] explications = new Object[4];
        readByteValues(explications, message, 21, 4);
        game.setQuestions(byteQuestions);
        game.setReponses(reponses);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 25, message.length);
        games.add(position, game);
      } else if (game_kind == 1) {
        game = new Dominos(game_kind);
        Object[] question = new Object[6];
        readShortValues(question, message, 2, 5);
        question[5] = -1;
        Object[] reponses = new Object[4];
        readShortValues(reponses, message, 12, 4);
        byte bonne_rep = message[20];
        Object[] explications = new Object[5];
        readByteValues(explications, message, 21, 5);
        game.setQuestions(question);
        game.setReponses(reponses);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 26, message.length);
        games.add(position, game);
      } else if (game_kind == 2) {
        game = new Triangles(game_kind);
        byteQuestions = new Object[21];
        readShortValues(byteQuestions, message, 2, 21);
        Object[] reponses = new Object[4];
        readShortValues(reponses, message, 44, 4);
        byte bonne_rep = message[52];
        Object[] explications = new Object[3];
        readShortValues(explications, message, 53, 3);
        game.setQuestions(byteQuestions);
        game.setReponses(reponses);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 59, message.length);
        games.add(position, game);
      } else if (game_kind == 3) {
        ValeurForme3 valForm3 = new ValeurForme3(game_kind);
        byteQuestions = new Object[30];
        readShortValues(byteQuestions, message, 2, 30);
        valForm3.setRond(readShort(message, 62));
        valForm3.setCarre(readShort(message, 64));
        Object[] reponses = new Object[4];
        readShortValues(reponses, message, 66, 4);
        byte bonne_rep = message[74];
        Object[] explications = new Object[2];
        readByteValues(explications, message, 75, 2);
        valForm3.setQuestions(byteQuestions);
        valForm3.setReponses(reponses);
        valForm3.setBonneReponsePos(bonne_rep);
        valForm3.setExplications(explications);
        message = Arrays.copyOfRange(message, 77, message.length);
        games.add(position, valForm3);
      } else if (game_kind == 4) {
        ValeurForme4 valForm4 = new ValeurForme4(game_kind);
        byteQuestions = new Object[40];
        readShortValues(byteQuestions, message, 2, 40);
        valForm4.setRond(readShort(message, 82));
        valForm4.setCarre(readShort(message, 84));
        valForm4.setTriangle(readShort(message, 86));
        Object[] reponses = new Object[4];
        readShortValues(reponses, message, 88, 4);
        byte bonne_rep = message[96];
        Object[] explications = new Object[3];
        readByteValues(explications, message, 97, 3);
        valForm4.setQuestions(byteQuestions);
        valForm4.setReponses(reponses);
        valForm4.setBonneReponsePos(bonne_rep);
        valForm4.setExplications(explications);
        message = Arrays.copyOfRange(message, 100, message.length);
        games.add(position, valForm4);
      } else if (game_kind == 5 || game_kind == 6) {
        boolean isMax = game_kind == 6;
        game = new Grilles(game_kind, isMax);
        byteQuestions = new Object[100];
        readByteValues(byteQuestions, message, 2, 100);
        Object[] reponses = new Object[100];
        readByteValues(reponses, message, 102, 100);
        byte bonne_rep = message[202];
        Object[] explications = new Object[100];
        readByteValues(explications, message, 203, 100);
        game.setQuestions(byteQuestions);
        game.setReponses(reponses);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 303, message.length);
        games.add(position, game);
      } else if (game_kind == 7) {
        game = new Matrices(game_kind);
        byteQuestions = new Object[16];
        readShortValues(byteQuestions, message, 2, 16);
        Object[] reponses = new Object[32];
        readShortValues(reponses, message, 34, 32);
        byte bonne_rep = message[98];
        Object[] explications = new Object[9];
        readByteValues(explications, message, 99, 9);
        game.setQuestions(byteQuestions);
        game.setReponses(reponses);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 108, message.length);
        games.add(position, game);
      } else if (game_kind == 8) {
        game = new Completion(game_kind);
        byteQuestions = new Object[25];
        readByteValues(byteQuestions, message, 2, 25);
        Object[] reponses = new Object[100];
        readByteValues(reponses, message, 27, 100);
        byte bonne_rep = message[127];
        Object[] explications = new Object[2];
        readByteValues(explications, message, 128, 2);
        game.setQuestions(byteQuestions);
        game.setReponses(reponses);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 130, message.length);
        games.add(position, game);
      } else if (game_kind == 9) {
        game = new Equations(game_kind);
        byteQuestions = new Object[62];
        readByteValues(byteQuestions, message, 2, 62);
        byte bonne_rep = message[64];
        Object[] explications = new Object[10];
        readByteValues(explications, message, 65, 10);
        game.setQuestions(byteQuestions);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 75, message.length);
        games.add(position, game);
      } else if (game_kind == 10) {
        game = new Occurence(game_kind);
        byteQuestions = new Object[74];
        readByteValues(byteQuestions, message, 2, 74);
        Object[] reponses = new Object[4];
        readByteValues(reponses, message, 76, 4);
        byte bonne_rep = message[80];
        Object[] explications = new Object[66];
        readByteValues(explications, message, 81, 66);
        game.setQuestions(byteQuestions);
        game.setReponses(reponses);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 147, message.length);
        games.add(position, game);
      } else if (game_kind == 11) {
        game = new Additions(game_kind);
        byteQuestions = new Object[Additions.ADDITION_QUESTIONS_SIZE];
        readByteValues(byteQuestions, message, 2, Additions.ADDITION_QUESTIONS_SIZE);
        byte bonne_rep = message[40];
        Object[] explications = new Object[Additions.ADDITION_EXPLICATIONS_SIZE];
        readByteValues(explications, message, 41, Additions.ADDITION_EXPLICATIONS_SIZE);
        game.setQuestions(byteQuestions);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 54, message.length);
        games.add(position, game);
      } else if (game_kind == 12) {
        game = new AdditionMatrices(game_kind);
        byteQuestions = new Object[AdditionMatrices.ADDITIONMATRICE_QUESTIONS_SIZE];
        readByteValues(byteQuestions, message, 2, AdditionMatrices.ADDITIONMATRICE_QUESTIONS_SIZE);
        Object[] reponses = new Object[AdditionMatrices.ADDITIONMATRICE_REPONSE_SIZE];
        readByteValues(reponses, message, 53, AdditionMatrices.ADDITIONMATRICE_REPONSE_SIZE);
        byte bonne_rep = message[153];
        Object[] explications = new Object[AdditionMatrices.ADDITIONMATRICE_EXPLICATIONS_SIZE];
        readByteValues(explications, message, 154, AdditionMatrices.ADDITIONMATRICE_EXPLICATIONS_SIZE);
        game.setQuestions(byteQuestions);
        game.setReponses(reponses);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 155, message.length);
        games.add(position, game);
      } else if (game_kind == 13) {
        game = new Carres(game_kind);
        byteQuestions = new Object[21];
        readShortValues(byteQuestions, message, 2, 21);
        Object[] reponses = new Object[4];
        readShortValues(reponses, message, 44, 4);
        byte bonne_rep = message[52];
        Object[] explications = new Object[2];
        readShortValues(explications, message, 53, 2);
        game.setQuestions(byteQuestions);
        game.setReponses(reponses);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 57, message.length);
        games.add(position, game);
      } else if (game_kind == 14) {
        game = new MeliMelo(game_kind);
        byteQuestions = new Object[82];
        readByteValues(byteQuestions, message, 2, 82);
        Object[] reponses = new Object[324];
        readByteValues(reponses, message, 84, 324);
        byte bonne_rep = message[408];
        // This one-slot explanation array is never filled from the message, so its single element
        // stays null; the record ends right after the correct position at 408.
        Object[] explications = new Object[1];
        game.setQuestions(byteQuestions);
        game.setReponses(reponses);
        game.setBonneReponsePos(bonne_rep);
        game.setExplications(explications);
        message = Arrays.copyOfRange(message, 409, message.length);
        games.add(position, game);
      }
    }
    return games;
  }

  /**
   * Copies size single bytes starting at offset, sign-extended to int; for example a byte 0xFF
   * becomes -1 and 0x05 becomes 5.
   */
  public static void readByteValues(Object[] byteQuestions, byte[] message, int offset, int size) {
    for (int ii = 0; ii < size; ii++) {
      byteQuestions[ii] = Byte.valueOf(message[ii + offset]).intValue();
    }
  }

  /**
   * Element ii is built from bytes offset+2*ii and offset+2*ii+1 read as a big-endian
   * two's-complement value. For example {0x01, 0x2C} gives 300 and {0xFF, 0xFE} gives -2. The two
   * 16-bit extremes are widened to the int extremes.
   */
  public static void readShortValues(Object[] byteQuestions, byte[] message, int offset,
      int size) {
    for (int ii = 0; ii < size; ii++) {
      byte[] bytes = new byte[2];
      int kk = 0;
      int mm = offset;
      while (kk < bytes.length) {
        bytes[kk] = message[ii * 2 + mm];
        mm++;
        kk++;
      }
      // A two-byte array always yields a value from -32768 to 32767, so intValue loses nothing.
      BigInteger bigInteger = new BigInteger(bytes);
      int shortValue = bigInteger.intValue();
      if (shortValue == 32767) {
        byteQuestions[ii] = Integer.MAX_VALUE;
      } else if (shortValue == -32768) {
        byteQuestions[ii] = Integer.MIN_VALUE;
      } else {
        byteQuestions[ii] = shortValue;
      }
    }
  }

  /**
   * Single-value form of readShortValues: it reads the two bytes at offset and offset+1 with the
   * same sign handling and the same mapping of 32767 and -32768 to Integer.MAX_VALUE and
   * Integer.MIN_VALUE.
   */
  public static int readShort(byte[] message, int offset) {
    byte[] bytes = new byte[2];
    int kk = 0;
    int mm = offset;
    while (kk < bytes.length) {
      bytes[kk] = message[mm];
      mm++;
      kk++;
    }
    BigInteger bigInteger = new BigInteger(bytes);
    int shortValue = bigInteger.intValue();
    if (shortValue == 32767) {
      return Integer.MAX_VALUE;
    } else if (shortValue == -32768) {
      return Integer.MIN_VALUE;
    } else {
      return shortValue;
    }
  }
}
