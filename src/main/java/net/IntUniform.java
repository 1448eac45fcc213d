/*
 * An integer shader uniform that skips repeat GL uploads by remembering the last value it sent.
 */
package net;

import org.lwjgl.opengl.ARBShaderObjects;

public class IntUniform extends ShaderUniform
{
    private int cachedValue = -1;

    public IntUniform(String name)
    {
        super(name);
    }

    @Override
    protected void onProgramChanged()
    {
        // Clears the cached value so the next setValue uploads even an unchanged value.
        cachedValue = -1;
    }

    public void setValue(int value)
    {

        // A negative location means the program has no such uniform, so nothing is uploaded or
        // cached.
        if (getLocation() >= 0)
        {
            if (cachedValue != value)
            {
                ARBShaderObjects.glUniform1iARB(getLocation(), value);
                RenderOptions.logUpdate(getName());
                cachedValue = value;
            }
        }
    }

    public int getValue()
    {
        return cachedValue;
    }
}
