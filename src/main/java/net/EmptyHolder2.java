/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package net;

class EmptyHolder2 {}
