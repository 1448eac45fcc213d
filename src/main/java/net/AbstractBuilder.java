/*
 * Base type for builders that keep a name and turn it into a Tag, failing with
 * ValidationException.
 */
package net;

abstract class AbstractBuilder
{
    protected String name;
    
    public abstract Tag build() throws ValidationException;
}
