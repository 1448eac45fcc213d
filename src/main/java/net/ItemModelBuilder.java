package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

public class ItemModelBuilder {

	private static final String[] lookupKeys;

	static {
		String[] decoded = new String[8];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0006';
		int position = -1;
		int key = 13;
		int stage = -1;

		while (true) {
			++position;
			char[] chars = encoded.substring(position, position + chunkLength).toCharArray();

			for (int index = 0; index < chars.length; ++index) {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 69;
					break;
				case 1:
					mask = 21;
					break;
				case 2:
					mask = 55;
					break;
				case 3:
					mask = 34;
					break;
				case 4:
					mask = 75;
					break;
				case 5:
					mask = 84;
					break;
				default:
					mask = 112;
				}

				chars[index] = (char) (chars[index] ^ (key ^ mask));
			}

			decoded[count++] = (new String(chars)).intern();
			if ((position += chunkLength) < encodedLength) {
				chunkLength = encoded.charAt(position);
				continue;
			}

			if (stage == 0) {
				break;
			}

			// second encoded block, decoded with another key
			encoded = "";
			encodedLength = "".length();
			chunkLength = '\u0006';
			position = -1;
			key = 1;
			stage = 0;
		}

		lookupKeys = decoded;
		String[] defaultLayers = new String[5];
		defaultLayers[0] = lookupKeys[2];
		defaultLayers[1] = lookupKeys[3];
		defaultLayers[2] = lookupKeys[0];
		defaultLayers[3] = lookupKeys[5];
		defaultLayers[4] = lookupKeys[7];
		layerNames = Lists.newArrayList(defaultLayers);
	}

	public static final List<String> layerNames;

	public BlockModel generateModel(TileMap tileMap, BlockModel model) {
		int flag = BakedQuad.getPrimaryFlag();
		Map asset = Maps.newHashMap();
		List faces = Lists.newArrayList();
		int layerIndex = 0;
		boolean noFaces;

		// stops at the first layer the model does not define
		while (true) {
			if (layerIndex < layerNames.size()) {
				String layerName = layerNames.get(layerIndex);
				boolean hasTexture;
				try {
					hasTexture = flag == 0 || model.contains(layerName);
				} catch (WrappedException e) {
					throw wrapException(e);
				}

				if (hasTexture) {
					String textureHandle = model.getTexture(layerName);
					asset.put(layerName, textureHandle);
					faces.addAll(this
							.buildLayerElements(layerIndex, layerName, tileMap.getRegisteredSprite((new NamespacedId(textureHandle)).toString())));
					++layerIndex;
					if (flag != 0) {
						continue;
					}
				}
			}

			noFaces = faces.isEmpty();
			break;
		}

		if (noFaces) {
			return null;
		}

		String particleKey = lookupKeys[1];
		Object particleTexture = model;
		try {
			if (flag != 0) {
				if (model.contains(lookupKeys[4])) {
					particleTexture = model.getTexture(lookupKeys[4]);
				} else {
					particleTexture = asset.get(lookupKeys[6]);
				}
			}
		} catch (WrappedException e) {
			throw wrapException(e);
		}

		asset.put(particleKey, (String) particleTexture);
		return new BlockModel(faces, asset, false, false, model.getOverrides());
	}

	private List<FaceBounds> buildLayerElements(int index, String layerName, AnimatedSprite asset) {
		Map faces = Maps.newHashMap();
		faces.put(Direction.SOUTH, new GeneratorSettings((Direction) null, index, layerName, new UvRotation(new float[] { 0.0F, 0.0F, 16.0F, 16.0F }, 0)));
		faces.put(
				Direction.NORTH,
				new GeneratorSettings((Direction) null, index, layerName, new UvRotation(new float[] { 16.0F, 0.0F, 0.0F, 16.0F }, 0)));
		List elements = Lists.newArrayList();
		elements.add(new FaceBounds(new Vector3f(0.0F, 0.0F, 7.5F), new Vector3f(16.0F, 16.0F, 8.5F), faces, (RenderPoint) null, true));
		elements.addAll(this.buildSideElements(asset, layerName, index));
		return elements;
	}

	private List<FaceBounds> buildSideElements(AnimatedSprite sprite, String layerName, int index) {
		float width = (float) sprite.getWidth();
		float height = (float) sprite.getHeight();
		List elements = Lists.newArrayList();
		int flag = BakedQuad.getSecondaryFlag();
		Iterator iterator = this.collectEdges(sprite).iterator();

		while (iterator.hasNext()) {
			ValueTracker edge = (ValueTracker) iterator.next();
			float x1 = 0.0F;
			float y1 = 0.0F;
			float x2 = 0.0F;
			float y2 = 0.0F;
			float u1 = 0.0F;
			float u2 = 0.0F;
			float v1 = 0.0F;
			float v2 = 0.0F;
			float uScale = 0.0F;
			float vScale = 0.0F;
			float current = edge.getCurrent();
			float peak = edge.getPeak();
			float limit = edge.getLimit();
			SpriteDirection side = edge.getOwner();

			// a non-zero flag runs the remaining cases one after another
			int sideCase = 2;
			if (flag == 0) {
				sideCase = SpriteDirectionSwitchMap.ordinalMap[side.ordinal()];
			}

			switch (sideCase) {
			case 1:
				u1 = current;
				x1 = current;
				x2 = u2 = peak + 1.0F;
				v1 = limit;
				y1 = limit;
				v2 = limit;
				y2 = limit;
				uScale = 16.0F / width;
				vScale = 16.0F / (height - 1.0F);
				break;
			case 2:
				v2 = limit;
				v1 = limit;
				u1 = current;
				x1 = current;
				x2 = u2 = peak + 1.0F;
				y1 = limit + 1.0F;
				y2 = limit + 1.0F;
				uScale = 16.0F / width;
				vScale = 16.0F / (height - 1.0F);
				if (flag == 0) {
					break;
				}
			case 3:
				u1 = limit;
				x1 = limit;
				u2 = limit;
				x2 = limit;
				v2 = current;
				y1 = current;
				y2 = v1 = peak + 1.0F;
				uScale = 16.0F / (width - 1.0F);
				vScale = 16.0F / height;
				if (flag == 0) {
					break;
				}
			case 4:
				u2 = limit;
				u1 = limit;
				x1 = limit + 1.0F;
				x2 = limit + 1.0F;
				v2 = current;
				y1 = current;
				y2 = v1 = peak + 1.0F;
				uScale = 16.0F / (width - 1.0F);
				vScale = 16.0F / height;
				break;
			default:
				break;
			}

			float xScale = 16.0F / width;
			float yScale = 16.0F / height;
			float fromX = x1 * xScale;
			float toX = x2 * xScale;
			float scaledY1 = y1 * yScale;
			float scaledY2 = y2 * yScale;
			float fromY = 16.0F - scaledY1;
			float toY = 16.0F - scaledY2;
			float uMin = u1 * uScale;
			float uMax = u2 * uScale;
			float vMin = v1 * vScale;
			float vMax = v2 * vScale;
			Map faces = Maps.newHashMap();
			faces.put(side.getKey(), new GeneratorSettings((Direction) null, index, layerName, new UvRotation(new float[] { uMin, vMin,
					uMax, vMax }, 0)));

			int faceCase = SpriteDirectionSwitchMap.ordinalMap[side.ordinal()];
			if (flag != 0) {
				faceCase = 2;
			}

			switch (faceCase) {
			case 1:
				elements.add(new FaceBounds(new Vector3f(fromX, fromY, 7.5F), new Vector3f(toX, fromY, 8.5F), faces, (RenderPoint) null, true));
				break;
			case 2:
				elements.add(new FaceBounds(new Vector3f(fromX, toY, 7.5F), new Vector3f(toX, toY, 8.5F), faces, (RenderPoint) null, true));
				if (flag == 0) {
					break;
				}
			case 3:
				elements.add(new FaceBounds(new Vector3f(fromX, fromY, 7.5F), new Vector3f(fromX, toY, 8.5F), faces, (RenderPoint) null, true));
				if (flag == 0) {
					break;
				}
			case 4:
				elements.add(new FaceBounds(new Vector3f(toX, fromY, 7.5F), new Vector3f(toX, toY, 8.5F), faces, (RenderPoint) null, true));
				break;
			default:
				break;
			}

			if (flag != 0) {
				break;
			}
		}

		return elements;
	}

	private List<ValueTracker> collectEdges(AnimatedSprite sprite) {
		int flag = BakedQuad.getSecondaryFlag();
		int width = sprite.getWidth();
		int height = sprite.getHeight();
		ArrayList edges = Lists.newArrayList();
		int frame = 0;

		frames:
		while (frame < sprite.getFrameCount()) {
			int[] pixels = sprite.getFrame(frame)[0];

			for (int y = 0; y < height; ++y) {
				// a non-zero flag starts the frame over
				if (flag != 0) {
					continue frames;
				}

				for (int x = 0; x < width; ++x) {
					boolean opaque = !this.isTransparent(pixels, x, y, width, height);
					this.addEdge(SpriteDirection.UP, edges, pixels, x, y, width, height, opaque);
					this.addEdge(SpriteDirection.DOWN, edges, pixels, x, y, width, height, opaque);
					this.addEdge(SpriteDirection.LEFT, edges, pixels, x, y, width, height, opaque);
					this.addEdge(SpriteDirection.RIGHT, edges, pixels, x, y, width, height, opaque);
				}
			}

			++frame;
			if (flag != 0) {
				return edges;
			}
		}

		return edges;
	}

	private void addEdge(SpriteDirection direction, List<ValueTracker> edges, int[] pixels, int x, int y, int width, int height,
			boolean shouldEdge) {
		int flag = BakedQuad.getPrimaryFlag();
		boolean neighbourTransparent = this.isTransparent(pixels, x + direction.getOffsetX(), y + direction.getOffsetY(), width, height);
		boolean shouldAdd = neighbourTransparent;
		if (flag != 0) {
			shouldAdd = neighbourTransparent && shouldEdge;
		}

		if (shouldAdd) {
			this.mergeEdge(edges, direction, x, y);
		}

	}

	private void mergeEdge(List<ValueTracker> edges, SpriteDirection direction, int x, int y) {
		int flag = BakedQuad.getPrimaryFlag();
		ValueTracker found = null;

		for (ValueTracker edge : edges) {
			SpriteDirection owner = edge.getOwner();
			if (flag != 0 && owner != direction) {
				continue;
			}

			int edgeAnchor = SpriteDirection.isPositive(owner) ? 1 : 0;
			if (flag != 0) {
				edgeAnchor = edgeAnchor != 0 ? y : x;
			}

			if (flag != 0 && edge.getLimit() != edgeAnchor) {
				continue;
			}

			found = edge;
			break;
		}

		int anchor = SpriteDirection.isPositive(direction) ? 1 : 0;
		if (flag != 0) {
			anchor = anchor != 0 ? y : x;
		}

		int extent = SpriteDirection.isPositive(direction) ? 1 : 0;
		if (flag != 0) {
			extent = extent != 0 ? x : y;
		}

		if (flag != 0 && found == null) {
			edges.add(new ValueTracker(direction, extent, anchor));
			return;
		}

		found.update(extent);
	}

	private boolean isTransparent(int[] pixels, int x, int y, int width, int height) {
		int flag = BakedQuad.getSecondaryFlag();
		if (flag != 0) {
			return ((x & width) & 1) != 0;
		}

		if (x < 0 || y < 0 || x >= width || y >= height) {
			return true;
		}

		int alpha = pixels[y * width + x] >> 24 & 255;
		return alpha == 0;
	}

	private static WrappedException wrapException(WrappedException exception) {
		return exception;
	}
}
