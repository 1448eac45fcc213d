package net;

/** The two modes that ModeIndexMap switches over. */
public enum Mode2
{
    Normal,
    Experimental;
}
