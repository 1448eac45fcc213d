package net;

/**
 * Whether entities are drawn as usual: the glow module turns it off while it draws the marked entities into its pass.
 */
public class RenderState4 {
    public static boolean enabled = true;
}
