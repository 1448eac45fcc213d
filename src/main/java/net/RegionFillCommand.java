package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class RegionFillCommand extends ArgumentParser {
   @Override
   public String getName() {
      return stringTable[14];
   }

   @Override
   public int getLevel() {
      return 2;
   }

   @Override
   public String getDisplayName(HostContext sender) {
      return stringTable[10];
   }

   @Override
   public void execute(HostContext sender, String[] args) throws FormattedException {
      if (args.length < 7) {
         throw new CommandUsageException(stringTable[15]);
      } else {
         sender.applyState(CommandOutputType.AFFECTED_BLOCKS, 0);
         BlockPos first = parsePosition(sender, args, 0, false);
         BlockPos second = parsePosition(sender, args, 3, false);
         Block block = parseItem(sender, args[6]);
         int meta = 0;
         if (args.length >= 8) {
            meta = parseIntRange(args[7], 0, 15);
         }

         BlockPos min = new BlockPos(Math.min(first.getX(), second.getX()), Math.min(first.getY(), second.getY()), Math.min(first.getZ(), second.getZ()));
         BlockPos max = new BlockPos(Math.max(first.getX(), second.getX()), Math.max(first.getY(), second.getY()), Math.max(first.getZ(), second.getZ()));
         int volume = (max.getX() - min.getX() + 1) * (max.getY() - min.getY() + 1) * (max.getZ() - min.getZ() + 1);
         if (volume > 32768) {
            throw new FormattedException(stringTable[0], volume, 32768);
         }

         if (min.getY() >= 0 && max.getY() < 256) {
            World world = sender.getNetwork();

            for(int z = min.getZ(); z < max.getZ() + 16; z += 16) {
               for(int x = min.getX(); x < max.getX() + 16; x += 16) {
                  if (!world.isAreaLoaded(new BlockPos(x, max.getY() - min.getY(), z))) {
                     throw new FormattedException(stringTable[3]);
                  }
               }
            }

            NBTTagCompound tag = new NBTTagCompound();
            boolean hasTag = false;
            if (args.length >= 10 && block.isTransparent()) {
               String json = buildComponent(sender, args, 9).getUnformattedText();

               try {
                  tag = NbtParser.parse(json);
                  hasTag = true;
               } catch (ValidationException e) {
                  throw new FormattedException(stringTable[1], e.getMessage());
               }
            }

            List<BlockPos> changed = Lists.newArrayList();
            int affected = 0;

            for(int z = min.getZ(); z <= max.getZ(); ++z) {
               for(int y = min.getY(); y <= max.getY(); ++y) {
                  for(int x = min.getX(); x <= max.getX(); ++x) {
                     BlockPos pos = new BlockPos(x, y, z);
                     if (args.length >= 9) {
                        if (!args[8].equals(stringTable[11]) && !args[8].equals(stringTable[13])) {
                           if (args[8].equals(stringTable[5])) {
                              world.destroyBlock(pos, true);
                           } else if (args[8].equals(stringTable[12])) {
                              if (!world.isAirBlock(pos)) {
                                 continue;
                              }
                           } else if (args[8].equals(stringTable[17]) && !block.isTransparent()) {
                              if (args.length > 9) {
                                 Block filter = parseItem(sender, args[9]);
                                 if (world.getBlockState(pos).getBlockType() != filter) {
                                    continue;
                                 }
                              }

                              if (args.length > 10) {
                                 int filterMeta = parseInt(args[10]);
                                 PropertyHolder current = world.getBlockState(pos);
                                 if (current.getBlockType().getMetaFromState(current) != filterMeta) {
                                    continue;
                                 }
                              }
                           }
                        } else if (x != min.getX() && x != max.getX() && y != min.getY() && y != max.getY() && z != min.getZ() && z != max.getZ()) {
                           // inside the region's shell: only cleared in one of the two shell modes
                           if (args[8].equals(stringTable[7])) {
                              world.setBlockState(pos, Blocks.AIR.getDefaultState(), 2);
                              changed.add(pos);
                           }

                           continue;
                        }
                     }

                     TileEntityBase tileEntity = world.getTileEntity(pos);
                     if (tileEntity != null) {
                        if (tileEntity instanceof InventoryContainer) {
                           ((InventoryContainer)tileEntity).clear();
                        }

                        // replace the old tile entity block before placing the new one
                        world.setBlockState(pos, Blocks.BARRIER.getDefaultState(), block == Blocks.BARRIER ? 2 : 4);
                     }

                     PropertyHolder state = block.getStateFromMeta(meta);
                     if (world.setBlockState(pos, state, 2)) {
                        changed.add(pos);
                        ++affected;
                        if (hasTag) {
                           TileEntityBase placed = world.getTileEntity(pos);
                           if (placed != null) {
                              tag.putInt("", pos.getX());
                              tag.putInt("", pos.getY());
                              tag.putInt("", pos.getZ());
                              placed.readFromNBT(tag);
                           }
                        }
                     }
                  }
               }
            }

            for(Iterator<BlockPos> iterator = changed.iterator(); iterator.hasNext(); ) {
               BlockPos pos = iterator.next();
               Block current = world.getBlockState(pos).getBlockType();
               world.notifyNeighborsRespectDebug(pos, current);
            }

            if (affected <= 0) {
               throw new FormattedException(stringTable[8]);
            }

            sender.applyState(CommandOutputType.AFFECTED_BLOCKS, affected);
            sendMessage(sender, this, stringTable[4], affected);
         } else {
            throw new FormattedException(stringTable[18]);
         }
      }
   }

   @Override
   public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
      if (args.length > 0 && args.length <= 3) {
         return completeCoordinates(args, 0, pos);
      } else if (args.length > 3 && args.length <= 6) {
         return completeCoordinates(args, 3, pos);
      } else if (args.length == 7) {
         return matchOptions(args, Block.REGISTRY.getKeys());
      } else if (args.length == 9) {
         return matchOptions(args, stringTable[16], stringTable[6], stringTable[9], stringTable[7], stringTable[2]);
      } else if (args.length == 10 && stringTable[16].equals(args[8])) {
         return matchOptions(args, Block.REGISTRY.getKeys());
      } else {
         return null;
      }
   }

   private static final String[] stringTable;

   // Decodes the string table from its packed form.
   static {
      String[] table = new String[19];
      int index = 0;
      String packed = "";
      int packedLength = packed.length();
      char partLength = '\u001b';
      int offset = -1;
      int key = 22;
      boolean lastPacked = false;

      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + partLength).toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int mask;
            switch (j % 7) {
               case 0:
                  mask = 93;
                  break;
               case 1:
                  mask = 100;
                  break;
               case 2:
                  mask = 73;
                  break;
               case 3:
                  mask = 119;
                  break;
               case 4:
                  mask = 51;
                  break;
               case 5:
                  mask = 117;
                  break;
               default:
                  mask = 32;
                  break;
            }

            chars[j] = (char)(chars[j] ^ (key ^ mask));
         }

         table[index++] = new String(chars).intern();
         if ((offset += partLength) < packedLength) {
            partLength = packed.charAt(offset);
         } else if (!lastPacked) {
            packed = "";
            packedLength = packed.length();
            partLength = '\u0007';
            offset = -1;
            key = 90;
            lastPacked = true;
         } else {
            break;
         }
      }

      stringTable = table;
   }
}
