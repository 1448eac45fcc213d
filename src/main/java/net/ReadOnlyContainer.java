/*
 * A container that refuses interaction from every player and holds a render context.
 */
package net;

class ReadOnlyContainer extends Container {

    final Sheep renderContext;

    ReadOnlyContainer(Sheep renderContext) {
        this.renderContext = renderContext;
    }

    @Override
    public boolean canInteractWith(Player player) {
        return false;
    }
}
