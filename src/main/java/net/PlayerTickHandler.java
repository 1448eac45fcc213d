/*
 * Extends World2's per-tick behaviour with day-cycle, weather and spawn-chunk handling. tick runs
 * the base tick, may pin the world time through updateDayCycle, and runs SpawnChunkScanner.
 * updateWeather may reset weather state through updateBlockedState before the base weather update
 * runs. Mode and state values from GuardFlags choose the branch each method takes, and Platform
 * flags decide how time and weather are handled.
 */
package net;

public class PlayerTickHandler extends World2
{
    private MinecraftServer player;
    private static final String obfuscatedLabel;

    public PlayerTickHandler(MinecraftServer playerIn, SaveStorage saveStorage, PlayerData playerData, int index, Profiler profilerIn)
    {
        super(playerIn, saveStorage, playerData, index, profilerIn);
        // Kept so the player list can be reached when game-state packets are broadcast.
        this.player = playerIn;
    }

    @Override
    public void tick()
    {
        int mode = GuardFlags.getMode();
        super.tick();

        try
        {
            boolean flag = Platform.isOverridden();

            if (mode != 0)
            {
                // The lookup is skipped when Platform reports an override, and a missing or
                // disabled module lets the day cycle be adjusted.
                Module2 module = flag ? null : ModClient.INSTANCE.getModuleManager().getModule(obfuscatedLabel);

                if (!flag && (module == null || !module.isEnabled()))
                {
                    this.updateDayCycle();
                }

                // With a nonzero mode, the scan runs only when scanPending is set, and the flag is
                // then cleared so it runs once per request.
                flag = Platform.scanPending;

                if (!flag)
                {
                    return;
                }

                flag = false;
            }

            // With mode zero this point is reached every tick, and scanPending takes the override
            // result.
            Platform.scanPending = flag;
            SpawnChunkScanner.scanSpawnChunks(Platform.getGameSettings(), this);
        }
        catch (WrappedException wrappedexception)
        {
            throw unwrapRuntime(wrappedexception);
        }
    }

    @Override
    protected void updateWeather()
    {
        int state = GuardFlags.getState();

        try
        {
            // A nonzero state returns before super.updateWeather, so the base weather update is
            // skipped as well.
            if (state != 0)
            {
                return;
            }

            if (!Platform.isWeatherLocked())
            {
                this.updateBlockedState();
            }
        }
        catch (WrappedException wrappedexception)
        {
            throw unwrapRuntime(wrappedexception);
        }

        super.updateWeather();
    }

    private void updateBlockedState()
    {
        int mode = GuardFlags.getMode();

        try
        {
            if (mode != 0)
            {
                // With a nonzero mode nothing changes unless isFlying or isInvulnerable is set.
                if (!this.worldInfo.isFlying() && !this.worldInfo.isInvulnerable())
                {
                    return;
                }

                this.worldInfo.setAirSupply(0);
                this.worldInfo.setFlying(false);
                this.setRainStrength(0.0F);
                this.worldInfo.setScore(0);
            }

            this.worldInfo.setInvulnerable(false);
            this.setThunderStrength(0.0F);
            // Three game-state packets, each with value 0, go to every player on the list.
            this.player.getPlayerList().sendPacketToAll(new ChangeGameStatePacket(2, 0.0F));
            this.player.getPlayerList().sendPacketToAll(new ChangeGameStatePacket(7, 0.0F));
            this.player.getPlayerList().sendPacketToAll(new ChangeGameStatePacket(8, 0.0F));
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
            if (mode != 0 && this.worldInfo.getGameMode().getId() != 1)
            {
                return;
            }

            // j is the time within the current 24000-tick day. It is not recomputed after
            // setWorldTime, so later checks use the original value.
            long i = this.getWorldTime();
            long j = i % 24000L;

            if (mode == 0)
            {
                Platform.isForceDay();
                // Jumps to tick 14001 of the next day: time 50000 (j 2000) becomes 86001.
                this.setWorldTime(i - j + 24000L + 14001L);
                return;
            }

            if (Platform.isForceDay())
            {
                if (j <= 1000L)
                {
                    this.setWorldTime(i - j + 1001L);
                }

                if (j >= 11000L)
                {
                    // Time 35000 (j 11000) becomes 48001, which is tick 1 of the next day.
                    this.setWorldTime(i - j + 24001L);
                }
            }

            if (!Platform.isForceNight())
            {
                return;
            }

            if (j <= 14000L)
            {
                // If force-day has already moved the time, this check still uses the old j, so the
                // later set wins.
                this.setWorldTime(i - j + 14001L);
            }

            if (j >= 22000L)
            {
                this.setWorldTime(i - j + 24000L + 14001L);
            }
        }
        catch (WrappedException wrappedexception)
        {
            throw unwrapRuntime(wrappedexception);
        }
    }

    /**
     * Returns the exception unchanged, so each catch rethrows the original.
     */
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
