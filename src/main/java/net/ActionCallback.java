/*
 * Callback that receives an enchantment together with an integer level.
 */
package net;

interface ActionCallback {
   void accept(Enchantment enchantment, int level);
}
