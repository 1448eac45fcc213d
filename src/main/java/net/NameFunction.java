/*
 * Guava Function that maps a ResourceProvider to the name its getName returns, for use in Guava
 * collection transforms.
 */
package net;

import com.google.common.base.Function;

class NameFunction implements Function<ResourceProvider, String> {
    final ResourceManager owner;

    NameFunction(final ResourceManager owner) {
        this.owner = owner;
    }

    @Override
    public String apply(final ResourceProvider resourceProvider) {
        return resourceProvider.getName();
    }
}
