package net;

import java.util.List;

public class GuiScreen extends DrawUtil
{
    public Minecraft mc;
    public int width;
    public int height;
    protected FontRenderer2 fontRenderer;
    protected List<Button> buttonList = new java.util.ArrayList<Button>();
}
