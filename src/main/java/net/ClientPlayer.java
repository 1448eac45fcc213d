package net;

public class ClientPlayer extends AbstractClientPlayer
{
}
