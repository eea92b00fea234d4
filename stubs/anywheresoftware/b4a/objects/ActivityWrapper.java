// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// the activity's own layout, which raises activity_click.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String name) {
        setObject(ba.vg);
        innerInitialize(ba, name);
    }

    public void reinitializeForShell(BA ba, String name) {
        // there is no shell here
    }

    public void Finish() {
        ba.activity.finish();
    }
}
