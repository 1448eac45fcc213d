package net;

class ReadOnlyContainer extends Container {

    final RenderContext2 renderContext;

    ReadOnlyContainer(RenderContext2 renderContext) {
        this.renderContext = renderContext;
    }

    @Override
    public boolean canInteractWith(Player player) {
        return false;
    }
}
