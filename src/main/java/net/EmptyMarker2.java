/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package net;

class EmptyMarker2
{
}
