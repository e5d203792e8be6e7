/*
 * Click listener that shows the same caller-built Toast on every click of its view.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

/**
 * Shows its toast on click (the training list's score icons, kinds 0 to 2).
 */
public class ToastClickListener implements View.OnClickListener {

    public final Toast toast;

    public ToastClickListener(Toast toast, int kind) {
        this.toast = toast;
    }

    @Override
    public void onClick(View v) {
        toast.show();
    }
}
