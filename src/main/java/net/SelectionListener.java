/*
 * Callback that receives a ChatComponent when a selection is made.
 */
package net;

public interface SelectionListener
{
    void onSelect(ChatComponent text);
}
