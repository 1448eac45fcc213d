package net;

class AttackTargetTask extends GameComponent {

    public AttackTargetTask(final Squid2 squid) {
        this.owner = squid;
        this.setMutexBits(3);
    }

    @Override
    public boolean shouldExecute() {
        final Entity3 entity = this.owner.getAttackTarget();
        return entity != null && entity.isEntityAlive();
    }

    @Override
    public boolean isReady() {
        final boolean shouldExecute = super.isReady();
        return shouldExecute ? (this.owner.isSubmerged() || this.owner.getDistanceSqToEntity(this.owner.getAttackTarget()) > 9.0D) : false;
    }

    @Override
    public void startExecuting() {
        this.attackTimer = -10;
        this.owner.getNavigator().clearPath();
        this.owner.getMoveHelper().setLookDirection(this.owner.getAttackTarget(), 90.0F, 90.0F);
        this.owner.attacking = true;
    }

    @Override
    public void resetTask() {
        Squid2.setAttackPhase(this.owner, 0);
        this.owner.setAttackTarget((Entity3) null);
        Squid2.getWanderTask(this.owner).makeUpdate();
    }

    @Override
    public void updateTask() {
        final Entity3 entity = this.owner.getAttackTarget();
        this.owner.getNavigator().clearPath();
        this.owner.getMoveHelper().setLookDirection(entity, 90.0F, 90.0F);

        if (this.owner.canAttack(entity)) {
            ++this.attackTimer;

            if (this.attackTimer == 0) {
                Squid2.setAttackPhase(this.owner, this.owner.getAttackTarget().getPosition());
                this.owner.world.setEntityState(this.owner, (byte) 21);
            } else if (this.attackTimer >= this.owner.getMaxAir()) {
                float f = 1.0F;

                if (this.owner.world.getDifficulty() == Difficulty2.HARD) {
                    f += 2.0F;
                }

                if (this.owner.isSubmerged()) {
                    f += 2.0F;
                }

                entity.attackEntityFrom(DamageSource.createStacked(this.owner, this.owner), f);
                entity.attackEntityFrom(DamageSource.createFromMob(this.owner), (float) this.owner.getAttribute(Attributes.JUMP_STRENGTH).getBaseValue());
                this.owner.setAttackTarget((Entity3) null);
            }

            super.updateTask();
        } else {
            this.owner.setAttackTarget((Entity3) null);
        }
    }

    private Squid2 owner;
    private int attackTimer;
}
