/*
 * Stand-in for the outside sign-in library's agent (not served by Maven Central): the game that a
 * profile lookup is made for. The project names only this one.
 */
package com.mojang.authlib;

public enum Agent {
    MINECRAFT
}
