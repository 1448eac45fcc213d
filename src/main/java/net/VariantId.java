package net;

import java.util.Locale;

/**
 * The id of one model variant: a resource location with the variant string of a block state or item
 * ("location#variant").
 */
public class VariantId extends NamespacedId {
    private final String variant;

    public VariantId(NamespacedId location, String variant) {
        this(location.toString(), variant);
    }

    public VariantId(String location, String variant) {
        super(0, splitId(location));
        this.variant = variant.toLowerCase(Locale.ROOT);
    }

    public String getVariant() {
        return this.variant;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VariantId) || !super.equals(o)) {
            return false;
        }
        return this.variant.equals(((VariantId)o).variant);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + this.variant.hashCode();
    }

    @Override
    public String toString() {
        return super.toString() + '#' + this.variant;
    }
}
