/*
 * Checked exception that carries only a message, with no cause.
 */
package net;

public class StorageException extends Exception {
    public StorageException(String str) {
        super(str);
    }
}
