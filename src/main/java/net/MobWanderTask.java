/*
 * Gives a squid a random swim heading. Under the setup check, an age over 100 zeroes the vector,
 * and a mob already swimming with a vector keeps it unless a 1-in-50 roll hits; otherwise, and on
 * every tick without the setup check, a fresh vector is picked.
 */
package net;

import java.util.Random;

class MobWanderTask extends GameComponent {
    private Squid wanderMob;

    public MobWanderTask(Squid swimMob) {
        this.wanderMob = swimMob;
    }

    @Override
    public boolean checkReady() {
        return true;
    }

    @Override
    public void update() {
        boolean setupNeeded = ReadyTimer.needsSetup();
        int idleTime = this.wanderMob.getAge();
        if (setupNeeded) {
            if (idleTime > 100) {
                this.wanderMob.setSwimVector(0.0F, 0.0F, 0.0F);
                return;
            }
            int roll = this.wanderMob.getRNG().nextInt(50);
            // keep the current heading most of the time while swimming
            if (roll != 0 && this.wanderMob.inWater && this.wanderMob.hasSwimVector()) {
                return;
            }
        }

        Random random = this.wanderMob.getRNG();
        // The angle is uniform over a full turn, giving horizontal speed 0.2 in any direction and
        // a vertical part between -0.1 and 0.1.
        float angle = random.nextFloat() * 3.1415927F * 2.0F;
        float wx = MathHelper.cos(angle) * 0.2F;
        float wy = -0.1F + this.wanderMob.getRNG().nextFloat() * 0.2F;
        float wz = MathHelper.sin(angle) * 0.2F;
        this.wanderMob.setSwimVector(wx, wy, wz);
    }
}
