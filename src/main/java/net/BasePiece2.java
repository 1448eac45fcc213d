/*
 * Abstract branching piece whose only behavior is handing its constructor arguments to the parent.
 */
package net;

public abstract class BasePiece2 extends BranchingStructurePiece {

  public BasePiece2() {
  }

  protected BasePiece2(WorldGenStartPiece pieces, int randomParam) {
    super(pieces, randomParam);
  }
}
