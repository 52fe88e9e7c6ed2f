/*
 * Broadcast receiver that starts the ad-configuration service whenever it receives any intent,
 * then logs that the service was started.
 */
package net.dorvatix.appcontrol.Push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyStartService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, MyStartServiceConfig.class);
        context.startService(serviceIntent);
        Log.i("Autostart", "started");
    }

}
