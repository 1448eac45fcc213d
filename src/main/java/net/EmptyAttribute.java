package net;

/**
 * Component that contains nothing.
 */
public class EmptyAttribute extends Attribute2 {
   
}
