package net;

/**
 * How a module draws: as boxes, textures, or with the game's font renderer.
 */
public enum RenderMode {
    BOX,
    TEXTURE,
    FONTRENDERER;
}
