package net;

public class GameClock extends DrawUtil
{
}
