package net;

public class Minecraft
{
    private static Minecraft instance;

    public Minecraft(ServiceBundle bundle)
    {
        instance = this;
    }

    public void run()
    {
    }

    public static Minecraft getMinecraft()
    {
        return instance;
    }

    public static Minecraft getInstance()
    {
        return instance;
    }
}
