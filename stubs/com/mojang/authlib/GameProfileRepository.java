/*
 * Stand-in for the outside sign-in library's profile repository (not served by Maven Central):
 * looks names up and answers each through the callback.
 */
package com.mojang.authlib;

public interface GameProfileRepository {
    void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback);
}
