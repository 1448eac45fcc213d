/*
 * Unchecked exception type that adds no fields, messages or constructors.
 */
package net;

public class ModuleException extends RuntimeException {
}
