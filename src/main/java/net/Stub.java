/*
 * A Switchable subclass that declares no members of its own.
 */
package net;

public class Stub extends Switchable
{
}
