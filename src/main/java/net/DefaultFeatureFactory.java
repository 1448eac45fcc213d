package net;

import java.util.Random;

class DefaultFeatureFactory implements ChunkFeatureSpawner {
  private DefaultFeatureFactory() {
  }
  
  @Override
  public boolean canSpawn(final DirectionalNode directionalNode) {
    return true;
  }
  
  @Override
  public PieceBase place(final Direction direction, final DirectionalNode directionalNode, final Random random) {
    directionalNode.marked = true;
    return new DefaultFeaturePiece(direction, directionalNode, random);
  }
  
  DefaultFeatureFactory(final DirectionSwitchMap6 wallPlacerMapFixer) {
    this();
  }
}
