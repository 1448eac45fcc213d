/*
 * Maps one name string to another through a single method.
 */
package net;

public interface NameTransformer {
    public String transform(String name);
}
