package net;

class ForwardingHandler2 implements HostContext {
   final HostContext delegate;
   final KeyBindings owner;

   ForwardingHandler2(KeyBindings owner, HostContext delegate) {
      this.owner = owner;
      this.delegate = delegate;
   }

   @Override
   public String getWorldName() {
      return this.delegate.getWorldName();
   }

   @Override
   public ChatComponent getSettings() {
      return this.delegate.getSettings();
   }

   @Override
   public void setSettings(ChatComponent settings) {
      this.delegate.setSettings(settings);
   }

   @Override
   public boolean matchesEntry(int level, String name) {
      return true;
   }

   @Override
   public BlockPos getPlayer() {
      return this.delegate.getPlayer();
   }

   @Override
   public BlockBuilder getWorld() {
      return this.delegate.getWorld();
   }

   @Override
   public World getNetwork() {
      return this.delegate.getNetwork();
   }

   @Override
   public Entity2 getServerInfo() {
      return this.delegate.getServerInfo();
   }

   @Override
   public boolean isReady() {
      return this.delegate.isReady();
   }

   @Override
   public void applyState(CommandOutputType type, int value) {
      this.delegate.applyState(type, value);
   }
}
