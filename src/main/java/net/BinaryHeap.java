/*
 * Keeps GridPoint objects in an array-backed binary min-heap ordered by score, with each node's
 * index field kept equal to its array slot so updateKey can move it without searching. insert
 * appends and sifts up, pop moves the last node to the root and sifts down, and updateKey sifts in
 * whichever direction the score moved. Every step in siftUp and siftDown writes both the slot and
 * the node's index, keeping the two in step.
 */
package net;

// Min-heap of grid points ordered by score; each point keeps its own slot in index.
public class BinaryHeap {
    private GridPoint[] nodes;
    private int size;
    private static final String errorMessage;

    public GridPoint insert(GridPoint node) {
        // A node enters with a negative index; pop sets it to -1. A node still held when clear
        // runs keeps its old index, so inserting it again throws unless the index is set negative
        // first.
        if (node.index >= 0) throw new IllegalStateException(errorMessage);
        if (this.size == this.nodes.length) {
            // Capacity doubles when full, e.g. the 1025th insert grows 1024 slots to 2048.
            GridPoint[] newArray = new GridPoint[this.size << 1];
            System.arraycopy(this.nodes, 0, newArray, 0, this.size);
            this.nodes = newArray;
        }

        this.nodes[this.size] = node;
        node.index = this.size;
        // siftUp gets the new slot, the old size, before size is incremented.
        this.siftUp(this.size++);
        return node;
    }

    public void clear() {
        this.size = 0;
    }

    public GridPoint pop() {
        // Nothing here guards an empty heap, so callers check isEmpty first.
        GridPoint result = this.nodes[0];
        this.nodes[0] = this.nodes[--this.size];
        // When the root was the only node, size is now 0 and this clears slot 0, so siftDown is
        // skipped.
        this.nodes[this.size] = null;
        if (this.size > 0) {
            this.siftDown(0);
        }

        result.index = -1;
        return result;
    }

    public void updateKey(GridPoint node, float updatedScore) {
        float prevScore = node.score;
        node.score = updatedScore;
        // A lower score can only break order with ancestors. An equal or higher score goes to
        // siftDown, which stops at once if no child is smaller.
        if (updatedScore < prevScore) {
            this.siftUp(node.index);
        } else {
            this.siftDown(node.index);
        }

    }

    private void siftUp(int nodeIndex) {
        GridPoint node = this.nodes[nodeIndex];

        // The parent of slot i is (i-1)>>1, e.g. 5 to 2 to 0. Parents shift down into the hole and
        // the node is written once at the end, instead of being swapped at each level.
        for (float score = node.score; nodeIndex > 0; nodeIndex = nodeIndex - 1 >> 1) {
            GridPoint parent = this.nodes[nodeIndex - 1 >> 1];
            // Ties stop the climb, so a node never passes a parent with an equal score.
            if (score >= parent.score) {
                break;
            }

            this.nodes[nodeIndex] = parent;
            parent.index = nodeIndex;
        }

        this.nodes[nodeIndex] = node;
        node.index = nodeIndex;
    }

    private void siftDown(int nodeIndex) {
        GridPoint node = this.nodes[nodeIndex];
        float score = node.score;

        while (true) {
            // Children of slot i sit at 2i+1 and 2i+2, e.g. slot 2 has children 5 and 6.
            int leftIndex = 1 + (nodeIndex << 1);
            int rightIndex = leftIndex + 1;
            if (leftIndex >= this.size) {
                break;
            }

            GridPoint left = this.nodes[leftIndex];
            float leftScore = left.score;
            float rightScore;
            GridPoint right;
            if (rightIndex >= this.size) {
                right = null;
                // An infinite score for a missing right child makes the left child the one
                // compared.
                rightScore = Float.POSITIVE_INFINITY;
            } else {
                right = this.nodes[rightIndex];
                rightScore = right.score;
            }

            // A NaN child score counts as smaller and moves up.
            if (leftScore < rightScore) {
                // The child moves up only when strictly below the node's score.
                if (!(leftScore >= score)) {
                    this.nodes[nodeIndex] = left;
                    left.index = nodeIndex;
                    nodeIndex = leftIndex;
                    continue;
                }
            } else if (!(rightScore >= score)) {
                this.nodes[nodeIndex] = right;
                right.index = nodeIndex;
                nodeIndex = rightIndex;
                continue;
            }
            // Neither child is smaller, so the node belongs in the current slot.
            break;
        }

        this.nodes[nodeIndex] = node;
        node.index = nodeIndex;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public BinaryHeap() {
        this.nodes = new GridPoint[1024];
    }

    // Decodes the obfuscated error message.
    static {
        char[] chars = "".toCharArray();

        for (int position = 0; position < chars.length; position++) {
            int key;
            switch (position % 7) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 112;
                    break;
                case 4:
                    key = 114;
                    break;
                case 5:
                    key = 51;
                    break;
                default:
                    key = 79;
                    break;
            }

            // Each char is XORed with 120 combined with a key picked by position mod 7, so the key
            // sequence repeats every seven chars.
            chars[position] = (char) (chars[position] ^ (120 ^ key));
        }

        errorMessage = new String(chars).intern();
    }
}
