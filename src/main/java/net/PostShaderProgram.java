package net;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;

/**
 * The shader program of one post-processing pass (UiLayout's passes, UniformBatch): shaders/program/<name>.json of the
 * resources names its vertex and fragment shaders (shaders/program/<vertex>.vsh, <fragment>.fsh), its samplers and its
 * uniforms with their types, counts and default values, and its blend mode. bind() sets the blend mode, uses the program,
 * binds the samplers to texture units in their order and uploads the uniforms; a uniform the program does not have is set on a stand-alone value that
 * nothing uploads.
 */
public class PostShaderProgram {
	private static final Logger LOGGER = LogManager.getLogger();
	private static final String PATH = "shaders/program/";
	private final String name;
	private final int program;
	private final List<String> samplerNames = Lists.newArrayList();
	private final List<Integer> samplerLocations = Lists.newArrayList();
	private final Map<String, Object> samplers = Maps.newHashMap();
	private final List<UniformBuffer> uniforms = Lists.newArrayList();
	private final Map<String, UniformBuffer> uniformsByName = Maps.newHashMap();
	private final UniformBuffer unused = new UniformBuffer("", 10, 16, null);
	private final BlendState2 blend;
	private boolean dirty = true;

	public PostShaderProgram(ResourceSource2 resources, String name) throws ChainedMessageException, IOException {
		this.name = name;
		JsonObject root = new JsonParser().parse(read(resources, PATH + name + ".json")).getAsJsonObject();
		String vertex = root.get("vertex").getAsString();
		String fragment = root.get("fragment").getAsString();
		this.blend = BlendState2.fromJson(root.has("blend") ? root.getAsJsonObject("blend") : null);
		if (root.has("samplers")) {
			for (JsonElement sampler : root.getAsJsonArray("samplers")) {
				this.samplerNames.add(sampler.getAsJsonObject().get("name").getAsString());
			}
		}
		if (root.has("uniforms")) {
			for (JsonElement element : root.getAsJsonArray("uniforms")) {
				this.uniforms.add(this.parseUniform(element.getAsJsonObject()));
			}
		}
		int vertexShader = compile(BlendState.vertexShaderType, read(resources, PATH + vertex + ".vsh"), vertex);
		int fragmentShader;
		boolean fragmentCompiled = false;
		try {
			fragmentShader = compile(BlendState.fragmentShaderType, read(resources, PATH + fragment + ".fsh"), fragment);
			fragmentCompiled = true;
		} finally {
			if (!fragmentCompiled) {
				BlendState.deleteShader(vertexShader);
			}
		}
		this.program = BlendState.createProgram();
		BlendState.attachShader(this.program, vertexShader);
		BlendState.attachShader(this.program, fragmentShader);
		BlendState.linkProgram(this.program);
		BlendState.deleteShader(vertexShader);
		BlendState.deleteShader(fragmentShader);
		if (BlendState.getProgramParam(this.program, BlendState.linkStatus) == 0) {
			String log = BlendState.getProgramInfoLog(this.program, 32768);
			BlendState.deleteProgram(this.program);
			throw new ChainedMessageException("Could not link shader program " + name + ": " + log);
		}
		for (int i = 0; i < this.samplerNames.size(); ++i) {
			String samplerName = this.samplerNames.get(i);
			int location = BlendState.getUniformLocation(this.program, samplerName);
			if (location == -1) {
				LOGGER.warn("Shader " + name + " has no sampler " + samplerName);
				this.samplerNames.remove(i--);
			} else {
				this.samplerLocations.add(location);
			}
		}
		for (UniformBuffer uniform : Lists.newArrayList(this.uniforms)) {
			int location = BlendState.getUniformLocation(this.program, uniform.getName());
			if (location == -1) {
				LOGGER.warn("Shader " + name + " has no uniform " + uniform.getName());
				this.uniforms.remove(uniform);
			} else {
				uniform.setStage(location);
				this.uniformsByName.put(uniform.getName(), uniform);
			}
		}
	}

	private UniformBuffer parseUniform(JsonObject json) {
		String uniformName = json.get("name").getAsString();
		int type = UniformBuffer.typeOf(json.get("type").getAsString());
		int count = json.get("count").getAsInt();
		int components = type < 8 && count > 1 && count <= 4 ? type + count - 1 : type;
		float[] values = new float[Math.max(count, 16)];
		JsonArray array = json.getAsJsonArray("values");
		int given = 0;
		for (JsonElement value : array) {
			values[given++] = value.getAsFloat();
		}
		// one value fills every component
		for (int i = given == 1 ? 1 : count; i < count; ++i) {
			values[i] = values[0];
		}
		UniformBuffer uniform = new UniformBuffer(uniformName, components, count, this);
		if (components <= 3) {
			uniform.setInt4((int) values[0], (int) values[1], (int) values[2], (int) values[3]);
		} else {
			uniform.setArray(Arrays.copyOf(values, count));
		}
		return uniform;
	}

	private static String read(ResourceSource2 resources, String path) throws IOException {
		InputStream stream = null;
		try {
			stream = resources.getResource(new NamespacedId(path)).openStream();
			return IOUtils.toString(stream, Charsets.UTF_8);
		} finally {
			IOUtils.closeQuietly(stream);
		}
	}

	private static int compile(int type, String source, String name) throws ChainedMessageException {
		byte[] bytes = source.getBytes(Charsets.UTF_8);
		ByteBuffer buffer = BufferUtils.createByteBuffer(bytes.length);
		buffer.put(bytes);
		buffer.flip();
		int shader = BlendState.createShader(type);
		BlendState.setShaderSource(shader, buffer);
		BlendState.compileShader(shader);
		if (BlendState.getShaderParam(shader, BlendState.compileStatus) == 0) {
			String log = BlendState.getShaderInfoLog(shader, 32768);
			BlendState.deleteShader(shader);
			throw new ChainedMessageException("Could not compile shader " + name + ": " + log);
		}
		return shader;
	}

	/** A uniform changed: the uniforms are uploaded at the next bind. */
	public void markDirty() {
		this.dirty = true;
	}

	/** The program's uniform of that name, or null when it has none. */
	public UniformBuffer typeOf(String uniformName) {
		return this.uniformsByName.get(uniformName);
	}

	/** The program's uniform of that name; one that the program lacks takes the value without effect. */
	public UniformBuffer getUniform(String uniformName) {
		UniformBuffer uniform = this.uniformsByName.get(uniformName);
		return uniform != null ? uniform : this.unused;
	}

	/** Sets a sampler's texture: a FramebufferTexture, an AbstractTexture or a GL texture id. */
	public void set(String samplerName, Object texture) {
		this.samplers.put(samplerName, texture);
	}

	public void bind() {
		this.blend.apply();
		BlendState.useProgram(this.program);
		for (int i = 0; i < this.samplerNames.size(); ++i) {
			Object texture = this.samplers.get(this.samplerNames.get(i));
			if (texture == null) {
				continue;
			}
			GlStateManager.setActiveTexture(BlendState.textureUnit0 + i);
			GlStateManager.enableTexture();
			if (texture instanceof FramebufferTexture) {
				((FramebufferTexture) texture).bind();
			} else if (texture instanceof AbstractTexture) {
				GlStateManager.bindTexture(((AbstractTexture) texture).getPacketId());
			} else if (texture instanceof Integer) {
				GlStateManager.bindTexture(((Integer) texture).intValue());
			}
			BlendState.uniform1i(this.samplerLocations.get(i), i);
		}
		GlStateManager.setActiveTexture(BlendState.textureUnit0);
		if (this.dirty) {
			for (UniformBuffer uniform : this.uniforms) {
				uniform.apply();
			}
			this.dirty = false;
		}
	}

	public void unbind() {
		BlendState.useProgram(0);
		for (int i = 0; i < this.samplerNames.size(); ++i) {
			if (this.samplers.get(this.samplerNames.get(i)) != null) {
				GlStateManager.setActiveTexture(BlendState.textureUnit0 + i);
				GlStateManager.bindTexture(0);
			}
		}
		GlStateManager.setActiveTexture(BlendState.textureUnit0);
	}

	/** Deletes the program. */
	public void finish() {
		BlendState.deleteProgram(this.program);
	}

	public String getName() {
		return this.name;
	}
}
