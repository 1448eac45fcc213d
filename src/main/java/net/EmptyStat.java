/*
 * Switchable subtype that adds no fields or behaviour of its own.
 */
package net;

public class EmptyStat extends Switchable {
}
