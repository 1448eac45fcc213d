/*
 * Empty package-private class with no members or behaviour.
 */
package net;

class PlaceholderMarker {
}
