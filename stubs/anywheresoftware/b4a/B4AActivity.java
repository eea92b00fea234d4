// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// what an activity module offers the runtime.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
