package net;

public class GuiConnecting extends GuiScreen
{
}
