// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// raises NAME_tick every interval while it is enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
    private BA ba;
    private String tickEvent;
    private long interval;

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.tickEvent = eventName + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        BA.handler.removeCallbacks(this);
        if (enabled)
            BA.handler.postDelayed(this, interval);
    }

    public void run() {
        BA.handler.postDelayed(this, interval);
        ba.raiseEvent(this, tickEvent);
    }
}
