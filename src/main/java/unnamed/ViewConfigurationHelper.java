/*
 * Wraps two ViewConfiguration calls in static methods marked @DoNotInline, so each call stays in
 * its own method instead of being inlined into callers.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.annotation.DoNotInline;

/** Helpers for calling {@link ViewConfiguration} APIs. */
public abstract class ViewConfigurationHelper {

  @DoNotInline
  public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
    return viewConfiguration.getScaledHoverSlop();
  }

  @DoNotInline
  public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(
      ViewConfiguration viewConfiguration) {
    return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
  }
}
