/*
 * Detects at start-up which OpenGL paths the current context offers. It then exposes wrappers for
 * texture, blend, shader, buffer and framebuffer calls. initialize() must run first, with a
 * context current: it fills the static flags and token fields that the wrappers read, and it
 * appends a capability report to capsLog. Each wrapper picks between a core call and an ARB or EXT
 * extension call, using one flag, or framebufferMode for framebuffers. A static block builds a
 * string table at class load; its entries supply the report pieces, the vendor substrings and the
 * processor format.
 */
package net;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.ARBVertexBufferObject;
import org.lwjgl.opengl.ARBVertexShader;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.EXTBlendFuncSeparate;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

import oshi.SystemInfo;
import oshi.hardware.Processor;

/**
 * All state is static, so the class holds one process-wide record. Before initialize() runs, every
 * flag is false and every token field is 0, which sends the wrappers down their core GL paths.
 */
public class BlendState {
	/**
	 * Set in initialize() when the lowercased GL_VENDOR string contains table entry 7; vendorMatch
	 * does the same with entry 23.
	 */
	public static boolean rendererMatch;
	public static boolean vendorMatch;
	/**
	 * framebufferTarget through incompleteReadBuffer are filled only when hasFramebufferObject is
	 * true, with the same values on all three framebuffer paths; otherwise they stay 0.
	 */
	public static int framebufferTarget;
	public static int renderbufferTarget;
	public static int colorAttachment;
	public static int depthAttachment;
	public static int framebufferComplete;
	public static int incompleteAttachment;
	public static int missingAttachment;
	public static int incompleteDrawBuffer;
	public static int incompleteReadBuffer;
	// 0 = GL30, 1 = ARB framebuffer object, 2 = EXT framebuffer object
	private static int framebufferMode;
	/**
	 * True only when separate blend functions and at least one framebuffer path exist; when false,
	 * every framebuffer wrapper is a no-op or returns -1.
	 */
	public static boolean hasFramebufferObject;
	private static boolean hasShaderObjects;
	/**
	 * True when shader objects come from the ARB extensions because core 2.1 is absent; each
	 * shader and uniform wrapper branches on it.
	 */
	private static boolean usesArbShaders;
	public static int linkStatus;
	public static int compileStatus;
	public static int vertexShaderType;
	public static int fragmentShaderType;
	/**
	 * True only when the ARB multitexture extension is present and core 1.3 is not; otherwise the
	 * GL13 entry points are used.
	 */
	private static boolean hasMultitexture;
	/**
	 * These are consecutive values, so unit n is textureUnit0 + n for n from 0 to 2.
	 */
	public static int textureUnit0;
	public static int textureUnit1;
	public static int textureUnit2;
	private static boolean hasTexEnvCombine;
	/**
	 * Token values for texture-environment combine setup; initialize() assigns them whether or not
	 * the combine extension was found.
	 */
	public static int combine;
	public static int interpolate;
	public static int primaryColor;
	public static int constant;
	public static int previous;
	public static int combineRgb;
	public static int source0Rgb;
	public static int source1Rgb;
	public static int source2Rgb;
	public static int operand0Rgb;
	public static int operand1Rgb;
	public static int operand2Rgb;
	public static int combineAlpha;
	public static int source0Alpha;
	public static int source1Alpha;
	public static int source2Alpha;
	public static int operand0Alpha;
	public static int operand1Alpha;
	public static int operand2Alpha;
	/**
	 * Says that some form of separate blending exists; blendFuncSeparateEnabled picks the EXT
	 * entry point only when core 1.4 is missing.
	 */
	private static boolean hasBlendFuncSeparate;
	public static boolean blendFuncSeparateEnabled;
	public static boolean hasGl21;
	/**
	 * Requires both framebuffer support and shader objects.
	 */
	public static boolean shadersAvailable;
	/**
	 * Built by appending during initialize(), so calling initialize() again adds a second report
	 * after the first instead of replacing it.
	 */
	private static String capsLog;
	/**
	 * Stays null if the hardware query in initialize() throws, and getVersion() then falls back to
	 * a table entry.
	 */
	private static String rendererName;
	public static boolean vboEnabled;
	public static boolean vendorVboEnabled;
	/**
	 * True only when VBOs come from the ARB extension because core 1.5 is absent.
	 */
	private static boolean hasBufferObjects;
	/**
	 * arrayBufferTarget and staticDrawUsage are assigned only when vboEnabled is true; otherwise
	 * they stay 0.
	 */
	public static int arrayBufferTarget;
	public static int staticDrawUsage;
	private static final String vendorKey;
	/**
	 * Last coordinates passed to setLightmapTextureCoords for textureUnit1, both starting at 0.
	 */
	public static float lastTexU;
	public static float lastTexV;
	/**
	 * Filled once by the static block and read at fixed indices below; nothing in the class writes
	 * to it afterwards.
	 */
	private static final String[] stringTable;

	static {
		// Decodes the string table: length-prefixed chunks, each XORed with a per-part key
		final String[] table = new String[40];
		// count is the next free slot in table, so chunks are stored in the order they are read.
		int count = 0;
		String data = "";
		int dataLength = data.length();
		// Length of the first chunk; each later length is read from the char that comes just
		// before its chunk.
		int chunkLength = '&';
		// Starts at -1 so the pre-increment in substring lands on the first chunk character. After
		// that, index sits on a length char, and ++index skips it.
		int index = -1;
		// Key for the first part; it is combined with the position mask for every character.
		int key = 8;
		boolean lastPart = false;
		while (true) {
			final char[] chars = data.substring(++index, index + chunkLength).toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int mask;
				// The mask cycles with period 7 over the position inside the chunk and is XORed
				// with the part key. For example, at pos 3 in the first part the character is
				// XORed with 8 ^ 59 = 51.
				switch (pos % 7) {
					case 0: {
						mask = 84;
						break;
					}
					case 1: {
						mask = 119;
						break;
					}
					case 2: {
						mask = 66;
						break;
					}
					case 3: {
						mask = 59;
						break;
					}
					case 4: {
						mask = 79;
						break;
					}
					case 5: {
						mask = 8;
						break;
					}
					default: {
						mask = 7;
						break;
					}
				}
				chars[pos] = (char)(chars[pos] ^ (key ^ mask));
			}
			// intern() makes equal entries share one String instance.
			table[count++] = new String(chars).intern();
			// Moves past the chunk. If data remains, the char there gives the next chunk length
			// and the loop reads on from it.
			if ((index += chunkLength) < dataLength) {
				chunkLength = data.charAt(index);
				continue;
			}
			// Two parts are read. When the first runs out, the state resets for the second part
			// with key 102 and a first chunk length of 25. When the second runs out, the loop
			// ends.
			if (lastPart) {
				break;
			}
			data = "";
			dataLength = data.length();
			chunkLength = '\u0019';
			index = -1;
			key = 102;
			lastPart = true;
		}
		stringTable = table;
		vendorKey = stringTable[19];
		// capsLog starts empty so initialize() can append to it.
		capsLog = "";
		lastTexU = 0.0f;
		lastTexV = 0.0f;
	}

	/**
	 * Must run with a GL context current, because capabilities and GL_VENDOR are read from that
	 * context. Platform.prepare() is called before anything else.
	 */
	public static void initialize() {
		Platform.prepare();
		final ContextCapabilities capabilities = GLContext.getCapabilities();
		// An extension entry point is chosen only when the matching core version is missing, so a
		// context with both uses the core calls.
		BlendState.hasMultitexture = capabilities.GL_ARB_multitexture && !capabilities.OpenGL13;
		BlendState.hasTexEnvCombine = capabilities.GL_ARB_texture_env_combine && !capabilities.OpenGL13;
		if (BlendState.hasMultitexture) {
			BlendState.capsLog += BlendState.stringTable[25];
		}
		else {
			BlendState.capsLog += BlendState.stringTable[2];
		}
		// Texture unit values are assigned whatever multitexture path was chosen.
		BlendState.textureUnit0 = 33984;
		BlendState.textureUnit1 = 33985;
		BlendState.textureUnit2 = 33986;
		if (BlendState.hasTexEnvCombine) {
			BlendState.capsLog += BlendState.stringTable[28];
		}
		else {
			BlendState.capsLog += BlendState.stringTable[20];
		}
		BlendState.combine = 34160;
		BlendState.interpolate = 34165;
		BlendState.primaryColor = 34167;
		BlendState.constant = 34166;
		BlendState.previous = 34168;
		BlendState.combineRgb = 34161;
		BlendState.source0Rgb = 34176;
		BlendState.source1Rgb = 34177;
		BlendState.source2Rgb = 34178;
		BlendState.operand0Rgb = 34192;
		BlendState.operand1Rgb = 34193;
		BlendState.operand2Rgb = 34194;
		BlendState.combineAlpha = 34162;
		BlendState.source0Alpha = 34184;
		BlendState.source1Alpha = 34185;
		BlendState.source2Alpha = 34186;
		BlendState.operand0Alpha = 34200;
		BlendState.operand1Alpha = 34201;
		BlendState.operand2Alpha = 34202;
		// The EXT entry point is used only without core 1.4, while hasBlendFuncSeparate accepts
		// either. For example, core 1.4 plus the extension gives blendFuncSeparateEnabled false
		// and hasBlendFuncSeparate true, so GL14 is called.
		BlendState.blendFuncSeparateEnabled = capabilities.GL_EXT_blend_func_separate && !capabilities.OpenGL14;
		BlendState.hasBlendFuncSeparate = capabilities.OpenGL14 || capabilities.GL_EXT_blend_func_separate;
		// Framebuffer support needs separate blending as well as one of the three framebuffer
		// paths.
		BlendState.hasFramebufferObject = BlendState.hasBlendFuncSeparate
				&& (capabilities.GL_ARB_framebuffer_object || capabilities.GL_EXT_framebuffer_object || capabilities.OpenGL30);
		if (BlendState.hasFramebufferObject) {
			BlendState.capsLog += BlendState.stringTable[29];
			// Paths are tried in the order GL30, ARB, EXT, and framebufferMode records the first
			// one present.
			if (capabilities.OpenGL30) {
				BlendState.capsLog += BlendState.stringTable[12];
				BlendState.framebufferMode = 0;
				BlendState.framebufferTarget = 36160;
				BlendState.renderbufferTarget = 36161;
				BlendState.colorAttachment = 36064;
				BlendState.depthAttachment = 36096;
				BlendState.framebufferComplete = 36053;
				BlendState.incompleteAttachment = 36054;
				BlendState.missingAttachment = 36055;
				BlendState.incompleteDrawBuffer = 36059;
				BlendState.incompleteReadBuffer = 36060;
			}
			else if (capabilities.GL_ARB_framebuffer_object) {
				BlendState.capsLog += BlendState.stringTable[33];
				BlendState.framebufferMode = 1;
				BlendState.framebufferTarget = 36160;
				BlendState.renderbufferTarget = 36161;
				BlendState.colorAttachment = 36064;
				BlendState.depthAttachment = 36096;
				BlendState.framebufferComplete = 36053;
				BlendState.missingAttachment = 36055;
				BlendState.incompleteAttachment = 36054;
				BlendState.incompleteDrawBuffer = 36059;
				BlendState.incompleteReadBuffer = 36060;
			}
			else if (capabilities.GL_EXT_framebuffer_object) {
				BlendState.capsLog += BlendState.stringTable[31];
				BlendState.framebufferMode = 2;
				BlendState.framebufferTarget = 36160;
				BlendState.renderbufferTarget = 36161;
				BlendState.colorAttachment = 36064;
				BlendState.depthAttachment = 36096;
				BlendState.framebufferComplete = 36053;
				BlendState.missingAttachment = 36055;
				BlendState.incompleteAttachment = 36054;
				BlendState.incompleteDrawBuffer = 36059;
				BlendState.incompleteReadBuffer = 36060;
			}
		}
		else {
			// Without framebuffers, the report lists each requirement in turn. For each
			// capability, table entry 26 is inserted only when that capability is absent.
			BlendState.capsLog += BlendState.stringTable[0];
			BlendState.capsLog = BlendState.capsLog + BlendState.stringTable[21] + (capabilities.OpenGL14 ? "" : BlendState.stringTable[10]) + BlendState.stringTable[30];
			BlendState.capsLog = BlendState.capsLog + BlendState.stringTable[32] + (capabilities.GL_EXT_blend_func_separate ? "" : BlendState.stringTable[26]) + BlendState.stringTable[8];
			BlendState.capsLog = BlendState.capsLog + BlendState.stringTable[4] + (capabilities.OpenGL30 ? "" : BlendState.stringTable[26]) + BlendState.stringTable[8];
			BlendState.capsLog = BlendState.capsLog + BlendState.stringTable[14] + (capabilities.GL_ARB_framebuffer_object ? "" : BlendState.stringTable[26]) + BlendState.stringTable[5];
			BlendState.capsLog = BlendState.capsLog + BlendState.stringTable[39] + (capabilities.GL_EXT_framebuffer_object ? "" : BlendState.stringTable[26]) + BlendState.stringTable[1];
		}
		BlendState.hasGl21 = capabilities.OpenGL21;
		// Core 2.1 alone is enough; otherwise all three ARB shader extensions are needed.
		BlendState.hasShaderObjects = BlendState.hasGl21
				|| (capabilities.GL_ARB_vertex_shader && capabilities.GL_ARB_fragment_shader && capabilities.GL_ARB_shader_objects);
		BlendState.capsLog = BlendState.capsLog + BlendState.stringTable[37] + (BlendState.hasShaderObjects ? "" : BlendState.stringTable[26]) + BlendState.stringTable[9];
		if (BlendState.hasShaderObjects) {
			// Core calls are preferred when 2.1 exists, even if the ARB extensions are also
			// present.
			if (capabilities.OpenGL21) {
				BlendState.capsLog += BlendState.stringTable[3];
				BlendState.usesArbShaders = false;
			}
			else {
				BlendState.capsLog += BlendState.stringTable[13];
				BlendState.usesArbShaders = true;
			}
			// Shader tokens are assigned only when shader objects exist, and they take the same
			// values on both paths.
			BlendState.linkStatus = 35714;
			BlendState.compileStatus = 35713;
			BlendState.vertexShaderType = 35633;
			BlendState.fragmentShaderType = 35632;
		}
		else {
			BlendState.capsLog = BlendState.capsLog + BlendState.stringTable[36] + (capabilities.OpenGL21 ? "" : BlendState.stringTable[26]) + BlendState.stringTable[8];
			BlendState.capsLog = BlendState.capsLog + BlendState.stringTable[17] + (capabilities.GL_ARB_shader_objects ? "" : BlendState.stringTable[26]) + BlendState.stringTable[8];
			BlendState.capsLog = BlendState.capsLog + BlendState.stringTable[15] + (capabilities.GL_ARB_vertex_shader ? "" : BlendState.stringTable[26]) + BlendState.stringTable[11];
			BlendState.capsLog = BlendState.capsLog + BlendState.stringTable[18] + (capabilities.GL_ARB_fragment_shader ? "" : BlendState.stringTable[26]) + BlendState.stringTable[34];
		}
		// Both capabilities must hold; either one missing leaves this false.
		BlendState.shadersAvailable = BlendState.hasFramebufferObject && BlendState.hasShaderObjects;
		// GL_VENDOR
		final String vendor = GL11.glGetString(7936).toLowerCase();
		// The vendor string is lowercased once and checked against two table entries: this line
		// sets rendererMatch and a later line sets vendorMatch.
		BlendState.rendererMatch = vendor.contains(BlendState.stringTable[7]);
		// Same pattern as the other extensions: ARB only without core 1.5, and VBOs count as
		// enabled when either exists.
		BlendState.hasBufferObjects = !capabilities.OpenGL15 && capabilities.GL_ARB_vertex_buffer_object;
		BlendState.vboEnabled = capabilities.OpenGL15 || BlendState.hasBufferObjects;
		BlendState.capsLog = BlendState.capsLog + BlendState.stringTable[27] + (BlendState.vboEnabled ? "" : BlendState.stringTable[26]) + BlendState.stringTable[22];
		if (BlendState.vboEnabled) {
			if (BlendState.hasBufferObjects) {
				BlendState.capsLog += BlendState.stringTable[16];
			}
			else {
				BlendState.capsLog += BlendState.stringTable[38];
			}
			// Buffer tokens are assigned only when VBOs are enabled, so they stay 0 otherwise.
			BlendState.staticDrawUsage = 35044;
			BlendState.arrayBufferTarget = 34962;
		}
		BlendState.vendorMatch = vendor.contains(BlendState.stringTable[23]);
		// On a matching vendor, VBO support sets vendorVboEnabled. Without VBOs, the
		// render-distance option's maximum is lowered to 16.
		if (BlendState.vendorMatch) {
			if (BlendState.vboEnabled) {
				BlendState.vendorVboEnabled = true;
			}
			else {
				GameOption.RENDER_DISTANCE.setValueMax(16.0f);
			}
		}
		// Any Throwable from the hardware query is swallowed, including the one from processors[0]
		// on an empty array, and rendererName is left unchanged.
		try {
			final Processor[] processors = new SystemInfo().getHardware().getProcessors();
			// The format receives the processor count and the first processor. Every regex match
			// of the table-entry pattern in the result is then replaced by a single space.
			BlendState.rendererName = String.format(BlendState.stringTable[6], processors.length, processors[0]).replaceAll(BlendState.stringTable[35], " ");
		}
		catch (Throwable ignored) {
			// hardware info is optional
		}
	}

	/**
	 * Reflects the result of initialize(); it is false before that runs.
	 */
	public static boolean isShadersAvailable() {
		return BlendState.shadersAvailable;
	}

	/**
	 * Returns the accumulated report, which is empty before initialize() runs.
	 */
	public static String getInfo() {
		return BlendState.capsLog;
	}

	/**
	 * In ARB mode, programs and shaders share one handle kind, so glGetObjectParameteriARB serves
	 * both program and shader queries. pname values such as linkStatus work on either path.
	 */
	public static int getProgramParam(final int program, final int pname) {
		if (BlendState.usesArbShaders) {
			return ARBShaderObjects.glGetObjectParameteriARB(program, pname);
		}
		return GL20.glGetProgrami(program, pname);
	}

	/**
	 * Each shader wrapper tests usesArbShaders on every call, so all of them follow the one choice
	 * made in initialize().
	 */
	public static void attachShader(final int program, final int shader) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glAttachObjectARB(program, shader);
		}
		else {
			GL20.glAttachShader(program, shader);
		}
	}

	/**
	 * ARB mode deletes shaders and programs with the same glDeleteObjectARB call.
	 */
	public static void deleteShader(final int shader) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glDeleteObjectARB(shader);
		}
		else {
			GL20.glDeleteShader(shader);
		}
	}

	/**
	 * type takes values such as vertexShaderType or fragmentShaderType, which initialize() sets to
	 * the same numbers on both paths.
	 */
	public static int createShader(final int type) {
		if (BlendState.usesArbShaders) {
			return ARBShaderObjects.glCreateShaderObjectARB(type);
		}
		return GL20.glCreateShader(type);
	}

	public static void setShaderSource(final int shader, final ByteBuffer string) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glShaderSourceARB(shader, string);
		}
		else {
			GL20.glShaderSource(shader, string);
		}
	}

	public static void compileShader(final int shader) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glCompileShaderARB(shader);
		}
		else {
			GL20.glCompileShader(shader);
		}
	}

	/**
	 * Paired with compileStatus to test compilation; ARB mode again uses the generic object query.
	 */
	public static int getShaderParam(final int shader, final int pname) {
		if (BlendState.usesArbShaders) {
			return ARBShaderObjects.glGetObjectParameteriARB(shader, pname);
		}
		return GL20.glGetShaderi(shader, pname);
	}

	/**
	 * ARB mode reads shader and program logs with the same call, and maxLength bounds the returned
	 * text.
	 */
	public static String getShaderInfoLog(final int shader, final int maxLength) {
		if (BlendState.usesArbShaders) {
			return ARBShaderObjects.glGetInfoLogARB(shader, maxLength);
		}
		return GL20.glGetShaderInfoLog(shader, maxLength);
	}

	public static String getProgramInfoLog(final int program, final int maxLength) {
		if (BlendState.usesArbShaders) {
			return ARBShaderObjects.glGetInfoLogARB(program, maxLength);
		}
		return GL20.glGetProgramInfoLog(program, maxLength);
	}

	/**
	 * Passing 0 leaves no program in use on either path.
	 */
	public static void useProgram(final int program) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUseProgramObjectARB(program);
		}
		else {
			GL20.glUseProgram(program);
		}
	}

	public static int createProgram() {
		return BlendState.usesArbShaders ? ARBShaderObjects.glCreateProgramObjectARB() : GL20.glCreateProgram();
	}

	public static void deleteProgram(final int program) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glDeleteObjectARB(program);
		}
		else {
			GL20.glDeleteProgram(program);
		}
	}

	public static void linkProgram(final int program) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glLinkProgramARB(program);
		}
		else {
			GL20.glLinkProgram(program);
		}
	}

	/**
	 * Returns the location for a uniform name; GL gives -1 for a name the linked program does not
	 * have.
	 */
	public static int getUniformLocation(final int program, final CharSequence string) {
		if (BlendState.usesArbShaders) {
			return ARBShaderObjects.glGetUniformLocationARB(program, string);
		}
		return GL20.glGetUniformLocation(program, string);
	}

	/**
	 * The uniform overloads differ only in component count and buffer type, and each forwards the
	 * buffer unchanged to the matching ARB or GL20 call.
	 */
	public static void uniform1(final int location, final IntBuffer buffer) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniform1ARB(location, buffer);
		}
		else {
			GL20.glUniform1(location, buffer);
		}
	}

	public static void uniform1i(final int location, final int v0) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniform1iARB(location, v0);
		}
		else {
			GL20.glUniform1i(location, v0);
		}
	}

	public static void uniform1(final int location, final FloatBuffer buffer) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniform1ARB(location, buffer);
		}
		else {
			GL20.glUniform1(location, buffer);
		}
	}

	public static void uniform2(final int location, final IntBuffer buffer) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniform2ARB(location, buffer);
		}
		else {
			GL20.glUniform2(location, buffer);
		}
	}

	public static void uniform2(final int location, final FloatBuffer buffer) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniform2ARB(location, buffer);
		}
		else {
			GL20.glUniform2(location, buffer);
		}
	}

	public static void uniform3(final int location, final IntBuffer buffer) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniform3ARB(location, buffer);
		}
		else {
			GL20.glUniform3(location, buffer);
		}
	}

	public static void uniform3(final int location, final FloatBuffer buffer) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniform3ARB(location, buffer);
		}
		else {
			GL20.glUniform3(location, buffer);
		}
	}

	public static void uniform4(final int location, final IntBuffer buffer) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniform4ARB(location, buffer);
		}
		else {
			GL20.glUniform4(location, buffer);
		}
	}

	public static void uniform4(final int location, final FloatBuffer buffer) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniform4ARB(location, buffer);
		}
		else {
			GL20.glUniform4(location, buffer);
		}
	}

	/**
	 * transpose is forwarded as is; without it, GL reads floatBuffer in column-major order.
	 */
	public static void uniformMatrix2(final int location, final boolean transpose, final FloatBuffer floatBuffer) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniformMatrix2ARB(location, transpose, floatBuffer);
		}
		else {
			GL20.glUniformMatrix2(location, transpose, floatBuffer);
		}
	}

	public static void uniformMatrix3(final int location, final boolean transpose, final FloatBuffer floatBuffer) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniformMatrix3ARB(location, transpose, floatBuffer);
		}
		else {
			GL20.glUniformMatrix3(location, transpose, floatBuffer);
		}
	}

	public static void uniformMatrix4(final int location, final boolean transpose, final FloatBuffer floatBuffer) {
		if (BlendState.usesArbShaders) {
			ARBShaderObjects.glUniformMatrix4ARB(location, transpose, floatBuffer);
		}
		else {
			GL20.glUniformMatrix4(location, transpose, floatBuffer);
		}
	}

	/**
	 * In ARB mode, attribute lookup comes from the ARB vertex shader extension rather than the
	 * shader objects one.
	 */
	public static int getAttribLocation(final int program, final CharSequence string) {
		if (BlendState.usesArbShaders) {
			return ARBVertexShader.glGetAttribLocationARB(program, string);
		}
		return GL20.glGetAttribLocation(program, string);
	}

	/**
	 * hasBufferObjects selects the ARB calls. When it is false, core GL15 is used, which includes
	 * the case where initialize() has not run.
	 */
	public static int genBuffer() {
		return BlendState.hasBufferObjects ? ARBVertexBufferObject.glGenBuffersARB() : GL15.glGenBuffers();
	}

	public static void bindBuffer(final int target, final int buffer) {
		if (BlendState.hasBufferObjects) {
			ARBVertexBufferObject.glBindBufferARB(target, buffer);
		}
		else {
			GL15.glBindBuffer(target, buffer);
		}
	}

	/**
	 * target and usage are forwarded unchanged; once VBOs are enabled, arrayBufferTarget and
	 * staticDrawUsage hold matching values.
	 */
	public static void bufferData(final int target, final ByteBuffer byteBuffer, final int usage) {
		if (BlendState.hasBufferObjects) {
			ARBVertexBufferObject.glBufferDataARB(target, byteBuffer, usage);
		}
		else {
			GL15.glBufferData(target, byteBuffer, usage);
		}
	}

	public static void deleteBuffer(final int buffer) {
		if (BlendState.hasBufferObjects) {
			ARBVertexBufferObject.glDeleteBuffersARB(buffer);
		}
		else {
			GL15.glDeleteBuffers(buffer);
		}
	}

	/**
	 * Three gates apply in order: a Platform override, the detected support, and the user's useVbo
	 * setting. Any one of them turns VBOs off.
	 */
	public static boolean isVboSupported() {
		if (Platform.isVboDisabled()) {
			return false;
		}
		return BlendState.vboEnabled && Minecraft.getInstance().gameSettings.useVbo;
	}

	/**
	 * Like every framebuffer wrapper, this does nothing without framebuffer support. Otherwise
	 * framebufferMode picks the GL30, ARB or EXT call, and a mode outside 0 to 2 makes no call at
	 * all.
	 */
	public static void bindFramebuffer(final int target, final int framebuffer) {
		if (!BlendState.hasFramebufferObject) {
			return;
		}
		switch (BlendState.framebufferMode) {
			case 0: {
				GL30.glBindFramebuffer(target, framebuffer);
				break;
			}
			case 1: {
				ARBFramebufferObject.glBindFramebuffer(target, framebuffer);
				break;
			}
			case 2: {
				EXTFramebufferObject.glBindFramebufferEXT(target, framebuffer);
				break;
			}
		}
	}

	public static void bindRenderbuffer(final int target, final int renderbuffer) {
		if (!BlendState.hasFramebufferObject) {
			return;
		}
		switch (BlendState.framebufferMode) {
			case 0: {
				GL30.glBindRenderbuffer(target, renderbuffer);
				break;
			}
			case 1: {
				ARBFramebufferObject.glBindRenderbuffer(target, renderbuffer);
				break;
			}
			case 2: {
				EXTFramebufferObject.glBindRenderbufferEXT(target, renderbuffer);
				break;
			}
		}
	}

	public static void deleteRenderbuffer(final int renderbuffer) {
		if (!BlendState.hasFramebufferObject) {
			return;
		}
		switch (BlendState.framebufferMode) {
			case 0: {
				GL30.glDeleteRenderbuffers(renderbuffer);
				break;
			}
			case 1: {
				ARBFramebufferObject.glDeleteRenderbuffers(renderbuffer);
				break;
			}
			case 2: {
				EXTFramebufferObject.glDeleteRenderbuffersEXT(renderbuffer);
				break;
			}
		}
	}

	public static void deleteFramebuffer(final int framebuffer) {
		if (!BlendState.hasFramebufferObject) {
			return;
		}
		switch (BlendState.framebufferMode) {
			case 0: {
				GL30.glDeleteFramebuffers(framebuffer);
				break;
			}
			case 1: {
				ARBFramebufferObject.glDeleteFramebuffers(framebuffer);
				break;
			}
			case 2: {
				EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer);
				break;
			}
		}
	}

	/**
	 * Returns -1 when framebuffers are unavailable and also for a mode outside 0 to 2; otherwise
	 * it returns the generated name from the chosen path.
	 */
	public static int genFramebuffer() {
		if (!BlendState.hasFramebufferObject) {
			return -1;
		}
		switch (BlendState.framebufferMode) {
			case 0: {
				return GL30.glGenFramebuffers();
			}
			case 1: {
				return ARBFramebufferObject.glGenFramebuffers();
			}
			case 2: {
				return EXTFramebufferObject.glGenFramebuffersEXT();
			}
			default: {
				return -1;
			}
		}
	}

	/**
	 * Same -1 rule as genFramebuffer.
	 */
	public static int genRenderbuffer() {
		if (!BlendState.hasFramebufferObject) {
			return -1;
		}
		switch (BlendState.framebufferMode) {
			case 0: {
				return GL30.glGenRenderbuffers();
			}
			case 1: {
				return ARBFramebufferObject.glGenRenderbuffers();
			}
			case 2: {
				return EXTFramebufferObject.glGenRenderbuffersEXT();
			}
			default: {
				return -1;
			}
		}
	}

	/**
	 * target, format, width and height are forwarded unchecked to the chosen path.
	 */
	public static void renderbufferStorage(final int target, final int internalFormat, final int width, final int height) {
		if (!BlendState.hasFramebufferObject) {
			return;
		}
		switch (BlendState.framebufferMode) {
			case 0: {
				GL30.glRenderbufferStorage(target, internalFormat, width, height);
				break;
			}
			case 1: {
				ARBFramebufferObject.glRenderbufferStorage(target, internalFormat, width, height);
				break;
			}
			case 2: {
				EXTFramebufferObject.glRenderbufferStorageEXT(target, internalFormat, width, height);
				break;
			}
		}
	}

	/**
	 * attachment and rbTarget take values such as depthAttachment and renderbufferTarget, which
	 * initialize() fills.
	 */
	public static void framebufferRenderbuffer(final int target, final int attachment, final int rbTarget, final int renderbuffer) {
		if (!BlendState.hasFramebufferObject) {
			return;
		}
		switch (BlendState.framebufferMode) {
			case 0: {
				GL30.glFramebufferRenderbuffer(target, attachment, rbTarget, renderbuffer);
				break;
			}
			case 1: {
				ARBFramebufferObject.glFramebufferRenderbuffer(target, attachment, rbTarget, renderbuffer);
				break;
			}
			case 2: {
				EXTFramebufferObject.glFramebufferRenderbufferEXT(target, attachment, rbTarget, renderbuffer);
				break;
			}
		}
	}

	/**
	 * Without framebuffers the result is -1. That value never equals framebufferComplete (36053),
	 * so a caller comparing against it sees an incomplete framebuffer.
	 */
	public static int checkFramebufferStatus(final int target) {
		if (!BlendState.hasFramebufferObject) {
			return -1;
		}
		switch (BlendState.framebufferMode) {
			case 0: {
				return GL30.glCheckFramebufferStatus(target);
			}
			case 1: {
				return ARBFramebufferObject.glCheckFramebufferStatus(target);
			}
			case 2: {
				return EXTFramebufferObject.glCheckFramebufferStatusEXT(target);
			}
			default: {
				return -1;
			}
		}
	}

	/**
	 * level is the mipmap level attached; the other arguments pass through to the chosen path.
	 */
	public static void framebufferTexture2D(final int target, final int attachment, final int texTarget, final int texture, final int level) {
		if (!BlendState.hasFramebufferObject) {
			return;
		}
		switch (BlendState.framebufferMode) {
			case 0: {
				GL30.glFramebufferTexture2D(target, attachment, texTarget, texture, level);
				break;
			}
			case 1: {
				ARBFramebufferObject.glFramebufferTexture2D(target, attachment, texTarget, texture, level);
				break;
			}
			case 2: {
				EXTFramebufferObject.glFramebufferTexture2DEXT(target, attachment, texTarget, texture, level);
				break;
			}
		}
	}

	/**
	 * hasMultitexture picks ARB only when core 1.3 is missing; texture takes values such as
	 * textureUnit0 to textureUnit2.
	 */
	public static void activeTexture(final int texture) {
		if (BlendState.hasMultitexture) {
			ARBMultitexture.glActiveTextureARB(texture);
		}
		else {
			GL13.glActiveTexture(texture);
		}
	}

	/**
	 * The client-array counterpart of activeTexture, with the same ARB or GL13 choice.
	 */
	public static void clientActiveTexture(final int texture) {
		if (BlendState.hasMultitexture) {
			ARBMultitexture.glClientActiveTextureARB(texture);
		}
		else {
			GL13.glClientActiveTexture(texture);
		}
	}

	/**
	 * Sets the current coordinates for the given unit through the same ARB or GL13 choice as
	 * activeTexture.
	 */
	public static void setLightmapTextureCoords(final int texture, final float u, final float v) {
		if (BlendState.hasMultitexture) {
			ARBMultitexture.glMultiTexCoord2fARB(texture, u, v);
		}
		else {
			GL13.glMultiTexCoord2f(texture, u, v);
		}
		// remember the coordinates last set for the second texture unit
		if (texture == BlendState.textureUnit1) {
			BlendState.lastTexU = u;
			BlendState.lastTexV = v;
		}
	}

	/**
	 * There are three cases: EXT when only the extension exists, core GL14 when separate blending
	 * exists otherwise, and plain glBlendFunc when neither exists. The fallback drops srcAlpha and
	 * dstAlpha, so alpha is blended with the RGB factors.
	 */
	public static void blendFuncSeparate(final int srcRgb, final int dstRgb, final int srcAlpha, final int dstAlpha) {
		if (BlendState.hasBlendFuncSeparate) {
			if (BlendState.blendFuncSeparateEnabled) {
				EXTBlendFuncSeparate.glBlendFuncSeparateEXT(srcRgb, dstRgb, srcAlpha, dstAlpha);
			}
			else {
				GL14.glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
			}
		}
		else {
			GL11.glBlendFunc(srcRgb, dstRgb);
		}
	}

	/**
	 * Two Platform overrides are checked first, and either one returns false. After that,
	 * framebuffer support and the user's useFramebuffer setting must both hold.
	 */
	public static boolean isSupported() {
		if (Platform.isFramebufferDisabled()) {
			return false;
		}
		if (Platform.isFramebufferRestricted()) {
			return false;
		}
		return BlendState.hasFramebufferObject && Minecraft.getInstance().gameSettings.useFramebuffer;
	}

	/**
	 * Returns the processor description built in initialize(), or table entry 24 when it was never
	 * set.
	 */
	public static String getVersion() {
		return BlendState.rendererName == null ? BlendState.stringTable[24] : BlendState.rendererName;
	}
}
