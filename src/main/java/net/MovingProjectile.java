/*
 * Builds a particle with a 0.04 gravity factor that copies the last three arguments into its
 * motion only in some cases. Otherwise it keeps whatever motion the superclass set.
 */
package net;

public class MovingProjectile extends FallingParticle2
{
    protected MovingProjectile(final World par1World, final double par2, final double par4, final double par6, final double par8, final double par10, final double par12) {
        super(par1World, par2, par4, par6);
        this.gravityFactor = 0.04f;
        final boolean disabled = ParticleManager.isDisabled();
        this.advanceTextureX();
        final boolean flag = disabled;
        int sign;
        Label_0062: {
            try {
                // When the flag is false, a nonzero par10 ends the constructor here, so motion is
                // copied only when par10 is zero.
                sign = (par10 > 0.0) ? 1 : ((par10 == 0.0) ? 0 : -1);
                if (flag) {
                    break Label_0062;
                }
                if (sign != 0) {
                    return;
                }
            }
            catch (WrappedException ex) {
                throw ex;
            }
            sign = (par8 > 0.0) ? 1 : ((par8 == 0.0) ? 0 : -1);
        }
        Label_0132: {
            try {
                if (!flag) {
                    if (sign != 0) {
                        break Label_0132;
                    }
                    // par8 is zero here, so a zero par12 too means no motion is copied.
                    sign = (par12 > 0.0) ? 1 : ((par12 == 0.0) ? 0 : -1);
                }
                if (sign == 0) {
                    return;
                }
            }
            catch (WrappedException ex2) {
                throw ex2;
            }
        }
        try {
            // With the flag false, par10 is zero here, so arguments (0.2, 0, 0) give motion (0.2,
            // 0.1, 0).
            this.motionX = par8;
            this.motionY = par10 + 0.1;
            this.motionZ = par12;
        }
        catch (WrappedException ex3) {
            throw ex3;
        }
    }
}
