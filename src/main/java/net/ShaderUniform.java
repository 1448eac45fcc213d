/*
 * Caches one named uniform's location per shader program: setProgram queries it again only when
 * the program id changes, then calls onProgramChanged so subclasses can react.
 */
package net;

import org.lwjgl.opengl.ARBShaderObjects;

public abstract class ShaderUniform
{
	private String name;
	private int programId = -1;
	private int location = -1;
	
	public ShaderUniform(String name)
	{
		this.name = name;
	}
	
	public void setProgram(int programId)
	{
		if(this.programId != programId)
		{
			this.programId = programId;
			this.location = ARBShaderObjects.glGetUniformLocationARB(programId, name);
			this.onProgramChanged();
		}
	}
	
	protected abstract void onProgramChanged();
	
	public String getName()
	{
		return name;
	}
	
	public int getProgramId()
	{
		return programId;
	}
	
	public int getLocation()
	{
		return location;
	}
	
	public boolean isLocated()
	{
		// The lookup yields -1 when the program has no active uniform by this name.
		return location >= 0;
	}
}
