/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package net;

class EmptyPlaceholder {
}
