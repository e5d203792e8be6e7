/*
 * Decodes byte frames into typed test records, encodes records back into frames, and shows a
 * record's values in Android grid views. A frame holds five records; byte 1 of each record is a
 * type code from 0 to 4, and that code fixes how many big-endian 16-bit values, parameters and low
 * values come before a single result byte. parseRecords and encodeRecord share these layouts and
 * the same sentinel mapping, where the 16-bit extremes stand for the int extremes. setupGrids has
 * to run before updateAdapters, because updateAdapters casts the adapters that setupGrids built to
 * the classes that match the record's type.
 */
package fr.garritix.competition;

import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ExtendedGridAdapter;
import unnamed.ExtendedRecord;
import unnamed.ExtendedRowAdapter;
import unnamed.ExtendedSideAdapter;
import unnamed.FullGridAdapter;
import unnamed.FullRecord;
import unnamed.IntGridAdapter;
import unnamed.IntRecord;
import unnamed.IntRowAdapter;
import unnamed.SettingsStore;
import unnamed.StringGridAdapter;
import unnamed.StringRecord;
import unnamed.StringRowAdapter;
import unnamed.SummaryAdapter;
import unnamed.TestRecord;
import unnamed.WideGridAdapter;
import unnamed.WideRecord;
import unnamed.WideRowAdapter;
import unnamed.WideSideAdapter;

/**
 * Keeps the adapters that setupGrids builds so that updateAdapters can refill them later; the
 * frame parsing and encoding methods read none of these fields.
 */
public class RandomTestActivity extends FragmentActivity {
	/**
	 * Adapter of gridView1, chosen by test type in setupGrids; updateAdapters casts it back to
	 * that concrete class.
	 */
	private BaseAdapter topAdapter;
	/**
	 * Only assigned for test types 2 and 3, where a side grid shows the same values as the top
	 * grid.
	 */
	private BaseAdapter sideAdapter;
	/**
	 * Adapter of gridView2 holding the low values; types 3 and 4 both use an ExtendedRowAdapter
	 * here.
	 */
	private BaseAdapter bottomAdapter;
	/**
	 * Public handle on gridView3, which setupGrids fills with a SummaryAdapter.
	 */
	public GridView gridView;

    // Splits a frame into five records; the second byte of each record gives its type.
    public final ArrayList<TestRecord> parseRecords(byte[] trame) {
        // Each record is inserted at index i, so the list keeps the order in which records appear
        // in the frame.
        ArrayList<TestRecord> records = new ArrayList<TestRecord>();
        // Works on a copy, and each branch drops the bytes it consumed, so every iteration reads
        // its record from offset 0 of remainingBytes. The frame must hold five complete records,
        // or a read runs past the end of the array.
        byte[] remainingBytes = trame.clone();
        // Byte 0 of each record is never read here (encodeRecord writes 81 there); byte 1 picks
        // the layout.
        for (int i=0; i < 5; i++) {
            // Type 0 layout: five values at bytes 2-11, four low values at 12-19 and the result at
            // 20, which is 21 bytes in all.
            if (remainingBytes[1] == 0) {
                StringRecord record = new StringRecord(-1, 0);
                final Object[] bytes = new Object[6];
                readShortArray(bytes, remainingBytes, 2, 5);
                // Slot 5 holds a String placeholder, which updateAdapters turns into text with
                // String.valueOf; encodeRecord writes only slots 0-4, so the placeholder is never
                // cast to Integer.
                bytes[5] = "?";
                final Object[] bLow = new Object[4];
                readShortArray(bLow, remainingBytes, 12, 4);
                final byte result = remainingBytes[20];
                record.setValues(bytes);
                record.setLowValues(bLow);
                record.setResult(result);
                // Drops the 21 consumed bytes so that the next record's type byte sits at index 1.
                remainingBytes = Arrays.copyOfRange(remainingBytes, 21, remainingBytes.length);
                records.add(i, record);
            } else if (remainingBytes[1] == 1) {
                IntRecord record = new IntRecord(-1, 1);
                final Object[] bytes = new Object[6];
                readShortArray(bytes, remainingBytes, 2, 5);
                // The placeholder here is an Integer, because updateAdapters casts every type 1
                // value it shows to Integer before formatting.
                bytes[5] = -1;
                final Object[] bLow = new Object[4];
                readShortArray(bLow, remainingBytes, 12, 4);
                final byte result = remainingBytes[20];
                record.setValues(bytes);
                record.setLowValues(bLow);
                record.setResult(result);
                remainingBytes = Arrays.copyOfRange(remainingBytes, 21, remainingBytes.length);
                records.add(i, record);
            } else if (remainingBytes[1] == 2) {
                WideRecord record = new WideRecord(-1, 2);
                final Object[] bytes = new Object[21];

                readShortArray(bytes, remainingBytes, 2, 21);

                final Object[] bLow = new Object[4];
                readShortArray(bLow, remainingBytes, 44, 4);
                final byte result = remainingBytes[52];
                record.setValues(bytes);
                record.setLowValues(bLow);
                record.setResult(result);
                remainingBytes = Arrays.copyOfRange(remainingBytes, 53, remainingBytes.length);
                records.add(i, record);
            } else if (remainingBytes[1] == 3) {
                ExtendedRecord record = new ExtendedRecord(-1, 3);
                final Object[] bytes = new Object[30];

                readShortArray(bytes, remainingBytes, 2, 30);

                // The parameters go through the same sentinel mapping as the arrays, so bytes 0x7F
                // 0xFF at offset 62 become Integer.MAX_VALUE.
                record.firstParameter = readSignedShort(remainingBytes, 62, 2);
                record.secondParameter = readSignedShort(remainingBytes, 64, 2);
                final Object[] bLow = new Object[4];
                readShortArray(bLow, remainingBytes, 66, 4);
                final byte result = remainingBytes[74];
                record.setValues(bytes);
                record.setLowValues(bLow);
                record.setResult(result);
                remainingBytes = Arrays.copyOfRange(remainingBytes, 75, remainingBytes.length);
                records.add(i, record);
            } else if (remainingBytes[1] == 4) {
                FullRecord record = new FullRecord(-1, 4);
                final Object[] bytes = new Object[40];

                readShortArray(bytes, remainingBytes, 2, 40);

                record.firstParameter = readSignedShort(remainingBytes, 82, 2);
                record.secondParameter = readSignedShort(remainingBytes, 84, 2);
                record.thirdParameter = readSignedShort(remainingBytes, 86, 2);

                final Object[] bLow = new Object[4];
                // The result byte is read before the low values; the order does not matter,
                // because neither read changes remainingBytes.
                final byte result = remainingBytes[96];
                readShortArray(bLow, remainingBytes, 88, 4);
                record.setValues(bytes);
                record.setLowValues(bLow);
                record.setResult(result);
                remainingBytes = Arrays.copyOfRange(remainingBytes, 97, remainingBytes.length);
                records.add(i, record);
            }
        }
        // The list has five entries when each of the five type bytes is between 0 and 4.
        return records;
    }

    // Reads a big-endian signed 16-bit value; the short extremes stand for the int extremes.
    private static int readSignedShort(byte[] trame, int startIndex, int howMany) {
        // Copies the two bytes at startIndex and startIndex + 1.
        byte[] sub = new byte[2];
        int k = 0;
        for (int j = startIndex; k < sub.length; j++) {
            sub[k] = trame[j];
            k = k + 1;
        }
        // BigInteger reads the two bytes as big-endian two's complement: 0x01 0x2C gives 300, 0xFF
        // 0xFE gives -2 and 0x80 0x00 gives -32768.
        int out = (new BigInteger(sub)).intValue();
        // This undoes toShortRange, so a value encoded from Integer.MAX_VALUE decodes back to
        // Integer.MAX_VALUE; a value that really was 32767 also decodes as Integer.MAX_VALUE.
        if (out == Short.MAX_VALUE) {
            out = Integer.MAX_VALUE;
        } else if (out == Short.MIN_VALUE) {
            out = Integer.MIN_VALUE;
        }
        return out;
    }

    /**
     * Decodes howMany consecutive 16-bit values into array[0..howMany-1], with value i taken from
     * bytes startIndex + 2i and startIndex + 2i + 1. For example, startIndex 12 and i 3 read bytes
     * 18 and 19. The array needs at least howMany slots.
     */
    private static void readShortArray(Object[] array, byte[] trame, int startIndex, int howMany) {
        for (int i = 0; i < howMany; i++) {
            byte[] sub = new byte[2];
            int k = 0;
            for (int j = startIndex; k < sub.length; j++) {
                // j starts at startIndex and k at 0, so the two reads land on startIndex + 2i and
                // the byte after it.
                sub[k] = trame[j + i*2];
                k = k + 1;
            }
            int out = (new BigInteger(sub)).intValue();
            // Same sentinel mapping as readSignedShort, stored as boxed Integers: 0x7FFF becomes
            // Integer.MAX_VALUE, 0x8000 becomes Integer.MIN_VALUE, and any other value keeps its
            // number.
            if (out == Short.MAX_VALUE) {
                array[i] = Integer.MAX_VALUE;
            } else if (out == Short.MIN_VALUE) {
                array[i] = Integer.MIN_VALUE;
            } else {
                array[i] = out;
            }
        }
    }
	
	/**
	 * Builds an empty record of the class that matches type code 0-4, passing lengthIdx through as
	 * the first constructor argument; any other code returns null.
	 */
	public static TestRecord createRecord(int lengthIdx, int byteLengthIdx) {
        return (byteLengthIdx == 0) ? new StringRecord(lengthIdx, 0)
            : (byteLengthIdx == 1) ? new IntRecord(lengthIdx, 1)
            : (byteLengthIdx == 2) ? new WideRecord(lengthIdx, 2)
            : (byteLengthIdx == 3) ? new ExtendedRecord(lengthIdx, 3)
            : (byteLengthIdx == 4) ? new FullRecord(lengthIdx, 4)
            : null;
    }
	
	/**
	 * Builds the frame for a record and stores it with setFrame, in the layout parseRecords reads:
	 * byte 81, the type byte, then the values, any parameters and the four low values as
	 * big-endian shorts (ByteBuffer's default order), then one result byte. Frame sizes are 21,
	 * 21, 53, 75 and 97 bytes, the same counts that parseRecords drops per record. Each encoded
	 * slot must hold an Integer or null, or the cast throws.
	 */
	public void encodeRecord(TestRecord record) {
        // The branch is chosen by the record's runtime class. shortValue keeps only the low 16
        // bits, so a value outside the short range wraps: 40000 is written as -25536. toShortRange
        // maps only the int extremes and null.
        if (record.getClass().isAssignableFrom(StringRecord.class)) {
            record.setFrame(
                ByteBuffer.allocate(21)
                .put((byte)81)
                .put((byte)record.getType())
                .putShort(toShortRange((Integer)((StringRecord)record).getValues()[0]).shortValue())
                .putShort(toShortRange((Integer)((StringRecord)record).getValues()[1]).shortValue())
                .putShort(toShortRange((Integer)((StringRecord)record).getValues()[2]).shortValue())
                .putShort(toShortRange((Integer)((StringRecord)record).getValues()[3]).shortValue())
                .putShort(toShortRange((Integer)((StringRecord)record).getValues()[4]).shortValue())
                .putShort(toShortRange((Integer)((StringRecord)record).getLowValues()[0]).shortValue())
                .putShort(toShortRange((Integer)((StringRecord)record).getLowValues()[1]).shortValue())
                .putShort(toShortRange((Integer)((StringRecord)record).getLowValues()[2]).shortValue())
                .putShort(toShortRange((Integer)((StringRecord)record).getLowValues()[3]).shortValue())
                .put(mapIndexToCode(((StringRecord)record).getResult()))
                .array()
            );
        } else if (record.getClass().isAssignableFrom(IntRecord.class)) {
            // Same 21-byte layout as the StringRecord branch; slot 5 of an IntRecord is not
            // written either.
            record.setFrame(
                ByteBuffer.allocate(21)
                .put((byte)81)
                .put((byte)record.getType())
                .putShort(toShortRange((Integer)((IntRecord)record).getValues()[0]).shortValue())
                .putShort(toShortRange((Integer)((IntRecord)record).getValues()[1]).shortValue())
                .putShort(toShortRange((Integer)((IntRecord)record).getValues()[2]).shortValue())
                .putShort(toShortRange((Integer)((IntRecord)record).getValues()[3]).shortValue())
                .putShort(toShortRange((Integer)((IntRecord)record).getValues()[4]).shortValue())
                .putShort(toShortRange((Integer)((IntRecord)record).getLowValues()[0]).shortValue())
                .putShort(toShortRange((Integer)((IntRecord)record).getLowValues()[1]).shortValue())
                .putShort(toShortRange((Integer)((IntRecord)record).getLowValues()[2]).shortValue())
                .putShort(toShortRange((Integer)((IntRecord)record).getLowValues()[3]).shortValue())
                .put(mapIndexToCode(((IntRecord)record).getResult()))
                .array()
            );
        } else if (record.getClass().isAssignableFrom(WideRecord.class)) {
            // 53 bytes = 2 header bytes + 42 for 21 values + 8 for four low values + 1 result
            // byte.
            record.setFrame(
                ByteBuffer.allocate(53)
                .put((byte)81)
                .put((byte)record.getType())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[0]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[1]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[2]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[3]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[4]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[5]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[6]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[7]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[8]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[9]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[10]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[11]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[12]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[13]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[14]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[15]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[16]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[17]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[18]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[19]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getValues()[20]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getLowValues()[0]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getLowValues()[1]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getLowValues()[2]).shortValue())
                .putShort(toShortRange((Integer)((WideRecord)record).getLowValues()[3]).shortValue())
                .put(mapIndexToCode(((WideRecord)record).getResult()))
                .array()
            );
        } else if (record.getClass().isAssignableFrom(ExtendedRecord.class)) {
            // 75 bytes = 2 + 60 for 30 values + 4 for two parameters + 8 low + 1 result. The
            // parameters go through the same sentinel mapping as the values.
            record.setFrame(
                ByteBuffer.allocate(75)
                .put((byte)81)
                .put((byte)record.getType())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[0]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[1]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[2]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[3]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[4]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[5]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[6]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[7]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[8]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[9]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[10]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[11]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[12]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[13]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[14]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[15]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[16]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[17]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[18]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[19]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[20]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[21]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[22]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[23]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[24]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[25]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[26]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[27]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[28]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getValues()[29]).shortValue())
                .putShort(toShortRange(Integer.valueOf(((ExtendedRecord)record).firstParameter)).shortValue())
                .putShort(toShortRange(Integer.valueOf(((ExtendedRecord)record).secondParameter)).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getLowValues()[0]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getLowValues()[1]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getLowValues()[2]).shortValue())
                .putShort(toShortRange((Integer)((ExtendedRecord)record).getLowValues()[3]).shortValue())
                .put(mapIndexToCode(((ExtendedRecord)record).getResult()))
                .array()
            );
        } else if (record.getClass().isAssignableFrom(FullRecord.class)) {
            // 97 bytes = 2 + 80 for 40 values + 6 for three parameters + 8 low + 1 result. The
            // parameters sit between the values and the low values, at offsets 82, 84 and 86,
            // where parseRecords expects them.
            record.setFrame(
                ByteBuffer.allocate(97)
                .put((byte)81)
                .put((byte)record.getType())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[0]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[1]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[2]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[3]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[4]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[5]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[6]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[7]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[8]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[9]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[10]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[11]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[12]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[13]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[14]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[15]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[16]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[17]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[18]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[19]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[20]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[21]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[22]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[23]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[24]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[25]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[26]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[27]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[28]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[29]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[30]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[31]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[32]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[33]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[34]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[35]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[36]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[37]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[38]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getValues()[39]).shortValue())
                .putShort(toShortRange(Integer.valueOf(((FullRecord)record).firstParameter)).shortValue())
                .putShort(toShortRange(Integer.valueOf(((FullRecord)record).secondParameter)).shortValue())
                .putShort(toShortRange(Integer.valueOf(((FullRecord)record).thirdParameter)).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getLowValues()[0]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getLowValues()[1]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getLowValues()[2]).shortValue())
                .putShort(toShortRange((Integer)((FullRecord)record).getLowValues()[3]).shortValue())
                .put(mapIndexToCode(((FullRecord)record).getResult()))
                .array()
            );
        }
    }

    /**
     * Folds the result into a code from 0 to 3: 0, 1 and 2 pass through, and every other value,
     * negative ones included, becomes 3. parseRecords stores the result byte as read, so a result
     * of 7 that is encoded and parsed again comes back as 3.
     */
    private static byte mapIndexToCode(int index) {
        return (index == 0) ? (byte) 0
            : (index == 1) ? (byte) 1
            : (index == 2) ? (byte) 2
            : (byte) 3;
    }

    // Maps null and the int extremes to the 16-bit sentinel values.
    private static Integer toShortRange(Integer n) {
        // A null slot is written as 0x8000, which the decoders turn into Integer.MIN_VALUE rather
        // than back into null.
        if (n == null) {
            return new Integer(Short.MIN_VALUE);
        } else if (n == Integer.MAX_VALUE) {
            return new Integer(Short.MAX_VALUE);
        } else if (n == Integer.MIN_VALUE) {
            return new Integer(Short.MIN_VALUE);
        }
        // Any other value is returned unchanged and is cut to 16 bits later by the caller's
        // shortValue.
        return n;
    }
	
	/**
	 * Builds the grid adapters for one test type and attaches them to views in the current layout.
	 * The content view must already contain gridView1, gridView2 and gridView3, plus sideGridView1
	 * for types 2 and 3. Each adapter gets freshly filled display metrics and the resources. For a
	 * testType outside 0-4, the top and bottom fields keep what they held before, and those
	 * adapters are attached.
	 */
	public final void setupGrids(int testType, boolean hexa) {
		GridView grid = (GridView) findViewById(R.id.gridView1);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (testType == 0) {
            topAdapter = new StringGridAdapter(this, dm, getResources());
        } else if (testType == 1) {
            topAdapter = new IntGridAdapter(this, dm, getResources());
        } else if (testType == 2) {
            // Types 2 and 3 also set up a side grid that shows the same record values; the other
            // types leave sideAdapter unchanged.
            topAdapter = new WideGridAdapter(this, dm, getResources());
            GridView sideGrid = (GridView) findViewById(R.id.sideGridView1);
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            sideAdapter = new WideSideAdapter(this, dm, getResources());
            sideGrid.setAdapter(sideAdapter);
        } else if (testType == 3) {
            topAdapter = new ExtendedGridAdapter(this, dm, getResources());
            GridView sideGrid = (GridView) findViewById(R.id.sideGridView1);
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            sideAdapter = new ExtendedSideAdapter(this, dm, getResources());
            sideGrid.setAdapter(sideAdapter);
        } else if (testType == 4) {
            topAdapter = new FullGridAdapter(this, dm, getResources());
        }
        grid.setAdapter(topAdapter);
        grid = (GridView) findViewById(R.id.gridView2);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (testType == 0) {
            bottomAdapter = new StringRowAdapter(this, dm, getResources());
        } else if (testType == 1) {
            bottomAdapter = new IntRowAdapter(this, dm, getResources());
        } else if (testType == 2) {
            bottomAdapter = new WideRowAdapter(this, dm, getResources());
        } else if (testType == 3) {
            bottomAdapter = new ExtendedRowAdapter(this, dm, getResources());
        } else if (testType == 4) {
            // Type 4 reuses the type 3 row adapter for its low values, and updateAdapters relies
            // on this when it casts bottomAdapter for type 4.
            bottomAdapter = new ExtendedRowAdapter(this, dm, getResources());
        }
        grid.setAdapter(bottomAdapter);
        gridView = (GridView) findViewById(R.id.gridView3);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The summary adapter is the same for every test type, and hexa is passed only to it.
        gridView.setAdapter(new SummaryAdapter(this, dm, getResources(), hexa));
    }

    /**
     * Pushes a parsed record's values into the adapters built by setupGrids. Each branch casts the
     * fields to the classes that setupGrids picks for that type, so setupGrids must have run with
     * the same type as record.getType(), or a ClassCastException follows.
     */
    public final void updateAdapters(TestRecord record) {
        if (record.getType() == 0) {
            StringRecord rec = (StringRecord) record;
            StringGridAdapter mAdapter = (StringGridAdapter) topAdapter;
            Object[] bytes = rec.getValues();
            // Copies into the adapter's own array, bounded by that array's length, so the record
            // needs at least that many values; String.valueOf also turns the "?" placeholder into
            // text.
            for (int i = 0; i < mAdapter.values.length; i++) {
                mAdapter.values[i] = String.valueOf(bytes[i]);
            }
            mAdapter.notifyDataSetChanged();

            StringRowAdapter gAdapter = (StringRowAdapter) bottomAdapter;
            Object[] bLow = rec.getLowValues();
            for (int i = 0; i < gAdapter.values.length; i++) {
                gAdapter.values[i] = String.valueOf(bLow[i]);
            }
            gAdapter.notifyDataSetChanged();
        } else if (record.getType() == 1) {
            IntRecord rec = (IntRecord) record;
            IntGridAdapter mAdapter = (IntGridAdapter) topAdapter;
            Object[] bytes = rec.getValues();
            // Each shown value is cast to Integer, which the -1 placeholder that parseRecords puts
            // in slot 5 satisfies.
            for (int i = 0; i < mAdapter.values.length; i++) {
                mAdapter.values[i] =
                        SettingsStore.formatNumber(((Integer) bytes[i]).intValue());
            }
            mAdapter.notifyDataSetChanged();
            IntRowAdapter gAdapter = (IntRowAdapter) bottomAdapter;
            Object[] bLow = rec.getLowValues();
            for (int i = 0; i < gAdapter.values.length; i++) {
                gAdapter.values[i] =
                        SettingsStore.formatNumber(((Integer) bLow[i]).intValue());
            }
            gAdapter.notifyDataSetChanged();
        } else if (record.getType() == 2) {
            WideRecord rec = (WideRecord) record;
            WideGridAdapter mAdapter = (WideGridAdapter) topAdapter;
            // Unlike types 0 and 1, the top and side adapters here receive what getValues returns
            // directly, not a converted string array.
            mAdapter.values = rec.getValues();
            mAdapter.notifyDataSetChanged();


            WideSideAdapter sAdapter = (WideSideAdapter) sideAdapter;
            sAdapter.values = rec.getValues();
            sAdapter.notifyDataSetChanged();

            WideRowAdapter gAdapter = (WideRowAdapter) bottomAdapter;
            Object[] bLow = rec.getLowValues();
            for (int i = 0; i < gAdapter.values.length; i++) {
                gAdapter.values[i] = String.valueOf(bLow[i]);
            }
            gAdapter.notifyDataSetChanged();
        } else if (record.getType() == 3) {
            ExtendedRecord rec = (ExtendedRecord) record;

            ExtendedGridAdapter mAdapter = (ExtendedGridAdapter) topAdapter;
            Object[] bytes = rec.getValues();
            int temp = rec.firstParameter;
            int rh = rec.secondParameter;
            mAdapter.values = bytes;
            mAdapter.notifyDataSetChanged();
            // On this adapter the two parameters are set after notifyDataSetChanged, while the
            // side adapter and the type 4 adapter get theirs before notifying.
            mAdapter.firstParameter = temp;
            mAdapter.secondParameter = rh;

            ExtendedSideAdapter sAdapter = (ExtendedSideAdapter) sideAdapter;
            Object[] bytes2 = rec.getValues();
            int temp2 = rec.firstParameter;
            int rh2 = rec.secondParameter;
            sAdapter.values = bytes2;
            sAdapter.firstParameter = temp2;
            sAdapter.secondParameter = rh2;
            sAdapter.notifyDataSetChanged();

            ExtendedRowAdapter gAdapter = (ExtendedRowAdapter) bottomAdapter;
            // The row adapter takes the low values through setValues instead of having its array
            // filled in a loop.
            gAdapter.setValues(rec.getLowValues());
        } else if (record.getType() == 4) {
            // Type 4 has no side grid, so only the top and bottom adapters are refreshed.
            FullRecord rec = (FullRecord) record;

            FullGridAdapter mAdapter = (FullGridAdapter) topAdapter;
            Object[] bytes = rec.getValues();
            int temp = rec.firstParameter;
            int rh = rec.secondParameter;
            int pd = rec.thirdParameter;
            mAdapter.values = bytes;
            mAdapter.firstParameter = temp;
            mAdapter.secondParameter = rh;
            mAdapter.thirdParameter = pd;
            mAdapter.notifyDataSetChanged();


            ExtendedRowAdapter gAdapter = (ExtendedRowAdapter) bottomAdapter;
            // bottomAdapter is an ExtendedRowAdapter for type 4 as well, because setupGrids
            // creates one for both types 3 and 4.
            gAdapter.setValues(rec.getLowValues());
        }
    }

}
