/*
 * Wood block variant that only overrides isDouble to report true.
 */
package net;

public class OpaqueBlock extends AbstractWoodBlock
{
    @Override
    public boolean isDouble()
    {
        return true;
    }
}
