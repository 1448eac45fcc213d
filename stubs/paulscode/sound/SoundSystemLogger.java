/*
 * Stand-in for the outside sound library's logger (not served by Maven Central): the game replaces it
 * with one that writes to its own log.
 */
package paulscode.sound;

public class SoundSystemLogger {
    public void message(String message, int indent) {
        System.out.println(message);
    }

    public void importantMessage(String message, int indent) {
        System.out.println(message);
    }

    public boolean errorCheck(boolean error, String classname, String message, int indent) {
        if (error) {
            this.errorMessage(classname, message, indent);
        }
        return error;
    }

    public void errorMessage(String classname, String message, int indent) {
        System.err.println(classname + ": " + message);
    }

    public void printStackTrace(Exception e, int indent) {
        e.printStackTrace();
    }
}
