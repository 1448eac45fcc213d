/*
 * Rail subtype whose isDouble override always answers true.
 */
package net;

public class AlwaysTrueWoodBlock extends Rail {

    @Override
    public boolean isDouble() {
        return true;
    }
}
