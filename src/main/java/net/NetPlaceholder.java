/*
 * Package-private class with no fields, constructors or methods.
 */
package net;

class NetPlaceholder {
}
