/*
 * On a resource manager reload, hands the new source directly to ImageLoader2.load.
 */
package net;

final class ForwardingHandler implements Configurable {

    @Override
    public void onResourceManagerReload(ResourceSource2 source) {
        ImageLoader2.load(source);
    }

}
