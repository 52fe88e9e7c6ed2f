/*
 * Wraps the private preferences file named ihac, which holds a login flag, a first-time-launch
 * flag and free-form string entries. One editor is taken in the constructor and shared by every
 * setter, and each setter commits synchronously before returning.
 */
package com.syrevo.easyrambooster.process;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SessionManager {
	private static String TAG = SessionManager.class.getSimpleName();
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Context _context;

	int PRIVATE_MODE = Context.MODE_PRIVATE;

	private static final String PREF_NAME = "ihac";

	private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

	private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

	public SessionManager(Context context) {
		this._context=context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// Reused for all writes; each setter's own commit sends whatever it staged.
		editor = pref.edit();
	}


	public void setLogin(boolean isLoggedIn) {
		editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
		editor.commit();
		Log.d(TAG, "User login session modified!");
	}


	public void setSession(HashMap<String, String> sessionArray) {

		// Every pair is staged before a single commit. An empty map commits no changes, and keys
		// already present are overwritten.
		for (Map.Entry<String, String> entry : sessionArray.entrySet()) {
			editor.putString(entry.getKey(),entry.getValue());
		}
		editor.commit();
	}


	public void setOneSession(String name, String value) {
		editor.putString(name, value);
		editor.commit();

	}


	public String getSession(String name) {
		// Returns null when the name was never stored.
		return (pref.getString(name, null));

	}

	public boolean isLoggedIn() {
		return pref.getBoolean(KEY_IS_LOGGEDIN, false);
	}
	
	
	public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }
 
    public boolean isFirstTimeLaunch() {
        // Returns false when the flag was never written; MainActivity writes true on each
        // onCreate.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, false);
    }
}
