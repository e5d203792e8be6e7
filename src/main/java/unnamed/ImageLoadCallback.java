package unnamed;

import android.view.View;

import com.squareup.picasso.Callback;

import fr.galvotro.garritix.training.corrections.CorrectionsActivityTraining;

/**
 * Hides the corrections' progress bar once Picasso has loaded the image, or failed to.
 */
public class ImageLoadCallback implements Callback {

    public final CorrectionsActivityTraining a;

    public ImageLoadCallback(CorrectionsActivityTraining a) {
        this.a = a;
    }

    @Override
    public void onSuccess() {
        a.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        a.progressBar.setVisibility(View.GONE);
    }
}
