package net;

public class PlayerTickHandler extends World2
{
    private MinecraftServer player;
    private static final String obfuscatedLabel;

    public PlayerTickHandler(MinecraftServer playerIn, SaveStorage saveStorage, PlayerData playerData, int index, Profiler profilerIn)
    {
        super(playerIn, saveStorage, playerData, index, profilerIn);
        this.player = playerIn;
    }

    @Override
    public void tickGameState()
    {
        int mode = GuardFlags.getMode();
        super.tickGameState();

        try
        {
            boolean flag = ArrayUtils2.isOverridden();

            if (mode != 0)
            {
                if (!flag && !Client2.INSTANCE.getModules().get(obfuscatedLabel).isEnabled())
                {
                    this.updateDayCycle();
                }

                flag = ArrayUtils2.scanPending;

                if (!flag)
                {
                    return;
                }

                flag = false;
            }

            ArrayUtils2.scanPending = flag;
            SpawnChunkScanner.scanSpawnChunks(ArrayUtils2.getScanTarget(), this);
        }
        catch (WrappedException wrappedexception)
        {
            throw unwrapRuntime(wrappedexception);
        }
    }

    @Override
    protected void tickIdle()
    {
        int state = GuardFlags.getState();

        try
        {
            if (state != 0)
            {
                return;
            }

            if (!ArrayUtils2.isWeatherLocked())
            {
                this.updateBlockedState();
            }
        }
        catch (WrappedException wrappedexception)
        {
            throw unwrapRuntime(wrappedexception);
        }

        super.tickIdle();
    }

    private void updateBlockedState()
    {
        int mode = GuardFlags.getMode();

        try
        {
            if (mode != 0)
            {
                if (!this.data.isPrimaryActive() && !this.data.isSecondaryActive())
                {
                    return;
                }

                this.data.setAirSupply(0);
                this.data.setFlying(false);
                this.setPrimaryStrength(0.0F);
                this.data.setScore(0);
            }

            this.data.setSecondaryActive(false);
            this.setSecondaryStrength(0.0F);
            this.player.getPlayerList().sendToAll(new ChangeGameStatePacket(2, 0.0F));
            this.player.getPlayerList().sendToAll(new ChangeGameStatePacket(7, 0.0F));
            this.player.getPlayerList().sendToAll(new ChangeGameStatePacket(8, 0.0F));
        }
        catch (WrappedException wrappedexception)
        {
            throw unwrapRuntime(wrappedexception);
        }
    }

    private void updateDayCycle()
    {
        int mode = GuardFlags.getMode();

        try
        {
            if (mode != 0 && this.data.getType().getId() != 1)
            {
                return;
            }

            long i = this.getTime();
            long j = i % 24000L;

            if (mode == 0)
            {
                ArrayUtils2.isForceDay();
                this.adjustTime(i - j + 24000L + 14001L);
                return;
            }

            if (ArrayUtils2.isForceDay())
            {
                if (j <= 1000L)
                {
                    this.adjustTime(i - j + 1001L);
                }

                if (j >= 11000L)
                {
                    this.adjustTime(i - j + 24001L);
                }
            }

            if (!ArrayUtils2.isForceNight())
            {
                return;
            }

            if (j <= 14000L)
            {
                this.adjustTime(i - j + 14001L);
            }

            if (j >= 22000L)
            {
                this.adjustTime(i - j + 24000L + 14001L);
            }
        }
        catch (WrappedException wrappedexception)
        {
            throw unwrapRuntime(wrappedexception);
        }
    }

    private static WrappedException unwrapRuntime(WrappedException e) {
        return e;
    }

    static
    {
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 7)
            {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 84;
                    break;
                case 4:
                    key = 115;
                    break;
                case 5:
                    key = 118;
                    break;
                default:
                    key = 59;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (113 ^ key));
        }

        obfuscatedLabel = new String(chars).intern();
    }
}
