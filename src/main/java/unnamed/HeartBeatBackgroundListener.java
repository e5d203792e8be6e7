/*
 * Registers a heartbeat with the app's heartbeat controller each time the Firebase app reports a
 * change to the foreground; changes to the background do nothing.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

public final class HeartBeatBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
  public final FirebaseApp firebaseApp;

  public HeartBeatBackgroundListener(FirebaseApp firebaseApp) {
    this.firebaseApp = firebaseApp;
  }

  @Override
  public final void onBackgroundStateChanged(boolean background) {
    if (!background) {
      ((DefaultHeartBeatController) firebaseApp.h.get()).registerHeartBeat();
    }
  }
}
