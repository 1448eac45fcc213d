package net;

import com.google.common.collect.Lists;

import java.util.List;

public class NoteBlockTile extends ContainerBlock
{
    /** Sound name suffixes, looked up by the event id. */
    private static final List<String> NOTE_NAMES;
    /** Decoded string table; entry 4 is the sound name prefix. */
    private static final String[] SOUND_IDS;

    static
    {
        // Decodes the string table chunk by chunk.
        String[] strings = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int offset = -1;

        decode:
        while (true)
        {
            int key = 29;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;

            while (true)
            {
                char[] chars = chunk.toCharArray();

                for (int j = 0; j < chars.length; j++)
                {
                    int mask;

                    switch (j % 7)
                    {
                        case 0:
                            mask = 106;
                            break;
                        case 1:
                            mask = 29;
                            break;
                        case 2:
                            mask = 16;
                            break;
                        case 3:
                            mask = 10;
                            break;
                        case 4:
                            mask = 50;
                            break;
                        case 5:
                            mask = 18;
                            break;
                        default:
                            mask = 84;
                            break;
                    }

                    chars[j] = (char)(chars[j] ^ (key ^ mask));
                }

                String decoded = new String(chars).intern();
                strings[count++] = decoded;
                offset += chunkLength;

                if (stage == 0)
                {
                    if (offset >= packedLength)
                    {
                        SOUND_IDS = strings;
                        String[] asound = new String[] {SOUND_IDS[0], SOUND_IDS[5], SOUND_IDS[1], SOUND_IDS[2], SOUND_IDS[3]};
                        NOTE_NAMES = Lists.newArrayList(asound);
                        break decode;
                    }

                    chunkLength = packed.charAt(offset);
                }
                else
                {
                    if (offset < packedLength)
                    {
                        chunkLength = packed.charAt(offset);
                        continue decode;
                    }

                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\u0005';
                    offset = -1;
                }

                key = 83;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    public NoteBlockTile()
    {
        super(BlockBehavior.SUPPORTED);
        this.setCreativeTab(ItemType.CONSUMABLE);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block block)
    {
        boolean flag = world.isBlockPowered(pos);
        String marker = Strings2.getMarker();
        TileEntityBase tileentity = world.getTileEntity(pos);
        if (marker != null && !(tileentity instanceof CyclingEntity))
            return;

        CyclingEntity tileentitynote = (CyclingEntity)tileentity;
        boolean enabled;

        if (marker == null)
            enabled = tileentitynote.enabled4;
        else
        {
            if (tileentitynote.enabled4 == flag)
                return;

            enabled = flag;
        }

        if (enabled)
            tileentitynote.updateState(world, pos);

        tileentitynote.enabled4 = flag;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player playerIn, Direction side, float hitX, float hitY, float hitZ)
    {
        String marker = Strings2.getMarker();

        if (marker != null && world.isRemote)
            return true;

        TileEntityBase tileentity = world.getTileEntity(pos);

        if (marker == null)
            return tileentity instanceof CyclingEntity;

        if (tileentity instanceof CyclingEntity)
        {
            CyclingEntity tileentitynote = (CyclingEntity)tileentity;
            tileentitynote.advance();
            tileentitynote.updateState(world, pos);
            playerIn.addStat(EntryRegistry.NOTEBLOCK_TUNED);
        }

        return true;
    }

    @Override
    public void onBlockClicked(World world, BlockPos pos, Player playerIn)
    {
        String marker = Strings2.getMarker();

        if (marker != null && world.isRemote)
            return;

        TileEntityBase tileentity = world.getTileEntity(pos);

        if (marker == null || tileentity instanceof CyclingEntity)
        {
            CyclingEntity tileentitynote = (CyclingEntity)tileentity;
            tileentitynote.updateState(world, pos);
            playerIn.addStat(EntryRegistry.NOTEBLOCK_PLAYED);
        }
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta)
    {
        return new CyclingEntity();
    }

    /**
     * Gets the entry for the given index, falling back to the first one when the index is out of range.
     */
    private String getNoteName(int note)
    {
        String marker = Strings2.getMarker();

        if (marker != null && (note < 0 || note >= NOTE_NAMES.size()))
            note = 0;

        return NOTE_NAMES.get(note);
    }

    @Override
    public boolean onBlockEventReceived(World world, BlockPos pos, PropertyHolder state, int id, int param)
    {
        float f = (float)Math.pow(2.0D, (double)(param - 12) / 12.0D);
        world.playSound((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, SOUND_IDS[4] + this.getNoteName(id), 3.0F, f);
        world.spawnParticle(ParticleType.NOTE, (double)pos.getX() + 0.5D, (double)pos.getY() + 1.2D, (double)pos.getZ() + 0.5D, (double)param / 24.0D, 0.0D, 0.0D, new int[0]);
        return true;
    }

    @Override
    public int getRenderType()
    {
        return 3;
    }
}
