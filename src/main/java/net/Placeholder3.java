/*
 * Empty public class with no fields or methods of its own.
 */
package net;

public class Placeholder3
{
}
