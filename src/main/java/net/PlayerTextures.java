/*
 * Holds a player's list of texture settings, a slim flag and a cape reference. The list is final
 * and returned directly for in-place changes, while slim and cape default to false and null.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class PlayerTextures {
    private final List<SoundSourceSettings> textures = Lists.newArrayList();
    private boolean slim;
    private GameOption2 cape;

    public List<SoundSourceSettings> getTextures() {
        return this.textures;
    }

    public boolean isSlim() {
        return this.slim;
    }

    public void setSlim(boolean _slim) {
        this.slim = _slim;
    }

    public GameOption2 getCape() {
        return this.cape;
    }

    public void setCape(GameOption2 textureReference) {
        this.cape = textureReference;
    }
}
