/*
 * Converts an optional input of any Marker2 subtype into an optional MatrixHolder.
 */
package net;

import com.google.common.base.Optional;

public interface ItemConverter {
   Optional<MatrixHolder> convert(Optional<? extends Marker2> input);
}
