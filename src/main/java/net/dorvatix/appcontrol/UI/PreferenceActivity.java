/*
 * Preference screen subclass that declares fields for shared preferences, an editor, a preference
 * and a progress dialog, and adds no methods.
 */
package net.dorvatix.appcontrol.UI;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.preference.Preference;

public class PreferenceActivity extends android.preference.PreferenceActivity
{
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    Preference cat;
    ProgressDialog mProgressDialog;
}
