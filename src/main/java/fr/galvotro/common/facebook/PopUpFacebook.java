/*
 * Shows a given message in a transparent, untitled dialog sized to a fraction of the screen width,
 * with a cross button that closes it. onCreate loads the layout and fills the text. It then sets
 * the popup width from the activity's display metrics and the screen size class from resources.
 */
package fr.galvotro.common.facebook;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.galvotro.common.R;

public class PopUpFacebook extends Dialog {

	/**
	 * onCreate uses this activity to read the display metrics for the popup width.
	 */
	public Activity activity;
	public final Resources resources;
	public RelativeLayout layoutPopup;

	public final String message;

	public PopUpFacebook(Activity a, Resources resources, String message) {
		super(a);
		this.activity = a;
		this.resources = resources;
		this.message = message;
	}

	/**
	 * Takes a View only so it fits a click listener; the view itself is ignored.
	 */
	public final void closePopup(View v) {
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// rend le fond de la popup transparent
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The no-title feature has to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // enlever le titre
		setContentView(R.layout.popupfacebook); // affiche la vue depuis l'xml

        // affiche le message
        TextView textView = findViewById(R.id.textFacebook);
          textView.setText(this.message);

          //On recupere la largeur de l'ecran
          DisplayMetrics metrics = new DisplayMetrics();
          activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
          float sWidth = (float) metrics.widthPixels;

          // on dimensionne la popup 
          layoutPopup = findViewById(R.id.layout_popup_facebook);
          // The width share depends on the size class: small 95%, normal 90%, large 80%, xlarge
          // 70%. For example, normal at 1080 px gives 972. An undefined size class keeps the width
          // from the layout file.
          if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                  == Configuration.SCREENLAYOUT_SIZE_SMALL) {
              layoutPopup.getLayoutParams().width = (int) Math.floor(sWidth * 0.95);
          } else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                  == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
              layoutPopup.getLayoutParams().width = (int) Math.floor(sWidth * 0.90);
          } else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                  == Configuration.SCREENLAYOUT_SIZE_LARGE) {
              layoutPopup.getLayoutParams().width = (int) Math.floor(sWidth * 0.80);
          } else if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
              layoutPopup.getLayoutParams().width = (int) Math.floor(sWidth * 0.70);
          }
          // le clic sur la croix ferme la popup
          View bfClose = findViewById(R.id.popUpFacebook_close);
          bfClose.setOnClickListener(view -> closePopup(view));

	}


}
