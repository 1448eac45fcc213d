/*
 * Contract for objects exposing a float width and height plus an origin ChatComponent.
 */
package net;

public interface Dimensioned
{
    float getWidth();
    
    float getHeight();
    
    ChatComponent getOrigin();
}
