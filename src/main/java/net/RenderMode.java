package net;

/**
 * How a module draws: as boxes, textures, flat or outlined, with the game's font renderer, or by a shader.
 */
public enum RenderMode {
    BOX,
    TEXTURE,
    FONTRENDERER,
    SHADER,
    FLAT,
    OUTLINE;
}
