/*
 * Builds a chain of shader layers from a JSON resource and drives it each frame. load reads named
 * offscreen textures first and then layers, because every layer finds its inputs by name among the
 * base texture and the textures already parsed. Each layer joins two framebuffer inputs with
 * optional extra samplers and constant uniform values. update advances a 20-tick cycle and renders
 * every layer in declaration order with the cycle fraction. resize rebuilds the projection for
 * each layer and resizes the textures created at the full layout size, and dispose deletes the
 * named textures and flushes the layers.
 */
package net;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Matrix4f;

public class UiLayout {
    /**
     * Render order: addLayer always appends, so layers run in the order the resource declares
     * them.
     */
    private final List<UniformBatch> layers = Lists.newArrayList();
    private final Map<String, FramebufferTexture> textures = Maps.newHashMap();
    /**
     * Named textures whose size equalled the layout size when created; these are the only textures
     * that resize changes.
     */
    private final List<FramebufferTexture> overlays = Lists.newArrayList();
    /**
     * Supplied by the caller and kept out of the textures map, so findTexture reaches it only
     * through a reserved name and dispose never deletes it.
     */
    private FramebufferTexture baseTexture;
    private ResourceSource2 resourceManager;
    private Matrix4f projection;
    private int width;
    private int height;
    /**
     * Ticks elapsed within the current 20-tick cycle; update keeps it at or below 20.
     */
    private float accumulated;
    /**
     * The partial-tick value from the previous update call, used to measure how much time has
     * passed.
     */
    private float lastPartial;
    private String location;

    /**
     * Fixed-position lookup table supplying the JSON keys and message fragments used throughout
     * the class.
     */
    private static final String[] strings;

    // Decodes the string table: two packed data blocks, each entry prefixed by its length.
    static {
        String[] decoded = new String[37];
        int count = 0;
        String data = "";
        int length = "".length();
        int chunk = 7;
        int pos = -1;
        int key = 83;
        boolean lastBlock = false;

        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunk).toCharArray();
            for (int n = 0; n < chars.length; n++) {
                int mask;
                switch (n % 7) {
                    case 0:
                        mask = 1;
                        break;
                    case 1:
                        mask = 109;
                        break;
                    case 2:
                        mask = 110;
                        break;
                    case 3:
                        mask = 33;
                        break;
                    case 4:
                        mask = 7;
                        break;
                    case 5:
                        mask = 105;
                        break;
                    default:
                        mask = 44;
                        break;
                }
                chars[n] = (char) (chars[n] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();

            pos += chunk;
            if (pos < length) {
                chunk = data.charAt(pos);
                continue;
            }

            if (lastBlock) {
                break;
            }

            data = "";
            length = "".length();
            chunk = 5;
            pos = -1;
            key = 15;
            lastBlock = true;
        }

        strings = decoded;
    }

    public UiLayout(TextureManager textureManager, ResourceSource2 resourceResolver, FramebufferTexture texture, NamespacedId id) throws ChainedMessageException, IOException, JsonSyntaxException {
        resourceManager = resourceResolver;
        baseTexture = texture;
        // The layout size comes from the view size, while resetProjection reads the base texture's
        // texture size. baseTexture is assigned first because resetProjection depends on it.
        accumulated = 0.0F;
        lastPartial = 0.0F;
        width = texture.viewWidth;
        height = texture.viewHeight;
        location = id.toString();
        resetProjection();
        load(textureManager, id);
    }

    /**
     * Errors report where they happened: each entry loop appends the failing entry's index, and
     * the outer catch prepends the resource path to whatever escapes. The stream is closed in
     * finally on both success and failure.
     */
    public void load(TextureManager textureManager, NamespacedId id) throws ChainedMessageException, IOException, JsonSyntaxException {
        JsonParser parser = new JsonParser();
        InputStream stream = null;

        try {
            stream = resourceManager.getResource(id).openStream();
            JsonObject root = parser.parse(IOUtils.toString(stream, Charsets.UTF_8)).getAsJsonObject();

            if (JsonUtils.isJsonArrayField(root, strings[36])) {
                JsonArray textures = root.getAsJsonArray(strings[0]);
                int index = 0;

                for (JsonElement element : textures) {
                    try {
                        parseTextureEntry(element);
                    } catch (Exception exception) {
                        ChainedMessageException messageException = ChainedMessageException.fromException(exception);
                        messageException.appendMessage(strings[11] + index + "");
                        throw messageException;
                    }

                    index++;
                }
            }

            // Layers are parsed after the textures so that their input and sampler names can
            // resolve to the textures just created.
            if (JsonUtils.isJsonArrayField(root, strings[2])) {
                JsonArray layers = root.getAsJsonArray(strings[17]);
                int index = 0;

                for (JsonElement element : layers) {
                    try {
                        parseLayer(textureManager, element);
                    } catch (Exception exception) {
                        ChainedMessageException messageException = ChainedMessageException.fromException(exception);
                        messageException.appendMessage(strings[29] + index + "");
                        throw messageException;
                    }

                    index++;
                }
            }
        } catch (Exception exception) {
            ChainedMessageException messageException = ChainedMessageException.fromException(exception);
            messageException.prependMessage(id.getPath());
            throw messageException;
        } finally {
            IOUtils.closeQuietly(stream);
        }

    }

    /**
     * A bare string entry gets the layout size and skips the duplicate check, so it replaces any
     * earlier texture of the same name in the map. The object form lets width and height default
     * to the layout size, so an object with only a name on a 1280x720 layout becomes 1280x720 and
     * joins overlays.
     */
    private void parseTextureEntry(JsonElement element) throws ChainedMessageException {
        if (JsonUtils.isString2(element)) {
            this.addTexture(element.getAsString(), this.width, this.height);
            return;
        }

        JsonObject object = JsonUtils.getJsonObject(element, strings[4]);
        String name = JsonUtils.getStringField(object, strings[31]);
        int width = JsonUtils.getIntOrDefault(object, strings[15], this.width);
        int height = JsonUtils.getIntOrDefault(object, strings[8], this.height);

        if (this.textures.containsKey(name)) {
            throw new ChainedMessageException(name + strings[21]);
        }

        this.addTexture(name, width, height);
    }

    /**
     * Both inputs must resolve, or parsing stops with an error naming the missing texture. The
     * layer is added before its samplers and uniforms are read, because parseVertex looks up
     * uniforms on the most recently added layer.
     */
    private void parseLayer(TextureManager textureManager, JsonElement element) throws ChainedMessageException, IOException {
        JsonObject object = JsonUtils.getJsonObject(element, strings[6]);
        String layerName = JsonUtils.getStringField(object, strings[31]);
        String inputName1 = JsonUtils.getStringField(object, strings[14]);
        String inputName2 = JsonUtils.getStringField(object, strings[20]);
        FramebufferTexture input1 = findTexture(inputName1);
        FramebufferTexture input2 = findTexture(inputName2);

        if (input1 == null) {
            throw new ChainedMessageException(strings[33] + inputName1 + strings[5]);
        }

        if (input2 == null) {
            throw new ChainedMessageException(strings[16] + inputName2 + strings[5]);
        }

        UniformBatch uniformBatch = addLayer(layerName, input1, input2);

        JsonArray samplers = JsonUtils.getJsonArrayOrDefault(object, strings[22], null);
        if (samplers != null) {
            int j = 0;
            Iterator iterator = samplers.iterator();

            while (iterator.hasNext()) {
                JsonElement sampler = (JsonElement) iterator.next();

                try {
                    JsonObject samplerObject = JsonUtils.getJsonObject(sampler, strings[13]);
                    String samplerName = JsonUtils.getStringField(samplerObject, strings[31]);
                    String textureName = JsonUtils.getStringField(samplerObject, strings[25]);
                    // A sampler name is first matched against layout textures. Only when no
                    // texture matches is it treated as an image resource whose location is built
                    // from the name.
                    FramebufferTexture inputTexture = this.findTexture(textureName);
                    if (inputTexture == null) {
                        NamespacedId inputResourceLocation = new NamespacedId(strings[3] + textureName + strings[23]);

                        try {
                            // Checks that the resource exists, so that a missing file is reported
                            // as a missing texture rather than failing later inside the texture
                            // manager.
                            resourceManager.getResource(inputResourceLocation);
                        } catch (FileNotFoundException notFound) {
                            throw new ChainedMessageException(strings[34] + textureName + strings[5]);
                        }

                        // The texture is bound before the glTexParameteri calls because those
                        // calls set the filter on whichever texture is currently bound.
                        textureManager.bindTexture(inputResourceLocation);
                        NetworkHandler texture = textureManager.getTexture(inputResourceLocation);
                        // Image samplers must state their width and height. Framebuffer samplers
                        // take their size from the texture itself.
                        int inputWidth = JsonUtils.getIntField(samplerObject, strings[35]);
                        int inputHeight = JsonUtils.getIntField(samplerObject, strings[27]);
                        boolean bilinear = JsonUtils.getBooleanField(samplerObject, strings[9]);

                        // GL_TEXTURE_2D min/mag filter: linear when requested, nearest otherwise
                        if (bilinear) {
                            GL11.glTexParameteri(3553, 10241, 9729);
                            GL11.glTexParameteri(3553, 10240, 9729);
                        } else {
                            GL11.glTexParameteri(3553, 10241, 9728);
                            GL11.glTexParameteri(3553, 10240, 9728);
                        }

                        uniformBatch.addUniform(samplerName, texture.getPacketId(), inputWidth, inputHeight);
                    } else {
                        uniformBatch.addUniform(samplerName, inputTexture, inputTexture.textureWidth, inputTexture.textureHeight);
                    }
                } catch (Exception error) {
                    ChainedMessageException messageException = ChainedMessageException.fromException(error);
                    messageException.appendMessage(strings[7] + j + "");
                    throw messageException;
                }

                j++;
            }
        }

        JsonArray uniforms = JsonUtils.getJsonArrayOrDefault(object, strings[1], null);
        if (uniforms != null) {
            int index = 0;
            Iterator iterator = uniforms.iterator();

            while (iterator.hasNext()) {
                JsonElement uniform = (JsonElement) iterator.next();

                try {
                    parseVertex(uniform);
                } catch (Exception error) {
                    ChainedMessageException messageException = ChainedMessageException.fromException(error);
                    messageException.appendMessage(strings[24] + index + "");
                    throw messageException;
                }

                index++;
            }
        }

    }

    public List<UniformBatch> getLayers() {
        return layers;
    }

    /**
     * Only valid right after addLayer, since the uniform is looked up on the last layer; with no
     * layers, the get on index -1 throws. Up to four floats are read, and a fifth overflows the
     * array and is reported with index 4.
     */
    private void parseVertex(JsonElement element) throws ChainedMessageException {
        JsonObject object = JsonUtils.getJsonObject(element, strings[28]);
        String uniformName = JsonUtils.getStringField(object, strings[18]);
        UniformBuffer uniform = layers.get(layers.size() - 1).getShaderProgram().typeOf(uniformName);

        if (uniform == null) {
            throw new ChainedMessageException(strings[10] + uniformName + strings[30]);
        }

        float[] values = new float[4];
        int index = 0;
        Iterator iterator = JsonUtils.getJsonArrayField(object, strings[32]).iterator();

        while (iterator.hasNext()) {
            JsonElement valueElement = (JsonElement) iterator.next();

            try {
                values[index] = JsonUtils.getFloat(valueElement, strings[19]);
            } catch (Exception error) {
                ChainedMessageException messageException = ChainedMessageException.fromException(error);
                messageException.appendMessage(strings[12] + index + "");
                throw messageException;
            }

            index++;
        }

        // The value count chooses the setter: for example, [0.5, 1] gives index 2 and calls
        // set(0.5, 1). No values, or any count not handled, sets nothing.
        switch (index) {
            case 0:
            default:
                return;
            case 1:
                uniform.set(values[0]);
                return;
            case 2:
                uniform.set(values[0], values[1]);
                return;
            case 3:
                uniform.setFloat3(values[0], values[1], values[2]);
                return;
            case 4:
                uniform.putVector4(values[0], values[1], values[2], values[3]);
        }
    }

    /**
     * Looks only in the named map, so the base texture cannot be fetched here.
     */
    public FramebufferTexture getTexture(String name) {
        return textures.get(name);
    }

    public void addTexture(String name, int width, int height) {
        // Every new texture clears to fully transparent black.
        FramebufferTexture screen = new FramebufferTexture(width, height, true);

        screen.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        textures.put(name, screen);

        if (width == this.width && height == this.height) {
            overlays.add(screen);
        }

    }

    /**
     * Deletes only the textures in the map, so the caller-owned base texture survives. The layers
     * are flushed before the list is emptied.
     */
    public void dispose() {
        for (FramebufferTexture texture : textures.values()) {
            texture.delete();
        }

        for (UniformBatch layerPostProcessing : layers) {
            layerPostProcessing.flush();
        }

        layers.clear();
    }

    public UniformBatch addLayer(String shader, FramebufferTexture inputName1, FramebufferTexture inputName2) throws ChainedMessageException, IOException {
        UniformBatch layer = new UniformBatch(resourceManager, shader, inputName1, inputName2);
        layers.add(layers.size(), layer);
        return layer;
    }

    /**
     * Pairs each scale with an offset: 2/width with -1 and -2/height with +1. For a width of 800,
     * m00 is 0.0025, so 800 maps to 800*0.0025-1 = 1, and y is flipped so that 0 maps to 1. The
     * depth terms send z = -0.1 to -1 and z = -1000 to 1.
     */
    private void resetProjection() {
        projection = new Matrix4f();
        projection.setIdentity();
        projection.m00 = 2.0F / baseTexture.textureWidth;
        projection.m11 = 2.0F / -baseTexture.textureHeight;
        projection.m22 = -0.0020001999F;
        projection.m33 = 1.0F;
        projection.m03 = -1.0F;
        projection.m13 = 1.0F;
        projection.m23 = -1.0001999F;
    }

    /**
     * The width and height arguments resize only the overlays. The layout size and projection are
     * taken from the base texture's current texture size, and each layer receives the new
     * projection object.
     */
    public void resize(int width, int height) {
        this.width = baseTexture.textureWidth;
        this.height = baseTexture.textureHeight;
        resetProjection();

        for (UniformBatch layer : layers) {
            layer.setTransform(projection);
        }

        for (FramebufferTexture overlay : overlays) {
            overlay.resize(width, height);
        }
    }

    /**
     * A partial value lower than the previous one means a tick boundary was crossed. For example,
     * a previous value of 0.8 and a new value of 0.3 add 0.2 + 0.3 = 0.5. The total is wrapped
     * into the 20-tick cycle, and each layer gets the fraction accumulated/20, which is 1.0 when
     * exactly 20 remains.
     */
    public void update(float partial) {
        if (partial < lastPartial) {
            accumulated += 1.0F - lastPartial;
            accumulated += partial;
        } else {
            accumulated += partial - lastPartial;
        }

        lastPartial = partial;

        while (accumulated > 20.0F) {
            accumulated -= 20.0F;
        }

        for (UniformBatch layer : layers) {
            layer.render(accumulated / 20.0F);
        }
    }

    /**
     * Set only by the constructor, so a later load call with another id leaves it unchanged.
     */
    public final String getLocation() {
        return location;
    }

    /**
     * A null name yields null, which parseLayer reports as a missing texture. The reserved name is
     * checked before the map, so it always refers to the base texture.
     */
    private FramebufferTexture findTexture(String name) {
        if (name == null) {
            return null;
        }

        if (name.equals(strings[26])) {
            return baseTexture;
        }

        return textures.get(name);
    }
}
