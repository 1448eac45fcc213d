package net;

/**
 * The block entity of the ender chest: it counts the players that have it open and swings its lid, with a sound as
 * it opens and as it closes.
 */
public class TileEntityEnderChest extends TileEntityBase implements ClickListener {
   public float lidAngle;
   public float prevLidAngle;
   public int numPlayersUsing;
   private int ticksSinceSync;

   @Override
   public void onClick() {
      if (++this.ticksSinceSync % 80 == 0) {
         this.world.addBlockEvent(this.pos, this.getBlockType(), 1, this.numPlayersUsing);
      }

      this.prevLidAngle = this.lidAngle;
      float speed = 0.1F;
      if (this.numPlayersUsing > 0 && this.lidAngle == 0.0F) {
         this.playSound("tileentityenderchest.open");
      }
      if (this.numPlayersUsing > 0 && this.lidAngle < 1.0F) {
         this.lidAngle = Math.min(1.0F, this.lidAngle + speed);
      } else if (this.numPlayersUsing == 0 && this.lidAngle > 0.0F) {
         float before = this.lidAngle;
         this.lidAngle = Math.max(0.0F, this.lidAngle - speed);
         if (this.lidAngle < 0.5F && before >= 0.5F) {
            this.playSound("tileentityenderchest.close");
         }
      }
   }

   private void playSound(String sound) {
      this.world.playSoundEffect(this.pos.getX() + 0.5D, this.pos.getY() + 0.5D, this.pos.getZ() + 0.5D, sound, 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
   }

   @Override
   public boolean receiveClientEvent(int id, int type) {
      if (id == 1) {
         this.numPlayersUsing = type;
         return true;
      } else {
         return super.receiveClientEvent(id, type);
      }
   }

   @Override
   public void invalidate() {
      this.clearCache();
      super.invalidate();
   }

   public void openChest() {
      ++this.numPlayersUsing;
      this.world.addBlockEvent(this.pos, this.getBlockType(), 1, this.numPlayersUsing);
   }

   public void closeChest() {
      --this.numPlayersUsing;
      this.world.addBlockEvent(this.pos, this.getBlockType(), 1, this.numPlayersUsing);
   }

   /** Whether the player is still at this chest and near enough to use it. */
   public boolean canBeUsedBy(Player player) {
      return this.world.getTileEntity(this.pos) == this && player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
   }
}
