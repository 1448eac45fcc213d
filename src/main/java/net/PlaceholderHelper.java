/*
 * Package-private class with no members; nothing in it is used here.
 */
package net;

class PlaceholderHelper {
}
