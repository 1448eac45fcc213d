package net;

public class GameSettings
{
}
