package net;

/**
 * The crafting table (id 58): using it opens the three-by-three crafting window (ResourcePackPanelModel; the
 * client shows ResourcePackPanel).
 */
public class BlockAccessWood extends Block {
    protected BlockAccessWood() {
        super(BlockBehavior.SUPPORTED);
        this.setCreativeTab(ItemType.BLOCK);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            player.displayGui(new CraftingWindow(world, pos));
        }
        return true;
    }

    /** What the player opens at a crafting table: the crafting window at its position. */
    static class CraftingWindow implements CommandSender {
        static final String TYPE = "crafting_table";
        private final World world;
        private final BlockPos pos;

        CraftingWindow(World world, BlockPos pos) {
            this.world = world;
            this.pos = pos;
        }

        @Override
        public Container createContainer(PlayerInventory inventory, Player player) {
            return new ResourcePackPanelModel(inventory, this.world, this.pos);
        }

        @Override
        public String getTypeName() {
            return TYPE;
        }

        @Override
        public String getName() {
            return "blockaccesswood.name";
        }

        @Override
        public boolean hasCustomName() {
            return false;
        }

        @Override
        public ChatComponent getDisplayName() {
            return new AchievementNotification(this.getName());
        }
    }
}
