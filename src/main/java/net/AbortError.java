/*
 * An Error subclass that adds no fields or behaviour of its own.
 */
package net;

public class AbortError extends Error {

}
