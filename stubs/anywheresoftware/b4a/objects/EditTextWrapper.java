// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// an EditText that raises NAME_textchanged(old, new).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends LabelWrapper {
    @Override
    public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        // Only NAME_textchanged is wired here; B4A's EditText also raises NAME_enterpressed and
        // NAME_focuschanged when those subs exist.
        if (ba.subExists(eventName + "_textchanged"))
            getObject().addTextChangedListener(new TextWatcher() {
                private String old;

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(getObject(), eventName + "_textchanged", old, s.toString());
                }
            });
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public void setSelectionStart(int start) {
        ((EditText) getObject()).setSelection(start);
    }
}
