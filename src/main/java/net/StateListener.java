/*
 * Callback that receives a fixed-time flag and an integer value when a change is reported.
 */
package net;

public interface StateListener
{
    void onChanged(boolean isFixedTime, int value);
}
