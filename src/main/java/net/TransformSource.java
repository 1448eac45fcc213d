package net;

import org.lwjgl.util.vector.Matrix4f;

/** A rotation of a block model: how it turns a face, its matrix, and which corner of a turned face a vertex lands on. */
public interface TransformSource {
	Direction transform(Direction face);

	Matrix4f getMatrix();

	int lookupIndex(Direction face, int vertexIndex);
}
