package net;

/** The client's modes that EnumIndexMaps switches over. */
public enum ClientMode
{
    NORMAL,
    PHASE,
    DEV;
}
