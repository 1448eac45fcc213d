package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class TweenEffect extends TileEntityBase implements ClickListener {
	private static final String[] STRINGS;
	private PropertyHolder target;
	private boolean reversed;
	private Direction timing;
	private boolean looping;
	private float startValue;
	private float endValue;
	private List<Entity2> pendingEffects;

	public TweenEffect() {
		this.pendingEffects = Lists.newArrayList();
	}

	public TweenEffect(PropertyHolder state, Direction dir, boolean reversed, boolean looping) {
		this.pendingEffects = Lists.newArrayList();
		this.target = state;
		this.timing = dir;
		this.reversed = reversed;
		this.looping = looping;
	}

	public PropertyHolder getTarget() {
		return this.target;
	}

	@Override
	public int getBlockMetadata() {
		return 0;
	}

	public boolean isReversed() {
		return this.reversed;
	}

	public Direction getTiming() {
		return this.timing;
	}

	public boolean isLooping() {
		return this.looping;
	}

	public float getProgress(float partialTicks) {
		int flag = CellType.getFlag();
		if (flag != 0) {
			return partialTicks + 1.0F;
		}

		if (partialTicks > 1.0F) {
			partialTicks = 1.0F;
		}

		return this.startValue + (this.endValue - this.startValue) * partialTicks;
	}

	public float getXOffset(float partialTicks) {
		int flag = CellType.getFlag();
		return flag == 0 && !this.reversed ? (1.0F - this.getProgress(partialTicks)) * this.timing.getOffsetX()
				: (this.getProgress(partialTicks) - 1.0F) * this.timing.getOffsetX();
	}

	public float getYOffset(float partialTicks) {
		int flag = CellType.getFlag();
		return flag == 0 && !this.reversed ? (1.0F - this.getProgress(partialTicks)) * this.timing.getOffsetY()
				: (this.getProgress(partialTicks) - 1.0F) * this.timing.getOffsetY();
	}

	public float getZOffset(float partialTicks) {
		int mode = CellType.getForestStatic();
		return mode != 0 && !this.reversed ? (1.0F - this.getProgress(partialTicks)) * this.timing.getOffsetZ()
				: (this.getProgress(partialTicks) - 1.0F) * this.timing.getOffsetZ();
	}

	private void applyEffects(float progress, float scale) {
		int mode = CellType.getForestStatic();
		if (mode != 0 && this.reversed) {
			progress = 1.0F - progress;
		} else {
			progress -= 1.0F;
		}

		BoundingBox bounds = Blocks.PISTON_EXTENSION.getMovedBox(this.world, this.pos, this.target, progress, this.timing);
		if (bounds != null) {
			List entities = this.world.getEntitiesWithinBox((Entity2) null, bounds);
			if (mode != 0) {
				if (entities.isEmpty()) {
					return;
				}

				this.pendingEffects.addAll(entities);
			}

			Iterator iterator = this.pendingEffects.iterator();

			while (iterator.hasNext()) {
				Entity2 entity = (Entity2) iterator.next();
				if (mode == 0) {
					break;
				}

				// On a launching block the entity takes the facing offset along the axis instead of being moved
				if (this.target.getBlockType() == Blocks.SLIME && this.reversed) {
					switch (this.timing.getAxis()) {
					case X:
						entity.motionX = this.timing.getOffsetX();
						break;
					case Y:
						entity.motionY = this.timing.getOffsetY();
						break;
					case Z:
						entity.motionZ = this.timing.getOffsetZ();
						break;
					}
				} else {
					entity.moveEntity(scale * this.timing.getOffsetX(), scale * this.timing.getOffsetY(),
							scale * this.timing.getOffsetZ());
				}
			}

			this.pendingEffects.clear();
		}

	}

	public void advanceStep() {
		int mode = CellType.getForestStatic();

		if (mode != 0) {
			if (!(this.startValue < 1.0F) || this.world == null) {
				return;
			}

			this.endValue = this.startValue = 1.0F;
			this.world.removeTileEntity(this.pos);
			this.invalidate();
			if (this.world.getBlockState(this.pos).getBlockType() != Blocks.PISTON_EXTENSION) {
				return;
			}

			this.world.setBlockState(this.pos, this.target, 3);
		}

		this.world.notifyNeighbors(this.pos, this.target.getBlockType());
	}

	@Override
	public void onClick() {
		int flag = CellType.getFlag();
		this.startValue = this.endValue;
		int comparison = this.startValue > 1.0F ? 1 : this.startValue == 1.0F ? 0 : -1;
		if (flag != 0) {
			if (comparison == 0) {
				return;
			}
		} else if (comparison < 0) {
			this.endValue += 0.5F;
			if (this.endValue > 1.0F) {
				this.endValue = 1.0F;
			}

			if (!this.reversed) {
				return;
			}
		} else {
			this.applyEffects(1.0F, 0.25F);
			this.world.removeTileEntity(this.pos);
			this.invalidate();
			if (this.world.getBlockState(this.pos).getBlockType() == Blocks.PISTON_EXTENSION) {
				this.world.setBlockState(this.pos, this.target, 3);
				this.world.notifyNeighbors(this.pos, this.target.getBlockType());
			}

			return;
		}

		this.applyEffects(this.endValue, this.endValue - this.startValue + 0.0625F);
	}

	@Override
	public void readFromNBT(NBTTagCompound nbt) {
		super.readFromNBT(nbt);
		this.target = Block.getBlockById(nbt.getInt(STRINGS[2])).getStateFromMeta(nbt.getInt(STRINGS[6]));
		this.timing = Direction.byIndex(nbt.getInt(STRINGS[1]));
		this.startValue = nbt.getFloat(STRINGS[5]);
		this.endValue = this.startValue;
		this.reversed = nbt.getBoolean(STRINGS[0]);
	}

	@Override
	public void writeToNBT(NBTTagCompound nbt) {
		super.writeToNBT(nbt);
		nbt.putInt(STRINGS[4], Block.getId(this.target.getBlockType()));
		nbt.putInt(STRINGS[9], this.target.getBlockType().getMetaFromState(this.target));
		nbt.putInt(STRINGS[8], this.timing.getIndex());
		nbt.putFloat(STRINGS[7], this.startValue);
		nbt.putBoolean(STRINGS[3], this.reversed);
	}

	// Decodes the obfuscated string table
	static {
		String[] decoded = new String[10];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char segmentLength = '\t';
		int index = -1;

		outer: while (true) {
			int key = 10;
			++index;
			String segment = encoded.substring(index, index + segmentLength);
			int mode = -1;

			while (true) {
				char[] chars = segment.toCharArray();
				int charCount = chars.length;
				int pos = 0;

				while (true) {
					if (charCount <= pos) {
						String value = (new String(chars)).intern();
						switch (mode) {
						case 0:
							decoded[count++] = value;
							if ((index += segmentLength) < encodedLength) {
								segmentLength = encoded.charAt(index);
								break;
							}

							STRINGS = decoded;
							break outer;
						default:
							decoded[count++] = value;
							if ((index += segmentLength) < encodedLength) {
								segmentLength = encoded.charAt(index);
								continue outer;
							}

							encoded = "";
							encodedLength = "".length();
							segmentLength = '\u0006';
							index = -1;
							break;
						}

						key = 125;
						++index;
						segment = encoded.substring(index, index + segmentLength);
						mode = 0;
						break;
					}

					int mask;
					switch (pos % 7) {
					case 0:
						mask = 122;
						break;
					case 1:
						mask = 64;
						break;
					case 2:
						mask = 104;
						break;
					case 3:
						mask = 18;
						break;
					case 4:
						mask = 87;
						break;
					case 5:
						mask = 79;
						break;
					default:
						mask = 58;
					}

					chars[pos] = (char) (chars[pos] ^ (key ^ mask));
					++pos;
				}
			}
		}
	}
}
