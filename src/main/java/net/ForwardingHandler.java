package net;

final class ForwardingHandler implements ResourceReloadListener {

    @Override
    public void handle(ResourceSource2 source) {
        ImageLoader2.load(source);
    }

}
