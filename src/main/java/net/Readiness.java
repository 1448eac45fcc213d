/*
 * A single-method contract that reports through isReady whether an implementer is ready.
 */
package net;

public interface Readiness
{
    boolean isReady();
}
