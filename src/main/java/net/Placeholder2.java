/*
 * A package-private empty class with no members or behaviour.
 */
package net;

class Placeholder2 {

}
