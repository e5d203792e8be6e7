/*
 * Serializes one game question into a flat byte record and stores it back on the game through
 * setByteArray. The single instance method compares the game's runtime class against fourteen
 * concrete game types, takes the first branch that matches, and writes a fixed positional layout:
 * the byte 'Q', the test number, the question values, the candidate answers where that game has
 * them, the correct-answer position as one byte from encodeBonneReponsePos, and explanation values
 * in every branch but the MeliMelo one. Thirteen branches fill a ByteBuffer sized in advance, some
 * handing question values to ByteBufferWriter.putValue; the MeliMelo branch joins separate byte
 * arrays instead. No state is kept between calls, so calls may come in any order.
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import unnamed.ByteBufferWriter;

/**
 * Has no fields, so one instance can serialize any number of games one after another, and the
 * static encoder can be called without an instance. After the two header bytes a record carries no
 * tags or lengths, so each field is found only by its offset: inserting, removing or reordering a
 * single put call moves every later field of that record. Widths differ from branch to branch,
 * with some values written as 16-bit shorts, some as single bytes and some through putValue, so a
 * change must keep each branch's own widths as they are.
 */
public class ByteArraysSent {
    
    /**
     * Returns nothing; its only effect is the game.setByteArray call at the end of the matching
     * branch. A null game throws NullPointerException at getClass(). A game whose class matches
     * none of the fourteen tests falls through every branch and is left untouched, so any byte
     * array it already held stays in place. Inside a branch, an array that is too short throws
     * ArrayIndexOutOfBoundsException, an element that is not an Integer throws ClassCastException
     * and a null element throws NullPointerException on unboxing; each of these happens before
     * setByteArray, so a failed call also leaves the game's previous array as it was.
     */
    public void setByteArray(Game game) {
        // isAssignableFrom is read from the game's side here: the test holds when the runtime
        // class of game is Chiffres itself or a superclass or interface of Chiffres, and does not
        // hold when game is an instance of a subclass of Chiffres. The branches are tried from top
        // to bottom and the first match wins, so the order of this else-if chain decides which
        // layout a class gets whenever more than one of the tests could hold for it.
        if(game.getClass().isAssignableFrom(Chiffres.class)) {
            // Capacity 25 bytes: 1 for 'Q', 1 for the test number, five questions and four answers
            // at 2 bytes each (10 + 8), 1 position byte and 4 explanation bytes. The writes below
            // fill it exactly, at offsets 0, 1, 2–11, 12–19, 20 and 21–24. Adding a write without
            // enlarging this sum makes ByteBuffer throw BufferOverflowException; enlarging the sum
            // without adding a write leaves zero bytes at the end, because array() returns the
            // whole backing array and not just the part written.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+5*2+4*2+1 + 4);
            // Every branch, the MeliMelo one included, writes this same 'Q' marker at offset 0 and
            // the test number at offset 1, so only the bytes from offset 2 on differ between game
            // types.
            bb1.put((byte) 'Q');
            // The cast keeps only the low 8 bits of the test number: numbers from 128 to 255 come
            // out negative as a signed byte, 255 being stored as −1, and 257 would be stored as 1,
            // the same byte as test 1. The header therefore tells apart at most 256 test numbers.
            bb1.put((byte) game.getTestNumber());
            
            // The question, answer and explanation arrays are read element by element and cast to
            // Integer, so each index used below must hold an Integer object; elements past the
            // last index used are ignored and never reach the record.
            Chiffres jeuChiffres = (Chiffres) game;
            
            // Each question value is narrowed by shortValue() to its low 16 bits and written
            // big-endian, the order a new ByteBuffer starts with: 300 becomes the bytes 0x01 0x2C,
            // and 70000 wraps to 4464 because 70000 − 65536 = 4464. Values from −32768 to 32767
            // keep their value. Five entries, indices 0 to 4, fill offsets 2 to 11.
            bb1.putShort(((Integer) jeuChiffres.getQuestions()[0]).shortValue());
            bb1.putShort(((Integer) jeuChiffres.getQuestions()[1]).shortValue());
            bb1.putShort(((Integer) jeuChiffres.getQuestions()[2]).shortValue());
            bb1.putShort(((Integer) jeuChiffres.getQuestions()[3]).shortValue());
            bb1.putShort(((Integer) jeuChiffres.getQuestions()[4]).shortValue());
            
            // Four answer values follow at offsets 12 to 19, two bytes each and cut to 16 bits the
            // same way as the questions; getReponses() must supply at least four Integers or the
            // method stops here before anything is stored on the game.
            bb1.putShort(((Integer) jeuChiffres.getReponses()[0]).shortValue());
            bb1.putShort(((Integer) jeuChiffres.getReponses()[1]).shortValue());
            bb1.putShort(((Integer) jeuChiffres.getReponses()[2]).shortValue());
            bb1.putShort(((Integer) jeuChiffres.getReponses()[3]).shortValue());
            
            // One byte at offset 20 holds the correct-answer index as mapped by
            // encodeBonneReponsePos: positions 0, 1 and 2 pass through unchanged, and any other
            // value, negatives included, becomes 3.
            bb1.put(encodeBonneReponsePos(jeuChiffres.getBonneReponsePos()));
            
            // Explanation values are written one byte each with byteValue(), so only the low 8
            // bits remain: 200 is stored as the signed byte −56 (bit pattern 0xC8) and 256 as 0.
            // These four values fill offsets 21 to 24, the last four slots of the 25-byte
            // capacity.
            bb1.put(((Integer) jeuChiffres.getExplication()[0]).byteValue());
            bb1.put(((Integer) jeuChiffres.getExplication()[1]).byteValue());
            bb1.put(((Integer) jeuChiffres.getExplication()[2]).byteValue());
            bb1.put(((Integer) jeuChiffres.getExplication()[3]).byteValue());
            
            // array() returns the buffer's backing array itself, at its full capacity whatever the
            // buffer's position, so the game receives exactly the 25 bytes allocated above.
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(Dominos.class)) {
            // Capacity 26 bytes: the same header, five 2-byte questions, four 2-byte answers and
            // position byte as the Chiffres record, but five explanation bytes instead of four.
            // Offsets: 0 'Q', 1 test number, 2–11 questions, 12–19 answers, 20 position, 21–25
            // explanation.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+5*2+4*2+1 + 5);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            Dominos jeuDominos = (Dominos) game;
            
            // Five questions at indices 0 to 4, each cut to 16 bits and written high byte first,
            // so a value of 6 becomes 0x00 0x06 and a value of −1 becomes 0xFF 0xFF.
            bb1.putShort(((Integer) jeuDominos.getQuestions()[0]).shortValue());
            bb1.putShort(((Integer) jeuDominos.getQuestions()[1]).shortValue());
            bb1.putShort(((Integer) jeuDominos.getQuestions()[2]).shortValue());
            bb1.putShort(((Integer) jeuDominos.getQuestions()[3]).shortValue());
            bb1.putShort(((Integer) jeuDominos.getQuestions()[4]).shortValue());
            
            // Four 16-bit answers at offsets 12 to 19, in the same slots as the Chiffres record.
            bb1.putShort(((Integer) jeuDominos.getReponses()[0]).shortValue());
            bb1.putShort(((Integer) jeuDominos.getReponses()[1]).shortValue());
            bb1.putShort(((Integer) jeuDominos.getReponses()[2]).shortValue());
            bb1.putShort(((Integer) jeuDominos.getReponses()[3]).shortValue());
            
            // The position byte lands at offset 20, as in the Chiffres record, so the two layouts
            // are byte-for-byte alike up to offset 24 and differ only in the extra byte at offset
            // 25.
            bb1.put(encodeBonneReponsePos(jeuDominos.getBonneReponsePos()));
            
            // Five explanation bytes, one more than the Chiffres branch reads; the write at index
            // 4 is what the '+ 5' in the allocation pays for, and it needs getExplication() to
            // hold at least five Integers. Each keeps only its low 8 bits.
            bb1.put(((Integer) jeuDominos.getExplication()[0]).byteValue());
            bb1.put(((Integer) jeuDominos.getExplication()[1]).byteValue());
            bb1.put(((Integer) jeuDominos.getExplication()[2]).byteValue());
            bb1.put(((Integer) jeuDominos.getExplication()[3]).byteValue());
            bb1.put(((Integer) jeuDominos.getExplication()[4]).byteValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(Triangles.class)) {
            // Capacity 59 bytes: 2 header bytes, 21 questions budgeted at 2 bytes each (42), four
            // 2-byte answers (8), 1 position byte and 6 bytes for three 16-bit explanation values.
            // The 42 bytes reserved for questions are the room left for the 21 putValue calls
            // below; the fixed-width writes after them need 8 + 1 + 6 = 15 bytes at the end, so
            // the questions must not take more than their 42 for those writes to fit.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+21*2+4*2+1 + 6);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            Triangles jeuTriangles = (Triangles) game;
            
            // putValue receives the buffer and its return value replaces bb1, so every later write
            // and the final array() act on whichever buffer it returns. The question values go
            // through this helper rather than putShort, and every index from 0 to 20 of
            // getQuestions() must hold an Integer.
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[0], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[1], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[2], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[3], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[4], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[5], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[6], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[7], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[8], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[9], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[10], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[11], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[12], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[13], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[14], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[15], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[16], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[17], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[18], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[19], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuTriangles.getQuestions()[20], bb1);
            
            // If the 21 questions take their 42 budgeted bytes, these four 16-bit answers land at
            // offsets 44 to 51, big-endian, each holding the low 16 bits of its value.
            bb1.putShort(((Integer) jeuTriangles.getReponses()[0]).shortValue());
            bb1.putShort(((Integer) jeuTriangles.getReponses()[1]).shortValue());
            bb1.putShort(((Integer) jeuTriangles.getReponses()[2]).shortValue());
            bb1.putShort(((Integer) jeuTriangles.getReponses()[3]).shortValue());
            
            // The position byte follows the answers, at offset 52 under the same
            // two-bytes-per-question budget; any position outside 0, 1 and 2 is stored as 3.
            bb1.put(encodeBonneReponsePos(jeuTriangles.getBonneReponsePos()));
            
            // Unlike the Chiffres and Dominos records, the explanation values here are 16-bit:
            // three putShort calls, six bytes, matching the '+ 6' in the allocation. An
            // explanation value of 1000 therefore keeps its full value as 0x03 0xE8 instead of
            // being cut to a single byte.
            bb1.putShort(((Integer) jeuTriangles.getExplication()[0]).shortValue());
            bb1.putShort(((Integer) jeuTriangles.getExplication()[1]).shortValue());
            bb1.putShort(((Integer) jeuTriangles.getExplication()[2]).shortValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(ValeurForme3.class)) {
            // Capacity 77 bytes: 2 header bytes, 30 question values budgeted at 2 bytes (60), two
            // 16-bit extra values from getRond and getCarre (4), four 16-bit answers (8), 1
            // position byte and 2 explanation bytes. With two bytes per question the layout is 0–1
            // header, 2–61 questions, 62–65 the two extra values, 66–73 answers, 74 position and
            // 75–76 explanation.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+30*2+2*2+4*2+1 + 2);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            ValeurForme3 jeuValeurForme3 = (ValeurForme3) game;
            
            // Thirty question values, indices 0 to 29, go through putValue, with bb1 reassigned
            // from its return on each call as in the Triangles branch.
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[0], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[1], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[2], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[3], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[4], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[5], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[6], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[7], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[8], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[9], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[10], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[11], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[12], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[13], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[14], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[15], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[16], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[17], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[18], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[19], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[20], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[21], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[22], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[23], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[24], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[25], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[26], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[27], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[28], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme3.getQuestions()[29], bb1);
            
            // getRond() and getCarre() are read directly rather than from an array;
            // Integer.valueOf turns each result into an Integer and shortValue keeps its low 16
            // bits. These two values sit after the questions and before the answers, rond first,
            // so the order of these two lines is part of the layout.
            bb1.putShort(Integer.valueOf(jeuValeurForme3.getRond()).shortValue());
            bb1.putShort(Integer.valueOf(jeuValeurForme3.getCarre()).shortValue());
            
            // Four answers at 16 bits each, the same width as in the Chiffres, Dominos and
            // Triangles records.
            bb1.putShort(((Integer) jeuValeurForme3.getReponses()[0]).shortValue());
            bb1.putShort(((Integer) jeuValeurForme3.getReponses()[1]).shortValue());
            bb1.putShort(((Integer) jeuValeurForme3.getReponses()[2]).shortValue());
            bb1.putShort(((Integer) jeuValeurForme3.getReponses()[3]).shortValue());
            
            // Position byte at offset 74 under the two-bytes-per-question budget.
            bb1.put(encodeBonneReponsePos(jeuValeurForme3.getBonneReponsePos()));
            
            // Only two explanation bytes, filling the last two slots of the 77-byte capacity; each
            // keeps the low 8 bits of its value.
            bb1.put(((Integer) jeuValeurForme3.getExplication()[0]).byteValue());
            bb1.put(((Integer) jeuValeurForme3.getExplication()[1]).byteValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(ValeurForme4.class)) {
            // Capacity 100 bytes: 2 header bytes, 40 questions budgeted at 2 bytes (80), three
            // 16-bit extra values (6), four 16-bit answers (8), 1 position byte and 3 explanation
            // bytes. Compared with the ValeurForme3 record it adds ten questions, the getTriangle
            // value and one explanation byte; with two bytes per question the extra values sit at
            // 82–87, the answers at 88–95, the position at 96 and the explanation at 97–99.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+40*2+3*2+4*2+1 + 3);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            ValeurForme4 jeuValeurForme4 = (ValeurForme4) game;
            
            // Indices 0 to 39 of getQuestions() are serialized through putValue, so that array
            // must hold at least 40 Integers; bb1 is replaced by each return value.
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[0], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[1], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[2], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[3], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[4], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[5], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[6], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[7], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[8], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[9], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[10], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[11], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[12], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[13], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[14], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[15], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[16], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[17], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[18], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[19], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[20], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[21], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[22], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[23], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[24], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[25], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[26], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[27], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[28], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[29], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[30], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[31], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[32], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[33], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[34], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[35], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[36], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[37], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[38], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuValeurForme4.getQuestions()[39], bb1);
            
            // Three 16-bit values in the fixed order getRond, getCarre, getTriangle; swapping any
            // two of these lines changes which value lands at which offset without changing the
            // record's length.
            bb1.putShort(Integer.valueOf(jeuValeurForme4.getRond()).shortValue());
            bb1.putShort(Integer.valueOf(jeuValeurForme4.getCarre()).shortValue());
            bb1.putShort(Integer.valueOf(jeuValeurForme4.getTriangle()).shortValue());
            
            // Four 16-bit answers at indices 0 to 3, the same width and count as in the
            // ValeurForme3 record.
            bb1.putShort(((Integer) jeuValeurForme4.getReponses()[0]).shortValue());
            bb1.putShort(((Integer) jeuValeurForme4.getReponses()[1]).shortValue());
            bb1.putShort(((Integer) jeuValeurForme4.getReponses()[2]).shortValue());
            bb1.putShort(((Integer) jeuValeurForme4.getReponses()[3]).shortValue());
            
            // Position byte at offset 96 under the two-bytes-per-question budget.
            bb1.put(encodeBonneReponsePos(jeuValeurForme4.getBonneReponsePos()));
            
            // Three explanation bytes occupy the last three of the 100 allocated bytes, each cut
            // to its low 8 bits.
            bb1.put(((Integer) jeuValeurForme4.getExplication()[0]).byteValue());
            bb1.put(((Integer) jeuValeurForme4.getExplication()[1]).byteValue());
            bb1.put(((Integer) jeuValeurForme4.getExplication()[2]).byteValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(Grilles.class)) {
            // Capacity 303 bytes: 2 header bytes, 100 question bytes, 100 answer bytes, 1 position
            // byte and 100 explanation bytes. Everything after the header is one byte per value,
            // so each value keeps only its low 8 bits: 10 is stored as 0x0A and 130 as the signed
            // byte −126. Offsets: 2–101 questions, 102–201 answers, 202 position, 203–302
            // explanation.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+100*1+100*1+1 + 100);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            // The hundred questions, hundred answers and hundred explanation values are each
            // written in index order from 0 to 99; the source groups them ten per block, but the
            // bytes run without gaps, so the blocks have no effect on the record.
            Grilles jeuGrilles = (Grilles) game;
            // Questions
            bb1.put(((Integer) jeuGrilles.getQuestions()[0]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[1]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[2]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[3]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[4]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[5]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[6]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[7]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[8]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[9]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getQuestions()[10]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[11]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[12]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[13]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[14]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[15]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[16]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[17]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[18]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[19]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getQuestions()[20]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[21]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[22]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[23]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[24]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[25]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[26]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[27]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[28]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[29]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getQuestions()[30]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[31]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[32]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[33]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[34]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[35]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[36]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[37]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[38]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[39]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getQuestions()[40]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[41]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[42]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[43]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[44]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[45]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[46]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[47]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[48]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[49]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getQuestions()[50]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[51]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[52]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[53]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[54]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[55]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[56]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[57]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[58]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[59]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getQuestions()[60]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[61]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[62]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[63]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[64]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[65]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[66]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[67]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[68]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[69]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getQuestions()[70]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[71]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[72]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[73]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[74]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[75]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[76]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[77]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[78]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[79]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getQuestions()[80]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[81]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[82]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[83]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[84]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[85]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[86]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[87]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[88]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[89]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getQuestions()[90]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[91]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[92]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[93]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[94]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[95]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[96]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[97]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[98]).byteValue());
            bb1.put(((Integer) jeuGrilles.getQuestions()[99]).byteValue());
            // Réponses
            bb1.put(((Integer) jeuGrilles.getReponses()[0]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[1]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[2]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[3]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[4]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[5]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[6]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[7]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[8]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[9]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getReponses()[10]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[11]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[12]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[13]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[14]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[15]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[16]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[17]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[18]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[19]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getReponses()[20]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[21]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[22]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[23]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[24]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[25]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[26]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[27]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[28]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[29]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getReponses()[30]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[31]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[32]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[33]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[34]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[35]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[36]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[37]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[38]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[39]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getReponses()[40]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[41]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[42]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[43]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[44]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[45]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[46]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[47]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[48]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[49]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getReponses()[50]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[51]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[52]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[53]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[54]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[55]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[56]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[57]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[58]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[59]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getReponses()[60]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[61]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[62]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[63]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[64]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[65]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[66]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[67]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[68]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[69]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getReponses()[70]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[71]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[72]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[73]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[74]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[75]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[76]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[77]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[78]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[79]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getReponses()[80]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[81]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[82]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[83]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[84]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[85]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[86]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[87]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[88]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[89]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getReponses()[90]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[91]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[92]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[93]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[94]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[95]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[96]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[97]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[98]).byteValue());
            bb1.put(((Integer) jeuGrilles.getReponses()[99]).byteValue());

            // The position byte sits between the 100 answers and the 100 explanation values, at
            // offset 202.
            bb1.put(encodeBonneReponsePos(jeuGrilles.getBonneReponsePos()));

            // Explanation indices 0 to 99 fill offsets 203 to 302, the final bytes of the buffer;
            // getExplication() must hold at least 100 Integers here, whereas most other branches
            // read only a handful.
            bb1.put(((Integer) jeuGrilles.getExplication()[0]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[1]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[2]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[3]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[4]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[5]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[6]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[7]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[8]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[9]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getExplication()[10]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[11]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[12]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[13]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[14]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[15]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[16]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[17]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[18]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[19]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getExplication()[20]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[21]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[22]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[23]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[24]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[25]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[26]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[27]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[28]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[29]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getExplication()[30]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[31]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[32]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[33]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[34]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[35]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[36]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[37]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[38]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[39]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getExplication()[40]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[41]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[42]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[43]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[44]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[45]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[46]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[47]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[48]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[49]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getExplication()[50]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[51]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[52]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[53]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[54]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[55]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[56]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[57]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[58]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[59]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getExplication()[60]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[61]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[62]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[63]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[64]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[65]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[66]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[67]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[68]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[69]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getExplication()[70]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[71]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[72]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[73]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[74]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[75]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[76]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[77]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[78]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[79]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getExplication()[80]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[81]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[82]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[83]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[84]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[85]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[86]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[87]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[88]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[89]).byteValue());
            
            bb1.put(((Integer) jeuGrilles.getExplication()[90]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[91]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[92]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[93]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[94]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[95]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[96]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[97]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[98]).byteValue());
            bb1.put(((Integer) jeuGrilles.getExplication()[99]).byteValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(Matrices.class)) {
            // Capacity 108 bytes: 2 header bytes, 16 questions budgeted at 2 bytes (32), 32
            // answers at 2 bytes (64), 1 position byte and 9 explanation bytes. With two bytes per
            // question, the answers run from offset 34 to 97, the position sits at 98 and the
            // explanation at 99–107.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+16*2+32*2+1 + 9);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            Matrices jeuMatrices = (Matrices) game;
            
            // Sixteen question values, indices 0 to 15, go through putValue, with bb1 replaced by
            // its return each time.
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[0], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[1], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[2], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[3], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[4], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[5], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[6], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[7], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[8], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[9], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[10], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[11], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[12], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[13], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[14], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuMatrices.getQuestions()[15], bb1);
            
            // This record carries 32 answer values rather than the four of the Chiffres-style
            // records, each a 16-bit big-endian short; they are written in four groups of eight,
            // indices 0 to 31 in order, for 64 bytes in all.
            bb1.putShort(((Integer) jeuMatrices.getReponses()[0]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[1]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[2]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[3]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[4]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[5]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[6]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[7]).shortValue());
            
            bb1.putShort(((Integer) jeuMatrices.getReponses()[8]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[9]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[10]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[11]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[12]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[13]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[14]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[15]).shortValue());
            
            bb1.putShort(((Integer) jeuMatrices.getReponses()[16]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[17]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[18]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[19]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[20]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[21]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[22]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[23]).shortValue());
            
            bb1.putShort(((Integer) jeuMatrices.getReponses()[24]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[25]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[26]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[27]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[28]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[29]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[30]).shortValue());
            bb1.putShort(((Integer) jeuMatrices.getReponses()[31]).shortValue());
            
            // The position still fits in one byte although there are 32 answers, because
            // encodeBonneReponsePos only tells apart 0, 1, 2 and everything else: a position of 5
            // or of 31 is stored as 3, the same byte as a position of 3.
            bb1.put(encodeBonneReponsePos(jeuMatrices.getBonneReponsePos()));
            
            // Nine explanation bytes close the record, at offsets 99 to 107 under the
            // two-bytes-per-question budget, each cut to its low 8 bits.
            bb1.put(((Integer) jeuMatrices.getExplication()[0]).byteValue());
            bb1.put(((Integer) jeuMatrices.getExplication()[1]).byteValue());
            bb1.put(((Integer) jeuMatrices.getExplication()[2]).byteValue());
            bb1.put(((Integer) jeuMatrices.getExplication()[3]).byteValue());
            bb1.put(((Integer) jeuMatrices.getExplication()[4]).byteValue());
            bb1.put(((Integer) jeuMatrices.getExplication()[5]).byteValue());
            bb1.put(((Integer) jeuMatrices.getExplication()[6]).byteValue());
            bb1.put(((Integer) jeuMatrices.getExplication()[7]).byteValue());
            bb1.put(((Integer) jeuMatrices.getExplication()[8]).byteValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(Completion.class)) {
            // Capacity 130 bytes: 2 header bytes, 25 question bytes, 100 answer bytes, 1 position
            // byte and 2 explanation bytes, every value after the header being one byte wide.
            // Offsets: 2–26 questions, 27–126 answers, 127 position, 128–129 explanation.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+25*1+100*1+1 + 2);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            Completion jeuCompletion = (Completion) game;
            
            // Twenty-five questions from indices 0 to 24, each reduced to its low 8 bits by
            // byteValue(), so a value of 300 would be stored as 44.
            bb1.put(((Integer) jeuCompletion.getQuestions()[0]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[1]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[2]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[3]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[4]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[5]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[6]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[7]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[8]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[9]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[10]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[11]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[12]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[13]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[14]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[15]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[16]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[17]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[18]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[19]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[20]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[21]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[22]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[23]).byteValue());
            bb1.put(((Integer) jeuCompletion.getQuestions()[24]).byteValue());
            
            // One hundred answer bytes, indices 0 to 99, written without gaps from offset 27 to
            // 126.
            bb1.put(((Integer) jeuCompletion.getReponses()[0]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[1]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[2]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[3]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[4]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[5]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[6]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[7]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[8]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[9]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[10]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[11]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[12]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[13]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[14]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[15]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[16]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[17]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[18]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[19]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[20]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[21]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[22]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[23]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[24]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[25]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[26]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[27]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[28]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[29]).byteValue());
            
            bb1.put(((Integer) jeuCompletion.getReponses()[30]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[31]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[32]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[33]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[34]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[35]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[36]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[37]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[38]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[39]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[40]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[41]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[42]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[43]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[44]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[45]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[46]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[47]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[48]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[49]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[50]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[51]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[52]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[53]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[54]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[55]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[56]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[57]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[58]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[59]).byteValue());
            
            bb1.put(((Integer) jeuCompletion.getReponses()[60]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[61]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[62]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[63]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[64]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[65]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[66]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[67]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[68]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[69]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[70]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[71]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[72]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[73]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[74]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[75]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[76]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[77]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[78]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[79]).byteValue());
            
            bb1.put(((Integer) jeuCompletion.getReponses()[80]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[81]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[82]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[83]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[84]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[85]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[86]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[87]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[88]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[89]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[90]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[91]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[92]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[93]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[94]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[95]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[96]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[97]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[98]).byteValue());
            bb1.put(((Integer) jeuCompletion.getReponses()[99]).byteValue());

            // Position byte at offset 127, directly after the hundredth answer.
            bb1.put(encodeBonneReponsePos(jeuCompletion.getBonneReponsePos()));

            // The two explanation bytes are the last writes and land at offsets 128 and 129, the
            // end of the capacity.
            bb1.put(((Integer) jeuCompletion.getExplication()[0]).byteValue());
            bb1.put(((Integer) jeuCompletion.getExplication()[1]).byteValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(Equations.class)) {
            // Capacity 75 bytes: 2 header bytes, 62 question bytes, 1 position byte and 10
            // explanation bytes. This record has no answer section at all, so getReponses() is
            // never read in this branch; the position byte follows the questions directly at
            // offset 64 and the explanation occupies 65 to 74.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+62*1+1+10*1);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            Equations jeuEquations = (Equations) game;
            
            // Sixty-two question values, indices 0 to 61, one byte each from offset 2 to 63.
            bb1.put(((Integer) jeuEquations.getQuestions()[0]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[1]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[2]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[3]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[4]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[5]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[6]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[7]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[8]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[9]).byteValue());
            
            bb1.put(((Integer) jeuEquations.getQuestions()[10]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[11]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[12]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[13]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[14]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[15]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[16]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[17]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[18]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[19]).byteValue());
            
            bb1.put(((Integer) jeuEquations.getQuestions()[20]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[21]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[22]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[23]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[24]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[25]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[26]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[27]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[28]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[29]).byteValue());
            
            bb1.put(((Integer) jeuEquations.getQuestions()[30]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[31]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[32]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[33]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[34]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[35]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[36]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[37]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[38]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[39]).byteValue());
            
            bb1.put(((Integer) jeuEquations.getQuestions()[40]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[41]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[42]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[43]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[44]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[45]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[46]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[47]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[48]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[49]).byteValue());
            
            bb1.put(((Integer) jeuEquations.getQuestions()[50]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[51]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[52]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[53]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[54]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[55]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[56]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[57]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[58]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[59]).byteValue());
            
            bb1.put(((Integer) jeuEquations.getQuestions()[60]).byteValue());
            bb1.put(((Integer) jeuEquations.getQuestions()[61]).byteValue());
            
            bb1.put(encodeBonneReponsePos(jeuEquations.getBonneReponsePos()));
            
            // Ten explanation bytes from indices 0 to 9 complete the 75 bytes.
            bb1.put(((Integer) jeuEquations.getExplication()[0]).byteValue());
            bb1.put(((Integer) jeuEquations.getExplication()[1]).byteValue());
            bb1.put(((Integer) jeuEquations.getExplication()[2]).byteValue());
            bb1.put(((Integer) jeuEquations.getExplication()[3]).byteValue());
            bb1.put(((Integer) jeuEquations.getExplication()[4]).byteValue());
            bb1.put(((Integer) jeuEquations.getExplication()[5]).byteValue());
            bb1.put(((Integer) jeuEquations.getExplication()[6]).byteValue());
            bb1.put(((Integer) jeuEquations.getExplication()[7]).byteValue());
            bb1.put(((Integer) jeuEquations.getExplication()[8]).byteValue());
            bb1.put(((Integer) jeuEquations.getExplication()[9]).byteValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(Occurence.class)) {
            // Capacity 147 bytes: 2 header bytes, 74 question bytes, 4 answer bytes, 1 position
            // byte and 66 explanation bytes. Offsets: 2–75 questions, 76–79 answers, 80 position,
            // 81–146 explanation. Unlike the Chiffres-style records, the four answers here are
            // single bytes, so an answer above 127 comes out negative and one above 255 wraps
            // around.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+74*1+4*1+1 + 66);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            Occurence jeuOccurence = (Occurence) game;
            
            // Seventy-four question values at indices 0 to 73, one byte each.
            bb1.put(((Integer) jeuOccurence.getQuestions()[0]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[1]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[2]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[3]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[4]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[5]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[6]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[7]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[8]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[9]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getQuestions()[10]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[11]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[12]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[13]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[14]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[15]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[16]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[17]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[18]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[19]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getQuestions()[20]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[21]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[22]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[23]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[24]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[25]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[26]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[27]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[28]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[29]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getQuestions()[30]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[31]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[32]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[33]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[34]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[35]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[36]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[37]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[38]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[39]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getQuestions()[40]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[41]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[42]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[43]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[44]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[45]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[46]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[47]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[48]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[49]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getQuestions()[50]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[51]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[52]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[53]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[54]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[55]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[56]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[57]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[58]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[59]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getQuestions()[60]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[61]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[62]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[63]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[64]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[65]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[66]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[67]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[68]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[69]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getQuestions()[70]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[71]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[72]).byteValue());
            bb1.put(((Integer) jeuOccurence.getQuestions()[73]).byteValue());
            
            // Four answer bytes, indices 0 to 3, at offsets 76 to 79.
            bb1.put(((Integer) jeuOccurence.getReponses()[0]).byteValue());
            bb1.put(((Integer) jeuOccurence.getReponses()[1]).byteValue());
            bb1.put(((Integer) jeuOccurence.getReponses()[2]).byteValue());
            bb1.put(((Integer) jeuOccurence.getReponses()[3]).byteValue());
            
            // Position byte at offset 80, between the four answers and the explanation.
            bb1.put(encodeBonneReponsePos(jeuOccurence.getBonneReponsePos()));
            
            // Sixty-six explanation bytes, indices 0 to 65, end the record at offset 146.
            bb1.put(((Integer) jeuOccurence.getExplication()[0]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[1]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[2]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[3]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[4]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[5]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[6]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[7]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[8]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[9]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getExplication()[10]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[11]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[12]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[13]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[14]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[15]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[16]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[17]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[18]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[19]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getExplication()[20]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[21]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[22]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[23]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[24]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[25]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[26]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[27]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[28]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[29]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getExplication()[30]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[31]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[32]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[33]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[34]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[35]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[36]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[37]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[38]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[39]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getExplication()[40]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[41]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[42]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[43]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[44]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[45]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[46]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[47]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[48]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[49]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getExplication()[50]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[51]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[52]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[53]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[54]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[55]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[56]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[57]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[58]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[59]).byteValue());
            
            bb1.put(((Integer) jeuOccurence.getExplication()[60]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[61]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[62]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[63]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[64]).byteValue());
            bb1.put(((Integer) jeuOccurence.getExplication()[65]).byteValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(Additions.class)) {
            // Here the capacity comes from constants on Additions: 2 header bytes,
            // ADDITION_QUESTIONS_SIZE question bytes, 1 position byte and
            // ADDITION_EXPLICATIONS_SIZE explanation bytes, with no answer section. The writes
            // below produce 38 question bytes and 13 explanation bytes, so the constants must add
            // up to at least 38 + 13 = 51 to avoid BufferOverflowException; with 38 and 13 the
            // record is 54 bytes, the position at offset 40. Any surplus in the constants becomes
            // zero bytes at the end of the array.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+Additions.ADDITION_QUESTIONS_SIZE*1+1+Additions.ADDITION_EXPLICATIONS_SIZE*1);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            Additions jeuAdditions = (Additions) game;
            
            // Question indices 0 to 37 are written one byte each, from offset 2 to 39.
            bb1.put(((Integer) jeuAdditions.getQuestions()[0]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[1]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[2]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[3]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[4]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[5]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[6]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[7]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[8]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[9]).byteValue());
            
            bb1.put(((Integer) jeuAdditions.getQuestions()[10]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[11]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[12]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[13]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[14]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[15]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[16]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[17]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[18]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[19]).byteValue());
            
            bb1.put(((Integer) jeuAdditions.getQuestions()[20]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[21]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[22]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[23]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[24]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[25]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[26]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[27]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[28]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[29]).byteValue());
            
            bb1.put(((Integer) jeuAdditions.getQuestions()[30]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[31]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[32]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[33]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[34]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[35]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[36]).byteValue());
            bb1.put(((Integer) jeuAdditions.getQuestions()[37]).byteValue());
            
            // Position byte directly after the questions, with no answer values in between.
            bb1.put(encodeBonneReponsePos(jeuAdditions.getBonneReponsePos()));
            
            // Thirteen explanation bytes, indices 0 to 12.
            bb1.put(((Integer) jeuAdditions.getExplication()[0]).byteValue());
            bb1.put(((Integer) jeuAdditions.getExplication()[1]).byteValue());
            bb1.put(((Integer) jeuAdditions.getExplication()[2]).byteValue());
            bb1.put(((Integer) jeuAdditions.getExplication()[3]).byteValue());
            bb1.put(((Integer) jeuAdditions.getExplication()[4]).byteValue());
            bb1.put(((Integer) jeuAdditions.getExplication()[5]).byteValue());
            bb1.put(((Integer) jeuAdditions.getExplication()[6]).byteValue());
            bb1.put(((Integer) jeuAdditions.getExplication()[7]).byteValue());
            bb1.put(((Integer) jeuAdditions.getExplication()[8]).byteValue());
            bb1.put(((Integer) jeuAdditions.getExplication()[9]).byteValue());
            
            bb1.put(((Integer) jeuAdditions.getExplication()[10]).byteValue());
            bb1.put(((Integer) jeuAdditions.getExplication()[11]).byteValue());
            bb1.put(((Integer) jeuAdditions.getExplication()[12]).byteValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(AdditionMatrices.class)) {
            // The capacity again comes from constants: 2 header bytes,
            // ADDITIONMATRICE_QUESTIONS_SIZE question bytes, ADDITIONMATRICE_REPONSE_SIZE answer
            // bytes, 1 position byte and ADDITIONMATRICE_EXPLICATIONS_SIZE explanation bytes. The
            // code writes 51 questions, 100 answers and 1 explanation byte; with constants of 51,
            // 100 and 1 the record is 155 bytes, with answers at 53–152, the position at 153 and
            // the explanation at 154. Smaller totals overflow the buffer and larger ones leave
            // zero bytes at the end.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+AdditionMatrices.ADDITIONMATRICE_QUESTIONS_SIZE*1+AdditionMatrices.ADDITIONMATRICE_REPONSE_SIZE*1+1 + AdditionMatrices.ADDITIONMATRICE_EXPLICATIONS_SIZE);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            AdditionMatrices jeuAdditionMatrices = (AdditionMatrices) game;
            
            // Fifty-one question bytes, indices 0 to 50; index 50 is written on its own after the
            // five blocks of ten.
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[0]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[1]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[2]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[3]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[4]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[5]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[6]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[7]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[8]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[9]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[10]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[11]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[12]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[13]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[14]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[15]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[16]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[17]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[18]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[19]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[20]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[21]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[22]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[23]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[24]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[25]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[26]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[27]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[28]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[29]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[30]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[31]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[32]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[33]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[34]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[35]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[36]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[37]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[38]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[39]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[40]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[41]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[42]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[43]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[44]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[45]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[46]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[47]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[48]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[49]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getQuestions()[50]).byteValue());
            
            // One hundred answer bytes, indices 0 to 99, each reduced to its low 8 bits.
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[0]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[1]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[2]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[3]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[4]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[5]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[6]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[7]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[8]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[9]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[10]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[11]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[12]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[13]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[14]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[15]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[16]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[17]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[18]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[19]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[20]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[21]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[22]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[23]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[24]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[25]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[26]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[27]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[28]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[29]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[30]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[31]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[32]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[33]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[34]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[35]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[36]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[37]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[38]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[39]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[40]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[41]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[42]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[43]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[44]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[45]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[46]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[47]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[48]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[49]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[50]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[51]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[52]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[53]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[54]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[55]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[56]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[57]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[58]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[59]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[60]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[61]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[62]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[63]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[64]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[65]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[66]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[67]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[68]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[69]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[70]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[71]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[72]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[73]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[74]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[75]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[76]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[77]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[78]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[79]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[80]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[81]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[82]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[83]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[84]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[85]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[86]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[87]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[88]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[89]).byteValue());
            
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[90]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[91]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[92]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[93]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[94]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[95]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[96]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[97]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[98]).byteValue());
            bb1.put(((Integer) jeuAdditionMatrices.getReponses()[99]).byteValue());
            
            // Position byte right after the hundredth answer, at offset 153 when the question
            // count is 51.
            bb1.put(encodeBonneReponsePos(jeuAdditionMatrices.getBonneReponsePos()));
            
            // A single explanation byte ends the record, read from index 0 of getExplication().
            bb1.put(((Integer) jeuAdditionMatrices.getExplication()[0]).byteValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(Carres.class)) {
            // Capacity 57 bytes: 2 header bytes, 21 questions budgeted at 2 bytes (42), four
            // 2-byte answers (8), 1 position byte and 4 bytes for two 16-bit explanation values.
            // It matches the Triangles layout except that the explanation holds two shorts instead
            // of three, making the record two bytes shorter; with two bytes per question the
            // answers are at 44–51, the position at 52 and the explanation at 53–56.
            ByteBuffer bb1 = ByteBuffer.allocate(1+1+21*2+4*2+1 + 4);
            bb1.put((byte) 'Q');
            bb1.put((byte) game.getTestNumber());
            
            Carres jeuCarres = (Carres) game;
            
            // Question indices 0 to 20 pass through putValue, with bb1 reassigned from each
            // return.
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[0], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[1], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[2], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[3], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[4], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[5], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[6], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[7], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[8], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[9], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[10], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[11], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[12], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[13], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[14], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[15], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[16], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[17], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[18], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[19], bb1);
            bb1 = ByteBufferWriter.putValue((Integer) jeuCarres.getQuestions()[20], bb1);
            
            // Four 16-bit answers, big-endian, each keeping the low 16 bits of its value.
            bb1.putShort(((Integer) jeuCarres.getReponses()[0]).shortValue());
            bb1.putShort(((Integer) jeuCarres.getReponses()[1]).shortValue());
            bb1.putShort(((Integer) jeuCarres.getReponses()[2]).shortValue());
            bb1.putShort(((Integer) jeuCarres.getReponses()[3]).shortValue());
            
            // Position byte at offset 52 under the two-bytes-per-question budget.
            bb1.put(encodeBonneReponsePos(jeuCarres.getBonneReponsePos()));
            
            // Two 16-bit explanation values, so an explanation of 500 is stored whole as 0x01 0xF4
            // instead of being cut to a single byte.
            bb1.putShort(((Integer) jeuCarres.getExplication()[0]).shortValue());
            bb1.putShort(((Integer) jeuCarres.getExplication()[1]).shortValue());
            
            game.setByteArray(bb1.array());
        }
        else if(game.getClass().isAssignableFrom(MeliMelo.class)) {
            
            // This branch builds the record from separate byte arrays instead of a ByteBuffer
            // sized in advance, so there is no capacity sum to keep in step with the writes. The
            // header holds the same two bytes as every other record: the char 'Q' and the test
            // number cut to its low 8 bits.
            byte[] entete = new byte[] {'Q', (byte) game.getTestNumber()};
            
            // Eighty-two question bytes; getQuestions() is called and cast anew on each pass of
            // the loop, so indices 0 to 81 must all hold Integers, and each value keeps only its
            // low 8 bits.
            byte[] questions = new byte[82];
            for(int i = 0; i < 82; i++) 
                questions[i] = ((Integer) ((MeliMelo) game).getQuestions()[i]).byteValue();
            
            // 4*9*9 = 324 answer bytes, read from indices 0 to 323 of getReponses() and each
            // reduced to 8 bits.
            byte[] reponses = new byte[4*9*9];
            for(int i = 0; i < 4*9*9; i++) 
                reponses[i] = ((Integer) ((MeliMelo) game).getReponses()[i]).byteValue();
            
            // The encoded position is wrapped in a one-element array so it can be written with the
            // same write(byte[]) call as the other parts.
            byte[] bonneReponse = new byte[1];
            bonneReponse[0] = encodeBonneReponsePos(((MeliMelo) game).getBonneReponsePos());
            
            // The order of the writes fixes the layout: header at 0–1, questions at 2–83, answers
            // at 84–407 and the position byte at 408, 409 bytes in all. This record carries no
            // explanation values.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // write(byte[]) on ByteArrayOutputStream is inherited from OutputStream, whose
            // signature declares IOException, so the calls must sit inside a try block for the
            // code to compile.
            try {
                baos.write(entete);
                baos.write(questions);
                baos.write(reponses);
                baos.write(bonneReponse);
            }
            catch (IOException ex) { }
            
            // toByteArray() returns a new array holding exactly the bytes written, 409 of them,
            // which becomes the game's byte array.
            game.setByteArray(baos.toByteArray());
        }
    }
    
    /**
     * Transforme la position de la bonne réponse à deux bits
     */
    public static byte encodeBonneReponsePos(int bonneReponsePos) {
        // Maps the correct-answer position to a value held in the low two bits of a byte: 0 gives
        // 0b00, 1 gives 0b01, 2 gives 0b10, and any other int, such as 3, 7 or −1, gives 0b11. The
        // upper six bits are always zero, so the result lies between 0 and 3. Each branch of
        // setByteArray writes this result as one whole byte.
        if(bonneReponsePos == 0)
            return 0B00;
        else if(bonneReponsePos == 1)
            return 0B01;
        else if(bonneReponsePos == 2)
            return 0B10;
        else
            return 0B11;
    }
}
