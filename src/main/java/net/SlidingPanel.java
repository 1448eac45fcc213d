/*
 * A config node whose only behaviour is in reset, which adds 20 to offset for each Category value;
 * update and draw have no visible effect.
 */
package net;

public class SlidingPanel extends ConfigNode {
    int offset = 0;

    public SlidingPanel(String str) {
        super(str, 1.0d, 1.0d);
    }

    @Override // net.ConfigNode
    public void update(ScaleCalculator resolution) {
        int amount = 100;
    }

    @Override // net.ConfigNode
    public void draw(Event viewSettings) {
    }

    @Override // net.ConfigNode
    public void reset() {
        float y = (float) getHeight();
        for (Category category : Category.values()) {
            y += 20.0f;
            // Offset is not cleared first, so repeated resets keep adding to it.
            this.offset += 20;
        }
    }
}
