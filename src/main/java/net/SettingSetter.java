/*
 * Callbacks that store a boolean, float or string setting under an integer id.
 */
package net;

public interface SettingSetter {

    void setBoolean(int id, boolean value);

    void setFloat(int id, float value);

    void setString(int id, String value);
}
