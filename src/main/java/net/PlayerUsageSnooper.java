package net;

import java.lang.management.ManagementFactory;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The usage snooper: the values about the game and the machine that the options' snooper screen lists. The
 * usage-statistics service they were meant for is not rebuilt: this stand-in gathers the values and sends nothing.
 */
public class PlayerUsageSnooper
{
    private final Map<String, String> stats = new LinkedHashMap<String, String>();
    private final String uniqueId = UUID.randomUUID().toString();

    public PlayerUsageSnooper(String side)
    {
        Runtime runtime = Runtime.getRuntime();
        this.addStat("snooper_token", this.uniqueId);
        this.addStat("side", side);
        this.addStat("os_name", System.getProperty("os.name"));
        this.addStat("os_version", System.getProperty("os.version"));
        this.addStat("os_architecture", System.getProperty("os.arch"));
        this.addStat("java_version", System.getProperty("java.version"));
        this.addStat("memory_total", runtime.totalMemory());
        this.addStat("memory_max", runtime.maxMemory());
        this.addStat("memory_free", runtime.freeMemory());
        this.addStat("cpu_cores", runtime.availableProcessors());
        List<String> arguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
        int count = 0;

        for (String argument : arguments)
        {
            if (argument.startsWith("-X"))
            {
                this.addStat("jvm_arg[" + count++ + "]", argument);
            }
        }

        this.addStat("jvm_args", count);
    }

    public void addStat(String key, Object value)
    {
        synchronized (this.stats)
        {
            this.stats.put(key, String.valueOf(value));
        }
    }

    public Map<String, String> getCurrentStats()
    {
        synchronized (this.stats)
        {
            return new LinkedHashMap<String, String>(this.stats);
        }
    }

    public String getUniqueId()
    {
        return this.uniqueId;
    }
}
