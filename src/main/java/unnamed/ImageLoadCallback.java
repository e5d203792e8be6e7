/*
 * Picasso callback for the correction image that stops the loading indicator whatever the outcome.
 */
package unnamed;

import android.view.View;

import com.squareup.picasso.Callback;

import fr.galvotro.garritix.training.corrections.CorrectionsActivityTraining;

/**
 * Hides the corrections' progress bar once Picasso has loaded the image, or failed to.
 */
public class ImageLoadCallback implements Callback {

    public final CorrectionsActivityTraining activity;

    public ImageLoadCallback(CorrectionsActivityTraining activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        // Hiding the bar on error too keeps it from spinning on after a failed load.
        activity.progressBar.setVisibility(View.GONE);
    }
}
