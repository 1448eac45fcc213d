/*
 * Stand-in for the outside sound library's device library (not served by Maven Central): holds the
 * sources by name.
 */
package paulscode.sound;

import java.util.HashMap;

public class Library {
    private final HashMap<String, Source> sources = new HashMap<>();

    public HashMap<String, Source> getSources() {
        return this.sources;
    }
}
