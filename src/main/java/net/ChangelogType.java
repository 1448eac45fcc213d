package net;

/** What a line of the changelog tells: something added, fixed, removed, or a note. */
public enum ChangelogType
{
    ADDED,
    FIXED,
    REMOVED,
    INFORMATION;
}
