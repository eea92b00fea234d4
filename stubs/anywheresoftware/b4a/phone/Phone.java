// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// the device's id and its secure settings.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
    public static String GetSettings(String name) {
        return Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
    }

    public static class PhoneId {
        /** The device id, or "" when the device gives none or refuses. */
        @SuppressWarnings("deprecation")
        public static String GetDeviceId() {
            try {
                String id = ((TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                return id == null ? "" : id;
            } catch (SecurityException e) {
                return "";
            }
        }
    }
}
