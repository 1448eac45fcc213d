/*
 * Package-private class holding no state, with only an empty constructor.
 */
package net;

class EmptyMarker
{

    EmptyMarker()
    {
    }
}
