/*
 * Drives a screen of grid views from fixed-size binary packets. setGridMode takes a mode number
 * from 0 to 10 and picks a main grid adapter, an info adapter and, in four modes, a wide grid
 * adapter, then pads the grids to fit the display. parseMessages cuts a received byte array into
 * up to five typed packets. serialize does the reverse, filling a packet's data with a big-endian
 * record, and createMessage builds an empty packet for a type code. applyMessage copies a packet's
 * values and info into the adapters setGridMode chose, so packet type codes follow mode numbers
 * and setGridMode must run with the matching mode before any packet is applied.
 */
package fr.galvotro.common.adapters;

import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdBannerHelper;
import unnamed.ViewIds;
import unnamed.Packet;
import unnamed.RowsPacket;
import unnamed.TextGridAdapter;
import unnamed.TextInfoAdapter;
import unnamed.PiecePacket;
import unnamed.PieceGridAdapter;
import unnamed.PieceInfoAdapter;
import unnamed.NumericRowsPacket;
import unnamed.NumericGridAdapter;
import unnamed.NumericInfoAdapter;
import unnamed.TilePacket;
import unnamed.TileGridAdapter;
import unnamed.WideTileGridAdapter;
import unnamed.TileInfoAdapter;
import unnamed.ListPacket;
import unnamed.ListGridAdapter;
import unnamed.ListInfoAdapter;
import unnamed.BoardPacket;
import unnamed.BoardGridAdapter;
import unnamed.BoardInfoAdapter;
import unnamed.MapPacket;
import unnamed.MapGridAdapter;
import unnamed.WideMapGridAdapter;
import unnamed.MapInfoAdapter;
import unnamed.GridPacket;
import unnamed.ObjectGridAdapter;
import unnamed.WideObjectGridAdapter;
import unnamed.ObjectInfoAdapter;
import unnamed.ExtendedGridPacket;
import unnamed.SetupPacket;
import unnamed.MixedGridAdapter;
import unnamed.ExtendedMixedGridAdapter;
import unnamed.WideMixedGridAdapter;
import unnamed.MixedInfoAdapter;

/**
 * The three adapter fields are the only state that setGridMode and applyMessage share. serialize,
 * parseMessages and the static helpers use none of the fields, so they can run before any mode is
 * set.
 */
public class RandomTestActivity extends FragmentActivity {

	/**
	 * Main grid adapter, replaced on each setGridMode call with a recognised mode. applyMessage
	 * casts it to the class that matches the packet type. A packet whose type differs from the
	 * last mode therefore fails with ClassCastException, and a packet applied before any mode is
	 * set meets a null field.
	 */
	private BaseAdapter gridAdapter;
	/**
	 * Info adapter, chosen by the same mode number as gridAdapter. Modes 3 and 4 both use a
	 * MixedInfoAdapter. applyMessage leaves it untouched for type 9 packets, which carry no info
	 * section.
	 */
	private BaseAdapter infoAdapter;
	/**
	 * Assigned only in modes 2, 3, 9 and 10, so other modes leave the previous wide adapter in
	 * place. applyMessage reads it only for packet types 2, 3, 9 and 10, where setGridMode has
	 * just set it.
	 */
	private BaseAdapter wideGridAdapter;
	public GridView gridView;
	/**
	 * One instance, refilled from the default display at the start of every setGridMode call. All
	 * padding and spacing values for the main and wide grids are derived from its widthPixels and
	 * heightPixels.
	 */
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	/**
	 * Extra top padding used only by mode 10. It is assigned only in landscape, so in portrait it
	 * keeps whatever the last landscape call left, starting from 0. In a small landscape screen it
	 * ends up holding the small-screen value.
	 */
	private int verticalOffset = 0;

	/**
	 * Needs a layout that holds the main, wide and info grids under the ViewIds ids, because
	 * findViewById results are cast and used without null checks. For a mode outside 0 to 10 no
	 * branch runs, and the previous adapters, or null on the first call, are set back on the
	 * views. Modes 0 to 6 leave every padding untouched. orientationPortrait only changes the
	 * paddings of modes 9 and 10 and the info adapter of mode 7.
	 */
	public final void setGridMode(int mode, boolean orientationPortrait)
	{
		// Fetched before the mode branches because modes 7 to 10 set its padding inside them, and
		// the shared call at the end attaches the chosen adapter to it.
		GridView parentGridView = (GridView)findViewById(ViewIds.mainGrid);
		// Must come first, since each padding below divides widthPixels or heightPixels, and these
		// would be zero on the first call if the metrics were not filled.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The mode number selects the grid adapter class. Packet type codes in createMessage,
        // applyMessage and parseMessages use the same numbering, which is what lets applyMessage
        // cast gridAdapter without checking.
        if(mode == 0)
        {
			gridAdapter = new TextGridAdapter(this, displayMetrics,  getResources());
        }
        else if(mode ==1)
        {
			gridAdapter = new NumericGridAdapter(this, displayMetrics, getResources());
        }
        else if(mode ==2)
        {
			gridAdapter = new ObjectGridAdapter(this, displayMetrics, getResources());

			// The wide grid gets its own DisplayMetrics instance filled from the same display
			// rather than sharing the field. Modes 3, 9 and 10 repeat this same wide-grid setup
			// with their own adapter class.
			GridView wideParentGridView = (GridView)findViewById(ViewIds.wideGrid);
			DisplayMetrics wideDisplayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(wideDisplayMetrics);
			wideGridAdapter = new WideObjectGridAdapter(this, wideDisplayMetrics, getResources());
			wideParentGridView.setAdapter(wideGridAdapter);

        }
        else if(mode ==3)
        {
			gridAdapter = new MixedGridAdapter(this, displayMetrics, getResources());

			GridView wideParentGridView = (GridView)findViewById(ViewIds.wideGrid);
			DisplayMetrics wideDisplayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(wideDisplayMetrics);
			wideGridAdapter = new WideMixedGridAdapter(this, wideDisplayMetrics, getResources());
			wideParentGridView.setAdapter(wideGridAdapter);
        }
        else if(mode ==4)
        {
			gridAdapter = new ExtendedMixedGridAdapter(this, displayMetrics, getResources());

        }
        else if(mode ==5 || mode ==6)
        {
			// Modes 5 and 6 share one grid adapter. The two ListPacket kinds differ only by the
			// boolean that createMessage and parseMessages pass to the ListPacket constructor.
			gridAdapter = new ListGridAdapter(this, displayMetrics, getResources());
        }
        else if(mode ==7)
        {
			gridAdapter = new BoardGridAdapter(this, displayMetrics, getResources());
			// Equal side padding of one eighth-and-a-half of the width, truncated by the int cast.
			// On a 1080 px wide display that is 1080 / 8.5 = 127.06, so 127 px each side, which
			// leaves 826 px for the board.
			parentGridView.setPadding((int)(displayMetrics.widthPixels/8.5f), 0, (int)(displayMetrics.widthPixels/8.5f), 0);
        }
        else if(mode ==8)
        {
			gridAdapter = new PieceGridAdapter(this, displayMetrics, getResources());
			// A quarter of the width on each side, so only the middle half holds the grid. At 1080
			// px wide that is 270 px per side and 540 px of grid.
			parentGridView.setPadding((int)(displayMetrics.widthPixels/4.0f), 0, (int)(displayMetrics.widthPixels/4.0f), 0);
        }
        else if(mode ==9)
        {
			gridAdapter = new TileGridAdapter(this, displayMetrics, getResources());

			GridView wideParentGridView = (GridView)findViewById(ViewIds.wideGrid);
			DisplayMetrics wideDisplayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(wideDisplayMetrics);
			wideGridAdapter = new WideTileGridAdapter(this, wideDisplayMetrics, getResources());
			wideParentGridView.setAdapter(wideGridAdapter);


			// Divisor of the screen height that gives the top padding of both tile grids. It is 20
			// or 13 in landscape and 30 or 18 in portrait, with the larger value on small screens
			// giving a smaller gap.
			float denominatorPadTop;

			if(!orientationPortrait)
			{
				// The SIZE_MASK keeps only the screen-size bits of screenLayout, so the comparison
				// is true only when the device reports the small size class.
				if( (getResources().getConfiguration().screenLayout &
				        Configuration.SCREENLAYOUT_SIZE_MASK) ==
				        Configuration.SCREENLAYOUT_SIZE_SMALL)
				{
				// on a small screen device ...
					denominatorPadTop = 20;
				}
				else
				{
					denominatorPadTop = 13;
				}
			}
			else
			{
				if( (getResources().getConfiguration().screenLayout &
				        Configuration.SCREENLAYOUT_SIZE_MASK) ==
				        Configuration.SCREENLAYOUT_SIZE_SMALL)
				{

					// on a small screen device ...
					denominatorPadTop = 30;
				}
				else
				{
					denominatorPadTop = 18;
				}

			}

			// Main tile grid padding: a sixth of the width on each side and height / denominator
			// on top. For a portrait 1080 x 1920 normal screen that is 180 px per side and 1920 /
			// 18 = 106.67, truncated to 106 px on top.
			parentGridView.setPadding((int)(displayMetrics.widthPixels/6.0f), (int)(displayMetrics.heightPixels/denominatorPadTop), (int)(displayMetrics.widthPixels/6.0f), 0);
			// The wide grid takes the same top padding as the main grid but much narrower sides.
			// At 1080 px wide, 1080 / 40 = 27 px each side.
			wideParentGridView.setPadding((int)(displayMetrics.widthPixels/40.0f), (int)(displayMetrics.heightPixels/denominatorPadTop), (int)(displayMetrics.widthPixels/40.0f), 0);
			// Row gap of the wide tile grid as a fraction of height: 1/25 or 1/19 in landscape,
			// 1/35 or 1/24 in portrait, with the smaller fraction on small screens. A portrait
			// 1920 px normal screen gets 1920 / 24 = 80 px.
			int verticalSpacing;
			if(!orientationPortrait)
			{
				if( (getResources().getConfiguration().screenLayout &
				        Configuration.SCREENLAYOUT_SIZE_MASK) ==
				        Configuration.SCREENLAYOUT_SIZE_SMALL)
				{
				// on a small screen device ...
					verticalSpacing = (int)(displayMetrics.heightPixels/25.0f);
				}
				else
				{
					verticalSpacing = (int)(displayMetrics.heightPixels/19.0f);
				}
			}
			else
			{
				if( (getResources().getConfiguration().screenLayout &
				        Configuration.SCREENLAYOUT_SIZE_MASK) ==
				        Configuration.SCREENLAYOUT_SIZE_SMALL)
				{

					// on a small screen device ...
					verticalSpacing = (int)(displayMetrics.heightPixels/35.0f);
				}
				else
				{
					verticalSpacing = (int)(displayMetrics.heightPixels/24.0f);
				}
			}
			// Only the wide grid gets this spacing; the main tile grid keeps whatever vertical
			// spacing it already had.
			wideParentGridView.setVerticalSpacing(verticalSpacing);
        }
        else if(mode ==10)
        {
			gridAdapter = new MapGridAdapter(this, displayMetrics, getResources());

			GridView wideParentGridView = (GridView)findViewById(ViewIds.wideGrid);
			DisplayMetrics wideDisplayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(wideDisplayMetrics);
			wideGridAdapter = new WideMapGridAdapter(this, wideDisplayMetrics, getResources());
			wideParentGridView.setAdapter(wideGridAdapter);

			// heightPixels / 36 is integer division, so a 1080 px tall landscape screen gives 30.
			// The field is not reset in portrait.
			if(!orientationPortrait)
				verticalOffset = (int)(displayMetrics.heightPixels/36);
			// Asymmetric side padding of 33% and 27% of width. On a 1920 x 1080 landscape screen
			// this is 633 px left and 518 px right, with a top of 1080 / 55 = 19 plus the offset
			// of 30, so 49 px.
			parentGridView.setPadding((int)(displayMetrics.widthPixels*3.3f/10), (int)(displayMetrics.heightPixels/55.0f) + verticalOffset, (int)(displayMetrics.widthPixels*2.7f/10), 0);
			// Wide grid: width / 26 per side (1920 / 26 = 73.8, so 73 px) and a top of 1080 / 35 =
			// 30 plus the offset, so 60 px in that landscape example.
			wideParentGridView.setPadding((int)(displayMetrics.widthPixels*1/26.0f), (int)(displayMetrics.heightPixels/35.0f) + verticalOffset, (int)(displayMetrics.widthPixels*1/26.0f), 0);

			// SpecialCase of small screens
			if( (getResources().getConfiguration().screenLayout &
			        Configuration.SCREENLAYOUT_SIZE_MASK) ==
			        Configuration.SCREENLAYOUT_SIZE_SMALL)
			{
			// on a small screen device ...
				if(!orientationPortrait)
					verticalOffset = (int)(displayMetrics.heightPixels/75);
				// Small screens replace both paddings, keeping the same side padding but using
				// only the offset on top. An 800 x 480 landscape screen gets 480 / 75 = 6 px on
				// top, 264 px left and 216 px right.
				parentGridView.setPadding((int)(displayMetrics.widthPixels*3.3f/10), verticalOffset, (int)(displayMetrics.widthPixels*2.7f/10), 0);
				wideParentGridView.setPadding((int)(displayMetrics.widthPixels*1/26.0f), verticalOffset, (int)(displayMetrics.widthPixels*1/26.0f), 0);
			}

        }



		// Done once after the branches so every mode, including an unrecognised one, attaches the
		// current gridAdapter.
		parentGridView.setAdapter(gridAdapter);

		GridView infoView = (GridView)findViewById(ViewIds.infoGrid);
		// The info adapter also gets its own DisplayMetrics instance filled from the default
		// display.
		DisplayMetrics infoDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(infoDisplayMetrics);

		// Second dispatch on the same mode number, for the info adapter. Modes 3 and 4 share
		// MixedInfoAdapter, modes 5 and 6 share ListInfoAdapter, and only the mode 7 adapter is
		// told the orientation.
		if(mode ==0)
			infoAdapter = new TextInfoAdapter(this, infoDisplayMetrics, getResources());
		else if(mode ==1)
			infoAdapter = new NumericInfoAdapter(this, infoDisplayMetrics, getResources());
		else if(mode ==2)
			infoAdapter = new ObjectInfoAdapter(this, infoDisplayMetrics, getResources());
		else if(mode ==3)
			infoAdapter = new MixedInfoAdapter(this, infoDisplayMetrics, getResources());
		else if(mode ==4)
			infoAdapter = new MixedInfoAdapter(this, infoDisplayMetrics, getResources());
		else if(mode ==5 || mode ==6)
			infoAdapter = new ListInfoAdapter(this, infoDisplayMetrics, getResources());
		else if(mode ==7)
			infoAdapter = new BoardInfoAdapter(this, infoDisplayMetrics, getResources(), orientationPortrait);
		else if(mode ==8)
			infoAdapter = new PieceInfoAdapter(this, infoDisplayMetrics, getResources());
		else if(mode ==9)
			infoAdapter = new TileInfoAdapter(this, infoDisplayMetrics, getResources());
		else if(mode ==10)
			infoAdapter = new MapInfoAdapter(this, infoDisplayMetrics, getResources());

		infoView.setAdapter(infoAdapter);


	}

	/**
	 * Returns an empty packet for a type code from 0 to 10, or null for any other code. The first
	 * argument is passed through unchanged as the first constructor argument of whichever packet
	 * class is chosen.
	 */
	public static Packet createMessage(int creationByteFrom2nd, int creationByte2nd)
	{
		// Each following line replaces mbs only when its own code matches and otherwise keeps the
		// earlier result. Exactly one constructor runs for a valid code; for creationByte2nd = 6
		// only the last ListPacket line builds anything, giving a ListPacket with the flag true.
		Packet mbs = creationByte2nd == 0? new RowsPacket(creationByteFrom2nd, 0): null;
		mbs = creationByte2nd == 1? new NumericRowsPacket(creationByteFrom2nd, 1): mbs;
		mbs = creationByte2nd == 2? new GridPacket(creationByteFrom2nd, 2): mbs;
		mbs = creationByte2nd == 3? new ExtendedGridPacket(creationByteFrom2nd, 3): mbs;
		mbs = creationByte2nd == 4? new SetupPacket(creationByteFrom2nd, 4): mbs;
		mbs = creationByte2nd == 5? new ListPacket(creationByteFrom2nd, 5, false): mbs;
		mbs = creationByte2nd == 6? new ListPacket(creationByteFrom2nd, 6, true): mbs;
		mbs = creationByte2nd == 7? new BoardPacket(creationByteFrom2nd, 7): mbs;
		mbs = creationByte2nd == 8? new PiecePacket(creationByteFrom2nd, 8): mbs;
		mbs = creationByte2nd == 9? new TilePacket(creationByteFrom2nd, 9): mbs;
		mbs = creationByte2nd == 10? new MapPacket(creationByteFrom2nd, 10): mbs;

		return mbs;
	}
	/**
	 * Dispatches on the packet type, which must match the mode last given to setGridMode, because
	 * each branch casts the adapter fields to that mode's classes. Any type outside 0 to 10
	 * changes nothing. After each adapter's data is changed, notifyDataSetChanged makes its grid
	 * redraw.
	 */
	public final void applyMessage(Packet mbs)
	{
	    	if(mbs.getType() == 0)
	    	{
	        	// Type 0 copies element by element into the adapter's existing array, bounded by
	        	// that array's length. The packet's value and info arrays must be at least as
	        	// long, or the read goes out of bounds.
	        	TextGridAdapter textGridAdapter= (TextGridAdapter) gridAdapter;
	        	final Object[] valuesGrid = ((RowsPacket)mbs).getValues();
	        	for(int indexObject = 0; indexObject < textGridAdapter.values.length; indexObject++)
	        		textGridAdapter.values[indexObject] = String.valueOf(valuesGrid[indexObject]);
				textGridAdapter.notifyDataSetChanged();

	        	TextInfoAdapter textInfoAdapter= (TextInfoAdapter) infoAdapter;
	        	final Object[] valuesInfo = ((RowsPacket)mbs).getInfo();
	        	for(int indexObject = 0; indexObject < textInfoAdapter.values.length; indexObject++)
	        		textInfoAdapter.values[indexObject] = String.valueOf(valuesInfo[indexObject]);
				textInfoAdapter.notifyDataSetChanged();
	        	}
	    	else if(mbs.getType() == 1)
	    		{
	        	// Type 1 turns each number into an icon through AdBannerHelper.iconForNumber. The
	        	// Integer cast requires every entry the loop reaches to be an Integer, which the
	        	// -1 that parseMessages stores at index 5 is.
	        	NumericGridAdapter numericGridAdapter= (NumericGridAdapter) gridAdapter;
	        	final Object[] valuesGrid = ((NumericRowsPacket)mbs).getValues();
	        	for(int indexObject = 0; indexObject < numericGridAdapter.values.length; indexObject++)
	        		numericGridAdapter.values[indexObject] = AdBannerHelper.iconForNumber((Integer)valuesGrid[indexObject]);
				numericGridAdapter.notifyDataSetChanged();

	        	NumericInfoAdapter numericInfoAdapter= (NumericInfoAdapter) infoAdapter;
	        	final Object[] valuesInfo = ((NumericRowsPacket)mbs).getInfo();
	        	for(int indexObject = 0; indexObject < numericInfoAdapter.values.length; indexObject++)
	        		numericInfoAdapter.values[indexObject] = AdBannerHelper.iconForNumber((Integer)valuesInfo[indexObject]);
				numericInfoAdapter.notifyDataSetChanged();
	        	}
	    	else if(mbs.getType() == 2)
	    		{
	        	ObjectGridAdapter objectGridAdapter= (ObjectGridAdapter) gridAdapter;
				// From here on, several branches assign the packet's own array to the adapter
				// instead of copying it. The main and wide grids then share one array object with
				// the packet.
				objectGridAdapter.values = ((GridPacket)mbs).getValues();
				objectGridAdapter.notifyDataSetChanged();

	        	WideObjectGridAdapter wideObjectGridAdapter= (WideObjectGridAdapter) wideGridAdapter;
				wideObjectGridAdapter.values = ((GridPacket)mbs).getValues();
				wideObjectGridAdapter.notifyDataSetChanged();

	        	ObjectInfoAdapter objectInfoAdapter= (ObjectInfoAdapter) infoAdapter;
	        	final Object[] valuesInfo = ((GridPacket)mbs).getInfo();
	        	// The info section is still copied element by element as strings, bounded by the
	        	// info adapter's array length.
	        	for(int indexObject = 0; indexObject < objectInfoAdapter.values.length; indexObject++)
	        		objectInfoAdapter.values[indexObject] = String.valueOf(valuesInfo[indexObject]);
				objectInfoAdapter.notifyDataSetChanged();
	        	}
	    	else if(mbs.getType() == 3)
				{
	        	MixedGridAdapter mixedGridAdapter= (MixedGridAdapter) gridAdapter;
				final Object[] valuesGrid = ((ExtendedGridPacket)mbs).getValues();
				// Type 3 passes width and height from the packet's public fields along with the
				// values array, to both the main and the wide mixed adapter.
				final int w = ((ExtendedGridPacket)mbs).width;
				final int h = ((ExtendedGridPacket)mbs).height;
				mixedGridAdapter.values = valuesGrid;
		    	mixedGridAdapter.notifyDataSetChanged();
		    	mixedGridAdapter.width = w;
		    	mixedGridAdapter.height = h;

	        	WideMixedGridAdapter wideMixedGridAdapter= (WideMixedGridAdapter) wideGridAdapter;
				final Object[] wideValuesGrid = ((ExtendedGridPacket)mbs).getValues();
				final int wideW = ((ExtendedGridPacket)mbs).width;
				final int wideH = ((ExtendedGridPacket)mbs).height;
				wideMixedGridAdapter.values = wideValuesGrid;
				wideMixedGridAdapter.width = wideW;
				wideMixedGridAdapter.height = wideH;
		    	wideMixedGridAdapter.notifyDataSetChanged();

	        	MixedInfoAdapter mixedInfoAdapter= (MixedInfoAdapter) infoAdapter;
	        	final Object[] valuesInfo = ((ExtendedGridPacket)mbs).getInfo();
	        	// The info array goes through setValues instead of a field write, so any refresh
	        	// is left to MixedInfoAdapter itself.
	        	mixedInfoAdapter.setValues(valuesInfo);
	        	}
	    	else if(mbs.getType() == 4)
				{
	        	ExtendedMixedGridAdapter extendedMixedGridAdapter= (ExtendedMixedGridAdapter) gridAdapter;
				final Object[] valuesGrid = ((SetupPacket)mbs).getValues();
				final int w = ((SetupPacket)mbs).width;
				final int h = ((SetupPacket)mbs).height;
				// Type 4 adds an index to the width and height carried by type 3. All four adapter
				// fields are set before the single notifyDataSetChanged call.
				final int index = ((SetupPacket)mbs).index;
				extendedMixedGridAdapter.values = valuesGrid;
				extendedMixedGridAdapter.width = w;
				extendedMixedGridAdapter.height = h;
				extendedMixedGridAdapter.index = index;
				extendedMixedGridAdapter.notifyDataSetChanged();

	        	MixedInfoAdapter mixedInfoAdapter= (MixedInfoAdapter) infoAdapter;
	        	final Object[] valuesInfo = ((SetupPacket)mbs).getInfo();
	        	mixedInfoAdapter.setValues(valuesInfo);
	        	}
	    	else if((mbs.getType() == 5) || (mbs.getType() == 6))
				{
	        	ListGridAdapter listGridAdapter= (ListGridAdapter) gridAdapter;
				// Both list adapters take the packet's arrays by reference; types 5 and 6 are
				// handled the same way here.
				listGridAdapter.values = ((ListPacket)mbs).getValues();
				listGridAdapter.notifyDataSetChanged();

	        	ListInfoAdapter listInfoAdapter= (ListInfoAdapter) infoAdapter;
				listInfoAdapter.values = ((ListPacket)mbs).getInfo();
				listInfoAdapter.notifyDataSetChanged();
	        	}
	    	else if(mbs.getType() == 7)
	    		{
	        	BoardGridAdapter boardGridAdapter= (BoardGridAdapter) gridAdapter;
	        	final Object[] valuesGrid = ((BoardPacket)mbs).getValues();

	        	// The board value array is split in two: entries 0 to 8 are codes turned into
	        	// icons, and entries 9 to 14 are copied as they are. Entry 15 is read separately
	        	// below as the info adapter's selection.
	        	for(int indexObject = 0; indexObject < 15; indexObject++)
	        	{
	            	if(indexObject < 9)
	            	{
	            		// Only codes 1 to 6 map to board icons. Any other code, 0 included, leaves
	            		// that cell's previous icon in place, and a null entry throws
	            		// NullPointerException on unboxing.
	            		if((Integer) valuesGrid[indexObject] == 1)
	            			boardGridAdapter.values[indexObject] = AdBannerHelper.boardIcon1;
	            		else if((Integer) valuesGrid[indexObject] == 2)
	            			boardGridAdapter.values[indexObject] = AdBannerHelper.boardIcon2;
	            		else if((Integer) valuesGrid[indexObject] == 3)
	            			boardGridAdapter.values[indexObject] = AdBannerHelper.boardIcon3;
	            		else if((Integer) valuesGrid[indexObject] == 4)
	            			boardGridAdapter.values[indexObject] = AdBannerHelper.boardIcon4;
	            		else if((Integer) valuesGrid[indexObject] == 5)
	            			boardGridAdapter.values[indexObject] = AdBannerHelper.boardIcon5;
	            		else if((Integer) valuesGrid[indexObject] == 6)
	            			boardGridAdapter.values[indexObject] = AdBannerHelper.boardIcon6;

	            	}
	            	else
	            	{
	        			boardGridAdapter.values[indexObject] = valuesGrid[indexObject];
	            	}
	        	}

				boardGridAdapter.notifyDataSetChanged();

	        	BoardInfoAdapter boardInfoAdapter= (BoardInfoAdapter) infoAdapter;
	        	final Object[] valuesInfo = ((BoardPacket)mbs).getInfo();
	        	// The selection comes from values[15], not from the info array, so a board packet
	        	// needs all 16 values that parseMessages reads.
	        	boardInfoAdapter.selection = (Integer) ((BoardPacket)mbs).getValues()[15];
				boardInfoAdapter.values = valuesInfo;
				boardInfoAdapter.notifyDataSetChanged();
	        	}
	    	else if(mbs.getType() == 8)
	    		{
	        	PieceGridAdapter pieceGridAdapter= (PieceGridAdapter) gridAdapter;
	        	final Object[] valuesGrid = ((PiecePacket)mbs).getValues();
	        	// Exactly 25 cells are mapped, matching the 25 piece values parseMessages reads.
	        	// Codes 0 to 5 pick an icon, and any other code keeps the cell's previous icon.
	        	for(int indexObject = 0; indexObject < 25; indexObject++)
	        	{
	        		if((Integer) valuesGrid[indexObject] == 0)
	        			pieceGridAdapter.values[indexObject] = AdBannerHelper.pieceIcon0;
	        		else if((Integer) valuesGrid[indexObject] == 1)
	        			pieceGridAdapter.values[indexObject] = AdBannerHelper.pieceIcon1;
	        		else if((Integer) valuesGrid[indexObject] == 2)
	        			pieceGridAdapter.values[indexObject] = AdBannerHelper.pieceIcon2;
	        		else if((Integer) valuesGrid[indexObject] == 3)
	        			pieceGridAdapter.values[indexObject] = AdBannerHelper.pieceIcon3;
	        		else if((Integer) valuesGrid[indexObject] == 4)
	        			pieceGridAdapter.values[indexObject] = AdBannerHelper.pieceIcon4;
	        		else if((Integer) valuesGrid[indexObject] == 5)
	        			pieceGridAdapter.values[indexObject] = AdBannerHelper.pieceIcon5;
	        	}

				pieceGridAdapter.notifyDataSetChanged();

	        	PieceInfoAdapter pieceInfoAdapter= (PieceInfoAdapter) infoAdapter;
	        	// The 100-entry piece info array is handed over by reference.
	        	pieceInfoAdapter.values = ((PiecePacket)mbs).getInfo();
				pieceInfoAdapter.notifyDataSetChanged();
	        	}
	    	else if(mbs.getType() == 9)
	    		{
	        	TileGridAdapter tileGridAdapter= (TileGridAdapter) gridAdapter;
	        	final Object[] valuesGrid = ((TilePacket)mbs).getValues();
	        	// A tile packet's 62 values are split as 14 for the main grid and 48 for the wide
	        	// grid. The main grid maps codes 0 to 7, and any other code keeps the cell as it
	        	// was.
	        	for(int indexObject = 0; indexObject < 14; indexObject++)
	        	{
	        		if((Integer) valuesGrid[indexObject] == 0)
	        			tileGridAdapter.values[indexObject] = AdBannerHelper.tileIcon0;
	        		else if((Integer) valuesGrid[indexObject] == 1)
	        			tileGridAdapter.values[indexObject] = AdBannerHelper.tileIcon1;
	        		else if((Integer) valuesGrid[indexObject] == 2)
	        			tileGridAdapter.values[indexObject] = AdBannerHelper.tileIcon2;
	        		else if((Integer) valuesGrid[indexObject] == 3)
	        			tileGridAdapter.values[indexObject] = AdBannerHelper.tileIcon3;
	        		else if((Integer) valuesGrid[indexObject] == 4)
	        			tileGridAdapter.values[indexObject] = AdBannerHelper.tileIcon4;
	        		else if((Integer) valuesGrid[indexObject] == 5)
	        			tileGridAdapter.values[indexObject] = AdBannerHelper.tileIcon5;
	        		else if((Integer) valuesGrid[indexObject] == 6)
	        			tileGridAdapter.values[indexObject] = AdBannerHelper.tileIcon6;
	        		else if((Integer) valuesGrid[indexObject] == 7)
	        			tileGridAdapter.values[indexObject] = AdBannerHelper.tileIcon7;
	        	}

				tileGridAdapter.notifyDataSetChanged();


	        	WideTileGridAdapter wideTileGridAdapter= (WideTileGridAdapter) wideGridAdapter;
	        	final Object[] wideValuesGrid = ((TilePacket)mbs).getValues();
	        	// Packet indices 14 to 61 map to wide cells 0 to 47 by subtracting 14; for
	        	// example, value 20 lands in wide cell 6. The wide grid maps codes 0 to 6 and 8 to
	        	// 11, so any other code, 7 included, leaves the cell unchanged.
	        	for(int indexObject = 14; indexObject < 62; indexObject++)
	        	{
	        		if((Integer) wideValuesGrid[indexObject] == 0)
	        			wideTileGridAdapter.values[indexObject-14] = AdBannerHelper.tileIcon0;
	        		else if((Integer) wideValuesGrid[indexObject] == 1)
	        			wideTileGridAdapter.values[indexObject-14] = AdBannerHelper.tileIcon1;
	        		else if((Integer) wideValuesGrid[indexObject] == 2)
	        			wideTileGridAdapter.values[indexObject-14] = AdBannerHelper.tileIcon2;
	        		else if((Integer) wideValuesGrid[indexObject] == 3)
	        			wideTileGridAdapter.values[indexObject-14] = AdBannerHelper.tileIcon3;
	        		else if((Integer) wideValuesGrid[indexObject] == 4)
	        			wideTileGridAdapter.values[indexObject-14] = AdBannerHelper.tileIcon4;
	        		else if((Integer) wideValuesGrid[indexObject] == 5)
	        			wideTileGridAdapter.values[indexObject-14] = AdBannerHelper.tileIcon5;
	        		else if((Integer) wideValuesGrid[indexObject] == 6)
	        			wideTileGridAdapter.values[indexObject-14] = AdBannerHelper.tileIcon6;
	        		else if((Integer) wideValuesGrid[indexObject] == 8)
	        			wideTileGridAdapter.values[indexObject-14] = AdBannerHelper.tileIcon8;
	        		else if((Integer) wideValuesGrid[indexObject] == 9)
	        			wideTileGridAdapter.values[indexObject-14] = AdBannerHelper.tileIcon9;
	        		else if((Integer) wideValuesGrid[indexObject] == 10)
	        			wideTileGridAdapter.values[indexObject-14] = AdBannerHelper.tileIcon10;
	        		else if((Integer) wideValuesGrid[indexObject] == 11)
	        			wideTileGridAdapter.values[indexObject-14] = AdBannerHelper.tileIcon11;
	        	}

				// The tile branch ends without touching infoAdapter, since TilePacket is parsed
				// without an info section.
				wideTileGridAdapter.notifyDataSetChanged();
	        	}
	    	else if(mbs.getType() == 10)
	    		{
	        	MapGridAdapter mapGridAdapter= (MapGridAdapter) gridAdapter;
	        	final Object[] valuesGrid = ((MapPacket)mbs).getValues();
	        	// A map packet's 74 values are split as 8 for the main grid and 66 for the wide
	        	// grid. Codes 0 to 6 reuse the tile icons and codes 7 to 9 use the map icons.
	        	for(int indexObject = 0; indexObject < 8; indexObject++)
	        	{
	        		if((Integer) valuesGrid[indexObject] == 0)
	        			mapGridAdapter.values[indexObject] = AdBannerHelper.tileIcon0;
	        		else if((Integer) valuesGrid[indexObject] == 1)
	        			mapGridAdapter.values[indexObject] = AdBannerHelper.tileIcon1;
	        		else if((Integer) valuesGrid[indexObject] == 2)
	        			mapGridAdapter.values[indexObject] = AdBannerHelper.tileIcon2;
	        		else if((Integer) valuesGrid[indexObject] == 3)
	        			mapGridAdapter.values[indexObject] = AdBannerHelper.tileIcon3;
	        		else if((Integer) valuesGrid[indexObject] == 4)
	        			mapGridAdapter.values[indexObject] = AdBannerHelper.tileIcon4;
	        		else if((Integer) valuesGrid[indexObject] == 5)
	        			mapGridAdapter.values[indexObject] = AdBannerHelper.tileIcon5;
	        		else if((Integer) valuesGrid[indexObject] == 6)
	        			mapGridAdapter.values[indexObject] = AdBannerHelper.tileIcon6;
	        		else if((Integer) valuesGrid[indexObject] == 7)
	        			mapGridAdapter.values[indexObject] = AdBannerHelper.mapIcon7;
	        		else if((Integer) valuesGrid[indexObject] == 8)
	        			mapGridAdapter.values[indexObject] = AdBannerHelper.mapIcon8;
	        		else if((Integer) valuesGrid[indexObject] == 9)
	        			mapGridAdapter.values[indexObject] = AdBannerHelper.mapIcon9;
	        	}

				mapGridAdapter.notifyDataSetChanged();


	        	WideMapGridAdapter wideMapGridAdapter= (WideMapGridAdapter) wideGridAdapter;
	        	final Object[] wideValuesGrid = ((MapPacket)mbs).getValues();
	        	// Packet indices 8 to 73 map to wide cells 0 to 65 by subtracting 8. Only codes 0
	        	// to 6 map here, so codes 7 to 9, valid in the main map grid, keep the wide cell's
	        	// previous icon.
	        	for(int indexObject = 8; indexObject < 74; indexObject++)
	        	{
	        		if((Integer) wideValuesGrid[indexObject] == 0)
	        			wideMapGridAdapter.values[indexObject-8] = AdBannerHelper.tileIcon0;
	        		else if((Integer) wideValuesGrid[indexObject] == 1)
	        			wideMapGridAdapter.values[indexObject-8] = AdBannerHelper.tileIcon1;
	        		else if((Integer) wideValuesGrid[indexObject] == 2)
	        			wideMapGridAdapter.values[indexObject-8] = AdBannerHelper.tileIcon2;
	        		else if((Integer) wideValuesGrid[indexObject] == 3)
	        			wideMapGridAdapter.values[indexObject-8] = AdBannerHelper.tileIcon3;
	        		else if((Integer) wideValuesGrid[indexObject] == 4)
	        			wideMapGridAdapter.values[indexObject-8] = AdBannerHelper.tileIcon4;
	        		else if((Integer) wideValuesGrid[indexObject] == 5)
	        			wideMapGridAdapter.values[indexObject-8] = AdBannerHelper.tileIcon5;
	        		else if((Integer) wideValuesGrid[indexObject] == 6)
	        			wideMapGridAdapter.values[indexObject-8] = AdBannerHelper.tileIcon6;
	        	}

				wideMapGridAdapter.notifyDataSetChanged();

	        	MapInfoAdapter mapInfoAdapter= (MapInfoAdapter) infoAdapter;
	        	final Object[] valuesInfo = ((MapPacket)mbs).getInfo();
	        	// The four map info entries are shown as text, bounded by the info adapter's array
	        	// length.
	        	for(int indexObject = 0; indexObject < mapInfoAdapter.values.length; indexObject++)
	        		mapInfoAdapter.values[indexObject] = String.valueOf(valuesInfo[indexObject]);
				mapInfoAdapter.notifyDataSetChanged();
	        	}

	}
	/**
	 * Builds the wire bytes for a packet and stores them with setData; the layout is the one
	 * parseMessages reads. Each record is byte 81, the type byte, the values, any extra fields,
	 * the info entries and one code byte. ByteBuffer writes shorts big-endian by default. A packet
	 * whose class matches no branch gets no data.
	 */
	public void serialize(Packet mbs)
	{
		// isAssignableFrom is called on the packet's runtime class, so a branch matches when that
		// class is the named class or one of its supertypes. The branches are tried in the listed
		// order and only the first match runs.
		if(mbs.getClass().isAssignableFrom(RowsPacket.class))
		{
			// 21 bytes: 2 header bytes, 5 values as shorts, 4 info entries as shorts and 1 code
			// byte. Value index 5, which parseMessages fills with "?", is not written. Without
			// clampToShort, shortValue keeps only the low 16 bits, so 70000 is written as 4464 and
			// Integer.MAX_VALUE as -1.
			mbs.setData(ByteBuffer
			.allocate(21)
			.put((byte) 81)
			.put((byte)mbs.getType())
				.putShort(((Integer) ((RowsPacket)mbs).getValues()[0]).shortValue())
				.putShort(((Integer) ((RowsPacket)mbs).getValues()[1]).shortValue())
				.putShort(((Integer) ((RowsPacket)mbs).getValues()[2]).shortValue())
				.putShort(((Integer) ((RowsPacket)mbs).getValues()[3]).shortValue())
				.putShort(((Integer) ((RowsPacket)mbs).getValues()[4]).shortValue())
				.putShort(((Integer) ((RowsPacket)mbs).getInfo()[0]).shortValue())
				.putShort(((Integer) ((RowsPacket)mbs).getInfo()[1]).shortValue())
				.putShort(((Integer) ((RowsPacket)mbs).getInfo()[2]).shortValue())
				.putShort(((Integer) ((RowsPacket)mbs).getInfo()[3]).shortValue())
				.put(toCode(((RowsPacket)mbs).getCode()))
			.array()
			);
		}
		else if(mbs.getClass().isAssignableFrom(NumericRowsPacket.class))
		{
			// Same 21-byte layout as the rows packet. The -1 that parseMessages places at value
			// index 5 is likewise not written.
			mbs.setData(ByteBuffer
			.allocate(21)
			.put((byte) 81)
			.put((byte)mbs.getType())
				.putShort(((Integer) ((NumericRowsPacket)mbs).getValues()[0]).shortValue())
				.putShort(((Integer) ((NumericRowsPacket)mbs).getValues()[1]).shortValue())
				.putShort(((Integer) ((NumericRowsPacket)mbs).getValues()[2]).shortValue())
				.putShort(((Integer) ((NumericRowsPacket)mbs).getValues()[3]).shortValue())
				.putShort(((Integer) ((NumericRowsPacket)mbs).getValues()[4]).shortValue())
				.putShort(((Integer) ((NumericRowsPacket)mbs).getInfo()[0]).shortValue())
				.putShort(((Integer) ((NumericRowsPacket)mbs).getInfo()[1]).shortValue())
				.putShort(((Integer) ((NumericRowsPacket)mbs).getInfo()[2]).shortValue())
				.putShort(((Integer) ((NumericRowsPacket)mbs).getInfo()[3]).shortValue())
				.put(toCode(((NumericRowsPacket)mbs).getCode()))
			.array()
			);
		}
		else if(mbs.getClass().isAssignableFrom(GridPacket.class))
		{
			// 53 bytes: 2 header, 21 values as shorts at offset 2, 4 info shorts at offset 44 and
			// the code at 52. Values go through clampToShort, so a null value is written as
			// -32768, but info entries are truncated directly.
			mbs.setData(ByteBuffer
			.allocate(53)
			.put((byte) 81)
			.put((byte)mbs.getType())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[0]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[1]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[2]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[3]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[4]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[5]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[6]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[7]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[8]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[9]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[10]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[11]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[12]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[13]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[14]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[15]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[16]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[17]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[18]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[19]).shortValue())
				.putShort(clampToShort((Integer) ((GridPacket)mbs).getValues()[20]).shortValue())
				.putShort(((Integer) ((GridPacket)mbs).getInfo()[0]).shortValue())
				.putShort(((Integer) ((GridPacket)mbs).getInfo()[1]).shortValue())
				.putShort(((Integer) ((GridPacket)mbs).getInfo()[2]).shortValue())
				.putShort(((Integer) ((GridPacket)mbs).getInfo()[3]).shortValue())
				.put(toCode(((GridPacket)mbs).getCode()))
			.array()
			);
		}
		else if(mbs.getClass().isAssignableFrom(ExtendedGridPacket.class))
		{
			// 75 bytes: 30 values from offset 2, then width at 62, height at 64, 4 info shorts at
			// 66 and the code at 74. These are the offsets parseMessages reads back.
			mbs.setData(ByteBuffer
			.allocate(75)
			.put((byte) 81)
			.put((byte)mbs.getType())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[0]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[1]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[2]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[3]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[4]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[5]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[6]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[7]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[8]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[9]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[10]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[11]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[12]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[13]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[14]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[15]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[16]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[17]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[18]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[19]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[20]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[21]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[22]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[23]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[24]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[25]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[26]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[27]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[28]).shortValue())
				.putShort(clampToShort((Integer) ((ExtendedGridPacket)mbs).getValues()[29]).shortValue())
				.putShort(Integer.valueOf(((ExtendedGridPacket)mbs).getWidth()).shortValue())
				.putShort(Integer.valueOf(((ExtendedGridPacket)mbs).getHeight()).shortValue())
				.putShort(((Integer) ((ExtendedGridPacket)mbs).getInfo()[0]).shortValue())
				.putShort(((Integer) ((ExtendedGridPacket)mbs).getInfo()[1]).shortValue())
				.putShort(((Integer) ((ExtendedGridPacket)mbs).getInfo()[2]).shortValue())
				.putShort(((Integer) ((ExtendedGridPacket)mbs).getInfo()[3]).shortValue())
				.put(toCode(((ExtendedGridPacket)mbs).getCode()))
			.array()
			);
		}
		else if(mbs.getClass().isAssignableFrom(SetupPacket.class))
		{
			// 97 bytes: 40 values from offset 2, then width at 82, height at 84, index at 86, 4
			// info shorts at 88 and the code at 96.
			mbs.setData(ByteBuffer
			.allocate(97)
			.put((byte) 81)
			.put((byte)mbs.getType())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[0]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[1]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[2]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[3]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[4]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[5]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[6]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[7]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[8]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[9]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[10]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[11]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[12]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[13]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[14]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[15]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[16]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[17]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[18]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[19]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[20]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[21]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[22]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[23]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[24]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[25]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[26]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[27]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[28]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[29]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[30]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[31]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[32]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[33]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[34]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[35]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[36]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[37]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[38]).shortValue())
				.putShort(clampToShort((Integer) ((SetupPacket)mbs).getValues()[39]).shortValue())
				.putShort(Integer.valueOf(((SetupPacket)mbs).getWidth()).shortValue())
				.putShort(Integer.valueOf(((SetupPacket)mbs).getHeight()).shortValue())
				.putShort(Integer.valueOf(((SetupPacket)mbs).getIndex()).shortValue())
				.putShort(((Integer) ((SetupPacket)mbs).getInfo()[0]).shortValue())
				.putShort(((Integer) ((SetupPacket)mbs).getInfo()[1]).shortValue())
				.putShort(((Integer) ((SetupPacket)mbs).getInfo()[2]).shortValue())
				.putShort(((Integer) ((SetupPacket)mbs).getInfo()[3]).shortValue())
				.put(toCode(((SetupPacket)mbs).getCode()))
			.array()
			);
		}
		else if(mbs.getClass().isAssignableFrom(ListPacket.class))
		{
			// 203 bytes: 100 values as single bytes from offset 2, 100 info bytes from offset 102
			// and the code at 202. byteValue keeps the low 8 bits, so 200 is sent as 0xC8, and
			// parseMessages reads it back as -56.
			mbs.setData(ByteBuffer
			.allocate(203)
			.put((byte) 81)
			.put((byte)mbs.getType())
				.put(((Integer) ((ListPacket)mbs).getValues()[0]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[1]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[2]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[3]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[4]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[5]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[6]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[7]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[8]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[9]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[10]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[11]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[12]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[13]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[14]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[15]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[16]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[17]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[18]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[19]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[20]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[21]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[22]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[23]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[24]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[25]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[26]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[27]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[28]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[29]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[30]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[31]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[32]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[33]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[34]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[35]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[36]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[37]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[38]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[39]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[40]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[41]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[42]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[43]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[44]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[45]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[46]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[47]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[48]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[49]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[50]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[51]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[52]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[53]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[54]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[55]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[56]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[57]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[58]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[59]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[60]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[61]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[62]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[63]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[64]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[65]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[66]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[67]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[68]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[69]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[70]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[71]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[72]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[73]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[74]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[75]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[76]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[77]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[78]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[79]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[80]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[81]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[82]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[83]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[84]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[85]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[86]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[87]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[88]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[89]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[90]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[91]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[92]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[93]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[94]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[95]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[96]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[97]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[98]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getValues()[99]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[0]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[1]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[2]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[3]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[4]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[5]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[6]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[7]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[8]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[9]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[10]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[11]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[12]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[13]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[14]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[15]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[16]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[17]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[18]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[19]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[20]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[21]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[22]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[23]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[24]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[25]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[26]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[27]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[28]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[29]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[30]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[31]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[32]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[33]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[34]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[35]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[36]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[37]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[38]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[39]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[40]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[41]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[42]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[43]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[44]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[45]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[46]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[47]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[48]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[49]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[50]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[51]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[52]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[53]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[54]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[55]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[56]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[57]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[58]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[59]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[60]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[61]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[62]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[63]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[64]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[65]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[66]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[67]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[68]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[69]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[70]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[71]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[72]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[73]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[74]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[75]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[76]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[77]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[78]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[79]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[80]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[81]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[82]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[83]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[84]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[85]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[86]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[87]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[88]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[89]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[90]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[91]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[92]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[93]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[94]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[95]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[96]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[97]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[98]).byteValue())
				.put(((Integer) ((ListPacket)mbs).getInfo()[99]).byteValue())
				.put(toCode(((ListPacket)mbs).getCode()))
			.array()
			);
		}
		else if(mbs.getClass().isAssignableFrom(BoardPacket.class))
		{
			// 99 bytes: 16 values as shorts from offset 2, 32 info shorts from offset 34 and the
			// code at 98. Value 15 is the selection that applyMessage gives the board info
			// adapter.
			mbs.setData(ByteBuffer
			.allocate(99)
			.put((byte) 81)
			.put((byte)mbs.getType())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[0]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[1]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[2]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[3]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[4]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[5]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[6]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[7]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[8]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[9]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[10]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[11]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[12]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[13]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[14]).shortValue())
				.putShort(clampToShort((Integer) ((BoardPacket)mbs).getValues()[15]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[0]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[1]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[2]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[3]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[4]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[5]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[6]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[7]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[8]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[9]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[10]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[11]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[12]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[13]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[14]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[15]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[16]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[17]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[18]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[19]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[20]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[21]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[22]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[23]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[24]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[25]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[26]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[27]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[28]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[29]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[30]).shortValue())
				.putShort(((Integer) ((BoardPacket)mbs).getInfo()[31]).shortValue())
				.put(toCode(((BoardPacket)mbs).getCode()))
			.array()
			);
		}
		else if(mbs.getClass().isAssignableFrom(PiecePacket.class))
		{
			// 128 bytes: 25 values as single bytes from offset 2, 100 info bytes from offset 27
			// and the code at 127.
			mbs.setData(ByteBuffer
			.allocate(128)
			.put((byte) 81)
			.put((byte)mbs.getType())
				.put(((Integer) ((PiecePacket)mbs).getValues()[0]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[1]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[2]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[3]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[4]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[5]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[6]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[7]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[8]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[9]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[10]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[11]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[12]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[13]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[14]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[15]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[16]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[17]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[18]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[19]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[20]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[21]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[22]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[23]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getValues()[24]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[0]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[1]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[2]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[3]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[4]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[5]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[6]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[7]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[8]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[9]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[10]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[11]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[12]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[13]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[14]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[15]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[16]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[17]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[18]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[19]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[20]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[21]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[22]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[23]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[24]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[25]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[26]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[27]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[28]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[29]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[30]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[31]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[32]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[33]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[34]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[35]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[36]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[37]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[38]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[39]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[40]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[41]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[42]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[43]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[44]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[45]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[46]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[47]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[48]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[49]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[50]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[51]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[52]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[53]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[54]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[55]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[56]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[57]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[58]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[59]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[60]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[61]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[62]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[63]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[64]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[65]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[66]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[67]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[68]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[69]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[70]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[71]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[72]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[73]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[74]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[75]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[76]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[77]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[78]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[79]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[80]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[81]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[82]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[83]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[84]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[85]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[86]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[87]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[88]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[89]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[90]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[91]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[92]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[93]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[94]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[95]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[96]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[97]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[98]).byteValue())
				.put(((Integer) ((PiecePacket)mbs).getInfo()[99]).byteValue())
				.put(toCode(((PiecePacket)mbs).getCode()))
			.array()
			);
		}
		else if(mbs.getClass().isAssignableFrom(TilePacket.class))
		{
			// 65 bytes: 62 values as single bytes from offset 2 and the code at 64, with no info
			// section.
			mbs.setData(ByteBuffer
			.allocate(65)
			.put((byte) 81)
			.put((byte)mbs.getType())
				.put(((Integer) ((TilePacket)mbs).getValues()[0]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[1]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[2]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[3]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[4]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[5]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[6]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[7]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[8]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[9]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[10]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[11]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[12]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[13]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[14]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[15]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[16]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[17]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[18]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[19]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[20]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[21]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[22]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[23]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[24]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[25]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[26]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[27]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[28]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[29]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[30]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[31]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[32]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[33]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[34]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[35]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[36]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[37]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[38]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[39]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[40]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[41]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[42]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[43]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[44]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[45]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[46]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[47]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[48]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[49]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[50]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[51]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[52]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[53]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[54]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[55]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[56]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[57]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[58]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[59]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[60]).byteValue())
				.put(((Integer) ((TilePacket)mbs).getValues()[61]).byteValue())
				.put(toCode(((TilePacket)mbs).getCode()))
			.array()
			);
		}
		else if(mbs.getClass().isAssignableFrom(MapPacket.class))
		{
			// 81 bytes: 74 values as single bytes from offset 2, 4 info bytes from offset 76 and
			// the code at 80.
			mbs.setData(ByteBuffer
			.allocate(81)
			.put((byte) 81)
			.put((byte)mbs.getType())
				.put(((Integer) ((MapPacket)mbs).getValues()[0]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[1]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[2]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[3]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[4]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[5]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[6]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[7]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[8]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[9]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[10]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[11]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[12]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[13]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[14]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[15]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[16]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[17]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[18]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[19]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[20]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[21]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[22]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[23]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[24]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[25]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[26]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[27]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[28]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[29]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[30]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[31]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[32]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[33]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[34]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[35]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[36]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[37]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[38]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[39]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[40]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[41]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[42]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[43]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[44]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[45]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[46]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[47]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[48]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[49]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[50]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[51]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[52]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[53]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[54]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[55]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[56]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[57]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[58]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[59]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[60]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[61]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[62]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[63]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[64]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[65]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[66]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[67]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[68]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[69]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[70]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[71]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[72]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getValues()[73]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getInfo()[0]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getInfo()[1]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getInfo()[2]).byteValue())
				.put(((Integer) ((MapPacket)mbs).getInfo()[3]).byteValue())
				.put(toCode(((MapPacket)mbs).getCode()))
			.array()
			);
		}

	}
	/**
	 * Turns null and the two Integer extremes into the 16-bit markers 32767 and -32768 that
	 * readShortValues turns back into the extremes. Any other value passes through unchanged, so
	 * 40000 still wraps to -25536 at shortValue. A null value is decoded as Integer.MIN_VALUE, and
	 * a genuine 32767 is decoded as Integer.MAX_VALUE.
	 */
	private static Integer clampToShort(final Integer n)
	{
		// The null test must come first, because comparing a null Integer with Integer.MAX_VALUE
		// would unbox it and throw NullPointerException.
		return n==null? -32768: n== Integer.MAX_VALUE? 32767: n== Integer.MIN_VALUE? -32768: n;

	}

	/**
	 * Keeps codes 0, 1 and 2 and folds every other int, negatives included, into 3. For example, 7
	 * becomes 3 and -1 becomes 3, so the code byte on the wire is always between 0 and 3.
	 */
	private static byte toCode(final int n)
	{
		return (byte) (n == 0?0:n == 1?1:n==2?2:3);
	}



	/**
	 * Parses up to five packets from the first length bytes, in order. It stops at the first
	 * record that is too short for its type. Byte 0 of each record is skipped without being
	 * checked, and the type is taken from byte 1.
	 */
	public final ArrayList<Packet> parseMessages(byte[] varBytes, int length)
	{
		// Arrays.copyOf trims the buffer to length, pads with zeros if length exceeds the array,
		// and throws NegativeArraySizeException for a negative length. The copy is then re-sliced
		// after each packet, so the caller's array is never changed.
		byte[] bytes = Arrays.copyOf(varBytes, length);
		ArrayList<Packet> messages = new ArrayList<Packet>();
		// At most five records are read; any bytes after the fifth are ignored.
		for(int count = 0; count<5;count++)
		{
			// Fewer than two bytes left means no type byte can be read, so parsing ends.
			if(bytes.length < 2)
				break;
			// All the type tests read byte 1 of the current remainder; types 5 and 6 both lead to
			// a ListPacket.
			boolean isRowsPacket = bytes[1] == 0;
			boolean isNumericRowsPacket = bytes[1] == 1;
			boolean isGridPacket = bytes[1] == 2;
			boolean isExtendedGridPacket = bytes[1] == 3;
			boolean isSetupPacket = bytes[1] == 4;
			boolean isListPacket = bytes[1] == 5 || bytes[1] == 6;
			boolean isBoardPacket = bytes[1] == 7;
			boolean isPiecePacket = bytes[1] == 8;
			boolean isTilePacket = bytes[1] == 9;
			boolean isMapPacket = bytes[1] == 10;

			// Record sizes match the sizes serialize allocates. An unknown type gives 0, which
			// passes the length check but matches no branch, so nothing is consumed. Every later
			// pass then sees the same unknown type, and nothing further is added.
			int packetSize = (isRowsPacket || isNumericRowsPacket) ? 21
					: isGridPacket ? 53
					: isExtendedGridPacket ? 75
					: isSetupPacket ? 97
					: isListPacket ? 203
					: isBoardPacket ? 99
					: isPiecePacket ? 128
					: isTilePacket ? 65
					: isMapPacket ? 81
					: 0;
			// A truncated final record ends parsing without an exception. Packets already read are
			// still returned.
			if(packetSize > 0 && bytes.length < packetSize)
				break;


			if(isRowsPacket)
			{
				// Parsed packets get -1 as their first constructor argument and the type code as
				// their second, matching what createMessage passes.
				RowsPacket message = new RowsPacket(-1, 0);
				Object[] presetsFrom2nd = new Object[6];
				readShortValues(presetsFrom2nd, bytes, 2, 5);
				// Slot 5 is filled locally with "?" because the record carries only five values;
				// applyMessage turns it into text along with the rest.
				presetsFrom2nd[5] = "?";
				Object[] dynamicsFrom2nd = new Object[4];
				// Info shorts begin at offset 12, which is the 2 header bytes plus 5 values of 2
				// bytes each.
				readShortValues(dynamicsFrom2nd, bytes, 12, 4);
				byte by = bytes[20];
				message.setValues(presetsFrom2nd);
				message.setInfo(dynamicsFrom2nd);
				message.setCode(by);

				// Drops the consumed record so the next pass finds the next record's type at index
				// 1 again.
				bytes = Arrays.copyOfRange(bytes, 21, bytes.length);
				// add(count, …) always appends, because any pass that adds a packet was preceded
				// only by passes that each added one.
				messages.add(count,  message);
			}
			else if(isNumericRowsPacket)
			{
				NumericRowsPacket message = new NumericRowsPacket(-1, 1);
				Object[] presetsFrom2nd = new Object[6];
				readShortValues(presetsFrom2nd, bytes, 2, 5);
				// The numeric variant puts the Integer -1 in slot 5, so the Integer cast in
				// applyMessage succeeds for that slot.
				presetsFrom2nd[5] = -1;
				Object[] dynamicsFrom2nd = new Object[4];
				readShortValues(dynamicsFrom2nd, bytes, 12, 4);
				byte by = bytes[20];
				message.setValues(presetsFrom2nd);
				message.setInfo(dynamicsFrom2nd);
				message.setCode(by);

				bytes = Arrays.copyOfRange(bytes, 21, bytes.length);
				messages.add(count,  message);
			}
			else if(isGridPacket)
			{
				GridPacket message = new GridPacket(-1, 2);
				Object[] presetsFrom2nd = new Object[21];
				readShortValues(presetsFrom2nd, bytes, 2, 21);
				Object[] dynamicsFrom2nd = new Object[4];
				// Info follows 21 values, at 2 + 21 × 2 = 44.
				readShortValues(dynamicsFrom2nd, bytes, 44, 4);
				byte by = bytes[52];
				message.setValues(presetsFrom2nd);
				message.setInfo(dynamicsFrom2nd);
				message.setCode(by);

				bytes = Arrays.copyOfRange(bytes, 53, bytes.length);
				messages.add(count,  message);
			}
			else if(isExtendedGridPacket)
			{
				ExtendedGridPacket message = new ExtendedGridPacket(-1, 3);
				Object[] presetsFrom2nd = new Object[30];
				readShortValues(presetsFrom2nd, bytes, 2, 30);
				// Width and height are decoded with readShort, so 32767 and -32768 turn into the
				// Integer extremes just as values do.
				message.width = readShort(bytes, 62, 2);
				message.height = readShort(bytes, 64, 2);
				Object[] dynamicsFrom2nd = new Object[4];
				readShortValues(dynamicsFrom2nd, bytes, 66, 4);
				byte by = bytes[74];
				message.setValues(presetsFrom2nd);
				message.setInfo(dynamicsFrom2nd);
				message.setCode(by);

				bytes = Arrays.copyOfRange(bytes, 75, bytes.length);
				messages.add(count,  message);
			}
			else if(isSetupPacket)
			{
				SetupPacket message = new SetupPacket(-1, 4);
				Object[] presetsFrom2nd = new Object[40];
				readShortValues(presetsFrom2nd, bytes, 2, 40);
				// Width, height and index sit after 40 values, at 2 + 40 × 2 = 82, followed by 84
				// and 86.
				message.width = readShort(bytes, 82, 2);
				message.height = readShort(bytes, 84, 2);
				message.index = readShort(bytes, 86, 2);
				Object[] dynamicsFrom2nd = new Object[4];
				readShortValues(dynamicsFrom2nd, bytes, 88, 4);
				byte by = bytes[96];
				message.setValues(presetsFrom2nd);
				message.setInfo(dynamicsFrom2nd);
				message.setCode(by);

				bytes = Arrays.copyOfRange(bytes, 97, bytes.length);
				messages.add(count,  message);
			}
			else if(isListPacket)
			{
				// The type byte was already limited to 5 or 6 by isListPacket, so one of the two
				// constructors always runs and message is not null below.
				ListPacket message = null;
				if(bytes[1] == 5)
					message = new ListPacket(-1, 5, false);
				else if(bytes[1] == 6)
					message = new ListPacket(-1, 6, true);

				Object[] presetsFrom2nd = new Object[100];
				readByteValues(presetsFrom2nd, bytes, 2, 100);
				Object[] dynamicsFrom2nd = new Object[100];
				readByteValues(dynamicsFrom2nd, bytes, 102, 100);
				byte by = bytes[202];
				message.setValues(presetsFrom2nd);
				message.setInfo(dynamicsFrom2nd);
				message.setCode(by);

				bytes = Arrays.copyOfRange(bytes, 203, bytes.length);
				messages.add(count,  message);
			}
			else if(isBoardPacket)
			{
				BoardPacket message = new BoardPacket(-1, 7);
				Object[] presetsFrom2nd = new Object[16];
				// Board values and info are both shorts: 16 values fill 32 bytes from offset 2, so
				// info starts at 34 and its 64 bytes end at 98, the code byte.
				readShortValues(presetsFrom2nd, bytes, 2, 16);
				Object[] dynamicsFrom2nd = new Object[32];
				readShortValues(dynamicsFrom2nd, bytes, 34, 32);
				byte by = bytes[98];
				message.setValues(presetsFrom2nd);
				message.setInfo(dynamicsFrom2nd);
				message.setCode(by);

				bytes = Arrays.copyOfRange(bytes, 99, bytes.length);
				messages.add(count,  message);
			}
			else if(isPiecePacket)
			{
				PiecePacket message = new PiecePacket(-1, 8);
				Object[] presetsFrom2nd = new Object[25];
				// Piece values and info are single bytes: 25 values from offset 2, so info starts
				// at 27.
				readByteValues(presetsFrom2nd, bytes, 2, 25);
				Object[] dynamicsFrom2nd = new Object[100];
				readByteValues(dynamicsFrom2nd, bytes, 27, 100);
				byte by = bytes[127];
				message.setValues(presetsFrom2nd);
				message.setInfo(dynamicsFrom2nd);
				message.setCode(by);

				bytes = Arrays.copyOfRange(bytes, 128, bytes.length);
				messages.add(count,  message);
			}
			else if(isTilePacket)
			{
				// A tile record has no info section; setInfo is never called, and applyMessage
				// never reads tile info.
				TilePacket message = new TilePacket(-1, 9);
				Object[] presetsFrom2nd = new Object[62];
				readByteValues(presetsFrom2nd, bytes, 2, 62);
				byte by = bytes[64];
				message.setValues(presetsFrom2nd);
				message.setCode(by);

				bytes = Arrays.copyOfRange(bytes, 65, bytes.length);
				messages.add(count,  message);
			}
			else if(isMapPacket)
			{
				MapPacket message = new MapPacket(-1, 10);
				Object[] presetsFrom2nd = new Object[74];
				readByteValues(presetsFrom2nd, bytes, 2, 74);
				Object[] dynamicsFrom2nd = new Object[4];
				// The four map info bytes follow 74 value bytes, at offset 76.
				readByteValues(dynamicsFrom2nd, bytes, 76, 4);
				byte by = bytes[80];
				message.setValues(presetsFrom2nd);
				message.setInfo(dynamicsFrom2nd);
				message.setCode(by);

				bytes = Arrays.copyOfRange(bytes, 81, bytes.length);
				messages.add(count,  message);
			}
		}

		return messages;
	}

	/**
	 * Stores each byte as a sign-extended Integer, so 0x7F gives 127 and 0xFF gives -1. Values
	 * that serialize sent above 127 therefore come back negative. The caller must supply an array
	 * with at least length slots and enough bytes after offset.
	 */
	private static void readByteValues(Object[] variables, byte[] bytes, int offset, int length)
	{
		for(int index = 0; index < length; index++)
		{
			// Byte.valueOf(...).intValue() sign-extends, the same as widening the byte directly.
			variables[index] = Byte.valueOf(bytes[index+offset]).intValue();
		}

	}

	// Reads big-endian 16-bit values; 32767 and -32768 stand for Integer.MAX_VALUE and Integer.MIN_VALUE
	private static void readShortValues(Object[] variables, byte[] bytes, int offset, int length)
	{
		// Entry index reads bytes offset + 2·index and the one after, so length entries take
		// 2·length bytes from offset.
		for(int index = 0; index < length; index++)
		{
			byte[] bytes_hex = {0, 0};
			for(int byteIndex = 0; byteIndex < 2; byteIndex++)
			{
				// The high byte comes first, giving big-endian order that matches
				// ByteBuffer.putShort in serialize.
				bytes_hex[byteIndex] = bytes[byteIndex + offset + index*2];
			}

			// BigInteger reads the two bytes as a signed big-endian number: {0x01, 0x2C} is 300
			// and {0xFF, 0xFE} is -2. The result is always within -32768 to 32767.
			int value = new BigInteger(bytes_hex).intValue();
			if(value ==  32767)
				variables[index] = Integer.MAX_VALUE;
			else if(value ==  -32768)
				variables[index] = Integer.MIN_VALUE;
			else
				variables[index] = value;
		}

	}

	/**
	 * Decodes one 16-bit big-endian value at offset, with the same signed reading and the same
	 * mapping of 32767 and -32768 to the Integer extremes as readShortValues.
	 */
	private static int readShort(byte[] bytes, int offset, int length)
	{
		byte[] bytes_hex = {0, 0};
		for(int byteIndex = 0; byteIndex < 2; byteIndex++)
		{
			bytes_hex[byteIndex] = bytes[byteIndex + offset];
		}

		// The two bytes are read as signed, so 0x8000 gives -32768 and returns Integer.MIN_VALUE
		// rather than 32768.
		int value = new BigInteger(bytes_hex).intValue();
		if(value ==  32767)
			return Integer.MAX_VALUE;
		else if(value ==  -32768)
			return Integer.MIN_VALUE;
		else
			return value;
	}
}
