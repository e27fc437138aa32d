/*
 * Immutable wrapper around one name string, set once in the constructor and never changed.
 */
package in.net.quarerex.ver10.imsschoolapp.nLevel;

/** The object a row of the subject tree wraps: the name it shows. */
public class SomeObject {
    private final String name;

    public SomeObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
