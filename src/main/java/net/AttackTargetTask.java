/*
 * Drives a timed strike by a Squid2 owner on its current attack target. The task is ready only
 * while that target is alive and either the owner is submerged or the target is more than 3 blocks
 * away. While running, it keeps the owner stopped and facing the target and counts a timer up on
 * each tick the target stays sensed. Once the timer reaches getMaxAir(), it deals damage and
 * clears the target. stop() then resets the attack phase to 0 and calls makeUpdate() on the wander
 * task.
 */
package net;

class AttackTargetTask extends GameComponent {

    public AttackTargetTask(final Squid2 squid) {
        this.owner = squid;
        this.setFlags(3);
    }

    @Override
    public boolean checkReady() {
        final Entity3 entity = this.owner.getAttackTarget();
        return entity != null && entity.isEntityAlive();
    }

    @Override
    public boolean isReady() {
        final boolean shouldExecute = super.isReady();
        // The distance is squared, so 9.0 means more than 3 blocks away; a submerged owner
        // qualifies at any range.
        return shouldExecute ? (this.owner.isSubmerged() || this.owner.getDistanceSqToEntity(this.owner.getAttackTarget()) > 9.0D) : false;
    }

    @Override
    public void start() {
        // Starting at -10 means ten sensed ticks pass before the timer reaches 0 and the attack
        // phase is set.
        this.attackTimer = -10;
        this.owner.getNavigator().stop();
        this.owner.getLookHelper().setTarget(this.owner.getAttackTarget(), 90.0F, 90.0F);
        this.owner.isAirBorne = true;
    }

    @Override
    public void stop() {
        Squid2.setAttackPhase(this.owner, 0);
        this.owner.setAttackTarget((Entity3) null);
        Squid2.getWanderTask(this.owner).makeUpdate();
    }

    @Override
    public void update() {
        final Entity3 entity = this.owner.getAttackTarget();
        this.owner.getNavigator().stop();
        this.owner.getLookHelper().setTarget(entity, 90.0F, 90.0F);

        if (this.owner.getEntitySenses().track(entity)) {
            ++this.attackTimer;

            if (this.attackTimer == 0) {
                // The phase is set to the target's entity id, and entity state 21 is sent at the
                // same moment.
                Squid2.setAttackPhase(this.owner, this.owner.getAttackTarget().getEntityId());
                this.owner.world.setEntityState(this.owner, (byte) 21);
            } else if (this.attackTimer >= this.owner.getMaxAir()) {
                // Base damage is 1, plus 2 on hard difficulty and 2 more when submerged, so a
                // submerged owner on hard deals 5 before the separate attribute-based hit.
                float f = 1.0F;

                if (this.owner.world.getDifficulty() == Difficulty2.HARD) {
                    f += 2.0F;
                }

                if (this.owner.isSubmerged()) {
                    f += 2.0F;
                }

                entity.attackEntityFrom(Material.createStacked(this.owner, this.owner), f);
                entity.attackEntityFrom(Material.createFromEntity(this.owner), (float) this.owner.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).getValue());
                // Clearing the target makes checkReady() fail, so each run gives at most one
                // strike.
                this.owner.setAttackTarget((Entity3) null);
            }

            super.update();
        } else {
            // A target the owner cannot sense is dropped rather than waited for, and the timer
            // does not advance.
            this.owner.setAttackTarget((Entity3) null);
        }
    }

    private Squid2 owner;
    private int attackTimer;
}
