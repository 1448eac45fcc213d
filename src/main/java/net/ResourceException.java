/*
 * Checked exception that carries only a message string.
 */
package net;

public class ResourceException extends Exception {
    public ResourceException(String str) {
        super(str);
    }
}
