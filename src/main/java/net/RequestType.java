package net;

/** The kinds of request that EnumIndexMaps switches over: a plain one, and one that asks for an answer. */
public enum RequestType
{
    NORMAL,
    REQUEST;
}
