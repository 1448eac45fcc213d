package net;

public class PlayerController
{
}
