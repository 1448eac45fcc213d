/*
 * Holds one shader uniform's values in a direct int or float buffer and uploads them through
 * BlendState. Each setter writes into the buffer and calls flush, which sets the dirty flag and
 * tells the owning PostShaderProgram through markDirty; apply later clears the flag and picks an
 * upload call from the component code. The code that typeOf returns for a type name selects both
 * the buffer kind in the constructor and the upload path, so the same code must be passed to both.
 */
package net;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.util.vector.Matrix4f;

public class UniformBuffer
{
	private static final Logger LOGGER;
	/**
	 * Location handed to every BlendState upload call; it is -1 until setStage runs.
	 */
	private int stage;
	private final int count;
	/**
	 * Type code: 0–3 are int types with one to four values, 4–7 are float types with one to four
	 * values, and 8–10 are matrix types of size 2, 3 and 4.
	 */
	private final int components;
	private final IntBuffer intBuffer;
	private final FloatBuffer floatBuffer;
	private final String name;
	private boolean dirty;
	private final PostShaderProgram listener;

	public UniformBuffer(String nameIn, int typeIn, int countIn, PostShaderProgram listenerIn)
	{
		this.name = nameIn;
		this.count = countIn;
		this.components = typeIn;
		this.listener = listenerIn;

		// Codes up to 3 get only an int buffer and all others only a float buffer, so the float
		// setters need a code of 4 or more and setInt4 needs 3 or less. Both buffers hold count
		// elements, so a mat4 uniform needs a count of at least 16.
		if (typeIn <= 3)
		{
			this.intBuffer = BufferUtils.createIntBuffer(countIn);
			this.floatBuffer = null;
		}
		else
		{
			this.intBuffer = null;
			this.floatBuffer = BufferUtils.createFloatBuffer(countIn);
		}

		this.stage = -1;
		// Starts dirty so the first apply uploads the initial contents even if no setter has run.
		this.flush();
	}

	private void flush()
	{
		this.dirty = true;

		if (this.listener != null)
		{
			this.listener.markDirty();
		}
	}

	/**
	 * Returns -1 when no entry in the strings table matches. The third check tests a prefix, and
	 * the suffix then chooses 8, 9 or 10; a name that has the prefix but no known suffix also
	 * returns -1.
	 */
	public static int typeOf(String typeIn)
	{
		int i = -1;

		if (typeIn.equals(strings[2]))
		{
			i = 0;
		}
		else if (typeIn.equals(strings[0]))
		{
			i = 4;
		}
		else if (typeIn.startsWith(strings[3]))
		{
			if (typeIn.endsWith(strings[9]))
			{
				i = 8;
			}
			else if (typeIn.endsWith(strings[1]))
			{
				i = 9;
			}
			else if (typeIn.endsWith(strings[7]))
			{
				i = 10;
			}
		}

		return i;
	}

	public void setStage(int stageIn)
	{
		this.stage = stageIn;
	}

	public String getName()
	{
		return this.name;
	}

	public void set(float x)
	{
		this.floatBuffer.position(0);
		this.floatBuffer.put(0, x);
		this.flush();
	}

	public void set(float x, float y)
	{
		this.floatBuffer.position(0);
		this.floatBuffer.put(0, x);
		this.floatBuffer.put(1, y);
		this.flush();
	}

	public void setFloat3(float x, float y, float z)
	{
		this.floatBuffer.position(0);
		this.floatBuffer.put(0, x);
		this.floatBuffer.put(1, y);
		this.floatBuffer.put(2, z);
		this.flush();
	}
	
	/**
	 * Unlike the indexed setters, it writes with relative puts and then flips, so afterwards the
	 * position is 0 and the limit is 4.
	 */
	public void putVector4(float x, float y, float z, float w)
	{
		floatBuffer.position(0);
		floatBuffer.put(x);
		floatBuffer.put(y);
		floatBuffer.put(z);
		floatBuffer.put(w);
		floatBuffer.flip();
		flush();
	}

	public void setVector4(float x, float y, float z, float w)
	{
		this.floatBuffer.position(0);

		// Writes only as many values as the type holds; for example, code 5 (two floats) stores x
		// and y, and codes 8–10 store all four.
		if (this.components >= 4)
		{
			this.floatBuffer.put(0, x);
		}

		if (this.components >= 5)
		{
			this.floatBuffer.put(1, y);
		}

		if (this.components >= 6)
		{
			this.floatBuffer.put(2, z);
		}

		if (this.components >= 7)
		{
			this.floatBuffer.put(3, w);
		}

		this.flush();
	}

	public void setInt4(int x, int y, int z, int w)
	{
		this.intBuffer.position(0);

		// This test is true for every int code, so x is always written; code 1 also writes y.
		if (this.components >= 0)
		{
			this.intBuffer.put(0, x);
		}

		if (this.components >= 1)
		{
			this.intBuffer.put(1, y);
		}

		if (this.components >= 2)
		{
			this.intBuffer.put(2, z);
		}

		if (this.components >= 3)
		{
			this.intBuffer.put(3, w);
		}

		this.flush();
	}

	public void setArray(float[] valuesIn)
	{
		// A short array logs a warning and leaves the buffer as it was. An array longer than count
		// makes put throw BufferOverflowException.
		if (valuesIn.length < this.count)
		{
			LOGGER.warn(strings[11] + this.count + strings[10] + valuesIn.length + strings[8]);
		}
		else
		{
			this.floatBuffer.position(0);
			this.floatBuffer.put(valuesIn);
			// Rewinds after the bulk put so the upload reads from the first element.
			this.floatBuffer.position(0);
			this.flush();
		}
	}

	public void setMatrixValues(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13,
			float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33)
	{
		this.floatBuffer.position(0);
		// Stores the matrix in row order: m00 through m03 take indices 0–3, and m30 through m33
		// take indices 12–15.
		this.floatBuffer.put(0, m00);
		this.floatBuffer.put(1, m01);
		this.floatBuffer.put(2, m02);
		this.floatBuffer.put(3, m03);
		this.floatBuffer.put(4, m10);
		this.floatBuffer.put(5, m11);
		this.floatBuffer.put(6, m12);
		this.floatBuffer.put(7, m13);
		this.floatBuffer.put(8, m20);
		this.floatBuffer.put(9, m21);
		this.floatBuffer.put(10, m22);
		this.floatBuffer.put(11, m23);
		this.floatBuffer.put(12, m30);
		this.floatBuffer.put(13, m31);
		this.floatBuffer.put(14, m32);
		this.floatBuffer.put(15, m33);
		this.flush();
	}

	public void setMatrix(Matrix4f matrix)
	{
		this.setMatrixValues(matrix.m00, matrix.m01, matrix.m02, matrix.m03, matrix.m10, matrix.m11, matrix.m12,
				matrix.m13, matrix.m20, matrix.m21, matrix.m22, matrix.m23, matrix.m30, matrix.m31, matrix.m32,
				matrix.m33);
	}

	public void apply()
	{
		if (!this.dirty)
		{
			;
		}

		// Clears the flag before uploading; a later setter sets it again.
		this.dirty = false;

		if (this.components <= 3)
		{
			this.uploadInts();
		}
		else if (this.components <= 7)
		{
			this.uploadFloats();
		}
		else if (this.components <= 10)
		{
			this.uploadMatrices();
		}
		else
		{
			LOGGER.warn(strings[12] + this.components + strings[5]);
		}
	}

	private void uploadInts()
	{
		switch (this.components)
		{
		case 0:
			BlendState.uniform1(this.stage, this.intBuffer);
			break;

		case 1:
			BlendState.uniform2(this.stage, this.intBuffer);
			break;

		case 2:
			BlendState.uniform3(this.stage, this.intBuffer);
			break;

		case 3:
			BlendState.uniform4(this.stage, this.intBuffer);
			break;

		default:
			LOGGER.warn(strings[6] + this.count + strings[13]);
		}
	}

	private void uploadFloats()
	{
		switch (this.components)
		{
		case 4:
			BlendState.uniform1(this.stage, this.floatBuffer);
			break;

		case 5:
			BlendState.uniform2(this.stage, this.floatBuffer);
			break;

		case 6:
			BlendState.uniform3(this.stage, this.floatBuffer);
			break;

		case 7:
			BlendState.uniform4(this.stage, this.floatBuffer);
			break;

		default:
			LOGGER.warn(strings[4] + this.count + strings[14]);
		}
	}

	private void uploadMatrices()
	{
		switch (this.components)
		{
		case 8:
			// The matrix calls pass true along with the stage and the buffer.
			BlendState.uniformMatrix2(this.stage, true, this.floatBuffer);
			break;

		case 9:
			BlendState.uniformMatrix3(this.stage, true, this.floatBuffer);
			break;

		case 10:
			BlendState.uniformMatrix4(this.stage, true, this.floatBuffer);
		}
	}

	private static WrappedException wrapError(WrappedException exception)
	{
		return exception;
	}

	private static final String[] strings;

	// Decodes the string table from two encoded blocks, then creates the logger.
	static
	{
		String[] decoded = new String[15];
		int index = 0;
		String data = "";
		int dataLength = "".length();
		int chunkLength = 5;
		int position = -1;
		int key = 100;
		boolean lastBlock = false;

		while (true)
		{
			++position;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();

			for (int k = 0; k < chars.length; ++k)
			{
				int mask;

				switch (k % 7)
				{
				case 0:
					mask = 40;
					break;

				case 1:
					mask = 27;
					break;

				case 2:
					mask = 4;
					break;

				case 3:
					mask = 114;
					break;

				case 4:
					mask = 86;
					break;

				case 5:
					mask = 14;
					break;

				default:
					mask = 118;
				}

				chars[k] = (char) (chars[k] ^ (key ^ mask));
			}

			decoded[index++] = new String(chars).intern();
			position += chunkLength;

			if (position < dataLength)
			{
				chunkLength = data.charAt(position);
				continue;
			}

			if (lastBlock)
			{
				break;
			}

			data = "";
			dataLength = "".length();
			chunkLength = 43;
			position = -1;
			key = 25;
			lastBlock = true;
		}

		strings = decoded;
		LOGGER = LogManager.getLogger();
	}
}
