/*
 * Maps a numeric id to its string form through one stateless method.
 */
package net;

public interface IdTranslator {
   String translate(int mcrId);
}
