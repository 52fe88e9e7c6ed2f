/*
 * A dialog fragment that adds nothing to the platform's own.
 */
package net.dorvatix.appcontrol.UI;

import android.app.DialogFragment;

public class DailogeNotice extends DialogFragment {
}
