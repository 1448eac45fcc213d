package net;

class PlayerTickTask extends TargetTracker

{
    private SoundManager player;
    public PlayerTickTask(SoundManager player) {
        super(player);
        this.player = player;
    }
    
    @Override
    public void update()
    {
        // While grounded and not jumping, speed is zeroed before the base update runs.
        if (this.player.onGround && !this.player.isJumping())
        {
            this.player.setSpeed(0.0D);
        }

        super.update();
    }
}
