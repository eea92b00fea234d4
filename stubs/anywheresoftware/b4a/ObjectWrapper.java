// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// the base of every wrapper, holding the Android object that it wraps.
package anywheresoftware.b4a;

public class ObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
