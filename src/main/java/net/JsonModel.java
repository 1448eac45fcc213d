package net;

/** A metadata section of a resource (its .mcmeta file), read from JSON by a registered section reader. */
public interface JsonModel {
}
