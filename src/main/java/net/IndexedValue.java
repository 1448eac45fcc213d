/*
 * Pairs a value with an integer index, read through two getters.
 */
package net;

public interface IndexedValue<T>
{
    int getIndex();
    
    T getValue();
}
