package net;

/**
 * Declares an empty package-private class with no members or behavior.
 */
class EmptyMarker3 {
}
